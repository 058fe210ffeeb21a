/*
 * Shows one page of questionnaire questions in a RecyclerView, followed by a single footer row.
 * Each bind inflates a fresh set of checkbox rows for the question's options. The chosen answer is
 * kept as an encoded string in answerList, at the same index as the question. Taps only rewrite
 * that string and call notifyDataSetChanged, so the checkboxes show the list's state after the
 * rebind. setQuestionList loads a page and resets every answer to empty, and the footer button
 * forwards to the OnQuestionListener, so that listener has to be set before the button is tapped.
 */
package com.telnelio.bnjy.zhifen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.JopPlanBean;
import com.telnelio.bnjy.zhifen.interfaces.OnQuestionListener;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobPlanListAdapter extends RecyclerView.Adapter {
    /**
     * Questions of the current page; a question's index here is also its adapter position.
     */
    List<JopPlanBean.DataBean> questionList = new ArrayList<>();
    /**
     * Encoded answers, one per question and in the same order: a digit "1"–"6" for questionType
     * "0", "1,0" or "0,1" for single-choice type "1", or one 0/1 flag per option for type "1"
     * questions numbered above 85; "" means unanswered.
     */
    List<String> answerList = new ArrayList<>();
    Context context;
    OnQuestionListener onQuestionListener;
    /**
     * Zero-based option index to letter, A through I; stringNumMap holds the reverse mapping.
     */
    private HashMap<Integer, String> numStringMap = new HashMap<>();
    private HashMap<String, Integer> stringNumMap;
    /**
     * Total pages and the page shown; when they are equal, the footer offers submit instead of
     * next page.
     */
    int sum, currentPage;

    /**
     * Returns the live list itself, so callers see later taps, and any change they make shows on
     * the next bind.
     */
    public List<String> getAnswerList() {
        return answerList;
    }

    /**
     * Replaces the page and discards earlier answers: for example, five questions give answerList
     * ["", "", "", "", ""].
     */
    public void setQuestionList(List<JopPlanBean.DataBean> questionList, int sum, int currentPage) {
        this.questionList = questionList;
        this.sum = sum;
        this.currentPage = currentPage;
        answerList = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            answerList.add("");
        }
        notifyDataSetChanged();
    }

    public JobPlanListAdapter(Context context) {
        numStringMap.put(0, "A");
        numStringMap.put(1, "B");
        numStringMap.put(2, "C");
        numStringMap.put(3, "D");
        numStringMap.put(4, "E");
        numStringMap.put(5, "F");
        numStringMap.put(6, "G");
        numStringMap.put(7, "H");
        numStringMap.put(8, "I");
        stringNumMap = new HashMap<>();
        stringNumMap.put("A", 0);
        stringNumMap.put("B", 1);
        stringNumMap.put("C", 2);
        stringNumMap.put("D", 3);
        stringNumMap.put("E", 4);
        stringNumMap.put("F", 5);
        stringNumMap.put("G", 6);
        stringNumMap.put("H", 7);
        stringNumMap.put("I", 8);
        sum = 0;
        currentPage = 0;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the questions is the footer; getItemCount adds exactly one row, so
        // only the last position lands here.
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
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_job_option_list, parent, false));
            case TYPE_BOTTEM:
                return new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_question_bottom, parent, false));
        }
        // Reached only for a view type other than the two that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_NORMEL:
                normelItem((ViewHolder) holder, position);
                break;
            case TYPE_BOTTEM:
                bottemItem((FootViewHolder) holder, position);
                break;
        }
    }

    private void normelItem(@NonNull ViewHolder holder, int position) {
        JopPlanBean.DataBean dataBean = questionList.get(position);
        holder.questionTv.setText(dataBean.getQuestionNo() + "." + dataBean.getQuestionName());
        // The multiple-choice hint is shown only for the type "1" question numbered 86.
        if (dataBean.getQuestionType().equals("1")) {
            if (Integer.valueOf(dataBean.getQuestionNo()) == 86) {
                holder.selectmore_tv.setVisibility(View.VISIBLE);
            } else {
                holder.selectmore_tv.setVisibility(View.GONE);
            }
        } else {
            holder.selectmore_tv.setVisibility(View.GONE);
        }
        // Options keep fixed letters, so a null answer leaves a gap: answers 1, 2 and 4 give
        // "A:..", "B:.." and "D:..".
        List<String> strList = new ArrayList<>();
        if (dataBean.getAnswer1() != null) {
            strList.add("A:" + dataBean.getAnswer1());
        }
        if (dataBean.getAnswer2() != null) {
            strList.add("B:" + dataBean.getAnswer2());
        }
        if (dataBean.getAnswer3() != null) {
            strList.add("C:" + dataBean.getAnswer3());
        }
        if (dataBean.getAnswer4() != null) {
            strList.add("D:" + dataBean.getAnswer4());
        }
        if (dataBean.getAnswer5() != null) {
            strList.add("E:" + dataBean.getAnswer5());
        }
        if (dataBean.getAnswer6() != null) {
            strList.add("F:" + dataBean.getAnswer6());
        }
        // Holders are recycled, so the previous question's option rows must be cleared before this
        // question's rows are added.
        holder.optionListLly.removeAllViews();
        for (int i = 0; i < strList.size(); i++) {
            String optionStr = strList.get(i);
            // timess[0] is the option letter before the first colon, whatever the answer text
            // contains.
            String[] timess = strList.get(i).split("\\:");
            // The option count comes from the last option's letter, not from the list size: with
            // "A:..", "B:.." and "D:..", the letter D maps to 3, which gives 4 flags in a
            // multi-choice answer.
            int optionCount = stringNumMap.get(strList.get(strList.size() - 1).substring(0, 1)) + 1;
            LinearLayout itemOptionLv = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_option_lv, null);
            TextView optionTv = itemOptionLv.findViewById(R.id.option_tv);
            CheckBox optionCk = itemOptionLv.findViewById(R.id.option_checkbox);
            optionTv.setText(optionStr);
            LinearLayout optionLl = itemOptionLv.findViewById(R.id.option_ll);
            // Check state is read from the encoded answer in the format that fits this question's
            // type and number; for example, type "0" option C is checked when the answer contains
            // "3".
            if (dataBean.getQuestionType().equals("0")) {
                if (answerList.get(position).contains(getNumOfStr(timess[0]))) {
                    optionCk.setChecked(true);
                } else {
                    optionCk.setChecked(false);
                }
            } else {
                if (Integer.parseInt(dataBean.getQuestionNo()) > 85) {
                    //多选
                    if (getMultipleAnswerOfNumAnswer(answerList.get(position)).contains(timess[0])) {
                        optionCk.setChecked(true);
                    } else {
                        optionCk.setChecked(false);
                    }
                } else {
                    //选择
                    if (getSingleAnswerOfNumAnswer(answerList.get(position)).contains(timess[0])) {
                        optionCk.setChecked(true);
                    } else {
                        optionCk.setChecked(false);
                    }
                }
            }

            if (dataBean.getQuestionType().equals("1")) {
                optionLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // optionCk.isChecked() still holds the state set at the last bind, so it
                        // tells whether this tap deselects or selects.
                        String multAnswer = getMultipleAnswerOfNumAnswer(answerList.get(position));
                        if (Integer.parseInt(dataBean.getQuestionNo()) > 85) {
                            if (optionCk.isChecked()) {
                                // Removes the letter together with one adjacent comma: "A,C"
                                // without C gives "A", and without A gives "C".
                                if (multAnswer.contains("," + timess[0])) {
                                    multAnswer = multAnswer.replace("," + timess[0], "");
                                } else if (multAnswer.contains(timess[0] + ",")) {
                                    multAnswer = multAnswer.replace(timess[0] + ",", "");
                                } else {
                                    multAnswer = multAnswer.replace(timess[0], "");
                                }
                                // Re-encodes the letters as flags; removing the only letter leaves
                                // "", which encodes as all zeros, for example "0,0,0,0" for four
                                // options.
                                answerList.set(position, getNumAnswerOfMultipleAnswer(multAnswer, optionCount));
                            } else {
                                // Fewer than three characters means at most one letter is chosen,
                                // so a second one may be added; "A,C" has length 3, so the
                                // two-answer limit toast is shown instead.
                                if (multAnswer.length() < 3) {
                                    if (multAnswer.equals("")) {
                                        answerList.set(position, getNumAnswerOfMultipleAnswer(timess[0], optionCount));
                                    } else if (!multAnswer.contains("," + timess[0]) && !multAnswer.contains(timess[0] + ",")) {
                                        // Appends the letter only if it is not already present:
                                        // "A" plus C gives "A,C", encoded as "1,0,1,0" for four
                                        // options.
                                        answerList.set(position, getNumAnswerOfMultipleAnswer(multAnswer + "," + timess[0], optionCount));
                                    }
                                } else {
                                    ToastUtil.show("多选最多选两项");
                                }
                            }
                        } else {
                            //单选
                            if (optionCk.isChecked()) {
                                // Tapping the checked option clears the answer, and tapping
                                // another one replaces it; only A and B encode to a value, and any
                                // other letter encodes to "".
                                answerList.set(position, "");
                            } else {
                                answerList.set(position, getNumAnswerOfSingleAnswer(timess[0]));
                            }
                        }
                        // Rebinds every row so the checkboxes show the updated answer.
                        notifyDataSetChanged();
                    }
                });
            } else {
                optionLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type "0" is single choice stored as the option digit: tapping B stores
                        // "2", and tapping B again clears it.
                        if (optionCk.isChecked()) {
                            answerList.set(position, "");
                        } else {
                            answerList.set(position, getNumOfStr(timess[0]));
                        }
                        notifyDataSetChanged();
                    }
                });
            }
            holder.optionListLly.addView(itemOptionLv);
        }
    }

    private void bottemItem(@NonNull FootViewHolder holder, int position) {
        holder.nextBtn.setText("下一页");
        // On the last page the button label changes from next page to submit; the click goes to
        // OnNextIndex either way.
        if (sum == currentPage) {
            holder.nextBtn.setText("提交");
        }
        // The back button is always hidden, and any earlier listener is removed from it.
        holder.backBtn.setVisibility(View.GONE);
        holder.backBtn.setOnClickListener(null);
        holder.nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onQuestionListener.OnNextIndex();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one extra row for the footer; a null list still counts the footer alone.
        return questionList != null ? questionList.size() + 1 : 1;
    }

    public void setOnQuestionListener(OnQuestionListener onQuestionListener) {
        this.onQuestionListener = onQuestionListener;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView questionTv, selectmore_tv;
        LinearLayout optionListLly;

        public ViewHolder(View itemView) {
            super(itemView);
            questionTv = itemView.findViewById(R.id.question_tv);
            optionListLly = itemView.findViewById(R.id.option_list_lly);
            selectmore_tv = itemView.findViewById(R.id.selectmore_tv);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        Button backBtn, nextBtn;

        FootViewHolder(View itemView) {
            super(itemView);
            backBtn = itemView.findViewById(R.id.back_btn);
            nextBtn = itemView.findViewById(R.id.next_btn);
        }
    }

    /**
     * Only the fact that these two values differ matters; they tell question rows from the footer
     * row.
     */
    static final int TYPE_NORMEL = 801;
    static final int TYPE_BOTTEM = 291;

    /**
     * Maps option letters A–F to the digits "1"–"6"; any other input gives "".
     */
    private String getNumOfStr(String str) {
        switch (str) {
            case "A":
                return "1";
            case "B":
                return "2";
            case "C":
                return "3";
            case "D":
                return "4";
            case "E":
                return "5";
            case "F":
                return "6";
        }
        return "";
    }

    /**
     * The inverse of getNumOfStr for "1"–"6"; any other input gives "".
     */
    private String getStrOfNum(String str) {
        switch (str) {
            case "1":
                return "A";
            case "2":
                return "B";
            case "3":
                return "C";
            case "4":
                return "D";
            case "5":
                return "E";
            case "6":
                return "F";
        }
        return "";
    }

    /**
     * Decodes the two-option single-choice format: "1,0" is A, "0,1" is B, and anything else gives
     * "".
     */
    private String getSingleAnswerOfNumAnswer(String numAnswer) {
        switch (numAnswer) {
            case "1,0":
                return "A";
            case "0,1":
                return "B";
        }
        return "";
    }

    private String getNumAnswerOfSingleAnswer(String Answer) {
        switch (Answer) {
            case "A":
                return "1,0";
            case "B":
                return "0,1";
        }
        return "";
    }

    // Turns a flag list such as "1,0,1" into the option letters "A,C"
    private String getMultipleAnswerOfNumAnswer(String numAnswer) {
        String[] nums = numAnswer.split(",");
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < nums.length; i++) {
            if (nums[i].equals("1")) {
                if (answer.toString().equals("")) {
                    // The first letter starts the result without a leading comma.
                    answer = new StringBuilder(numStringMap.get(i));
                } else {
                    answer.append(",").append(numStringMap.get(i));
                }
            }
        }
        return answer.toString();
    }

    // Turns option letters such as "A,C" into one 0/1 flag per option, e.g. "1,0,1"
    private String getNumAnswerOfMultipleAnswer(String multipleAnswer, int size) {
        // Letters at or beyond size are never matched and so are dropped; with "A,C" and size 4,
        // the flags become [1,0,1,0].
        String[] answer = multipleAnswer.split(",");
        String[] num = new String[size];
        StringBuilder multipleNumAnswer = new StringBuilder();
        if (answer.length <= 0) {
            return "";
        }
        for (int i = 0; i < size; i++) {
            boolean done = true;
            for (int j = 0; j < answer.length; j++) {
                if (answer[j].equals(numStringMap.get(i))) {
                    num[i] = "1";
                    done = false;
                    break;
                }
            }
            if (done) {
                num[i] = "0";
            }
        }
        // Joins the flags with commas, leaving none before the first, which gives "1,0,1,0".
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                if (num[i].equals("0")) {
                    multipleNumAnswer.append("0");
                } else {
                    multipleNumAnswer.append("1");
                }
            } else {
                if (num[i].equals("0")) {
                    multipleNumAnswer.append(",").append("0");
                } else {
                    multipleNumAnswer.append(",").append("1");
                }
            }
        }
        return multipleNumAnswer.toString();
    }
}
