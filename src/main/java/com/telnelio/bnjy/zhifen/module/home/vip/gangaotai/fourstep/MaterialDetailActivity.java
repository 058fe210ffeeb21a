/*
 * Shows one material item passed in by MaterialsAdapter, using its name as the title and its
 * remark2 text as the content. A bottom button submits the item and is shown only for state 0 or 2
 * when the stored state equals 3. A successful submit closes the screen, and MaterialsActivity
 * reloads its list in onResume, so the new state appears there.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.fourstep;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.MaterialsListBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

public class MaterialDetailActivity extends BaseActivity {
    private MaterialsListBean.DataBean bean;
    private TextView content;
    private TextView submit;
    private LinearLayout bottom_tn;

    @Override
    protected int setLayout() {
        return R.layout.activity_detail_material;
    }

    @Override
    protected void initViewBefore() {
        // initViews and refreshView use bean without a null check, so the caller must supply this
        // extra.
        bean = (MaterialsListBean.DataBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void initViews() {
        ImageView imageView = findViewById(R.id.title_back_img);
        TextView title = findViewById(R.id.title_title_tv);
        title.setText(bean.getApplicationMaterialsName());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bottom_tn = findViewById(R.id.bottom_tn);
        bottom_tn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        content = findViewById(R.id.content);
        // When remark2 is null or empty, the content view keeps the text the layout gives it.
        if (!TextUtils.isEmpty(bean.getRemark2())) {
            content.setText(bean.getRemark2());
        }
        refreshView();
    }

    private void refreshView() {
        String state = bean.getState();//0待提供 1已通过 2未通过 3审核中
        if (state.equals("0") || state.equals("2")) {
            bottom_tn.setVisibility(View.VISIBLE);
        } else {
            bottom_tn.setVisibility(View.GONE);
        }
        // This check runs after the state check and can only hide the button. For example, state
        // "2" with a stored value of 5 still ends up GONE.
        if (SharePreferenceUtil.getGangAoTaiState() != 3) {
            bottom_tn.setVisibility(View.GONE);
        }
    }

    private void submit() {
        // Sends the item's id together with its current remark2. A response code of 1 counts as
        // success; any other code shows the server message and leaves the screen open.
        HttpUtils.postHttp(ReaderApi.getInstance().submitMaterials(bean.getId(), bean.getRemark2()), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean msgBean) {
                if (msgBean.getCode() == 1) {
                    finish();
                } else {
                    ToastUtil.show(msgBean.getMesg());
                }
            }

            @Override
            public void error(Throwable throwable) {
            }
        }, true);
    }


    @Override
    protected void initData() {

    }
}
