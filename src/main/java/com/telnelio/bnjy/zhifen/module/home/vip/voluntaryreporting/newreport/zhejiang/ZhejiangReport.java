/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang;

public class ZhejiangReport {

}
