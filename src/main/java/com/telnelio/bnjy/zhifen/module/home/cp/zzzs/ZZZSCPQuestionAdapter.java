/*
 * Keeps the page's questions and a parallel answer list, one AnwserInfo per question at the same
 * index; setQuestionList replaces both, and every answer starts as an empty string. The rows are
 * the questions plus one footer. Option taps rewrite the answer string and redraw the whole list.
 * The footer forwards back and next to the OnQuestionListener set by the activity, which reads the
 * answers through getAnswerList.
 */
package com.telnelio.bnjy.zhifen.module.home.cp.zzzs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.OnQuestionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One questionnaire page: the questions, then a footer with back and next. A choice question
 * (any type but "1") holds one option letter; an ordering question (type "1") holds the letters in
 * the order they were tapped, comma-separated, shown below the options; tapping a chosen option
 * takes it out again.
 */
public class ZZZSCPQuestionAdapter extends RecyclerView.Adapter {

    List<ZZZSCPQuestionBean.DataBean> questionList = new ArrayList<>();
    List<AnwserInfo> answerList = new ArrayList<>();
    Context context;
    OnQuestionListener onQuestionListener;
    /**
     * The current page and the page total are used only to label the footer's next button.
     */
    int num = 0;
    int sum = 0;

    public ZZZSCPQuestionAdapter(Context context) {
        this.context = context;
    }

    public List<AnwserInfo> getAnswerList() {
        return answerList;
    }

    public void setQuestionList(List<ZZZSCPQuestionBean.DataBean> dataBeans, int index, int size) {
        questionList = dataBeans;
        num = index;
        sum = size;
        // A fresh list replaces the old one, so a list obtained earlier through getAnswerList is
        // left as it was.
        answerList = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            AnwserInfo info = new AnwserInfo();
            info.setQuestionNo(questionList.get(i).getQuestionNo());
            // Empty rather than null, because normelItem splits the answer and the activities test
            // it with isEmpty.
            info.setAnswers("");
            answerList.add(info);
        }
        notifyDataSetChanged();
    }

    static final int TYPE_NORMEL = 0;
    static final int TYPE_BOTTEM = 1;

    @Override
    public int getItemViewType(int position) {
        // Every position after the last question is the footer; with n questions the footer sits
        // at position n.
        return position < questionList.size() ? TYPE_NORMEL : TYPE_BOTTEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_BOTTEM) {
            return new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_new_question_bottom, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_zzzs_question, parent, false));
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
        ZZZSCPQuestionBean.DataBean dataBean = questionList.get(position);
        boolean sort = "1".equals(dataBean.getQuestionType());
        AnwserInfo info = answerList.get(position);
        holder.questionTv.setText(dataBean.getQuestionNo() + "." + (sort ? "[排序]" : "") + dataBean.getQuestionName());
        holder.sortAdapter.setSortString(sort ? info.getAnswers() : null);
        // Options are rebuilt on each bind because a recycled holder may still hold another
        // question's options.
        holder.optionListLly.removeAllViews();
        // Items are pipe-separated, and the letter is the text before the first dot, e.g. "B.text"
        // gives B.
        for (String optionName : dataBean.getItems().split("\\|")) {
            String letter = optionName.split("\\.")[0];
            // Each option gets its own mutable copy of the parsed answer; an empty answer parses
            // to a single empty string.
            List<String> chosen = new ArrayList<>(Arrays.asList(info.getAnswers().split(",")));
            LinearLayout optionView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_new_option_lv, null);
            ((TextView) optionView.findViewById(R.id.option_tv)).setText(optionName);
            ((CheckBox) optionView.findViewById(R.id.option_checkbox)).setChecked(chosen.contains(letter));
            optionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Drops the empty entry left by splitting an empty answer, so it never gets
                    // joined into the result.
                    chosen.remove("");
                    // Ordering: with "C,A", tapping B gives "C,A,B", then tapping A gives "C,B".
                    // Choice: with "A", tapping B gives "B", then tapping B again gives "".
                    if (chosen.contains(letter)) {
                        chosen.remove(letter);
                    } else if (sort) {
                        chosen.add(letter);
                    } else {
                        chosen.clear();
                        chosen.add(letter);
                    }
                    info.setAnswers(TextUtils.join(",", chosen));
                    // Rebinding every row refreshes the checkboxes, the sort list and the option
                    // views, which still hold the old copies of the answer.
                    notifyDataSetChanged();
                }
            });
            holder.optionListLly.addView(optionView);
        }
    }

    private void bottemItem(@NonNull FootViewHolder holder) {
        // Shows submit from the last page on, matching the activities' num >= sum check.
        holder.nextBtn.setText(num >= sum ? "提交" : "下一页");
        holder.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a listener set through setOnQuestionListener, as both activities do in
                // initViews.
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
        // The one extra row is the footer, so a page with no questions still shows back and next.
        return questionList != null ? questionList.size() + 1 : 1;
    }

    public void setOnQuestionListener(OnQuestionListener onQuestionListener) {
        this.onQuestionListener = onQuestionListener;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView questionTv;
        LinearLayout optionListLly;
        /**
         * Each holder owns its sort adapter and reuses it for every question it is bound to.
         */
        ZZZSCPSortListAdapter sortAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            questionTv = itemView.findViewById(R.id.question_tv);
            optionListLly = itemView.findViewById(R.id.option_list_lly);
            sortAdapter = new ZZZSCPSortListAdapter(context);
            ((ListView) itemView.findViewById(R.id.sort_lv)).setAdapter(sortAdapter);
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
