/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai;

public class ShanghaiReport {
}
