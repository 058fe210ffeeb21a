/*
 * Binds the per-year score rows of the minimum passing score table, one row per entry, with each
 * cell sized from the column width the fragment passes in. Each row also has a like toggle whose
 * state is tracked by position and reset whenever a new list is set. Row views are recycled, so
 * every bind resets the widths, the texts and the checkbox state.
 */
package com.telnelio.bnjy.zhifen.fragment.schoolsearch;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetUniversityScoreBean;

import java.util.List;

class NewUniversityYearsAdapter extends RecyclerView.Adapter<NewUniversityYearsAdapter.ViewHolder> {

    Context context;
    List<GetUniversityScoreBean.DataBean> yearsBeans;

    /**
     * Absent keys read as false, so rows that were never toggled show unchecked.
     */
    private final SparseBooleanArray likedStates = new SparseBooleanArray();

    /**
     * Column width in pixels from the fragment, a fifth of the screen width.
     */
    int tvWidth;

    public NewUniversityYearsAdapter(Context context,int tvWidth) {
        this.context = context;
        this.tvWidth=tvWidth;
    }

    public void setYearsBeans(List<GetUniversityScoreBean.DataBean> yearsBeans) {
        this.yearsBeans = yearsBeans;
        // Clearing drops marks made for the previous list's positions, which would otherwise show
        // up on unrelated rows of the new list.
        likedStates.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_university_year, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {

        // Widths are applied again on every bind, with the same offsets as the header: 0 px, or 20
        // px more for the score column.
        tvSetWidth(viewHolder.yearTv, 0);
        tvSetWidth(viewHolder.subjectTv, 0);
        tvSetWidth(viewHolder.batchTv, 0);
        tvSetWidth(viewHolder.minTidangScoreTv, 20);
        tvSetWidth(viewHolder.minNumTv, 0);
        tvSetWidth(viewHolder.minDifferenceTv, 0);
        tvSetWidth(viewHolder.averageScoreTv, 0);
        tvSetWidth(viewHolder.averageNumTv, 0);
        tvSetWidth(viewHolder.averageDifferenceTv, 0);

        viewHolder.yearTv.setText(yearsBeans.get(i).getYears());
        viewHolder.subjectTv.setText(yearsBeans.get(i).getSubjectType());
        viewHolder.batchTv.setText(yearsBeans.get(i).getBatchNum());
        viewHolder.minTidangScoreTv.setText(yearsBeans.get(i).getMinScore());
        viewHolder.minNumTv.setText(yearsBeans.get(i).getMinRanking());
        viewHolder.minDifferenceTv.setText(yearsBeans.get(i).getMinDifference());
        viewHolder.averageScoreTv.setText(yearsBeans.get(i).getAverageScore());
        viewHolder.averageNumTv.setText(yearsBeans.get(i).getAverageRanking());
        viewHolder.averageDifferenceTv.setText(yearsBeans.get(i).getAverageDifference());

        // The like state is kept per row position in this adapter. It is not stored in yearsBeans
        // or sent anywhere from here.
        final CheckBox ck = viewHolder.like_ck;
        // The old listener is removed first because a recycled holder still carries the listener
        // bound to its former position; without this, setChecked would store the restored value
        // under that old position.
        ck.setOnCheckedChangeListener(null);
        ck.setChecked(likedStates.get(i));
        ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the state under the position captured at bind time; the full rebind in
                // setYearsBeans gives every row a fresh position.
                likedStates.put(i, isChecked);
            }
        });
        // A tap anywhere on like_ll flips the checkbox, which fires the listener above and records
        // the new state.
        viewHolder.like_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ck.isChecked()) {
                    ck.setChecked(false);
                } else {
                    ck.setChecked(true);
                }

            }
        });
    }

    private void tvSetWidth(TextView tv, int width) {
        ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
        layoutParams.width = tvWidth + width;
        tv.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return yearsBeans == null ? 0 : yearsBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        public TextView yearTv;
        public TextView subjectTv;
        public TextView batchTv;
        public TextView minTidangScoreTv;
        public TextView minNumTv;
        public TextView minDifferenceTv;
        public TextView averageScoreTv;
        public TextView averageNumTv;
        public TextView averageDifferenceTv;

        private LinearLayout like_ll;
        private CheckBox like_ck;

        ViewHolder(View view) {
            super(view);
            yearTv = view.findViewById(R.id.year_tv);
            subjectTv = view.findViewById(R.id.subject_tv);
            batchTv = view.findViewById(R.id.batch_tv);
            minTidangScoreTv = view.findViewById(R.id.min_tidang_score_tv);
            minNumTv = view.findViewById(R.id.min_num_tv);
            minDifferenceTv = view.findViewById(R.id.min_difference_tv);
            averageScoreTv = view.findViewById(R.id.average_score_tv);
            averageNumTv = view.findViewById(R.id.average_num_tv);
            averageDifferenceTv = view.findViewById(R.id.average_difference_tv);
            like_ll = view.findViewById(R.id.like_ll);
            like_ck = view.findViewById(R.id.like_ck);
        }
    }
}
