/*
 * Builds the rows of an evaluation questionnaire and records each answer back into the question
 * beans it was given. The constructor turns each question's non-empty answer1 to answer5 texts and
 * scores into option beans in its answerList. getView then shows those options as tappable rows
 * with check boxes, or a free-text box when a question has no options. Choices and typed text are
 * written into the same DataBean objects through setResultAnswer and setResultScore, and
 * getAnswerDatas returns that shared list so the caller can read the results.
 */
package com.telnelio.bnjy.zhifen.module.evaluate;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.EvaluateBean;
import com.telnelio.bnjy.zhifen.bean.SelectKeMuDialogBean;

import java.util.List;

public class EvaluateAdapter extends BaseAdapter {

    private List<EvaluateBean.DataBean> datas;
    private Context context;

    /**
     * Each bean's answerList must already exist; options are appended to whatever it holds, so
     * building two adapters over the same beans lists each option twice. Empty answer texts are
     * skipped, so a question with only answer1 and answer3 set gets two options, in that order.
     */
    public EvaluateAdapter(Context context, List<EvaluateBean.DataBean> datas){
        this.context = context;
        this.datas = datas;
        for(int i = 0 ; i < datas.size() ; i++){
            final EvaluateBean.DataBean dataBean = datas.get(i);
            if(!TextUtils.isEmpty(dataBean.getAnswer1())){
                SelectKeMuDialogBean selectKeMuDialogBean = new SelectKeMuDialogBean();
                selectKeMuDialogBean.setTitleName(dataBean.getAnswer1());
                selectKeMuDialogBean.setCheck(false);
                selectKeMuDialogBean.setScore(dataBean.getScore1());
                dataBean.getAnswerList().add(selectKeMuDialogBean);
            }
            if(!TextUtils.isEmpty(dataBean.getAnswer2())){
                SelectKeMuDialogBean selectKeMuDialogBean = new SelectKeMuDialogBean();
                selectKeMuDialogBean.setTitleName(dataBean.getAnswer2());
                selectKeMuDialogBean.setScore(dataBean.getScore2());
                selectKeMuDialogBean.setCheck(false);
                dataBean.getAnswerList().add(selectKeMuDialogBean);
            }
            if(!TextUtils.isEmpty(dataBean.getAnswer3())){
                SelectKeMuDialogBean selectKeMuDialogBean = new SelectKeMuDialogBean();
                selectKeMuDialogBean.setTitleName(dataBean.getAnswer3());
                selectKeMuDialogBean.setScore(dataBean.getScore3());
                selectKeMuDialogBean.setCheck(false);
                dataBean.getAnswerList().add(selectKeMuDialogBean);
            }
            if(!TextUtils.isEmpty(dataBean.getAnswer4())){
                SelectKeMuDialogBean selectKeMuDialogBean = new SelectKeMuDialogBean();
                selectKeMuDialogBean.setTitleName(dataBean.getAnswer4());
                selectKeMuDialogBean.setScore(dataBean.getScore4());
                selectKeMuDialogBean.setCheck(false);
                dataBean.getAnswerList().add(selectKeMuDialogBean);
            }
            if(!TextUtils.isEmpty(dataBean.getAnswer5())){
                SelectKeMuDialogBean selectKeMuDialogBean = new SelectKeMuDialogBean();
                selectKeMuDialogBean.setTitleName(dataBean.getAnswer5());
                selectKeMuDialogBean.setScore(dataBean.getScore5());
                selectKeMuDialogBean.setCheck(false);
                dataBean.getAnswerList().add(selectKeMuDialogBean);
            }
        }
    }

    /**
     * Returns the same list passed to the constructor, now carrying each question's resultAnswer
     * and resultScore as set by the row listeners.
     */
    public List<EvaluateBean.DataBean> getAnswerDatas(){
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view is ignored, so every redraw
        // rebuilds the check boxes and listeners from the beans' current state.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_evaluate,null);
        LinearLayout question_parent = (LinearLayout) contentView.findViewById(R.id.answer_parent_ll);
        final EditText nord3_edit = (EditText) contentView.findViewById(R.id.nord3_edit);
        TextView question_name_tv = (TextView) contentView.findViewById(R.id.question_name);
        final EvaluateBean.DataBean dataBean = datas.get(i);
        question_name_tv.setText(dataBean.getQuestion());
        final List<SelectKeMuDialogBean>  answerList = dataBean.getAnswerList();
        question_parent.removeAllViews();
        // No options means an open question: the edit box is shown, prefilled from any earlier
        // resultAnswer, and every edit stores the trimmed text back into the bean.
        if(answerList.size() == 0){
            if(!TextUtils.isEmpty(dataBean.getResultAnswer()))
                nord3_edit.setText(dataBean.getResultAnswer());
            nord3_edit.setVisibility(View.VISIBLE);
            nord3_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    dataBean.setResultAnswer(nord3_edit.getText().toString().trim());
                }
            });
        }else {
            nord3_edit.setVisibility(View.GONE);
            for(int j = 0 ; j < answerList.size() ; j++){
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_option_lv,null);
                TextView option_name = (TextView) view1.findViewById(R.id.option_tv);
                option_name.setText(answerList.get(j).getTitleName());
                final CheckBox checkBox = (CheckBox) view1.findViewById(R.id.option_checkbox);
                LinearLayout option_parent = (LinearLayout) view1.findViewById(R.id.option_ll);
                final int finalI = j;
                if(answerList.get(finalI).isCheck()){
                    checkBox.setChecked(true);
                }else {
                    checkBox.setChecked(false);
                }
                option_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the checked option clears it and empties resultAnswer but leaves
                        // resultScore at its last value. Tapping another option unchecks all,
                        // checks this one and copies its title and score into the bean, which
                        // makes the question single-choice. For example, with options A (score 5)
                        // and B (score 3), choosing A then B leaves only B checked, with
                        // resultAnswer B and score 3.
                        if(checkBox.isChecked()){
                            checkBox.setChecked(false);
                            answerList.get(finalI).setCheck(false);
                            dataBean.setResultAnswer("");
                        }else {
                            checkBox.setChecked(true);
                            for(int i = 0 ; i < answerList.size() ; i++){
                                answerList.get(i).setCheck(false);
                            }
                            answerList.get(finalI).setCheck(true);
                            dataBean.setResultAnswer(answerList.get(finalI).getTitleName());
                            dataBean.setResultScore(answerList.get(finalI).getScore());
                        }
                        // Redraws every row so the other options' check boxes match the flags just
                        // cleared in answerList.
                        notifyDataSetChanged();
                    }
                });
                question_parent.addView(view1);
            }
        }

        return contentView;
    }
}
