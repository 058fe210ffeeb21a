package com.telnelio.bnjy.zhifen.push;

import android.util.Log;

/**
 * <B>说明：</B>
 * <pre>
 * 日志工具
 * </pre>
 */
public class Logger {

	/**日志输出开关变量，设置为false关闭日志输出*/
	private static final boolean LOG_ENABLE = true;
	
	
	/**
	 * 输出info级别的日志
	 * @param tag 日志的标签
	 * @param msg 日志内容
	 */
	public static void i(String tag, String msg) {
		// LOG_ENABLE is a compile-time constant. Setting it to false skips the Log call in every
		// method of this class.
		if (LOG_ENABLE) {
			Log.i(tag, msg);
		}
	}

	


	
	/**
	 * 输出verbose级别的日志
	 * @param tag 日志的标签
	 * @param msg 日志内容
	 */
	public static void v(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.v(tag, msg);
		}
	}

	/**
	 * 输出debug级别的日志
	 * @param tag 日志的标签
	 * @param msg 日志内容
	 */
	public static void d(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.d(tag, msg);
		}
	}

	/**
	 * 输出warn级别的日志
	 * @param tag 日志的标签
	 * @param msg 日志内容
	 */
	public static void w(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.w(tag, msg);
		}
	}

	/**
	 * 输出error级别的日志
	 * @param tag 日志的标签
	 * @param msg 日志内容
	 */
	public static void e(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.e(tag, msg);
		}
	}
}
