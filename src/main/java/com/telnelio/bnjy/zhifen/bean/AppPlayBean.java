/*
 * An empty class with no fields or methods; it holds no data.
 */
package com.telnelio.bnjy.zhifen.bean;

public class AppPlayBean {

}
