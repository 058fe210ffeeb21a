/*
 * Detail page that shows a title passed in the Intent and hides its web view. The back image
 * finishes the page through the shared click handler. getInitImageScale is a helper that works out
 * a zoom factor fitting a drawable resource to the screen width.
 */
package com.telnelio.bnjy.zhifen.module.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;

public class HomeInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private int id;
    private String title;
    private WebView infoWeb;

    @Override
    protected int setLayout() {
        return R.layout.activity_home_info;
    }

    @Override
    protected void initViews() {
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        infoWeb = (WebView) findViewById(R.id.info_web);
        // Hidden at creation; nothing shown here makes it visible again.
        infoWeb.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Read as an int with a default of 0 when the extra is absent or not an int; the title may
        // be null, which the text view then gets as is.
        id = getIntent().getIntExtra("HOME_INFO_IMG", 0);
        title = getIntent().getStringExtra("HOME_INFO_TITLE");
        titleTitleTv.setText(title);
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    /**
     * Decodes the resource and compares its size with the screen in pixels. Each matched branch
     * returns screen width divided by bitmap width; if none matches, the result stays 1.0. For
     * example, a 540x960 bitmap on a 1080x1920 screen matches the both-smaller branch and gives
     * 1080 / 540 = 2.0, while a 2160x3840 bitmap gives 0.5.
     */
    public float getInitImageScale(int bitmapResource) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bitmapResource);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // 缩放比
        float scale = 1.0f;
        if (bitmapWidth > screenWidth && bitmapHeight > screenHeight) {// 图片宽高都大于屏幕宽高，图片进行缩放使得图片宽或高能完全显示出来
            scale = screenWidth * 1.0f / bitmapWidth;
        } else if (bitmapWidth < screenWidth && bitmapHeight < screenHeight) {// 图片宽高都小于屏幕宽高,则放大图片到屏幕宽或高
            scale = screenWidth * 1.0f / bitmapWidth;
        } else if (bitmapWidth <= screenWidth && bitmapHeight > screenHeight) {// 图片宽度小于屏幕宽度且图片高度大于屏幕高度，缩小图片到图片宽度等于屏幕宽度
            scale = screenWidth * 1.0f / bitmapWidth;
        } else if (bitmapWidth > screenWidth && bitmapHeight <= screenHeight) {// 图片宽度大于屏幕宽度且图片高度小于屏幕高度，缩小图片到图片宽度等于屏幕宽度
            scale = screenWidth * 1.0f / bitmapWidth;
        }

        return scale;

    }

    @Override
    protected void initViewBefore() {

    }
}
