/*
 * Binds the course list to rows, each showing a title, a teacher, chapter progress, a rounded
 * cover image and a status label. The whole list is supplied through setListBeans, which refreshes
 * the view. A tap on any row is forwarded with its position and item to the listener set by
 * setOnItemMineCourseListener. Rows are recycled through a ViewHolder stored in each view's tag.
 */
package com.telnelio.bnjy.zhifen.module.my.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.AppMyCourseBean;
import com.telnelio.bnjy.zhifen.util.UiUtil;
import com.telnelio.bnjy.zhifen.view.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MineCourseLvAdapter extends BaseAdapter {

    Context context;
    /**
     * Null until the first setListBeans call; getCount and getItem treat null as an empty list.
     */
    List<AppMyCourseBean.DataBean.ListBean> listBeans;
    OnItemMineCourseListener onItemMineCourseListener;
    public MineCourseLvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the reference instead of merging, so the previous tab's items disappear on the next
     * redraw.
     */
    public void setListBeans(List<AppMyCourseBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeans == null ? null : listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when the ListView has no recycled view. Otherwise the holder
        // saved in the tag is reused, which avoids repeating the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_course, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // listBeans needs no null check here: getCount returns 0 while it is null, so no rows are
        // requested until a list is set.
        final AppMyCourseBean.DataBean.ListBean listBean = listBeans.get(position);

        viewHolder.titleTv.setText(listBean.getTitle());
        viewHolder.authorTv.setText("主讲:" + listBean.getTeacher_name());
        // Shows progress as done over total; for example, 4 of 12 chapters renders as "课时:4/12".
        viewHolder.courseTimeTv.setText("课时:" + listBean.getFor_chapter_count() + "/" + listBean.getChapter_count());

        // The corner radius is 10dp converted to pixels for this context; a failed load shows the
        // gray background color instead of an image.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornersTransformation(UiUtil.dip2Px(context, 10), 0))
                .error(R.color.colorBgGray);
        Glide.with(context)
                .load(listBean.getCourse_cover())
                .apply(options)
                .into(viewHolder.courseShowImg);

        // Set on every bind, not only at inflation, because a recycled row must report its new
        // position and item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemMineCourseListener.onItemClick(position, listBean);
            }
        });
        // Both branches set the label; clearing it for state 3 stops a recycled row from keeping
        // another item's label.
        if (listBean.getStates() != 3) {
            viewHolder.statesTv.setText("已下架");
        } else {
            viewHolder.statesTv.setText("");
        }
        return convertView;
    }

    public void setOnItemMineCourseListener(OnItemMineCourseListener onItemMineCourseListener) {
        this.onItemMineCourseListener = onItemMineCourseListener;
    }

    private class ViewHolder {
        private TextView titleTv;
        private ImageView courseShowImg;
        private TextView authorTv;
        private TextView courseTimeTv;
        private View itemView;
        private TextView statesTv;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            titleTv = itemView.findViewById(R.id.title_tv);
            courseShowImg = itemView.findViewById(R.id.course_show_img);
            authorTv = itemView.findViewById(R.id.author_tv);
            courseTimeTv = itemView.findViewById(R.id.course_time_tv);
            statesTv = itemView.findViewById(R.id.states_tv);
        }

    }

    public interface OnItemMineCourseListener {
        void onItemClick(int position, AppMyCourseBean.DataBean.ListBean listBean);

    }
}
