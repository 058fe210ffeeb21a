/*
 * ListView adapter for the course rows of one learning card. The activity passes in a list with
 * setCourseListBeans. Each row shows the course title and a cover image loaded by Glide with
 * rounded corners. Row views are recycled through a ViewHolder kept in the view's tag. A tap is
 * forwarded, with the row's position and course, to the OnItemCourseOfCardListener registered on
 * the adapter.
 */
package com.telnelio.bnjy.zhifen.module.my.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.AppGetShopBean;
import com.telnelio.bnjy.zhifen.util.UiUtil;
import com.telnelio.bnjy.zhifen.view.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

class CourseOfCardLvAdapter extends BaseAdapter {
    Context context;

    public CourseOfCardLvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Held as the caller passed it. It is null until first set, and getCount and getItem treat
     * null as an empty list.
     */
    List<AppGetShopBean.DataBean.CourseListBean> courseListBeans;

    public void setCourseListBeans(List<AppGetShopBean.DataBean.CourseListBean> courseListBeans) {
        this.courseListBeans = courseListBeans;
        // Tells the ListView to rebuild its rows, so a new list appears without the caller
        // refreshing anything.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return courseListBeans == null ? 0 : courseListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return courseListBeans == null ? null : courseListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id of their own, so the position doubles as one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is offered, so a row is inflated and its child
        // views are cached in a ViewHolder on the tag. Otherwise the cached holder is reused and
        // findViewById is not repeated.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_course, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AppGetShopBean.DataBean.CourseListBean courseListBean = courseListBeans.get(position);
        // The corner radius is UiUtil.dip2Px applied to 10. If the cover fails to load, the
        // colorBgGray color is drawn instead.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCornersTransformation(UiUtil.dip2Px(context, 10), 0))
                .error(R.color.colorBgGray);
        Glide.with(context).load(courseListBean.getCourse_cover()).apply(requestOptions).into(viewHolder.courseShowImg);

        viewHolder.titleTv.setText(courseListBean.getTitle());

        // The listener is set again on every bind, because a recycled row may have shown another
        // course. It looks up the adapter's listener only at tap time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCourseOfCardListener.onItemClick(position, courseListBean);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private View itemView;
        private TextView titleTv;
        private ImageView courseShowImg;
        private TextView authorTv;
        private TextView courseTimeTv;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            this.titleTv = itemView.findViewById(R.id.title_tv);
            this.courseShowImg = itemView.findViewById(R.id.course_show_img);
            this.authorTv = itemView.findViewById(R.id.author_tv);
            this.courseTimeTv = itemView.findViewById(R.id.course_time_tv);

        }
    }

    OnItemCourseOfCardListener onItemCourseOfCardListener;

    public void setOnItemCourseOfCardListener(OnItemCourseOfCardListener onItemCourseOfCardListener) {
        this.onItemCourseOfCardListener = onItemCourseOfCardListener;
    }

    /**
     * CourseOfCardActivity implements this to open the chosen course's video page.
     */
    public interface OnItemCourseOfCardListener {
        void onItemClick(int position, AppGetShopBean.DataBean.CourseListBean courseListBean);
    }
}
