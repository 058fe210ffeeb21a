/*
 * Shows one page of assessment questions in a RecyclerView and records the chosen answers,
 * followed by one footer row with back and next buttons. setQuestionList replaces the page and
 * builds answerList, one answer string per question at the same index. Option clicks edit that
 * string and rebind the list, so each checkbox is redrawn from answerList rather than from its own
 * state. The footer sends navigation to the OnQuestionListener. The caller reads the answers
 * through getAnswerList.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer;

import android.content.Context;
import android.os.Build;
import android.text.Html;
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
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SujectOptionListAdapter extends RecyclerView.Adapter {

    /**
     * Questions and answerList share indexes; row positions below questionList.size() are
     * questions and the final row is the footer.
     */
    List<QuestionBean.DataBean> questionList = new ArrayList<>();
    List<String> answerList = new ArrayList<>();
    Context context;
    OnQuestionListener onQuestionListener;
    /**
     * num is the current page index and sum the page count; the footer compares them to choose its
     * button label.
     */
    int num = 0;
    int sum = 0;

    /**
     * Returns the live list, so later option clicks also change what the caller holds.
     */
    public List<String> getAnswerList() {
        return answerList;
    }

    public SujectOptionListAdapter(Context context){
        this.context = context;
    }


    public void setQuestionList(List<QuestionBean.DataBean> dataBeans, int index, int size){
        questionList = dataBeans;
        num = index;
        sum = size;
        // A null or empty stored answer becomes "" so every question starts with a non-null entry,
        // and saved answers come back pre-checked.
        answerList = new ArrayList<>();
        for (int i = 0 ;i < questionList.size(); i++){
            if (questionList.get(i).getAnswer() == null || questionList.get(i).getAnswer().equals("")){
                answerList.add("");
            }else {
                answerList.add(questionList.get(i).getAnswer());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * These constants only need to differ from each other for row type dispatch.
     */
    static final int TYPE_NORMEL = 0b1100100001;
    static final int TYPE_BOTTEM = 0b100100011;

    @Override
    public int getItemViewType(int position) {
        if (position < questionList.size()){
            return TYPE_NORMEL;
        }else {
            return TYPE_BOTTEM;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType){
            case TYPE_BOTTEM:
                return new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_new_question_bottom, parent, false));
            case TYPE_NORMEL:
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_job_option_list, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)){
            case TYPE_BOTTEM:
                bottemItem((FootViewHolder) holder, position);
                break;
            case TYPE_NORMEL:
                normelItem((ViewHolder) holder, position);
                break;
        }
    }

    private void normelItem(@NonNull ViewHolder holder, int position) {
        QuestionBean.DataBean dataBean = questionList.get(position);

        String tag =  "";
        // A multipleChoice value of "2" marks a question allowing up to two options; any other
        // value is treated as single choice.
        if (dataBean.getMultipleChoice().equals("2")){
            tag = dataBean.getNum() + ".<font color=\"#e60011\">[双项选择]</font>\t" + dataBean.getName();
        }else {
            tag = dataBean.getNum() + ".<font color=\"#e60011\">[单选]</font>\t" + dataBean.getName();
        }

        // The flag-taking fromHtml overload exists from API 24; older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.questionTv.setText(Html.fromHtml(tag, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.questionTv.setText(Html.fromHtml(tag));
        }
        Glide.with(context).load("http://203.0.113.10:8084/" + dataBean.getImage()).into(holder.questionImg);

        List<String> optionList = new ArrayList<>();
        // Options arrive as one string separated by "|". The text before the first "." is the
        // option key, e.g. "A.Yes" gives key "A".
        optionList = Arrays.asList(dataBean.getItems().split("\\|"));

        // Rebinding reuses the holder, so old option views are cleared before rebuilding.
        holder.optionListLly.removeAllViews();
        for(int i = 0; i<optionList.size(); i++){
            String optionName = optionList.get(i);
            String[] str = optionList.get(i).split("\\.");
            LinearLayout optionView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_new_option_lv, null);
            TextView nameTv = optionView.findViewById(R.id.option_tv);
            CheckBox checkBox = optionView.findViewById(R.id.option_checkbox);
            nameTv.setText(optionName);

            // A box is checked when the answer string contains the key, e.g. answer "A,C" checks
            // options A and C.
            if (answerList.get(position) != null && answerList.get(position).contains(str[0])){
                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);
            }
            if (dataBean.getMultipleChoice().equals("2")){
                optionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deselecting removes the key together with its neighbouring comma. For
                        // "A,B", clicking B removes ",B" and leaves "A"; clicking A removes "A,"
                        // and leaves "B".
                        if (checkBox.isChecked()){
                            if (answerList.get(position).contains("," + str[0])){
                                answerList.set(position, answerList.get(position).replace("," + str[0], ""));
                            }else if(answerList.get(position).contains(str[0] + ",")){
                                answerList.set(position, answerList.get(position).replace(str[0] + ",", ""));
                            }else {
                                answerList.set(position, answerList.get(position).replace(str[0], ""));
                            }
                        }else {
                            // With one-character keys, length under 3 means at most one option is
                            // chosen, e.g. "A" plus C gives "A,C". At length 3 two are already
                            // chosen, so a toast refuses a third.
                            if (answerList.get(position).length() < 3){
                                if (answerList.get(position) != null && !answerList.get(position).equals("")){
                                    if (!answerList.get(position).contains("," + str[0]) && !answerList.get(position).contains(str[0] + ",")){
                                        answerList.set(position, answerList.get(position) + "," + str[0]);
                                    }
                                }else{
                                    answerList.set(position, str[0]);
                                }
                            }else {
                                ToastUtil.show("多选最多选两项");
                            }
                        }
                        // The checkbox is never toggled directly; rebinding redraws every box from
                        // the updated answerList.
                        notifyDataSetChanged();
                    }
                });
            }else {
                optionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Single choice replaces the whole answer with the clicked key, or clears
                        // it when the clicked option was already chosen.
                        if (checkBox.isChecked()){
                            answerList.set(position, "");
                        }else {
                            answerList.set(position,  str[0]);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
            holder.optionListLly.addView(optionView);
        }
    }

    private void bottemItem(@NonNull FootViewHolder holder, int position) {
      // On the last page num is clamped to sum and the next button reads "查看结果" (view result)
      // instead of "下一页" (next page).
      if (num >= sum) {
          num = sum;
          holder.nextBtn.setText("查看结果");
      } else {
          holder.nextBtn.setText("下一页");
      }
      holder.backBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // isFastClick drops rapid repeat taps so one press moves only one page. A listener
              // must be set before the footer is tapped.
              if (!CommonUtil.isFastClick()) {
                  onQuestionListener.OnBackIndex();
              }
          }
      });

      holder.nextBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              if (!CommonUtil.isFastClick()) {
                  onQuestionListener.OnNextIndex();
              }
          }
      });


    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, which is shown even with no questions.
        return ((questionList != null) ? questionList.size() + 1 : 1);
    }

    public void setOnQuestionListener(OnQuestionListener onQuestionListener){
        this.onQuestionListener = onQuestionListener;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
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
    public class FootViewHolder extends RecyclerView.ViewHolder{
        Button backBtn;
        Button nextBtn;
        FootViewHolder(View footer) {
            super(footer);
            backBtn = footer.findViewById(R.id.back_btn);
            nextBtn = footer.findViewById(R.id.next_btn);
        }
    }
}
