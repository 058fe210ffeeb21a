/*
 * RecyclerView adapter that draws one table row per yearly score entry, with nine text cells per
 * row. setYearsBeans stores the list and triggers a full refresh. Each bind first sets every
 * cell's width to tvWidth, with 20 px extra for the minimum-score cell, and then fills in the
 * text. These widths match the header that SchoolMinPassingScoreFragment sizes from the same
 * value.
 */
package com.telnelio.bnjy.zhifen.fragment.schoolsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetUniversityScoreBean;

import java.util.List;

class UniversityYearsAdapter extends RecyclerView.Adapter<UniversityYearsAdapter.ViewHolder> {
    List<GetUniversityScoreBean.DataBean> yearsBeans;
    Context context;
    /**
     * Base cell width in pixels, supplied by the fragment as one fifth of the screen width.
     */
    int tvWidth;

    public UniversityYearsAdapter(Context context,int tvWidth) {
        this.context = context;
        this.tvWidth=tvWidth;
    }

    /**
     * Keeps the caller's list as it is and redraws every row; passing null makes getItemCount
     * return 0.
     */
    public void setYearsBeans(List<GetUniversityScoreBean.DataBean> yearsBeans) {
        this.yearsBeans = yearsBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView can add the row itself, while the parent still
        // provides the layout params that tvSetWidth later changes.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_university_year, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Widths are applied on every bind, not once per holder. A recycled holder ends up with
        // the same values, so repeating this is harmless.
        tvSetWidth(holder.yearTv, 0);
        tvSetWidth(holder.subjectTv, 0);
        tvSetWidth(holder.batchTv, 0);
        tvSetWidth(holder.minTidangScoreTv, 20);
        tvSetWidth(holder.minNumTv, 0);
        tvSetWidth(holder.minDifferenceTv, 0);
        tvSetWidth(holder.averageScoreTv, 0);
        tvSetWidth(holder.averageNumTv, 0);
        tvSetWidth(holder.averageDifferenceTv, 0);

        holder.yearTv.setText(yearsBeans.get(position).getYears());//年份
        holder.subjectTv.setText(yearsBeans.get(position).getSubjectType());//科类
        holder.batchTv.setText(yearsBeans.get(position).getBatchNum());//批次
        holder.minTidangScoreTv.setText(yearsBeans.get(position).getMinScore());//最低提档分
        holder.minNumTv.setText(yearsBeans.get(position).getMinRanking());//最低位次
        holder.minDifferenceTv.setText(yearsBeans.get(position).getMinDifference());//最低线差
        holder.averageScoreTv.setText(yearsBeans.get(position).getAverageScore());//平均分
        holder.averageNumTv.setText(yearsBeans.get(position).getAverageRanking());//平均位次
        holder.averageDifferenceTv.setText(yearsBeans.get(position).getAverageDifference());//平均线差
    }

    /**
     * Same width rule as the fragment's header: tvWidth + i pixels, e.g. 216 + 20 = 236 for the
     * minimum-score cell.
     */
    private void tvSetWidth(TextView textView, int i) {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = tvWidth + i;
        textView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setYearsBeans has been given a non-null list, so onBindViewHolder never
        // reads a null list.
        return yearsBeans == null ? 0 : yearsBeans.size();
    }

    /**
     * Looks up the nine cells once per inflated row, so binding a row does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView yearTv;
        public TextView subjectTv;
        public TextView batchTv;
        public TextView minTidangScoreTv;
        public TextView minNumTv;
        public TextView minDifferenceTv;
        public TextView averageScoreTv;
        public TextView averageNumTv;
        public TextView averageDifferenceTv;

        ViewHolder(View itemView) {
            super(itemView);
            yearTv = itemView.findViewById(R.id.year_tv);
            subjectTv = itemView.findViewById(R.id.subject_tv);
            batchTv = itemView.findViewById(R.id.batch_tv);
            minTidangScoreTv = itemView.findViewById(R.id.min_tidang_score_tv);
            minNumTv = itemView.findViewById(R.id.min_num_tv);
            minDifferenceTv = itemView.findViewById(R.id.min_difference_tv);
            averageScoreTv = itemView.findViewById(R.id.average_score_tv);
            averageNumTv = itemView.findViewById(R.id.average_num_tv);
            averageDifferenceTv = itemView.findViewById(R.id.average_difference_tv);
        }
    }
}
