/*
 * ListView adapter listing the user's learning cards, filled by MineLearningCardFragment through
 * setShopBeans. Each row shows the card's name beside the same bundled card_stu image with rounded
 * corners, and recycles its views through a ViewHolder kept in the row's tag. A tap passes the
 * row's position and card to the registered OnItemLearningCardListener, which the fragment uses to
 * open that card's course list.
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
import com.telnelio.bnjy.zhifen.bean.AppUserCardBean;
import com.telnelio.bnjy.zhifen.util.UiUtil;
import com.telnelio.bnjy.zhifen.view.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

class LearningCardLvAdapter extends BaseAdapter {
    Context context;

    public LearningCardLvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null until the first successful reply; getCount and getItem treat null as an empty list.
     */
    List<AppUserCardBean.DataBean> shopBeans;

    public void setShopBeans(List<AppUserCardBean.DataBean> shopBeans) {
        this.shopBeans = shopBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shopBeans == null ? 0 : shopBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return shopBeans == null ? null : shopBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are inflated and cached only when no recycled row is offered; a recycled row
        // reuses the holder from its tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_learning_card_lv, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AppUserCardBean.DataBean shopBean = shopBeans.get(position);
        viewHolder.titleTv.setText(shopBean.getName());
        // Memory and disk caching are both off, so every bind decodes the bundled image again. The
        // corner radius is UiUtil.dip2Px applied to 10.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new RoundedCornersTransformation(UiUtil.dip2Px(context, 10), 0));
        Glide.with(context).load(R.drawable.card_stu).apply(requestOptions).into(viewHolder.vipShowImg);
        // The listener is set again on every bind, so a recycled row reports its current position
        // and card, not the ones it showed before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemLearningCardListener.OnItemClick(position, shopBean);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private View itemView;
        private TextView titleTv;
        private ImageView vipShowImg;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            this.titleTv = itemView.findViewById(R.id.title_tv);
            this.vipShowImg = itemView.findViewById(R.id.vip_show_img);

        }
    }

    OnItemLearningCardListener onItemLearningCardListener;

    public void setOnItemLearningCardListener(OnItemLearningCardListener onItemLearningCardListener) {
        this.onItemLearningCardListener = onItemLearningCardListener;
    }

    /**
     * MineLearningCardFragment implements this and forwards the card as an extra that
     * CourseOfCardActivity reads with getParcelableExtra, so the card type has to stay Parcelable.
     */
    public interface OnItemLearningCardListener {
        void OnItemClick(int position, AppUserCardBean.DataBean card);
    }
}
