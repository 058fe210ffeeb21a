/*
 * Binds a questionnaire page to a RecyclerView from two lists kept the same length and indexed
 * alike: questionList from setQuestionList, and answerList rebuilt from each question's stored
 * answer. Each option tap rewrites that question's answer string in answerList and rebinds the
 * whole list, and getAnswerList hands the current answers to the caller. The footer buttons call
 * the listener passed to setOnQuestionListener, which has to be set before either button is
 * tapped.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer;

import android.content.Context;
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
import com.telnelio.bnjy.zhifen.bean.newreport.QuestionBean;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The job questionnaire page: the questions, then a footer with back and next. An answer holds one
 * 0/1 flag per option ("0,1,0" is B; "" while nothing is chosen); a multiple-choice question
 * (multipleChoice "2") takes two options, any other one.
 */
public class JobOptionListAdapter extends RecyclerView.Adapter {

    List<QuestionBean.DataBean> questionList = new ArrayList<>();
    List<String> answerList = new ArrayList<>();
    Context context;
    OnQuestionListener onQuestionListener;
    /**
     * num is this page's index and sum the page count; together they decide the label of the
     * footer's next button.
     */
    int num = 0;
    int sum = 0;

    public List<String> getAnswerList() {
        return answerList;
    }

    public JobOptionListAdapter(Context context) {
        this.context = context;
    }

    public void setQuestionList(List<QuestionBean.DataBean> dataBeans, int index, int size) {
        questionList = dataBeans;
        num = index;
        sum = size;
        // A new list rather than clearing in place, so a list returned earlier by getAnswerList
        // keeps its old answers.
        answerList = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            String answer = questionList.get(i).getAnswer();
            // Null answers become "", meaning nothing chosen, so getFlags and the click handler
            // never receive null from here.
            answerList.add(answer == null ? "" : answer);
        }
        notifyDataSetChanged();
    }

    static final int TYPE_NORMEL = 0;
    static final int TYPE_BOTTEM = 1;

    @Override
    public int getItemViewType(int position) {
        // Given getItemCount, exactly one position lies past the questions, and it gets the footer
        // type.
        return position < questionList.size() ? TYPE_NORMEL : TYPE_BOTTEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_BOTTEM) {
            return new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_new_question_bottom, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_job_option_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_BOTTEM) {
            bottemItem((FootViewHolder) holder);
        } else {
            normelItem((ViewHolder) holder, position);
        }
    }

    private void normelItem(@NonNull ViewHolder holder, int position) {
        QuestionBean.DataBean dataBean = questionList.get(position);
        // Only the exact string "2" makes a two-choice question; null or any other value gives
        // single choice.
        boolean multiple = "2".equals(dataBean.getMultipleChoice());
        holder.questionTv.setText(dataBean.getNum() + "." + (multiple ? "[双项选择]" : "[单选]") + dataBean.getName());
        holder.questionImg.setVisibility(View.GONE);
        // Options are the items split on '|', e.g. "a|b|c" gives three rows; a null items string
        // would throw here.
        List<String> optionList = Arrays.asList(dataBean.getItems().split("\\|"));
        // Option rows are inflated anew on every bind, so a recycled holder must drop the previous
        // question's rows first.
        holder.optionListLly.removeAllViews();
        for (int i = 0; i < optionList.size(); i++) {
            final int option = i;
            LinearLayout optionView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_new_option_lv, null);
            ((TextView) optionView.findViewById(R.id.option_tv)).setText(optionList.get(i));
            CheckBox checkBox = optionView.findViewById(R.id.option_checkbox);
            // Built again for each option, so every click listener holds its own copy of the
            // answer; the full rebind after a click keeps these copies in step.
            String[] flags = getFlags(answerList.get(position), optionList.size());
            checkBox.setChecked(flags[i].equals("1"));
            optionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a chosen option clears it. On single choice any other tap clears all
                    // and sets that one, e.g. "1,0,0" and tapping C gives "0,0,1". On two-choice a
                    // third pick shows a toast and returns without changing the answer.
                    if (flags[option].equals("1")) {
                        flags[option] = "0";
                    } else if (!multiple) {
                        Arrays.fill(flags, "0");
                        flags[option] = "1";
                    } else if (Collections.frequency(Arrays.asList(flags), "1") >= 2) {
                        ToastUtil.show("多选最多选两项");
                        return;
                    } else {
                        flags[option] = "1";
                    }
                    // With every flag off the answer returns to "" instead of "0,0,0".
                    answerList.set(position, Arrays.asList(flags).contains("1") ? TextUtils.join(",", flags) : "");
                    notifyDataSetChanged();
                }
            });
            holder.optionListLly.addView(optionView);
        }
    }

    /**
     * Reads the answer as comma-separated flags; missing entries and anything but "1" count as 0,
     * so "" gives 0,0,0 and "1" against three options gives 1,0,0.
     */
    private String[] getFlags(String answer, int size) {
        String[] flags = new String[size];
        String[] held = answer == null ? new String[0] : answer.split(",");
        for (int i = 0; i < size; i++) {
            flags[i] = i < held.length && held[i].equals("1") ? "1" : "0";
        }
        return flags;
    }

    private void bottemItem(@NonNull FootViewHolder holder) {
        // Once num reaches or passes sum this is the last page, and the button shows the result
        // label instead of the next-page label.
        holder.nextBtn.setText(num >= sum ? "查看结果" : "下一页");
        holder.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onQuestionListener.OnBackIndex();
            }
        });
        holder.nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onQuestionListener.OnNextIndex();
            }
        });
    }

    @Override
    public int getItemCount() {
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
            questionTv = itemView.findViewById(R.id.question_tv);
            questionImg = itemView.findViewById(R.id.question_img);
            optionListLly = itemView.findViewById(R.id.option_list_lly);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        Button backBtn;
        Button nextBtn;

        FootViewHolder(View itemView) {
            super(itemView);
            backBtn = itemView.findViewById(R.id.back_btn);
            nextBtn = itemView.findViewById(R.id.next_btn);
        }
    }
}
