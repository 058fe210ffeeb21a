/*
 * Shows a course outline in a plain ListView and handles expanding and collapsing itself. At most
 * one top-level entry is open at a time, tracked by openPos, and the open row inflates one child
 * view for each getChild() entry into its child container. Tapping a row's header toggles openPos
 * and redraws the whole list, so a row that was open before collapses. Taps on a child row or on
 * its download view go to OnItemOutlineListener with the parent position, the child position and
 * the child entry, so the listener must be set before any row is opened.
 */
package com.telnelio.bnjy.zhifen.video.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.VideoInfoBean;

import java.util.List;

class OutlineLvAdapter extends BaseAdapter {

    Context context;
    List<VideoInfoBean.DataBean.ListBean> listBeans;
    OnItemOutlineListener onItemOutlineListener;
    /**
     * Position of the open row, or -1 when every row is collapsed. For example, tapping row 2 sets
     * it to 2, tapping row 2 again resets it to -1, and tapping row 4 instead moves it to 4.
     */
    int openPos = -1;

    public OutlineLvAdapter(List<VideoInfoBean.DataBean.ListBean> listBeans, Context context) {
        this.listBeans = listBeans;
        this.context = context;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_outline, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VideoInfoBean.DataBean.ListBean listBean = listBeans.get(position);
        // Set again on each bind, so a recycled header toggles the position it now shows, which
        // the final parameter captures.
        holder.fatherLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openPos == position) {
                    openPos = -1;
                } else {
                    openPos = position;
                }
                // Redraws every row, not just this one, so the row that was open before also
                // rebinds and collapses.
                notifyDataSetChanged();
            }
        });
        // Cleared first because a recycled row may still hold children from the row it showed
        // before, and a collapsed row must show none.
        holder.childLl.removeAllViews();
        if (position == openPos) {
            holder.arrowImg.setImageResource(R.drawable.down);
            if (listBean.getChild() != null && listBean.getChild().size() > 0) {
                for (int j = 0; j < listBean.getChild().size(); j++) {
                    // Copied into finals so each child's listeners capture their own index and
                    // entry instead of the loop variable.
                    final int childPosition = j;
                    final VideoInfoBean.DataBean.ListBean.ChildBean childBean = listBean.getChild().get(j);
                    // Each bind of the open row inflates new child views, since the container was
                    // emptied above.
                    View childView = LayoutInflater.from(context).inflate(R.layout.item_child_outline, parent, false);
                    TextView childTitleTv = childView.findViewById(R.id.course_title_tv);
                    TextView childDownloadTv = childView.findViewById(R.id.course_download_tv);
                    childTitleTv.setText(childBean.getPeriods_title() + (childBean.getIs_free() == 1 ? "-免费" : ""));
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemOutlineListener.onChildItemClick(position, childPosition, childBean);
                        }
                    });
                    // 子项下载事件
                    childDownloadTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemOutlineListener.onChildItemDownloadClick(position, childPosition, childBean);
                        }
                    });
                    // Children are stacked in the row's own container, so an open row grows to
                    // hold every child.
                    holder.childLl.addView(childView);
                }
            }
        } else {
            holder.arrowImg.setImageResource(R.drawable.right);
        }
        holder.titleTv.setText(listBean.getTitle());
        return convertView;
    }

    class ViewHolder {
        private ImageView arrowImg;
        private TextView titleTv;
        private LinearLayout childLl, fatherLl;


        ViewHolder(View view) {
            arrowImg = view.findViewById(R.id.arrow_img);
            titleTv = view.findViewById(R.id.course_title_tv);
            childLl = view.findViewById(R.id.child_ll);
            // fatherLl is the tappable header, and childLl is the container that receives the
            // inflated children.
            fatherLl = view.findViewById(R.id.father_ll);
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
