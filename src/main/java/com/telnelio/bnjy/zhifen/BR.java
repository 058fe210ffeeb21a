/*
 * Integer ids for data-binding variables, numbered 0 to 8; DataBinderMapperImpl maps the same
 * numbers back to these names.
 */
package com.telnelio.bnjy.zhifen;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 2;

  public static final int isFinishCurrentState = 3;

  public static final int isShowRight = 6;

  public static final int model = 5;

  public static final int scoreModel = 8;

  public static final int sexName = 4;

  public static final int title = 7;

  public static final int userModel = 1;
}
