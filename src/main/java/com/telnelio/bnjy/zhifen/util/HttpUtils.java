/*
 * Wraps the app's network calls. postHttp subscribes an RxJava Observable on the io scheduler and
 * delivers on the Android main thread. It can show a progress dialog, and it passes the result or
 * error to an HttpCallBack. The four count helpers read the student code from SharePreferenceUtil,
 * call a ReaderApi count endpoint through postHttp, and give their StringCallBack an empty string
 * only when the server code is 1 and the edit flag is "1"; other results end in a toast or
 * silently. Other helpers check connectivity, classify the active network, and build a separate
 * logging Retrofit client.
 */
package com.telnelio.bnjy.zhifen.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.telnelio.bnjy.zhifen.bean.GetCountBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.net.RetrofitService;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {

	public static void postHttp(Observable<?> tObservable, final Context context, final HttpCallBack callBack, boolean hasDialog) {
		if(hasDialog) {
			CustomProgressDialog.getInstance(context, tObservable).showLoading();
		}
		tObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Object>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(Object o) {
						// The dialog is hidden on each item and on error, whether or not hasDialog
						// showed it.
						CustomProgressDialog.hideLoading();
						callBack.success(o);
					}

					@Override
					public void onError(Throwable e) {
						CustomProgressDialog.hideLoading();
						// The caller's error handler runs before the toast. If any network is
						// connected, the failure is shown as a server error; otherwise it is shown
						// as a lost connection.
						callBack.error(e);
						if(isNetworkAvalible(context)) {
							ToastUtil.show("服务器异常!");
						} else {
							ToastUtil.show("网络已断开,请检查您的网络!");
						}
					}

					@Override
					public void onComplete() {

					}
				});
	}

	public interface HttpCallBack<T> {
		void success(T tObject);

		void error(Throwable e);
	}

	/**
	 * 检测网络是否可用
	 */
	public static boolean isNetworkAvalible(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		} else {
			// 获取NetworkInfo对象
			NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
			// Returns true as soon as any listed network is CONNECTED; a null manager or an empty
			// list gives false.
			if (networkInfo != null && networkInfo.length > 0) {
				for (int i = 0; i < networkInfo.length; i++) {
					// 判断当前网络状态是否为连接状态
					if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 获取网络类型
	 */
	public static int getNetType(Context context) {
		// Returns 0 when there is no active network or it is Wi-Fi. Returns 1 only for a non-Wi-Fi
		// network while the mobile data switch reads as on.
		int netType = 0;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			return netType;
		}
		if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
			//判断当前是否已经打开流量开关
			if (getMobileDataState(context, null)) {
				netType = 1;
			}
		}
		return netType;
	}

	//获取手机的流量开关状态
	public static boolean getMobileDataState(Context context, Object[] arg) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			Class ownerClass = cm.getClass();
			Class[] argsClass = null;
			// With arg null the parameter types stay null, which getMethod and invoke treat as no
			// parameters, so the no-argument getMobileDataEnabled is looked up and called.
			if (arg != null) {
				argsClass = new Class[1];
				argsClass[0] = arg.getClass();
			}
			Method method = ownerClass.getMethod("getMobileDataEnabled", argsClass);
			Boolean isOpen = (Boolean) method.invoke(cm, arg);
			return isOpen;
		} catch (Exception e) {
			return false;
		}
	}

	public static Observable<?> text() {
		HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
			@Override
			public void log(String message) {
				Log.i("RetrofitLog", "retrofitBack = " + message);
			}
		});
		// BODY level logs request and response lines, headers and bodies under the RetrofitLog
		// tag. As a network interceptor, it sees traffic as it goes over the wire.
		httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(10000, TimeUnit.SECONDS);
		builder.writeTimeout(10000, TimeUnit.SECONDS);
		builder.readTimeout(10000, TimeUnit.SECONDS);
		builder.addNetworkInterceptor(httpLoggingInterceptor);
		// A new client and Retrofit instance are built on every call. The Gson converter and the
		// RxJava2 adapter let RetrofitService.test() return an Observable.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://postman-echo.com/")
				.client(builder.build())
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();
		RetrofitService retrofitService = retrofit.create(RetrofitService.class);
		return retrofitService.test();
	}

	/**
	 * 选完年份之后通过接口判断次数是否已经用完
	 */
	public static void getCount(final StringCallBack callBack, String year,final Context context) {
		String studentId = SharePreferenceUtil.getStudentCode();
		HttpUtils.postHttp(ReaderApi.getInstance().getZFCount(studentId, year), context,new HttpUtils.HttpCallBack<GetCountBean>() {
			@Override
			public void success(GetCountBean response) {
				if (response != null) {
					// Only code 1 goes on to the limit checks; any other code shows the toast
					// asking to wait for the teacher to set the count.
					if (1 == response.getCode()) {
						GetCountBean.DataBean data = response.getData();
						String count = data.getCount();
						String edit = data.getEdit();
						if (!TextUtils.isEmpty(count)) {
							// 判断是否已经超过次数限制.
							if ("1".equals(count)) {
								ToastUtil.show("生成方案已上限，请联系服务老师");
							} else {
								if(!TextUtils.isEmpty(edit)){
									if("1".equals(edit)){
										callBack.callBack("");
									}else {
										ToastUtil.show("设定年份已变更，不可操作");
									}
								}
							}
						}
					} else {
						ToastUtil.show("请等待老师设置生成方案次数");
					}
				} else {
					ToastUtil.showNetError();
				}
			}

			// postHttp has already hidden the dialog and shown a toast before this runs, so the
			// user still sees the failure.
			@Override
			public void error(Throwable e) {

			}
		},true);
	}

	/**
	 * 填报时间统计次数  总成绩模拟
	 */
	public static void getZCCount(final StringCallBack callBack, String year, final Context context) {
		String studentId = SharePreferenceUtil.getStudentCode();
		// Uses the same getZFCount endpoint as getCount, but skips the count limit and goes
		// straight to outData's edit check.
		HttpUtils.postHttp(ReaderApi.getInstance().getZFCount(studentId, year), context,new HttpUtils.HttpCallBack<GetCountBean>() {
			@Override
			public void success(GetCountBean response) {
				if (response != null) {
					if (1 == response.getCode()) {
						outData(callBack, response);
					} else {
						ToastUtil.show("服务器异常");
					}
				} else {
					ToastUtil.showNetError();
				}
			}

			@Override
			public void error(Throwable e) {

			}
		},true);

	}

	/**
	 * 估分成绩统计   首页估分
	 */
	public static void getGFCount(final StringCallBack callBack, String year, final Context context) {
		String studentId = SharePreferenceUtil.getStudentCode();
		HttpUtils.postHttp(ReaderApi.getInstance().getGFCount(studentId, year), context,new HttpUtils.HttpCallBack<GetCountBean>() {
			@Override
			public void success(GetCountBean response) {
						if (response != null) {
							if (1 == response.getCode()) {
								outData(callBack, response);
							} else {
								ToastUtil.show("服务器异常");
							}
						} else {
							ToastUtil.showNetError();
						}
					}

			@Override
			public void error(Throwable e) {

			}
		},true);

	}

	/**
	 * 填报时间统计次数  提交志愿
	 */
	public static void getTJCount(final StringCallBack callBack, String year, final Context context) {
		String studentId = SharePreferenceUtil.getStudentCode();
			// Same flow as getZCCount, but it queries the getTJCount endpoint.
			HttpUtils.postHttp(ReaderApi.getInstance().getTJCount(studentId, year), context,new HttpUtils.HttpCallBack<GetCountBean>() {
				@Override
				public void success(GetCountBean response) {
							if (response != null) {
								if (1 == response.getCode()) {
									outData(callBack, response);
								} else {
									ToastUtil.show("服务器异常");
								}
							} else {
								ToastUtil.showNetError();
							}
				}
					@Override
					public void error(Throwable e) {

					}
			},true);

	}

	/**
	 * Decides on the edit flag alone. "1" calls callBack(""), any other non-empty value shows the
	 * year-changed toast, and an empty or null flag shows a server error.
	 */
	private static void outData(StringCallBack callBack, GetCountBean response) {
		GetCountBean.DataBean data = response.getData();
		String edit = data.getEdit();
		if(!TextUtils.isEmpty(edit)){
			if("1".equals(edit)){
				callBack.callBack("");
			}else {
				ToastUtil.show("设定年份已变更，不可操作");
			}
		}else {
			ToastUtil.show("服务器异常");
		}
	}
}
