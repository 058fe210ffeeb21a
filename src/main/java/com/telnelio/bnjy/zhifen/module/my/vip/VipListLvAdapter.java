/*
 * Adapter for the VIP plan list, with two modes set by appVipBuyBean. Without a purchase record,
 * every plan row is shown with its card image. Once a record is set, only rows whose classify_name
 * matches the purchase's first parent_name stay visible, showing the level and remaining days, and
 * all other rows are hidden. setVipListBeans discards incoming lists while a purchase record is
 * set, and row taps go to an optional OnItemClickListener.
 */
package com.telnelio.bnjy.zhifen.module.my.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.AppVipBuyBean;
import com.telnelio.bnjy.zhifen.bean.AppVipListBean;
import com.telnelio.bnjy.zhifen.util.UiUtil;
import com.telnelio.bnjy.zhifen.view.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

class VipListLvAdapter extends BaseAdapter {
    Context context;
    List<AppVipListBean.DataBean.ListBean> vipListBeans;
    /**
     * Null means no purchase is known; it is set through setAppVipBuyBean.
     */
    AppVipBuyBean appVipBuyBean;

    public void setVipListBeans(List<AppVipListBean.DataBean.ListBean> vipListBeans) {
        this.vipListBeans = vipListBeans;
        // While a purchase record exists, the supplied list is replaced by a new empty list, so
        // getCount returns 0 and no rows are drawn.
        if (appVipBuyBean != null) {
            this.vipListBeans = new ArrayList<>();

        }
        notifyDataSetChanged();
    }

    public void setAppVipBuyBean(AppVipBuyBean appVipBuyBean) {
        // Setting null switches getView back to showing every plan row.
        this.appVipBuyBean = appVipBuyBean;
        if (appVipBuyBean != null) {
            count = 1;
        }
        notifyDataSetChanged();
    }

    public VipListLvAdapter(Context context) {

        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is built before data is set.
        return vipListBeans == null ? 0 : vipListBeans.size();
    }

    int count = 0;


    @Override
    public Object getItem(int i) {
        return vipListBeans == null ? null : vipListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_vip_list, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        AppVipListBean.DataBean.ListBean listBean = vipListBeans.get(i);
        // The radius is 10 dp converted to pixels, with gray as the error image.
        RequestOptions requestOptions = new RequestOptions().transform(new RoundedCornersTransformation(UiUtil.dip2Px(context, 10), 0)).error(R.color.colorBgGray);
        // classify_name picks a bundled card for vip, svip or ssvip and otherwise loads vip_logo.
        // It must not be null because equals is called on it.
        if (listBean.getClassify_name().equals("vip")) {
            Glide.with(context)
                    .load(R.drawable.card_vip)
                    .apply(requestOptions)
                    .into(viewHolder.vipShouImg);
        } else if (listBean.getClassify_name().equals("svip")) {
            Glide.with(context)
                    .load(R.drawable.card_svip)
                    .apply(requestOptions)
                    .into(viewHolder.vipShouImg);
        } else if (listBean.getClassify_name().equals("ssvip")) {
            Glide.with(context)
                    .load(R.drawable.card_ssvip)
                    .apply(requestOptions)
                    .into(viewHolder.vipShouImg);
        } else {
            Glide.with(context)
                    .load(listBean.getVip_logo())
                    .apply(requestOptions)
                    .into(viewHolder.vipShouImg);
        }

        // Set again on each bind to capture this row's position and plan; taps are ignored while
        // no listener is set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(i, listBean);
                }
            }
        });

        // Example: with a purchase whose first entry has parent_name svip, the svip row is shown
        // with its paid area, level and remaining days, and rows named vip or ssvip are set to
        // GONE. Without a purchase every row is visible. The purchase list must hold at least one
        // entry.
        if (appVipBuyBean != null && appVipBuyBean.getData().getList().get(0).getParent_name().equals(listBean.getClassify_name())) {
            viewHolder.itemView.setVisibility(View.VISIBLE);
            viewHolder.payedLayout.setVisibility(View.VISIBLE);
            viewHolder.levelTv.setText("等级: " + appVipBuyBean.getData().getList().get(0).getClassify_name());
            viewHolder.validityTv.setText("剩余: " + appVipBuyBean.getData().getList().get(0).getDay());
        } else if (appVipBuyBean == null) {
            viewHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemView.setVisibility(View.GONE);
        }

        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, AppVipListBean.DataBean.ListBean beans);
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Caches the row's child views so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        private ImageView vipShouImg;
        private TextView validityTv;
        private TextView levelTv;
        private LinearLayout payedLayout;
        private View itemView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            vipShouImg = (ImageView) itemView.findViewById(R.id.vip_show_img);
            validityTv = (TextView) itemView.findViewById(R.id.validity_tv);
            levelTv = (TextView) itemView.findViewById(R.id.level_tv);
            payedLayout = (LinearLayout) itemView.findViewById(R.id.payed_layout);
        }
    }
}
