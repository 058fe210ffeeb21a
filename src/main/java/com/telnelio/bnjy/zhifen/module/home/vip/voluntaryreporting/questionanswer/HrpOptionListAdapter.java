/*
 * Adapter for a RecyclerView showing a list of single-choice questions, each with up to five
 * options, followed by one footer row. answerList keeps one string per question at the same index,
 * reset to "" by setQuestionList; tapping an option stores its number there or clears it, then
 * redraws every row. The footer's next button calls OnQuestionListener.OnNextIndex, so a listener
 * must be set before it is tapped. Its label depends on whether num has reached sum.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.newreport.HrpQuestionBean;
import com.telnelio.bnjy.zhifen.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class HrpOptionListAdapter extends RecyclerView.Adapter {
    /**
     * View-type ids for question rows and the footer row; only their being different matters.
     */
    static final int TYPE_NORMEL = 0X321;
    static final int TYPE_BOTTEM = 0X123;
    List<HrpQuestionBean.DataBean> questionList = new ArrayList<>();
    /**
     * Index-aligned with questionList; "" means no option chosen, otherwise it holds the chosen
     * option number such as "3".
     */
    List<String> answerList = new ArrayList<>();
    OnQuestionListener onQuestionListener;
    Context context;
    int num = 0;
    int sum = 0;

    /**
     * Returns the field itself, so the caller sees the current selections and not a snapshot.
     */
    public List<String> getAnswerList() {
        return answerList;
    }

    /**
     * Earlier selections are discarded: answerList is rebuilt with one "" per question, and a null
     * list throws at size().
     */
    public void setQuestionList(List<HrpQuestionBean.DataBean> questionList, int num, int sum) {
        this.questionList = questionList;
        this.num = num;
        this.sum = sum;
        answerList = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            answerList.add("");
        }
        notifyDataSetChanged();
    }

    public HrpOptionListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are questions and position size is the footer; for 4 questions,
        // position 4 is the footer.
        if (position < questionList.size()) {
            return TYPE_NORMEL;
        } else {
            return TYPE_BOTTEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NORMEL:
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_job_option_list, parent, false));
            case TYPE_BOTTEM:
                return new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_new_question_bottom, parent, false));

        }
        // Reached only for an unknown view type, which getItemViewType never returns.
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_NORMEL:
                normelItem((ViewHolder) holder, position);
                break;
            case TYPE_BOTTEM:
                bottemItem((FootViewHolder) holder, position);
                break;
        }
    }


    private void normelItem(@NonNull ViewHolder holder, int i) {
        final HrpQuestionBean.DataBean bean = questionList.get(i);
        // Builds HTML with the number, a red single-choice tag and the question text; fromHtml
        // takes the flags form on API 24 and up, and the older form below that.
        String question = bean.getQuestionnaireNo() + ".<font color=\"#e60011\">[单选]</font>\t" + bean.getQuestionnaireNm();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.questionTv.setText(Html.fromHtml(question, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.questionTv.setText(Html.fromHtml(question));
        }
        holder.questionImg.setVisibility(View.GONE);
        List<String> optionList = new ArrayList<>();

        // Each option keeps its fixed field number, so if only answers 1 and 3 are set the rows
        // read "1.…" and "3.…" with no "2".
        if (!TextUtils.isEmpty(bean.getChoiceAnswer1())) {
            optionList.add("1." + bean.getChoiceAnswer1());
        }
        if (!TextUtils.isEmpty(bean.getChoiceAnswer2())) {
            optionList.add("2." + bean.getChoiceAnswer2());
        }
        if (!TextUtils.isEmpty(bean.getChoiceAnswer3())) {
            optionList.add("3." + bean.getChoiceAnswer3());
        }
        if (!TextUtils.isEmpty(bean.getChoiceAnswer4())) {
            optionList.add("4." + bean.getChoiceAnswer4());
        }
        if (!TextUtils.isEmpty(bean.getChoiceAnswer5())) {
            optionList.add("5." + bean.getChoiceAnswer5());
        }



        // Rows are recycled, so option views from the row's earlier use are removed before new
        // ones are added.
        holder.optionListLly.removeAllViews();
        for (int k = 0; k < optionList.size(); k++) {
            String option = optionList.get(k);
            // Splitting on "." gives the option number as the first part even when the option text
            // has dots itself.
            final String[] optionStr = optionList.get(k).split("\\.");
            LinearLayout optionLv = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_new_option_lv, null);
            TextView textView = (TextView) optionLv.findViewById(R.id.option_tv);
            final CheckBox checkBox = (CheckBox) optionLv.findViewById(R.id.option_checkbox);
            textView.setText(option);
            // The stored answer is a single digit from 1 to 5, so contains works here as equality.
            if (answerList.get(i) != null && answerList.get(i).contains(optionStr[0])) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Tapping a checked option clears the answer, and tapping any other option replaces
            // it, so each question holds at most one choice. notifyDataSetChanged redraws every
            // row so the checkboxes match answerList.
            optionLv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        answerList.set(i, "");
                    } else {
                        answerList.set(i, optionStr[0]);
                    }
                    notifyDataSetChanged();
                }
            });
            holder.optionListLly.addView(optionLv);
        }

    }

    private void bottemItem(@NonNull FootViewHolder holder, int i) {
        // Once num reaches sum, num is held at sum and the button reads "查看结果" instead of "下一页".
        // For example, num 5 with sum 5 shows the result label.
        if (num >= sum) {
            num = sum;
            holder.nextBtn.setText("查看结果");
        } else {
            holder.nextBtn.setText("下一页");
        }
        // This adapter has no back step, so the back button is hidden and its listener removed.
        holder.backBtn.setVisibility(View.GONE);
        holder.backBtn.setOnClickListener(null);
        holder.nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is skipped when CommonUtil.isFastClick returns true, which keeps
                // one tap from firing several page requests.
                if (!CommonUtil.isFastClick()) {
                    onQuestionListener.OnNextIndex();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra item for the footer, so a null question list still shows the footer alone.
        return questionList != null ? questionList.size() + 1 : 1;
    }

    public void setOnQuestionListener(OnQuestionListener onQuestionListener) {
        this.onQuestionListener = onQuestionListener;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView questionTv;
        ImageView questionImg;
        LinearLayout optionListLly;

        public ViewHolder(View itemView) {
            super(itemView);
            questionTv = (TextView) itemView.findViewById(R.id.question_tv);
            questionImg = (ImageView) itemView.findViewById(R.id.question_img);
            optionListLly = (LinearLayout) itemView.findViewById(R.id.option_list_lly);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        Button backBtn;
        Button nextBtn;

        FootViewHolder(View view) {
            super(view);
            backBtn = (Button) view.findViewById(R.id.back_btn);
            nextBtn = (Button) view.findViewById(R.id.next_btn);
        }
    }
}
