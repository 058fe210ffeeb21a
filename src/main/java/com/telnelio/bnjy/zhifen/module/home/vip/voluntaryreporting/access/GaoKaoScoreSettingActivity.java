/*
 * Lets the student view and resubmit exam scores. initData fetches the stored scores by student
 * code and copies each non-empty value into its field. The submit button requires the gaokao score
 * field, then packs all seven fields, each cleaned by handleEditData, into a PostMoreSubjectBean
 * and posts it. A response code of 1 closes the screen; any other code shows the returned message.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.PostMoreSubjectBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.DecimalDigitsInputFilter;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

public class GaoKaoScoreSettingActivity extends BaseActivity {


    private ImageView title_back_img;
    private TextView title_title_tv;
    private Button title_right_btn, submit;
    private EditText shuxue_edit, yuwen_edit, yingyu_edit, zonghe_edit;
    private EditText weici_edit;
    private EditText xiancha_edit;
    private EditText gaokaofenshu_edit;

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_gaokao_score;
    }

    @Override
    protected void initViews() {
        title_back_img = (ImageView) findViewById(R.id.title_back_img);
        title_title_tv = (TextView) findViewById(R.id.title_title_tv);
        title_right_btn = (Button) findViewById(R.id.title_right_btn);
        // Only the back image is wired in the title bar; the right button stays hidden.
        title_right_btn.setVisibility(View.GONE);
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_title_tv.setText("提交分数");

        shuxue_edit = (EditText) findViewById(R.id.shuxue_edit);
        yuwen_edit = (EditText) findViewById(R.id.yuwen_edit);
        yingyu_edit = (EditText) findViewById(R.id.yingyu_edit);
        zonghe_edit = (EditText) findViewById(R.id.zonghe_edit);

        weici_edit = (EditText) findViewById(R.id.weici_edit);
        xiancha_edit = (EditText) findViewById(R.id.xiancha_edit);
        gaokaofenshu_edit = (EditText) findViewById(R.id.gaokaofenshu_edit);

        submit = (Button) findViewById(R.id.submit);


        // The four subject fields and the gaokao score field share DecimalDigitsInputFilter(1);
        // the rank and line-difference fields get no filter.
        shuxue_edit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        yuwen_edit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        yingyu_edit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        zonghe_edit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        gaokaofenshu_edit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the gaokao score is required. Blank subject, rank or line-difference fields
                // are sent as empty strings.
                if (TextUtils.isEmpty(gaokaofenshu_edit.getText().toString().trim())){
                    ToastUtil.show("请输入高考分数");
                } else {
                    submit();
                }
            }
        });
    }

    @Override
    protected void initData() {
        get();
    }

    private void submit() {
        PostMoreSubjectBean postMoreSubjectBean = new PostMoreSubjectBean();
        postMoreSubjectBean.setChineseScore(handleEditData(yuwen_edit));
        postMoreSubjectBean.setComprehensiveScore(handleEditData(zonghe_edit));
        postMoreSubjectBean.setEnglishScore(handleEditData(yingyu_edit));
        postMoreSubjectBean.setMathematicsScore(handleEditData(shuxue_edit));
        // The student code from preferences identifies the record, the same key that get() uses to
        // load it.
        postMoreSubjectBean.setStudentId(SharePreferenceUtil.getStudentCode());
        postMoreSubjectBean.setLineDifference(handleEditData(xiancha_edit));
        postMoreSubjectBean.setRankingNo(handleEditData(weici_edit));
        postMoreSubjectBean.setGaokaoScore(handleEditData(gaokaofenshu_edit));
        HttpUtils.postHttp(ReaderApi.getInstance().setGaokaoScore(postMoreSubjectBean), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean response) {
                // Code 1 means success and closes the screen. Otherwise the returned message is
                // shown and the input stays on screen for correction.
                if (response.getCode() == 1) {
                    ToastUtil.show("提交成功");
                    finish();
                } else {
                    ToastUtil.show(response.getMesg());
                }
            }

            @Override
            public void error(Throwable error) {

            }
        }, true);
    }

    /**
     * Trims the text and drops a trailing decimal point: "98." becomes "98", while "98.5" is
     * unchanged because its first dot is not its last character. The emptiness check matters
     * because for "" indexOf returns -1, which equals length - 1.
     */
    private String handleEditData(EditText editText) {
        String score = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(score) && score.indexOf(".") == score.length() - 1) {
            return score.replace(".", "");
        }
        return score;
    }

    private void get() {
        // Loads the saved scores for the same student code that submit posts.
        HttpUtils.postHttp(ReaderApi.getInstance().getUserBasicInfoScore(SharePreferenceUtil.getStudentCode()), this, new HttpUtils.HttpCallBack<GetUserBasicInfoBean>() {
            @Override
            public void success(GetUserBasicInfoBean response) {
                // When the code is 1 but the data object is null, every field is left as it is.
                if (response.getCode() == 1) {
                    if (response.getData() != null) {
                        String rankingNo = response.getData().getRankingNo();
                        String lineDifference = response.getData().getLineDifference();
                        String mathematicsScore = response.getData().getMathematicsScore();
                        String chineseScore = response.getData().getChineseScore();
                        String englishScore = response.getData().getEnglishScore();
                        String comprehensiveScore = response.getData().getComprehensiveScore();
                        String gaokaoScore = response.getData().getGaokaoScore();
                        // Each field is overwritten only by a non-empty value, so blank values in
                        // the response do not clear what the field already holds.
                        if (!TextUtils.isEmpty(rankingNo)) {
                            weici_edit.setText(rankingNo);
                        }
                        if (!TextUtils.isEmpty(lineDifference)) {
                            xiancha_edit.setText(lineDifference);
                        }
                        if (!TextUtils.isEmpty(mathematicsScore)) {
                            shuxue_edit.setText(mathematicsScore);
                        }
                        if (!TextUtils.isEmpty(chineseScore)) {
                            yuwen_edit.setText(chineseScore);
                        }
                        if (!TextUtils.isEmpty(englishScore)) {
                            yingyu_edit.setText(englishScore);
                        }
                        if (!TextUtils.isEmpty(comprehensiveScore)) {
                            zonghe_edit.setText(comprehensiveScore);
                        }
                        if (!TextUtils.isEmpty(gaokaoScore)) {
                            gaokaofenshu_edit.setText(gaokaoScore);
                        }
                    }
                } else {
                    ToastUtil.show(response.getMesg());
                }
            }

            @Override
            public void error(Throwable error) {

            }
        }, true);
    }

}
