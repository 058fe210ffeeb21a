package com.telnelio.bnjy.zhifen.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * <B>说明：</B>
 * <pre>
 * Push专用帮助类，收拢Push相关代码供上层统一调用
 * </pre>
 */
public class PushHelper {
    public static final int appPushAlias = 18;

	/**
	 * 初始化Push的相关代码 
	 * @param isDebug 是否为调试模式 正式环境设为false
	 * @param context Push相关上下文 
	 */
	public static void initPush(boolean isDebug,Context context) {
		//设置是否使用DEBUG模式
		JPushInterface.setDebugMode(isDebug);
		//初始化
    	JPushInterface.init(context);
	}


	/**
	 * 设置别名
	 * @param context 上下文
	 * @param sequence 序列号
	 * @param alias 别名
	 */
	public static void setAlias(Context context , int sequence ,String alias){
		// Both alias methods forward directly to JPushInterface, passing the caller's sequence
		// number through unchanged.
		JPushInterface.setAlias(context,sequence,alias);
	}

	public static void deleteAlias(Context context , int sequence){
		JPushInterface.deleteAlias(context,sequence);
	}
}
