/*
 * Handles broadcasts from the JPush SDK. Each one is logged with its extras, and the two
 * notification actions are routed by their JSON payload to screens or in-app broadcasts.
 * handleReceiver reads "type" and an optional "flag" from the EXTRA string: type "1" goes to the
 * report handlers and "2" to the GangAoTai handlers. isOpen chooses between the received path and
 * the opened path. The received path sends unread and refresh broadcasts and can start a screen at
 * once. The opened path starts a screen for the tapped notification. Nothing is done with either
 * notification unless SharePreferenceUtil holds a user name.
 */
package com.telnelio.bnjy.zhifen.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telnelio.bnjy.zhifen.bean.GetUserInfo2Bean;
import com.telnelio.bnjy.zhifen.module.evaluate.GangAoTaiEvaluateActivity;
import com.telnelio.bnjy.zhifen.module.evaluate.NewEvaluateActivity;
import com.telnelio.bnjy.zhifen.module.evaluate.NewEvaluateOnlyBtnActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.GangAoTaiMainAcitivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.main.NewVoluntaryReportingActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	/**
	 * Tag used for every log line this receiver writes.
	 */
	private static final String TAG = "JIGUANG-Example";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception thrown during dispatch is caught and dropped below, so handling of that
		// broadcast just stops.
		try {
			Bundle bundle = intent.getExtras();
			// printBundle walks bundle.keySet, so a null bundle throws here and the catch ends
			// handling.
			Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction()
					+ ", extras: " + printBundle(bundle));

			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				Logger.d(TAG, "[MyReceiver] 接收Registration Id : "
						+ bundle.getString("cn.jpush.android.REGISTRATION_ID"));

			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: "
						+ bundle.getString("cn.jpush.android.MESSAGE"));

			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				// Received and opened notifications share handleReceiver. The boolean selects
				// which pair of handlers runs.
				handleReceiver(context, bundle, false);

			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

				handleReceiver(context, bundle, true);
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
						+ bundle.getString("cn.jpush.android.EXTRA"));

			} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// Reads false if the SDK did not include the extra.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				Logger.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
			} else {
				Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){
			
		}

	}


	private void handleReceiver(Context context, Bundle bundle, boolean isOpen) {
		// Both notification paths do nothing while no user name is stored.
		if (TextUtils.isEmpty(SharePreferenceUtil.getUserName())) {
			return;
		}
		String extras = bundle.getString("cn.jpush.android.EXTRA");
		try {
			// Malformed JSON, or a payload with no "type" key, ends in the JSONException catch and
			// nothing is dispatched.
			JSONObject jsonObject = new JSONObject(extras);
			String type = jsonObject.getString("type");
			// A present but empty "type" value is treated as "1".
			if (TextUtils.isEmpty(type)) {
				type = "1";
			}
			String flag = "";
			// "flag" is optional. It stays "" when absent, which every handler treats as a plain
			// notification.
			if (jsonObject.has("flag")){
				flag = jsonObject.getString("flag");
			}

			// Any type other than "1" or "2" is ignored.
			if (type.equals("1")) {
				// 新高考
				if (isOpen) {
					handleReport(context, bundle, flag);
				}else{
					receivePushReport(context, bundle, flag);
				}
			}else if (type.equals("2")) {
				// 港澳台
				if (isOpen) {
					handleGangAoTai(context, bundle, flag);
				}else{
					receivePushGangAoTai(context, bundle, flag);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 新高考通知
	 * @param context
	 * @param extras
	 */
	private void receivePushReport(Context context, Bundle extras, String flag) {

		// The unread broadcast goes out only for notifications without a flag. The "messageReport"
		// broadcast below goes out for every one.
		if (TextUtils.isEmpty(flag)) {
			CommonViewHandlerUtils.sendUnReadBroadCast(
					context, "GAO_BAO",
					"JG_PUSH");
		}
		Intent intent = new Intent("messageReport");
		context.sendBroadcast(intent);

		// Example: flag "1" starts NewEvaluateActivity as soon as the notification arrives,
		// carrying the push extras. Flag "2" refreshes the user info. Any other non-empty flag
		// only sends the broadcast.
		if (TextUtils.isEmpty(flag)) {
			return;
		}
		if (flag.equals("1")) {
			intent = new Intent(context, NewEvaluateActivity.class);
			intent.putExtras(extras);
			// NEW_TASK is needed because a receiver's Context is not an activity. CLEAR_TOP
			// removes any activities stacked above an existing instance of the target.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);

		} else if (flag.equals("2")) {
			updateUserInfo(context);

		} else if (flag.equals("3")) {
			intent = new Intent(context, NewEvaluateOnlyBtnActivity.class);
			intent.putExtras(extras);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);

		}
	}

	/**
	 * 升级通道 重新请求用户数据
	 * @param context
	 */
	private void updateUserInfo(Context context) {
		// Returns early unless there is a context and all three stored credentials are non-empty.
		if (context == null
				|| TextUtils.isEmpty(SharePreferenceUtil.getUserName())
				|| TextUtils.isEmpty(SharePreferenceUtil.getPassword())
				|| TextUtils.isEmpty(SharePreferenceUtil.getPassNoEncrypt())) {
			return;
		}
		HttpUtils.postHttp(ReaderApi.getInstance().getUserIfo2(
				SharePreferenceUtil.getUserName(),
				SharePreferenceUtil.getPassword(),
				SharePreferenceUtil.getPassNoEncrypt()),
				context,
				new HttpUtils.HttpCallBack<GetUserInfo2Bean>() {
					@Override
					public void success(GetUserInfo2Bean bean) {
						// Codes "1" and "2" count as success. Only then are the login data, person
						// type and contract type written back.
						if (bean.getCode().equals("1") || "2".equals(bean.getCode())) {
							SharePreferenceUtil.saveLoginMessage(bean,SharePreferenceUtil.getUserName(),SharePreferenceUtil.getPassNoEncrypt());
							// Integer.valueOf throws NumberFormatException if the type or contract
							// type is not numeric.
							SharePreferenceUtil.saveCurrentPersonGBType(Integer.valueOf(bean.getData().getAppUserInfo().getType()));
							SharePreferenceUtil.saveCurrentContractType(Integer.valueOf(bean.getData().getAppUserInfo().getContractType()));
						}
					}
					@Override
					public void error(Throwable e) {

					}
				}, false);
	}


	/**
	 * 港澳台通知
	 * @param context
	 * @param extras
	 */
	private void receivePushGangAoTai(Context context, Bundle extras, String flag) {
		if (TextUtils.isEmpty(flag)) {
			CommonViewHandlerUtils.sendUnReadBroadCast(
					context, "GANG_AO_TAI",
					"JG_PUSH");
		}
		// Same pattern as the report path, but only flag "1" starts a screen.
		Intent intent = new Intent("messageGangAoTai");
		context.sendBroadcast(intent);

		if (TextUtils.isEmpty(flag)) {
			return;
		}

		if (flag.equals("1")) {
			intent = new Intent(context, GangAoTaiEvaluateActivity.class);
			intent.putExtras(extras);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
	}

	/**
	 * 处理港澳台通知
	 * @param context
	 * @param extras
	 */
	private void handleGangAoTai(Context context, Bundle extras, String flag) {
		Intent intent = null;
		if (TextUtils.isEmpty(flag)) {
			// An empty flag or any flag other than "1" opens the main screen, so intent is never
			// null when extras are added.
			intent = new Intent(context, GangAoTaiMainAcitivity.class);
		}else{
			if (flag.equals("1")) {
				intent = new Intent(context, GangAoTaiEvaluateActivity.class);
			} else {
				intent = new Intent(context, GangAoTaiMainAcitivity.class);
			}
		}
		intent.putExtras(extras);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * 处理新高考通知
	 * @param context
	 * @param extras
	 */
	private void handleReport(Context context, Bundle extras, String flag) {
		Intent intent = null;
		if (TextUtils.isEmpty(flag)) {
			// Flags that are empty or not recognised open NewVoluntaryReportingActivity. Flag "2"
			// returns before any intent is built, so no screen opens.
			intent = new Intent(context, NewVoluntaryReportingActivity.class);
		}else{
			if (flag.equals("1")) {
				intent = new Intent(context, NewEvaluateActivity.class);
			} else if (flag.equals("2")) {
				// 升级通道已在接收通知时单独处理

				return;
			} else if (flag.equals("3")) {
				intent = new Intent(context, NewEvaluateOnlyBtnActivity.class);
			} else {
				intent = new Intent(context, NewVoluntaryReportingActivity.class);
			}
		}

		// The push extras are forwarded so the target screen can read the payload.
		intent.putExtras(extras);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}


	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Builds one "\nkey:..., value:..." line per bundle entry.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The notification id is stored as an int and the connection flag as a boolean, so
			// they are read with the matching typed getters.
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}
			else if (key.equals("cn.jpush.android.EXTRA")) {
				// An empty EXTRA is logged and left out of the result.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Logger.i(TAG, "This message has no Extra data");
					continue;
				}
				try {
					// Each JSON key gets its own line. For example, {"type":"1","flag":"2"} gives
					// "key:cn.jpush.android.EXTRA, value: [type - 1]" and a second line with [flag
					// - 2].
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();
					while (it.hasNext()) {
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// An EXTRA that cannot be parsed is logged and skipped, and the other keys are
					// still printed.
					Logger.e(TAG, "Get message extra JSON error!");
				}
			} else {
				// Every other key is read as a string.
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
