/*
 * Feeds a grid with at most four video course cells from a list handed in through setVideoBeans,
 * which also triggers a redraw. getView inflates each cell once and keeps its child views in a
 * ViewHolder stored as the view's tag. A cell then shows the title, lecturer, price, sales count
 * and a rounded cover, or a gray placeholder when no item exists at that position. Clicks on a
 * filled cell go to the OnItemClickListener with the position and item.
 */
package com.telnelio.bnjy.zhifen.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.HomeVideoBean;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.UiUtil;
import com.telnelio.bnjy.zhifen.view.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

class VideoGvAdapter extends BaseAdapter {

    private Context context;

    private List<HomeVideoBean.DataBean.ListBean> videoBeans;

    public VideoGvAdapter(Context context) {
        this.context = context;
    }

    public void setVideoBeans(List<HomeVideoBean.DataBean.ListBean> videoBeans) {
        this.videoBeans = videoBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no list yet, four placeholder cells are still drawn; otherwise the count is capped
        // at four, so 7 items give 4 and 2 items give 2.
        return null == videoBeans ? 4 : videoBeans.size() > 4 ? 4 : videoBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null while no list is set, matching the placeholder cells counted in getCount.
        return null == videoBeans ? null : videoBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view already carries its ViewHolder as a tag, so lookups by id only happen
        // when a cell is first inflated.
        if (null == converView) {
            converView = LayoutInflater.from(context).inflate(R.layout.item_home_video_gv, parent, false);
            holder = new ViewHolder(converView);
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }
        // The size check covers the placeholder case: with a null list getCount is 4 but there is
        // no item to bind.
        if (null != videoBeans && videoBeans.size() > 0 && videoBeans.size() > position) {
            final HomeVideoBean.DataBean.ListBean videoBean = videoBeans.get(position);
            holder.titleTv.setText(videoBean.getTitle());
            holder.authorTv.setText("主讲: " + videoBean.getTeacher_name());
            holder.moneyTv.setText(StringUtil.getMoneyInFloat(videoBean.getPrice()));
            holder.payNumTv.setText(videoBean.getSales_num() + "人购买");

            // The cover bypasses both memory and disk caches and is clipped to 6dp rounded
            // corners, converted to pixels for the current screen.
            RequestOptions options = new RequestOptions().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new RoundedCornersTransformation(UiUtil.dip2Px(context, 6.0f), 0));
            Glide.with(context).load(videoBean.getCourse_cover()).apply(options).into(holder.videoImg);
            holder.videoImg.setImageResource(R.mipmap.ic_launcher);

            // The listener field is read at click time, so a listener set after binding still
            // receives the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClick(position, videoBean);
                }
            });
        } else {
            // Only the image is reset here, so a recycled cell keeps whatever text it showed
            // before.
            holder.videoImg.setImageResource(R.color.colorBgGray);
        }
        return converView;
    }

    class ViewHolder {
        private View itemView;

        private ImageView videoImg;

        private TextView moneyTv;
        private TextView payNumTv;
        private TextView titleTv;
        private TextView authorTv;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            moneyTv = itemView.findViewById(R.id.video_money_tv);
            titleTv = itemView.findViewById(R.id.video_title_tv);
            videoImg = itemView.findViewById(R.id.video_img);
            payNumTv = itemView.findViewById(R.id.video_pay_num_tv);
            authorTv = itemView.findViewById(R.id.video_author_tv);
        }
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 列表项点击监听接口
     */
    public interface OnItemClickListener {
        void onClick(int position, HomeVideoBean.DataBean.ListBean videoBean);
    }
}
