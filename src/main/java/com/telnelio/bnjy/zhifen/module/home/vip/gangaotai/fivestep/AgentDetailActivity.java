/*
 * Shows one agent record taken from the intent: its name as the title, and the image at its URL
 * loaded with Glide into a zoomable photo view. Agree and refuse buttons are shown only for step 1
 * with a record in state "0", and only when the stored state is 4. A button tap posts the
 * decision. On code 1 it broadcasts "refreshAgentFragment1" so AgentFragment reloads its list,
 * then closes. initViewBefore must read the extras before initViews, which uses both model and
 * step.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.fivestep;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.AgentListBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hyphenate.easeui.widget.photoview.EasePhotoView;

public class AgentDetailActivity extends BaseActivity {

    private TextView titleTitleTv;
    private EasePhotoView img;
    private LinearLayout bottom_tn;
    private int step;
    private AgentListBean.DataBean model;
    private TextView agree, unAgree;

    @Override
    protected void initViewBefore() {
        // Defaults to 0 when missing, which shows the certificate name and hides the buttons.
        step = getIntent().getIntExtra("step", 0);
        // The "bean" extra is required, because initViews and refreshView read model without a
        // null check.
        model = (AgentListBean.DataBean) getIntent().getSerializableExtra("bean");

    }


    @Override
    protected void initViews() {
        ImageView imageView = (ImageView) findViewById(R.id.title_back_img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentDetailActivity.this.finish();
            }
        });

        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        img = (EasePhotoView) findViewById(R.id.img);

        // Follows the same step convention as AgentAdapter: 0 shows the certificate name, any
        // other value shows the notice name.
        if (step == 0) {
            titleTitleTv.setText(model.getRegistrationCertificateName());
        } else {
            titleTitleTv.setText(model.getEnrollmentNoticeName());
        }




        bottom_tn = (LinearLayout) findViewById(R.id.bottom_tn);
        agree = (TextView) findViewById(R.id.agree);
        unAgree = (TextView) findViewById(R.id.unAgree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateState(true);
            }
        });
        unAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateState(false);
            }
        });
        // Called only after bottom_tn has been found, since refreshView changes its visibility.
        refreshView();

    }

    private void updateState(boolean isAgree) {
        HttpUtils.postHttp(ReaderApi.getInstance().updateAgentState(isAgree, model.getUuid()), AgentDetailActivity.this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean model) {
                // Only code 1 counts as success. Any other code shows the server message and keeps
                // the screen open.
                if (model.getCode() == 1) {
                    // AgentFragment picks up this broadcast through a receiver it registers only
                    // when its step is not 0.
                    Intent intent = new Intent("refreshAgentFragment1");
                    sendBroadcast(intent);
                    AgentDetailActivity.this.finish();
                } else {
                    ToastUtil.show(model.getMesg());
                }
            }

            @Override
            public void error(Throwable throwable) {

            }
        }, true);
    }

    private void refreshView() {
        // Buttons are made visible only when step is exactly 1 and the state is "0". For step 1
        // with any other state, visibility is left as the layout set it.
        if (1 == step) {
            if (model.getState().equals("0")) {
                bottom_tn.setVisibility(View.VISIBLE);
            }
        } else {
            bottom_tn.setVisibility(View.GONE);
        }

        // A null or empty URL skips loading and leaves the photo view without an image.
        if (!TextUtils.isEmpty(model.getUrl())) {
            RequestOptions options = new RequestOptions();
            // Glide is bound to this activity's lifecycle, and the SimpleTarget hands the loaded
            // drawable over to be set on img by hand.
            Glide.with(this)
                    .load(model.getUrl())
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (resource != null) {
                                img.setImageDrawable(resource);
                            }
                        }
                    });
        }

        // Checked last, so it overrides the step rules above: unless the stored state equals 4,
        // the buttons are hidden whatever step and state say.
        if (SharePreferenceUtil.getGangAoTaiState() != 4) {
            bottom_tn.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_detail_agent;
    }

    @Override
    protected void initData() {

    }
}
