/*
 * Empty class with only a no-argument constructor; holds no data.
 */
package com.telnelio.bnjy.zhifen;

public class DataBindingInfo {

  public DataBindingInfo() {
  }
}
