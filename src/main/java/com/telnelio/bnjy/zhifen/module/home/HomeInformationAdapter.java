/*
 * ListBase adapter for the home news list, showing at most six rows of picture, title and date.
 * The fragment pushes each server list in through setDatas, and row taps are passed to the
 * registered OnHomeInfoListener with the row's item and position. Views are recycled through a
 * ViewHolder kept in each row's tag.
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
import com.telnelio.bnjy.zhifen.bean.InformationBean;
import com.telnelio.bnjy.zhifen.util.DateUtil;
import com.telnelio.bnjy.zhifen.util.UiUtil;
import com.telnelio.bnjy.zhifen.view.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class HomeInformationAdapter extends BaseAdapter {
    private Context context;
    private List<InformationBean.DataBean.ListBean> datas;

    public HomeInformationAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<InformationBean.DataBean.ListBean> datas) {
        // Keeps the caller's list reference and redraws; a null list shows no rows.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the rows at six; for example, ten items show six, four items show four.
        return datas == null ? 0 : (datas.size() > 6 ? 6 : datas.size());
    }

    @Override
    public Object getItem(int i) {
        return datas == null ? null : datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_information, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position is always below getCount, so it stays inside the first six items.
        final InformationBean.DataBean.ListBean listBean = datas.get(position);

        // updated_at is parsed with Integer.valueOf before formatting, so it must be an integer
        // string in int range.
        holder.date.setText(DateUtil.timestampToString(Integer.valueOf(listBean.getUpdated_at())));

        // With both the memory cache and the disk cache off, each bind loads the picture again;
        // corners are rounded by 6dp and a load failure shows the gray color.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new RoundedCornersTransformation(UiUtil.dip2Px(context, 6.0F), 0))
                .error(R.color.colorBgGray);
        Glide.with(context).load(listBean.getPicture()).apply(options).into(holder.image);

        holder.title.setText(listBean.getInformation_title());

        // Set on every bind because a recycled row would otherwise still report the item it showed
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHomeInfoListener.onClick(listBean, position);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        View itemView;
        ImageView image;
        TextView title;
        TextView date;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
        }
    }

    /**
     * Must be set before a row is tapped, since the row's click handler calls it without a null
     * check.
     */
    OnHomeInfoListener onHomeInfoListener;

    public void setOnHomeInfoListener(OnHomeInfoListener onHomeInfoListener) {
        this.onHomeInfoListener = onHomeInfoListener;
    }

    public interface OnHomeInfoListener {
        void onClick(InformationBean.DataBean.ListBean entity, int position);
    }
}
