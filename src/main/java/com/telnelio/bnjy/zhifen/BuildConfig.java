package com.telnelio.bnjy.zhifen;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telnelio.bnjy.zhifen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "3.8.0";

  public static final String IP = "http://203.0.113.1:8081/api/";

  public static final String NET_IP_ZZZS = "203.0.113.1:9999";

  public static final String NET_IP = "203.0.113.2:8084";
  /**
   * 港澳台网关地址
   */

  public static final String NET_IP_GANGAOTAI = "203.0.113.3:8881";

  public static final String NET_IP_ZHSZ = "203.0.113.3:8880";

  public static final String JAVA_IP = "203.0.113.1:8081";
  /**
   * 无api的服务器地址
   */

  public static final String IP_NO_API = "http://203.0.113.1:8081/";
  /**
   * 是否开启三级联动地区选择
   */

  public static final boolean IS_OPEN_3_LEVEL = true;
}
