/*
 * Edits a search filter held in a CommonSearchBean. The bean and the display flags come from the
 * intent, and the text fields and the subject grid are filled from the bean. The finish button
 * writes the edited values back into the same bean and passes it to CommonUtil.setResult, while
 * reset clears the bean and the fields at once. initShowView decides which rows appear from the GB
 * type in preferences and from the IS_SHOW_CITY and IS_SHOW_SCORE flags, and it gives the score
 * fields watchers that limit their format. initViewBefore must run before initViews, since the
 * init helpers read the fields it fills.
 */
package com.telnelio.bnjy.zhifen.module.home.schoolsearch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.CommonSearchBean;
import com.telnelio.bnjy.zhifen.bean.SelectKeMuDialogBean;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class CommonSearchActivity extends BaseActivity {

    /**
     * Intent extra keys: DATA carries the CommonSearchBean to edit, and TYPE carries an int that
     * defaults to 0.
     */
    public static final String DATA = "DATA";
    public static final String TYPE = "TYPE";

    //是否显示地域
    public static final String IS_SHOW_CITY = "IS_SHOW_CITY";
    //是否显示分数
    public static final String IS_SHOW_SCORE = "IS_SHOW_SCORE";

    public static final int SCHOOL_SEARCH_REQUEST = 100;
    public static final int SCHOOL_SEARCH_RESULT = 101;

    private int type;

    private NoScrollGridView gridView;
    private TextView reset;
    private TextView finish;
    private CheckBox checkbox;

    private EditText university_name_edt;
    private EditText batch_edt;
    private EditText features_edt;
    private EditText professional_edt;
    private EditText city_edt;
    private EditText scoreFrom_et;
    private EditText scoreTo_et;

    private LinearLayout checkbox_ll;
    private LinearLayout score_ll;

    private GridViewAdapter adapter;

    private CommonSearchBean data;

    private LinearLayout features_ll;
    private LinearLayout city_ll;
    private TextView title_grid;

    /**
     * Both flags stay false when the matching extra is absent, which hides the city and score
     * rows.
     */
    private boolean isShowCity=false;
    private boolean isShowScore=false;

    @Override
    protected int setLayout() {
        return R.layout.activity_common_search;
    }

    @Override
    protected void setRequestedOrientationBefore() {

    }


    @Override
    protected void initViewBefore() {
        type=getIntent().getIntExtra(TYPE,0);
        isShowCity=getIntent().getBooleanExtra(IS_SHOW_CITY,false);
        isShowScore=getIntent().getBooleanExtra(IS_SHOW_SCORE,false);
        // Callers must supply a bean under DATA; initCheckBox, initGridView and initEditText
        // dereference it without a null check.
        data= (CommonSearchBean) getIntent().getSerializableExtra(DATA);
    }

    @Override
    protected void initViews() {
        title_grid=findViewById(R.id.title_grid);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        checkbox_ll = (LinearLayout) findViewById(R.id.checkbox_ll);
        university_name_edt = (EditText) findViewById(R.id.university_name_edt);
        batch_edt = (EditText) findViewById(R.id.batch_edt);
        features_edt = (EditText) findViewById(R.id.features_edt);
        professional_edt = (EditText) findViewById(R.id.professional_edt);
        gridView = (NoScrollGridView) findViewById(R.id.gridView);
        finish = (TextView) findViewById(R.id.finish);
        reset = (TextView) findViewById(R.id.reset);
        city_edt = (EditText) findViewById(R.id.city_edt);
        features_ll = (LinearLayout) findViewById(R.id.features_ll);
        city_ll = (LinearLayout) findViewById(R.id.city_ll);
        score_ll = (LinearLayout) findViewById(R.id.score_ll);
        scoreFrom_et= (EditText) findViewById(R.id.scoreFrom_et);
        scoreTo_et= (EditText) findViewById(R.id.scoreTo_et);

        // initShowView runs before initEditText, so the score watchers are already attached when
        // the saved scores are written into the fields, and restored values pass through
        // checkScore too.
        initShowView();
        initCheckBox();
        initGridView();
        initEditText();
        callBack();
    }

    private void initShowView() {
        if(SharePreferenceUtil.getCurrentPersonGBType() == 0){
            title_grid.setVisibility(View.GONE);
            checkbox_ll.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }else {
            title_grid.setVisibility(View.VISIBLE);
            checkbox_ll.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
        }

        // This check overrides the GB type branch above: without the city flag, the subject
        // controls are hidden even for a nonzero GB type. The grid therefore shows only when the
        // GB type is nonzero and IS_SHOW_CITY is true, and the city and features rows are never
        // shown together.
        if(isShowCity){
            city_ll.setVisibility(View.VISIBLE);
            features_ll.setVisibility(View.GONE);
        }else {
            city_ll.setVisibility(View.GONE);
            features_ll.setVisibility(View.VISIBLE);
            title_grid.setVisibility(View.GONE);
            checkbox_ll.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }

        // Watchers are attached only when the score row is visible, so hidden score fields are
        // never format-checked.
        if(isShowScore){
            score_ll.setVisibility(View.VISIBLE);
            scoreFrom_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    checkScore(editable,scoreFrom_et);
                }
            });

            scoreTo_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    checkScore(editable,scoreTo_et);
                }
            });

        }else {
            score_ll.setVisibility(View.GONE);
        }

    }

    private void initCheckBox() {
        if (data.isCheck()) {
            checkbox.setChecked(true);
        } else {
            checkbox.setChecked(false);
        }

        // The listener sits on the whole row, so tapping anywhere in it flips the checkbox.
        checkbox_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkbox.isChecked()) {
                    checkbox.setChecked(false);
                } else {
                    checkbox.setChecked(true);
                }
            }
        });
    }

    private void initGridView() {
        List<SelectKeMuDialogBean> list = new ArrayList<SelectKeMuDialogBean>();
        // A non-empty list from the bean is handed to the adapter as the same list, so toggles in
        // the grid change the bean's entries directly; otherwise seven default subjects with ids 1
        // to 7, all unchecked, are used.
        if (data.getDatas() != null&&data.getDatas().size()>0) {
            list = data.getDatas();
        } else {
            list.add(new SelectKeMuDialogBean("政治", 1, false));
            list.add(new SelectKeMuDialogBean("历史", 2, false));
            list.add(new SelectKeMuDialogBean("地理", 3, false));
            list.add(new SelectKeMuDialogBean("物理", 4, false));
            list.add(new SelectKeMuDialogBean("化学", 5, false));
            list.add(new SelectKeMuDialogBean("生物", 6, false));
            list.add(new SelectKeMuDialogBean("技术", 7, false));
        }
        // A new adapter replaces the old one on each call, which is how reset refreshes the grid.
        adapter = new GridViewAdapter(CommonSearchActivity.this, list);
        gridView.setAdapter(adapter);
    }

    private void callBack() {
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setUniversityName("");
                data.setBatchName("");
                data.setFeaturesName("");
                data.setProfessionalName("");
                data.setCityName("");
                // Setting an empty list makes the following initGridView call fall back to the
                // unchecked defaults, which clears every subject selection.
                data.setDatas(new ArrayList<>());
                data.setCheck(false);
                university_name_edt.setText("");
                batch_edt.setText("");
                features_edt.setText("");
                professional_edt.setText("");
                city_edt.setText("");
                scoreFrom_et.setText("");
                scoreTo_et.setText("");
                checkbox.setChecked(false);
                initGridView();/** 清除科目选中状态*/

            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are trimmed, so blank fields are stored as empty strings.
                data.setUniversityName(university_name_edt.getText().toString().trim());
                data.setBatchName(batch_edt.getText().toString().trim());
                data.setFeaturesName(features_edt.getText().toString().trim());
                data.setProfessionalName(professional_edt.getText().toString().trim());
                data.setCityName(city_edt.getText().toString().trim());
                // The adapter's list holds the check flags toggled in the grid.
                data.setDatas(adapter.getDatas());
                data.setCheck(checkbox.isChecked());
                data.setScoreFrom(scoreFrom_et.getText().toString().trim());
                data.setScoreTo(scoreTo_et.getText().toString().trim());
                CommonUtil.setResult(CommonSearchActivity.this,data);
            }
        });
    }

    @Override
    protected void initData() {

    }
    /**
     * Keeps a score to at most three digits before the decimal point and one after it, by deleting
     * the character just before the cursor whenever the text breaks a rule. For example, typing 4
     * after 123 gives 1234, which has no point and four characters, so the 4 is removed; typing 5
     * after 12.3 leaves two decimals, so the 5 is removed. Each deletion fires afterTextChanged
     * again, so the shortened text is checked once more.
     */
    private void checkScore(Editable editable,EditText et) {
        String string=editable.toString();
        int pos=string.indexOf(".");
        int selection=et.getSelectionStart();
        if(pos < 0) {
            //没有输入 "."
            if(string.length()<=3)return;
            // More than three characters without a point means the last keystroke made the integer
            // part too long.
            editable.delete(selection-1,selection);
            return;
        }

        // pos equals the number of characters before the point, so a point at index 4 or later
        // means four or more integer digits.
        if(pos>3){
            editable.delete(selection-1,selection);
            return;
        }

        // string.length() - pos - 1 counts the characters after the point, and more than one is
        // rejected.
        if(string.length()-pos-1>1){
            editable.delete(selection-1,selection);
            return;
        }



    }

    private void initEditText() {
        // Each field, including the score fields, is made focusable in touch mode so that a tap
        // can focus it.
        setEditFouse(university_name_edt,batch_edt,features_edt,professional_edt,city_edt,scoreFrom_et,scoreTo_et);
        university_name_edt.setText(data.getUniversityName());
        batch_edt.setText(data.getBatchName());
        features_edt.setText(data.getFeaturesName());
        professional_edt.setText(data.getProfessionalName());
        city_edt.setText(data.getCityName());
        scoreFrom_et.setText(data.getScoreFrom());
        scoreTo_et.setText(data.getScoreTo());
        // When getpShort returns zhejiang, the batch field gets a different hint.
        if (SharePreferenceUtil.getpShort().equals("zhejiang")) {
            batch_edt.setHint("请输入办学层次");
        }
    }

    private void setEditFouse(EditText... ets) {
        for (int i = 0; i < ets.length; i++) {
            ets[i].setFocusable(true);
            ets[i].setFocusableInTouchMode(true);
        }

    }


    public void tip(View view) {
    }

    /**
     * Touches that no child view consumes reach the activity, so tapping outside the form's views
     * closes the screen; returning true marks the event as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
