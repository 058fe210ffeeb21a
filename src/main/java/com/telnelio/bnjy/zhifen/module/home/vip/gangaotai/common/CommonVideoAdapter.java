/*
 * Shows a ListView of course videos, each row with a cover image and a course name. Tapping a row
 * opens CommonVideoDetailActivity with the course name and contrast id. A video whose state is "0"
 * opens straight away. For any other state, updateVideoState is posted first with the adapter's
 * step and the video's uuid, and the detail screen opens only if that request succeeds.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.VideoListBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CommonVideoAdapter extends BaseAdapter {
    private Context context;
    private List<VideoListBean.DataBean> dataList;
    /**
     * Fixed at construction and passed to updateVideoState in changeState.
     */
    private int step;

    public CommonVideoAdapter(Context context, int step) {
        this.context = context;
        this.step = step;
    }

    public void setDataList(List<VideoListBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty until setDataList delivers data.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Rows are inflated only when no recycled row is offered; the holder rides in the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_common, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VideoListBean.DataBean model = dataList.get(position);
        // If the cover fails to load, the launcher icon is shown. An empty cover URL clears the
        // image.
        RequestOptions options = new RequestOptions().error(R.mipmap.ic_launcher_round);
        if (!TextUtils.isEmpty(model.getCourseCoverUrl()))
            Glide.with(context).load(model.getCourseCoverUrl()).apply(options).into(holder.image);
        else
            Glide.with(context).load((String) null).into(holder.image);
        holder.title.setText(model.getCourseName());
        // The whole row is the click target, and the listener is rebound each time so a recycled
        // row opens its current video.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeState(model);
            }
        });
        return convertView;
    }

    private void changeState(VideoListBean.DataBean model) {
        // State "0" needs no server call and opens the detail screen at once.
        if (model.getState().equals("0")){
            context.startActivity(new Intent(context, CommonVideoDetailActivity.class)
                    .putExtra("title", model.getCourseName())
                    .putExtra("id", model.getContrastId()));
        }else {
            // On a failed request, error does nothing, so the detail screen does not open and the
            // user sees no message.
            HttpUtils.postHttp(ReaderApi.getInstance().updateVideoState(step, model.getUuid()), context,
                    new HttpUtils.HttpCallBack<MsgBean>() {
                        @Override
                        public void success(MsgBean bean) {
                            context.startActivity(new Intent(context, CommonVideoDetailActivity.class)
                                    .putExtra("title", model.getCourseName())
                                    .putExtra("id", model.getContrastId()));
                        }

                        @Override
                        public void error(Throwable throwable) {

                        }
                    }, false);
        }
    }


    private class ViewHolder {
        private View view;
        private ImageView image;
        private TextView title;

        public ViewHolder(View view) {
            // The row root is kept so getView can attach the click listener to the entire row.
            this.view = view;
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
        }
    }
}
