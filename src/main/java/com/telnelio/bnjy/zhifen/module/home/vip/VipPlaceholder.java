/*
 * Declares an empty public class with no fields or methods.
 */
package com.telnelio.bnjy.zhifen.module.home.vip;

public class VipPlaceholder {

}
