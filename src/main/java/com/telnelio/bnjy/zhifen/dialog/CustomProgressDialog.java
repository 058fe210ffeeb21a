package com.telnelio.bnjy.zhifen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.telnelio.bnjy.zhifen.R;

import io.reactivex.Observable;

/**
 * 加载进度对话框
 */
public class CustomProgressDialog extends Dialog {

    //HttpUtils的请求共用的对话框
    private static CustomProgressDialog loading;

    public CustomProgressDialog(Context context) {
        this(context, true);
    }

    /**
     * @param cancelable 为false时返回键不能关闭
     */
    public CustomProgressDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 为一次请求取得共用的对话框, 之前的对话框先关闭
     */
    public static CustomProgressDialog getInstance(Context context, Observable<?> observable) {
        hideLoading();
        loading = new CustomProgressDialog(context);
        return loading;
    }

    public void showLoading() {
        if (!isShowing()) {
            show();
        }
    }

    public static void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }
}
