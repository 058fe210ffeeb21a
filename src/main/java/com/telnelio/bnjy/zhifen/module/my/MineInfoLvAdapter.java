/*
 * Binds menu rows to item_mine_info views, with a view holder cached in each view's tag. Each row
 * shows its icon and title. The 当前版本 row also fills a version label from an asynchronous version
 * check, and when there are more than three rows the second-to-last row shows a spacer. Clicks are
 * forwarded with the row's position and bean to the listener set through
 * setOnClickMineMuneListener, which MineInfoFragment sets right after it constructs the adapter.
 */
package com.telnelio.bnjy.zhifen.module.my;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.MineInfoBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;

import java.util.List;

public class MineInfoLvAdapter extends BaseAdapter {

   Context context;
   List<MineInfoBean> infoBeans;
    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked to bind against it.
        return infoBeans==null?0:infoBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return infoBeans==null?null:infoBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot in the list rather than a
        // particular bean.
        return i;
    }
    public MineInfoLvAdapter(Context context,List<MineInfoBean> infoBeans) {
        this.context = context;
        this.infoBeans = infoBeans;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A fresh view gets a holder stored in its tag, and a recycled view reuses the holder
        // already there. This saves repeating the findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_mine_info, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MineInfoBean infoBean = infoBeans.get(position);
        final ViewHolder finalHolder = holder;
        holder.infoIconImg.setImageResource(infoBean.getImgRes());
        holder.infoTitleTv.setText(infoBean.getTitle());
        // This row sends a version check every time it is bound, including rebinds after
        // notifyDataSetChanged and scrolling. The text arrives later and is applied only if the
        // captured holder still shows this row.
        if(infoBean.getTitle().equals("当前版本")){
            try {
                // The installed version is read again on each bind of this row and captured for
                // both callbacks.
                final String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
                HttpUtils.postHttp(ReaderApi.getInstance().checkVersion(versionName), context,
                        new HttpUtils.HttpCallBack<MsgBean>() {
                            @Override
                            public void success(MsgBean msg) {
                                // A recycled view may show another row by the time the reply
                                // arrives. Comparing the holder's current title drops replies
                                // meant for a row that has scrolled away.
                                if (msg == null || !"当前版本".equals(finalHolder.infoTitleTv.getText().toString())) {
                                    return;
                                }
                                //有新版本
                                if (msg.getCode() == 0) {
                                    finalHolder.infoVersionTv.setText("有新版本更新");

                                }else{
                                    // Any code other than 0 counts as up to date and shows the
                                    // installed version instead.
                                    finalHolder.infoVersionTv.setText(versionName);
                                }
                            }

                            @Override
                            public void error(Throwable ex) {
                                if (!"当前版本".equals(finalHolder.infoTitleTv.getText().toString())) {
                                    return;
                                }
                                // On failure the label falls back to the installed version,
                                // provided the holder still shows this row.
                                finalHolder.infoVersionTv.setText(versionName);
                            }
                        },false);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }else{
            // This clearing is needed because a recycled view may still carry the version text
            // from the 当前版本 row.
            holder.infoVersionTv.setText("");
        }
        //条目多于3条时，在倒数第二条上方显示间隔
        if (infoBeans.size() > 3 && position == infoBeans.size() - 2) {
            holder.topView.setVisibility(View.VISIBLE);
        }else{
            // The spacer is reset explicitly because recycled views keep whatever visibility they
            // last had.
            holder.topView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row relies on the listener having been set before it can be clicked.
                // Position and bean are captured at bind time.
                onClickMineMuneListener.onClick(position,infoBean);
            }
        });
        return view;
    }
    /**
     * Holds the views found once per inflated row. mineInfoLayout is looked up but never used in
     * binding.
     */
    class ViewHolder {
        private View itemView;
        private TextView infoVersionTv;
        private TextView infoTitleTv;
        private ImageView infoIconImg;
        private LinearLayout mineInfoLayout;
        private View topView;
        ViewHolder(View view) {
            this.itemView = view;
            infoVersionTv = itemView.findViewById(R.id.info_version_tv);
            infoTitleTv = itemView.findViewById(R.id.info_title_tv);
            infoIconImg = itemView.findViewById(R.id.info_icon_img);
            mineInfoLayout = itemView.findViewById(R.id.mine_info_layout);
            topView = itemView.findViewById(R.id.top_view);
        }
    }
    OnClickMineMuneListener onClickMineMuneListener;

    public void setOnClickMineMuneListener(OnClickMineMuneListener onClickMineMuneListener) {
        this.onClickMineMuneListener = onClickMineMuneListener;
        // Rebinding every row here means the version row sends its request again.
        notifyDataSetChanged();
    }

    public interface OnClickMineMuneListener{
        public void onClick(int position,MineInfoBean mineInfoBean);
    }
}
