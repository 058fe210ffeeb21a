/*
 * Lists the schemes of one step, chosen by the STEP_TYPE extra, and reloads the list from the
 * server on every resume. Through the adapter's OnCheckListener, a tap on an item either opens its
 * file right away or first posts a state change. Agree and disagree taps post the decision and
 * then reload the list. Every server reply with code 1 leads to a refresh or to opening a file,
 * and any other code shows the server's message.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.LocalSchemeListBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.SchemeListBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.GangAoTaiUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;

public class CommonSchemeManangeActivity extends BaseActivity {

    /**
     * The intent extra key for the step; a missing extra defaults to 0, which refreshView titles
     * as the planning and policy screen.
     */
    public static final String STEP_TYPE = "STEP_TYPE";
    private int step;
    private ListView listView;
    private CommonSchemeManangeAdapter commonSchemeManangeAdapter;
    private CustomProgressDialog customProgressDialog;
    private TextView title_title_tv;

    @Override
    protected void initViewBefore() {
        step = getIntent().getIntExtra(STEP_TYPE, 0);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_gangaotai_scheme_manage;
    }

    @Override
    protected void initViews() {

        ImageView backImg = findViewById(R.id.title_back_img);
        title_title_tv = findViewById(R.id.title_title_tv);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView = findViewById(R.id.listView);
        // The adapter receives the step at construction, so it has to be built after
        // initViewBefore has read the step.
        commonSchemeManangeAdapter = new CommonSchemeManangeAdapter(this, step);
        listView.setAdapter(commonSchemeManangeAdapter);
        // Three callbacks arrive here from the adapter: an item tap, agree, and disagree.
        commonSchemeManangeAdapter.setOnCheckListener(new CommonSchemeManangeAdapter.OnCheckListener() {
            @Override
            public void onClick(LocalSchemeListBean.DataBean model) {
                // State "0" opens the file directly; any other state goes through changeState,
                // which opens the file only after the server accepts the change.
                if (model.getState().equals("0")) {
                    // isPdf is true only when the suffix returned by CommonUtil.fileType is "pdf"
                    // in any letter case; "jpg", "png" and every other suffix leave it false, so
                    // "PDF" gives true and "gif" gives false.
                    String lastName = CommonUtil.fileType(model.getPdfName());
                    boolean isPdf = false;
                    if (lastName.toLowerCase().equals("pdf")) {
                        isPdf = true;
                    } else if (lastName.toLowerCase().equals("jpg")) {
                        isPdf = false;
                    } else if (lastName.toLowerCase().equals("png")) {
                        isPdf = false;
                    }
                    // The viewer receives the step, the file URL, the scheme id, whether fiveState
                    // equals "0", and the pdf or image choice.
                    CommonViewHandlerUtils.gotoPdf(CommonSchemeManangeActivity.this, step, model.getPdfUrl(), model.getId(), model.getFiveState().equals("0"), isPdf);

                } else {
                    changeState(model);
                }
            }

            @Override
            public void onOkClick(LocalSchemeListBean.DataBean model) {
                // Agree and disagree post the same request and differ only in the boolean they
                // pass.
                agreeScheme(true, model.getId());
            }

            @Override
            public void onNoOkClick(LocalSchemeListBean.DataBean model) {
                agreeScheme(false, model.getId());
            }
        });
        refreshView();

    }

    /**
     * On code 1 the whole list is fetched again so the changed scheme shows its new state; any
     * other code only shows the server message.
     */
    private void agreeScheme(boolean isAgree, String schemeId) {
        HttpUtils.postHttp(ReaderApi.getInstance().agreeScheme(isAgree, schemeId), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean bean) {

                if (bean.getCode() == 1) {
                    getHttpList();
                } else {
                    ToastUtil.show(bean.getMesg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, true);
    }

    private void refreshView() {

        // Steps 0, 1, 3, 4 and 5 get titles here, while step 2 keeps the layout's default title
        // text.
        switch (step) {

            case 0:
                title_title_tv.setText("学业规划及升学政策解读");
                break;

            case 1:
                title_title_tv.setText("方案管理");
                break;

            case 3:
                title_title_tv.setText("英文自荐信");
                break;

            case 4:
                title_title_tv.setText("方案确认");
                break;

            case 5:
                title_title_tv.setText("入境指导");
                break;

        }

    }

    @Override
    protected void initData() {

    }

    /**
     * Fetching on every resume refreshes states after the user comes back from the file viewer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getHttpList();
    }

    /**
     * Each call creates and shows a new progress dialog; both the success and error callbacks
     * dismiss it, including when the reply is null or has a non-1 code.
     */
    private void getHttpList() {
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();


        HttpUtils.postHttp(ReaderApi.getInstance().getSchemeList(step), this, new HttpUtils.HttpCallBack<SchemeListBean>() {
            @Override
            public void success(SchemeListBean bean) {

                if (bean != null) {
                    if (bean.getCode() == 1) {
                        // Non-empty data is converted for this step by
                        // GangAoTaiUtils.HttpSchemeToLocalScheme. Null or empty data sets an empty
                        // list, which clears the rows, while a non-1 code leaves the old rows in
                        // place.
                        if (bean.getData() != null && bean.getData().size() > 0) {

                            commonSchemeManangeAdapter.setDataList(GangAoTaiUtils.HttpSchemeToLocalScheme(step, bean.getData()));

                        } else {
                            commonSchemeManangeAdapter.setDataList(new ArrayList<LocalSchemeListBean.DataBean>());
                        }
                    } else {
                        ToastUtil.show(bean.getMesg());
                    }
                }
                customProgressDialog.dismiss();
            }

            @Override
            public void error(Throwable e) {
                customProgressDialog.dismiss();
            }
        }, false);
    }

    /**
     * Posts the state change for this step and scheme, then on code 1 works out the file type the
     * same way as the tap handler and opens the viewer. Other codes show the message, and errors
     * do nothing.
     */
    private void changeState(LocalSchemeListBean.DataBean model) {

        HttpUtils.postHttp(ReaderApi.getInstance().changeState(step, model.getId()), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean bean) {

                if (bean != null) {
                    if (bean.getCode() == 1) {
                        String lastName = CommonUtil.fileType(model.getPdfName());
                        boolean isPdf = false;
                        if (lastName.toLowerCase().equals("pdf")) {
                            isPdf = true;
                        } else if (lastName.toLowerCase().equals("jpg")) {
                            isPdf = false;
                        } else if (lastName.toLowerCase().equals("png")) {
                            isPdf = false;
                        }
                        CommonViewHandlerUtils.gotoPdf(CommonSchemeManangeActivity.this, step, model.getPdfUrl(), model.getId(), model.getFiveState().equals("0"), isPdf);
                    } else {
                        ToastUtil.show(bean.getMesg());
                    }

                }

            }

            @Override
            public void error(Throwable e) {

            }
        }, true);
    }
}
