/*
 * Holds the app package label and the parts of a result-page query. Appending each prefix and its
 * value after WEB_URL gives a query of the form SystemType=a&TestStage=b&RepeatNum=c&StringCode=d.
 */
package com.telnelio.bnjy.zhifen.base;

/**
 * @Description:    常量类
 */
public class Constants {

    public static String PACKAGENAME = "ZhiFen";

    //系统类型TestStage=&RepeatNum=&StringCode=

    public static final String WEB_URL = "Mobile/testEvaluation/resultBody.html?";

    public static final String WEB_SystemType = "SystemType=";

    public static final String WEB_TestStage = "&TestStage=";

    public static final String WEB_RepeatNum = "&RepeatNum=";

    public static final String WEB_StringCode = "&StringCode=";

}
