/*
 * Feeds a two-level outline to an ExpandableListView. Each top-level entry becomes a group row
 * with its title and an arrow that points down when expanded and right when collapsed. The entry's
 * getChild() list becomes its child rows. Each child row has its own click handlers, which report
 * the group position, the child position and the child entry to OnItemOutlineListener, so the
 * listener must be set before any child row is tapped. Row views are recycled through holders kept
 * as their tags, and each row is fully rebound on every call.
 */
package com.telnelio.bnjy.zhifen.video.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.VideoInfoBean;

import java.util.List;

class OutlineExAdapter extends BaseExpandableListAdapter {

    Context context;
    List<VideoInfoBean.DataBean.ListBean> listBeans;
    OnItemOutlineListener onItemOutlineListener;

    public OutlineExAdapter(List<VideoInfoBean.DataBean.ListBean> listBeans, Context context) {
        this.listBeans = listBeans;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null counts as having zero children, so expanding it shows
        // nothing instead of failing.
        return listBeans == null || listBeans.get(groupPosition).getChild() == null ? 0 : listBeans.get(groupPosition).getChild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listBeans == null ? null : listBeans.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listBeans == null || listBeans.get(groupPosition).getChild() == null ? null : listBeans.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so they are unique only within one group;
        // hasStableIds returning false tells the list not to rely on ids across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_outline, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // isExpanded comes from the list's own expand state, so the arrow follows expanding and
        // collapsing without this adapter keeping any state.
        if (isExpanded) {
            holder.arrowImg.setImageResource(R.drawable.down);
        } else {
            holder.arrowImg.setImageResource(R.drawable.right);
        }
        VideoInfoBean.DataBean.ListBean listBean = listBeans.get(groupPosition);
        holder.titleTv.setText(listBean.getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_outline, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Indexed without a null check, because the list asks for child views only at positions
        // below getChildrenCount, which is zero when getChild() is null.
        VideoInfoBean.DataBean.ListBean.ChildBean childBean =
                listBeans.get(groupPosition).getChild().get(childPosition);
        // Appends "-免费" (free) only when getIs_free() is 1; for example, a title "A" with is_free
        // 1 shows "A-免费", and any other value shows "A".
        holder.titleTv.setText(childBean.getPeriods_title() + (childBean.getIs_free() == 1 ? "-免费" : ""));
        // 子项点击事件
        holder.childItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemOutlineListener.onChildItemClick(groupPosition, childPosition, childBean);
            }
        });
        // 子项下载事件
        holder.courseDownloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemOutlineListener.onChildItemDownloadClick(groupPosition, childPosition, childBean);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable by the list itself; taps are handled only by the click
        // listeners set on each child row.
        return false;
    }

    class GroupViewHolder {

        private ImageView arrowImg;
        private TextView titleTv;

        GroupViewHolder(View view) {
            arrowImg = view.findViewById(R.id.arrow_img);
            titleTv = view.findViewById(R.id.course_title_tv);
        }
    }

    class ChildViewHolder {

        private TextView titleTv;
        private TextView courseDownloadTv;
        View childItemView;

        ChildViewHolder(View view) {
            // The whole inflated row is the click target for opening an entry; the download view
            // has its own target.
            childItemView = view;
            titleTv = view.findViewById(R.id.course_title_tv);
            courseDownloadTv = view.findViewById(R.id.course_download_tv);
        }
    }

    /**
     * item展开时内部点击跳转
     */
    interface OnItemOutlineListener {
        void onChildItemClick(int groupPos, int childPos, VideoInfoBean.DataBean.ListBean.ChildBean childBean);

        void onChildItemDownloadClick(int groupPos, int childPos, VideoInfoBean.DataBean.ListBean.ChildBean childBean);
    }

    public void setOnItemOutlineListener(OnItemOutlineListener onItemOutlineListener) {
        this.onItemOutlineListener = onItemOutlineListener;
    }

}
