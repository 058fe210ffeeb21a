/*
 * Adapts a list of course comments to a ListView; each row shows the comment's avatar, user name,
 * formatted creation time, text and rating. The owning screen calls setListBeans to replace the
 * data and addListBeans to append a further page, and both calls trigger a redraw. Rows are
 * recycled through a ViewHolder kept as the row view's tag.
 */
package com.telnelio.bnjy.zhifen.video.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetAllCommentByTypeBean;
import com.telnelio.bnjy.zhifen.util.DateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

class CourseEvaluationAdapter extends BaseAdapter {

    Context context;
    List<GetAllCommentByTypeBean.DataBean.ListBean> listBeans;

    public CourseEvaluationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference; a null list makes getCount report zero rows.
     */
    public void setListBeans(List<GetAllCommentByTypeBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list given to setListBeans, so that call must come first with a
     * non-null list, and the caller's list object grows as well.
     */
    public void addListBeans(List<GetAllCommentByTypeBean.DataBean.ListBean> list) {
        listBeans.addAll(list);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates with attachToRoot false, so the row takes its layout params from the parent
            // but is not added to it; the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_evaluation, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is rebound on each call, so a recycled row never keeps data from the
        // position it showed before.
        GetAllCommentByTypeBean.DataBean.ListBean listBean = listBeans.get(position);
        // Glide loads the avatar URL asynchronously into the recycled ImageView and replaces any
        // earlier request made for that view.
        Glide.with(context).load(listBean.getAvatar()).into(holder.avatarImg);
        holder.nameTv.setText(listBean.getUser_name());
        holder.timeTv.setText(DateUtil.dataToStr2(listBean.getCreated_at()));
        holder.evaluationTv.setText(listBean.getContent());
        holder.evaluationRatingbar.setRating(listBean.getGrade());
        return convertView;
    }

    class ViewHolder {
        private ImageView avatarImg;
        private RatingBar evaluationRatingbar;
        private TextView nameTv, timeTv, evaluationTv;

        ViewHolder(View view) {
            avatarImg = view.findViewById(R.id.avatar_img);
            evaluationRatingbar = view.findViewById(R.id.evaluation_ratingbar);
            nameTv = view.findViewById(R.id.name_tv);
            timeTv = view.findViewById(R.id.time_tv);
            evaluationTv = view.findViewById(R.id.evaluation_tv);
        }
    }


}
