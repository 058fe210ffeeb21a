/*
 * List adapter for viewing-history rows. The owner supplies records through setListBeans, and each
 * row shows the title, the last-watched time formatted by DateUtil, and a cover image loaded by
 * Glide with rounded corners. Rows are recycled through a ViewHolder stored in the view's tag, and
 * a tap on a row is passed to the registered OnItemMineCourseRecordListener with the row's
 * position and record.
 */
package com.telnelio.bnjy.zhifen.module.my.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.AppMyLearningBean;
import com.telnelio.bnjy.zhifen.util.DateUtil;
import com.telnelio.bnjy.zhifen.util.UiUtil;
import com.telnelio.bnjy.zhifen.view.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MineCourseRecordLvAdapter extends BaseAdapter {
    Context context;
    List<AppMyLearningBean.DataBean.ListBean> listBeans;
    OnItemMineCourseRecordListener onItemMineCourseRecordListener;

    public MineCourseRecordLvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list as it is and redraws; passing null empties the list because getCount
     * then returns 0.
     */
    public void setListBeans(List<AppMyLearningBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list means getView is never asked for a row before data arrives.
        return listBeans == null ? 0 : listBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return listBeans == null ? null : listBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is nothing to recycle, so the row is inflated and its holder is
        // attached as the tag; recycled rows reuse that holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_mine_course, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        AppMyLearningBean.DataBean.ListBean listBean = listBeans.get(i);
        viewHolder.titleTv.setText(listBean.getTitle());
        viewHolder.authorTv.setText("上次观看:\t" + DateUtil.generateTime(listBean.getReTrme()));
        // The time field is cleared on every bind, so a recycled row never keeps text from an
        // earlier row.
        viewHolder.courseTimeTv.setText("");
        // The corner radius is 6 dp converted to pixels, and the gray color is shown if the cover
        // fails to load.
        RequestOptions requestOptions = new RequestOptions().transform(new RoundedCornersTransformation(UiUtil.dip2Px(context, 6), 0)).error(R.color.colorBgGray);
        Glide.with(context)
                .load(listBean.getCourse_cover())
                .apply(requestOptions)
                .into(viewHolder.courseShowImg);
        // A new listener is set on each bind so it captures this row's current position and
        // record, not those of the row the view was first used for. The listener field is called
        // without a null check, so it must be set before any row can be tapped.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemMineCourseRecordListener.onItemClick(i, listBean);
            }
        });
        return view;
    }

    private class ViewHolder {
        private TextView titleTv;
        private ImageView courseShowImg;
        private TextView authorTv;
        private TextView courseTimeTv;
        private View itemView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            courseShowImg = (ImageView) itemView.findViewById(R.id.course_show_img);
            authorTv = (TextView) itemView.findViewById(R.id.author_tv);
            courseTimeTv = (TextView) itemView.findViewById(R.id.course_time_tv);
        }
    }

    public interface OnItemMineCourseRecordListener {
        void onItemClick(int position, AppMyLearningBean.DataBean.ListBean beans);
    }

    public void setOnItemMineCourseRecordListener(OnItemMineCourseRecordListener onItemMineCourseRecordListener) {
        this.onItemMineCourseRecordListener = onItemMineCourseRecordListener;
    }
}
