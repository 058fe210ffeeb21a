/*
 * Wraps each android.util.Log level so that output is written only while DEBUG is true.
 */
package com.telnelio.bnjy.zhifen.util;

import android.util.Log;

/**
 * 日志工具类
 */

public class LogUtil {
	
	/**
	 * Compile-time constant; setting it to false silences every method here.
	 */
	private static final boolean DEBUG=true;
	
	public static void v(String tag,String msg){
		if(DEBUG) Log.v(tag, msg);
	}
	
    public static void d(String tag,String msg){
        if(DEBUG) Log.d(tag, msg);
    }

    public static void i(String tag,String msg){
        if(DEBUG) Log.i(tag, msg);
    }

    public static void w(String tag,String msg){
        if(DEBUG) Log.w(tag, msg);
    }

    public static void e (String tag ,String msg){
        if(DEBUG) Log.e(tag, msg);
    }

}
