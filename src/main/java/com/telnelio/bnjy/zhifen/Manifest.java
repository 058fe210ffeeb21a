/*
 * Holds the name string of one custom permission under this package.
 */
package com.telnelio.bnjy.zhifen;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.telnelio.bnjy.zhifen.permission.JPUSH_MESSAGE";
  }
}
