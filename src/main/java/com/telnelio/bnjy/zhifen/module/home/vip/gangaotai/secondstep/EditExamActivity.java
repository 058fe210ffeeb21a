/*
 * Form for entering a new exam: a name field plus one score row for each of nine subjects, saved
 * with a single request. getData builds the subject models in a fixed order. initViews inflates
 * one row per model, and each row's TextWatcher writes its text back into its own model, so
 * dataBeanList always holds the current input. On save, postExamResult checks the name,
 * initPostBean copies the models by index into the request bean, and a success code closes the
 * screen.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.secondstep;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.ExamResultListBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.PostExamResultBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.DecimalDigitsInputFilter;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑成绩  添加
 */
public class EditExamActivity extends BaseActivity {

    private TextView title_title_tv;
    private TextView title_right_tv;
    private LinearLayout parent_exam;

    private EditText resultName;

    /**
     * The order of this list is a contract with initPostBean, which reads index 0 to 8 as fixed
     * subjects. Reordering or adding entries in getData requires changing both places together.
     */
    private List<ExamResultListBean.DataBean> dataBeanList;

    /**
     * Rebuilt on every save, so it always carries the input as it stands at that moment.
     */
    private PostExamResultBean postExamResultBean;

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        ((ImageView) findViewById(R.id.title_back_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_title_tv = (TextView) findViewById(R.id.title_title_tv);
        title_title_tv.setText("添加成绩");
        title_right_tv = (TextView) findViewById(R.id.title_right_tv);
        title_right_tv.setVisibility(View.VISIBLE);
        title_right_tv.setText("保存");
        title_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postExamResult();
            }
        });
        resultName = (EditText) findViewById(R.id.result);
        parent_exam = (LinearLayout) findViewById(R.id.parent_exam);
        // Must run before the loop below, which iterates dataBeanList and would throw
        // NullPointerException if it were still unset.
        getData();

        for (int i = 0; i < dataBeanList.size(); i++) {
            // Each watcher captures its own model and EditText, so typing in one row updates only
            // that row's subject.
            ExamResultListBean.DataBean model = dataBeanList.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_edit_exam, null, false);
            TextView examName = (TextView) view.findViewById(R.id.exam_name);
            EditText result = (EditText) view.findViewById(R.id.result);
            examName.setText(model.getName());
            // Models from getData start with a null result, so rows start blank. The check only
            // matters if a model already carries a score.
            if (!TextUtils.isEmpty(model.getResult())) {
                result.setText(model.getResult());
            }
            result.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
            result.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs on every edit, including deletions. A field that was typed in and then
                    // cleared holds "", while a field never touched keeps null.
                    model.setResult(result.getText().toString());
                }
            });
            parent_exam.addView(view);
        }
    }
    //输入小数点，判断是否为小数
    public static boolean isOnlyPointNumber(String number){
        //^ 匹配一行的开头位置
        //\d+ 匹配一个或多个数字
        //\.? 可以有小数点
        //\d{0,1} 跟着0到1位数字
        //$ 匹配行尾
        Pattern pattern = Pattern.compile("^\\d+\\.?\\d{0,1}$");
        // With this pattern, "12", "12." and "12.5" match, while "12.55", ".5" and "" do not. At
        // least one digit must lead, and at most one digit may follow the point.
        Matcher matcher = pattern.matcher(number);
        return  matcher.matches();
    }


    /**
     * Maps list positions to request fields. Index 0 (数学) goes to setMath, and so on up to index 8
     * (地理), which goes to setGeography. Scores are copied as the strings typed, null or ""
     * included.
     */
    private void initPostBean() {
        postExamResultBean = new PostExamResultBean();
        // The student id comes from shared preferences rather than from this form.
        postExamResultBean.setStudentId(SharePreferenceUtil.getStudentCode());
        postExamResultBean.setGradeGenerationName(resultName.getText().toString());
        postExamResultBean.setMath(dataBeanList.get(0).getResult());
        postExamResultBean.setChinese(dataBeanList.get(1).getResult());
        postExamResultBean.setEnglish(dataBeanList.get(2).getResult());
        postExamResultBean.setPhysical(dataBeanList.get(3).getResult());
        postExamResultBean.setChemistry(dataBeanList.get(4).getResult());
        postExamResultBean.setBiology(dataBeanList.get(5).getResult());
        postExamResultBean.setPolitics(dataBeanList.get(6).getResult());
        postExamResultBean.setHistory(dataBeanList.get(7).getResult());
        postExamResultBean.setGeography(dataBeanList.get(8).getResult());
        new Gson().toJson(postExamResultBean);
    }

    /**
     * 添加新成绩
     */
    private void postExamResult() {
        // Only the exam name is required; subject scores are not checked here, so a save with
        // every subject blank still goes through.
        if (TextUtils.isEmpty(resultName.getText().toString())) {
            ToastUtil.show("请填写考试名称");
            return;
        }
        // The bean is built only after the name check passes, so a rejected save builds nothing.
        initPostBean();
        HttpUtils.postHttp(ReaderApi.getInstance().submitExamScore(postExamResultBean), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean result) {
                // On code 1, finishing returns to the previous screen. If that screen is
                // AllExamListActivity, its onResume refetches and shows the new exam. Any other
                // code or an error leaves the form open with no message.
                if (result.getCode() == 1) {
                    finish();
                }
            }

            @Override
            public void error(Throwable throwable) {

            }
        }, true);
    }

    private void getData() {
        // A fresh list on each call. Every subject starts with a null result, in the order
        // initPostBean depends on.
        dataBeanList = new ArrayList<>();
        dataBeanList.add(setModel("数学", null));
        dataBeanList.add(setModel("语文", null));
        dataBeanList.add(setModel("英语", null));
        dataBeanList.add(setModel("物理", null));
        dataBeanList.add(setModel("化学", null));
        dataBeanList.add(setModel("生物", null));
        dataBeanList.add(setModel("政治", null));
        dataBeanList.add(setModel("历史", null));
        dataBeanList.add(setModel("地理", null));
    }

    /**
     * Builds one subject row model from a display name and a score string, either of which may be
     * null.
     */
    private ExamResultListBean.DataBean setModel(String name, String result) {
        ExamResultListBean.DataBean dataBean = new ExamResultListBean.DataBean();
        dataBean.setName(name);
        dataBean.setResult(result);
        return dataBean;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_edit_exam;
    }
}
