/*
 * Feeds a list view with course entries, inflating item_course_lv rows and filling in the cover
 * image, title, teacher, price and sales count. The caller either sets or appends the entries, and
 * each change calls notifyDataSetChanged. A tap on a row passes its position and entry to the
 * listener given through setOnItemClickListener.
 */
package com.telnelio.bnjy.zhifen.activity.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.CourseBasisBean;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.UiUtil;
import com.telnelio.bnjy.zhifen.view.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

class CourseAdapter extends BaseAdapter {

    /**
     * Stored by reference in setListBeans, so addListBeans appends into the caller's own list.
     */
    List<CourseBasisBean.DataBean.ListBean> listBeans;
    Context context;
    OnItemClickListener onItemClickListener;

    public void setListBeans(List<CourseBasisBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    public void addListBeans(List<CourseBasisBean.DataBean.ListBean> listBeans) {
        this.listBeans.addAll(listBeans);
        notifyDataSetChanged();
    }

    public CourseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A list never set counts as empty, so no rows are shown.
        return listBeans == null ? 0 : listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeans == null ? null : listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id follows the row position rather than the entry itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // View-holder reuse: a row is inflated and its holder stored as the tag only when no
        // recycled view is offered, while recycled rows read the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_lv, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CourseBasisBean.DataBean.ListBean listBean = listBeans.get(position);
        //Glide4.0+请使用apply配置拦截


        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornersTransformation(UiUtil.dip2Px(context, 6.0F), 0))
                .error(R.drawable.error)
                .placeholder(R.color.colorBgGray);
        // The cover gets rounded corners from 6dp converted to pixels, shows the gray color while
        // loading and shows the error drawable if the load fails.
        Glide.with(context).load(listBean.getCourse_cover()).apply(options).into(holder.itemShowImg);
        holder.titleTv.setText(listBean.getTitle());
        holder.authorTv.setText("主讲:" + listBean.getTeacher_name());
        String moneyInFloat = StringUtil.getMoneyInFloat(listBean.getPrice());
        holder.moneyTv.setText(moneyInFloat);
        holder.payNumTv.setText(listBean.getSales_num() + "人购买");
        // The listener is set again on every bind, so a recycled row reports its current position
        // and entry, not those of the row it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemChick(position, listBean);
            }
        });

        return convertView;
    }

    /**
     * Caches the child views, looked up once per inflated row.
     */
    private class ViewHolder {
        private TextView moneyTv;
        private TextView titleTv;
        private TextView payNumTv;
        private TextView authorTv;
        View itemView;
        private ImageView itemShowImg;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            moneyTv = (TextView) itemView.findViewById(R.id.course_money_tv);
            titleTv = (TextView) itemView.findViewById(R.id.course_title_tv);
            payNumTv = (TextView) itemView.findViewById(R.id.course_pay_num_tv);
            authorTv = (TextView) itemView.findViewById(R.id.course_author_tv);
            itemShowImg = (ImageView) itemView.findViewById(R.id.item_course_show_img);
        }

    }


    public interface OnItemClickListener {
        void onItemChick(int position, CourseBasisBean.DataBean.ListBean listBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
