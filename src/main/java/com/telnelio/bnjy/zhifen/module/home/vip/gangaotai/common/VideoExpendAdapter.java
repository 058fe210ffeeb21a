/*
 * Feeds an ExpandableListView with a two-level list. Each parent bean is a group row that shows
 * its title and an arrow matching its expanded state. Each entry of the parent's
 * getAppVideoListChlid() list is a child row that shows a period title and a watched-time label.
 * Rows are inflated once and then reused through view holders kept in each view's tag. Taps on a
 * child row go to the listener from setOnItemOutlineListener, which must be set before any child
 * row is tapped because the click handler calls it directly.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.gangaotai.VideoDetailBean;
import com.telnelio.bnjy.zhifen.util.TimeUtils;

import java.util.List;

class VideoExpendAdapter extends BaseExpandableListAdapter {

    /**
     * The list reference is kept as given. A null list is allowed for counts and lookups, where it
     * reads as zero groups.
     */
    List<VideoDetailBean.DataBean.ExpendParentBean> listBeans;
    Context context;
    OnItemOutlineListener onItemOutlineListener;

    /**
     * Receives child-row actions together with the group position, child position and child bean
     * that the tapped row was bound to.
     */
    interface OnItemOutlineListener{
        void onChildItemClick(int groupPosition, int childPosition, VideoDetailBean.DataBean.ExpendParentBean.ExpendChildBean childBean);
        void onChildItemDownloadClick(int groupPosition, int childPosition, VideoDetailBean.DataBean.ExpendParentBean.ExpendChildBean childBean);
    }


    public VideoExpendAdapter(List<VideoDetailBean.DataBean.ExpendParentBean> listBeans, Context context) {
        this.listBeans = listBeans;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the list view requests no rows at all.
        return listBeans == null? 0 : listBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list or a group with a null child list both give zero children. For a non-null
        // list, groupPosition must be in range.
        return listBeans != null && listBeans.get(groupPosition).getAppVideoListChlid() != null ? listBeans.get(groupPosition).getAppVideoListChlid().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listBeans == null? null : listBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null under exactly the same conditions that make getChildrenCount return zero.
        return  listBeans != null && listBeans.get(groupPosition).getAppVideoListChlid() != null? listBeans.get(groupPosition).getAppVideoListChlid().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id means nothing once the
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since the first child of every group has id 0. This is
        // acceptable only because ids are declared unstable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Caches the two views of a group row so that a recycled row skips findViewById.
     */
    class GroupViewHolder{

        private TextView titleTv;
        private ImageView arrowImg;
        GroupViewHolder(View view){
            arrowImg = (ImageView) view.findViewById(R.id.arrow_img);
            titleTv = (TextView) view.findViewById(R.id.course_title_tv);

        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder viewHolder = null;
        // A null convertView means there is no row to recycle: inflate against parent without
        // attaching, and store the holder in the tag. Otherwise reuse the holder stored earlier.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_outline, parent, false);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        // Both branches set the arrow on every bind, because a recycled row may still show the
        // other state.
        if (isExpanded) {
            viewHolder.arrowImg.setImageResource(R.drawable.down);
        } else {
            viewHolder.arrowImg.setImageResource(R.drawable.right);
        }
         VideoDetailBean.DataBean.ExpendParentBean bean = listBeans.get(groupPosition);
        viewHolder.titleTv.setText(  bean.getTitle());

        return convertView;
    }

    class ChildViewHolder{

        private TextView titleTv;
        private TextView  course_time_tv;
        View childItemView;
        ChildViewHolder(View childItemView){
            this.childItemView = childItemView;
            titleTv = (TextView) childItemView.findViewById(R.id.course_title_tv);
            course_time_tv = childItemView.findViewById(R.id.course_time_tv);

        }
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_video_expend, parent, false);
            viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Assumes the group's child list is non-null. The list view only asks for children that
        // getChildrenCount reported, which is zero for a null list.
        final VideoDetailBean.DataBean.ExpendParentBean.ExpendChildBean childBean = listBeans.get(groupPosition).getAppVideoListChlid().get(childPosition);
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // failing.
        viewHolder.titleTv.setText(""+childBean.getPeriods_title());
        // A new listener is attached on each bind so that a recycled row reports the positions and
        // bean of the data it now shows.
        viewHolder.childItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemOutlineListener.onChildItemClick(groupPosition,childPosition,childBean );
            }
        });
        // getRetrme() is parsed with Integer.valueOf, so it must be a decimal integer string. The
        // number is passed to TimeUtils.secToTime and shown after a fixed label.
        viewHolder.course_time_tv.setText("已观看："+ TimeUtils.secToTime(Integer.valueOf(childBean.getRetrme())));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so taps are handled only by the click listener set on the
        // row view.
        return false;
    }

    public void setOnItemOutlineListener(OnItemOutlineListener onItemOutlineListener) {
        this.onItemOutlineListener = onItemOutlineListener;
    }
}
