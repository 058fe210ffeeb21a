/*
 * Binds each download task to a list row showing name, size, percent, speed and one action button.
 * The button's label and click action follow the task's status. Binding draws the row from the
 * task's current DownloadModel, then installs a DownloadListener on the task, so later progress,
 * pause, finish and error events update that row directly. Because rows are recycled, each bind
 * tags the row's itemView with its task, and the listener callbacks check the tag before writing.
 * Deletion and playback go to the owner through DownloadManagerListener, which reloads the list
 * via setAllTasks.
 */
package com.telnelio.bnjy.zhifen.video.download;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.util.UiUtil;
import com.telnelio.bnjy.zhifen.view.RoundedCornersTransformation;
import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.download.DownloadListener;
import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.download.constant.TaskStatus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

class DownloadManagerAdapter extends RecyclerView.Adapter<DownloadManagerAdapter.ViewHolder> {
    /**
     * Used only by the row's remove button to delete a task; it is obtained from the context the
     * same way the activity obtains its manager.
     */
    private final DownloadManager manager;
    Context context;
    List<DownloadTask> allTasks;
    private final RequestOptions options;
    DownloadManagerListener downloadManagerListener;
    /**
     * Replaces the list reference and redraws every row; a null list is allowed and yields zero
     * rows.
     */
    public void setAllTasks(List<DownloadTask> allTasks) {
        this.allTasks=allTasks;
        notifyDataSetChanged();
    }

    public DownloadManagerAdapter(Context context) {
        manager = DownloadManager.getInstance(context);
        // Covers are loaded fresh each time, bypassing Glide's memory and disk caches, and clipped
        // to 6dp rounded corners, with the gray background color shown if loading fails.
        options = new RequestOptions()
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)//跳过磁盘缓存
                .transform(new RoundedCornersTransformation(UiUtil.dip2Px(context, 6), 0))
                .error(R.color.colorBgGray);//加载失败显示本地图片

        this.context=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_download_manager, parent,false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DownloadTask downloadTask = allTasks.get(position);
        // The tag records which task this row currently shows; the listener callbacks below
        // compare against it.
        holder.itemView.setTag(downloadTask);
        DownloadModel downloadInfo = downloadTask.getDownloadInfo();
        holder.videoNameTv.setText(""+downloadInfo.videoName);
        String downloadLength = Formatter.formatFileSize(context, downloadInfo.downloadLength);
        String totalLength = Formatter.formatFileSize(context, downloadInfo.totalLength);
        holder.downloadSize.setText(downloadLength + "/" + totalLength);
        // The float cast keeps integer division from truncating to 0: 25 MB of 100 MB gives 0.25 *
        // 100 = 25. If totalLength is 0, the float division yields NaN or Infinity, which the int
        // cast maps to 0 or Integer.MAX_VALUE.
        int i = (int)((float)downloadInfo.downloadLength/downloadInfo.totalLength*100);
        holder.pbProgress.setProgress(i);
        holder.tvProgress.setText(i+"%");
        // The speed label is visible only while downloading; onProgress fills in its text.
        holder.netSpeed.setVisibility(downloadTask.getTaskStatus()== TaskStatus.Downloading? View.VISIBLE : View.INVISIBLE);

        // Cancels any cover load left from this row's previous task so a recycled row does not
        // receive an old image; only finished tasks load a new one below.
        Glide.with(context).clear(holder.icon);
        // Each status sets the button label and a click action that moves the task to its next
        // state, then rebinds all rows so the label follows.
        switch (downloadTask.getTaskStatus()) {
            case New:  //未开始
                holder.pbProgress.setVisibility(View.VISIBLE);
                holder.start.setText("下载");
                // A new task always reads 0% here, overriding the computed value.
                holder.tvProgress.setText("0%");
                holder.start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadTask.start();
                        notifyDataSetChanged();
                    }
                });
                break;
            case Downloading: //下载中
                holder.pbProgress.setVisibility(View.VISIBLE);
                holder.start.setText("暂停");
                holder.start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadTask.pause();
                        notifyDataSetChanged();
                    }
                });
                break;
            case Pause:  //已暂停
                holder.pbProgress.setVisibility(View.VISIBLE);
                holder.start.setText("继续");
                holder.start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadTask.start();
                        notifyDataSetChanged();
                    }
                });
                break;
            case Finish:
                // Finished rows hide the progress bar and speed and show only the total size; the
                // button opens playback through the owner's listener.
                holder.start.setText("播放");
                holder.tvProgress.setText("100%");
                holder.pbProgress.setVisibility(View.GONE);
                holder.downloadSize.setText(totalLength);
                holder.netSpeed.setVisibility(View.INVISIBLE);
                holder.start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadManagerListener.videoPlay(downloadTask);
                    }
                });
               String videoCoverUrl =downloadInfo.coverUrl;
                Glide.with(context)
                        .load(videoCoverUrl)
                        .apply(options)
                        .into(holder.icon);
                break;
            // Retrying an errored task uses the same start() call as new and paused ones.
            case Error:  //出错，点击重试
                holder.pbProgress.setVisibility(View.VISIBLE);
                holder.start.setText("出错");
                holder.start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       downloadTask.start();
                        notifyDataSetChanged();
                    }
                });
                break;
        }
        holder.removeFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The owner's mnotifyDataSetChanged reads the manager's tasks again, so the
                // deleted task drops out of the list. This button and the play buttons call
                // downloadManagerListener directly, so it must be set before they are clicked.
                manager.deleteTask(downloadTask);
                downloadManagerListener.mnotifyDataSetChanged();
            }
        });
        // A fresh listener is set on every bind; its callbacks capture this holder and update it
        // in place, and only onFinish and onDeleted rebind every row.
        downloadTask.setDownloadListener(new DownloadListener() {
            @Override
            public void onFinish(DownloadTask task) {
                // If the holder has since been rebound to another task, the event is ignored so it
                // does not overwrite that task's row.
                if (holder.itemView.getTag() != downloadTask) return;
                holder.pbProgress.setProgress(100);
                holder.tvProgress.setText("100%");
                holder.netSpeed.setVisibility(View.INVISIBLE);
                String downloadLength = Formatter.formatFileSize(context, downloadInfo.downloadLength);
                String totalLength = Formatter.formatFileSize(context, downloadInfo.totalLength);
                holder.downloadSize.setText(downloadLength + "/" + totalLength);
                holder.start.setText("播放");
                holder.downloadSize.setText(totalLength);
                holder.pbProgress.setVisibility(View.GONE);
                String videoCoverUrl =downloadInfo.coverUrl;
                Glide.with(context)
                        .load(videoCoverUrl)
                        .apply(options)
                        .into(holder.icon);
                holder.start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadManagerListener.videoPlay(downloadTask);

                    }
                });
                // Rebinding all rows afterwards lets onBindViewHolder redraw this row from the
                // task's Finish status.
                notifyDataSetChanged();
            }

            @Override
            public void onStarted(DownloadTask task) {
                if (holder.itemView.getTag() != downloadTask) return;
                holder.start.setText("暂停");
                holder.pbProgress.setVisibility(View.VISIBLE);
                holder.start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadTask.pause();
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onPaused(DownloadTask task) {
                if (holder.itemView.getTag() != downloadTask) return;
                holder.start.setText("继续");
                holder.pbProgress.setVisibility(View.VISIBLE);
                holder.start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadTask.start();
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onDeleted(long l) {
                // No tag check here; a deletion refreshes every row, whichever holder's listener
                // receives it.
                notifyDataSetChanged();
            }

            @Override
            public void onProgress(DownloadTask task) {
                if (holder.itemView.getTag() != downloadTask) return;
                String downloadLength = Formatter.formatFileSize(context, downloadInfo.downloadLength);
                String totalLength = Formatter.formatFileSize(context, downloadInfo.totalLength);
                holder.downloadSize.setText(downloadLength + "/" + totalLength);
                // Same float percentage as in binding, for example 50 MB of 200 MB gives 25; the
                // text below uses the task's own getProgress() instead.
                int i = (int)((float)downloadInfo.downloadLength/downloadInfo.totalLength*100);
                holder.pbProgress.setProgress(i);
                holder.netSpeed.setVisibility(View.VISIBLE);
                holder.pbProgress.setVisibility(View.VISIBLE);
                // getSpeed() is formatted as a file size and given a "/s" suffix.
                String speed = Formatter.formatFileSize(context, downloadTask.getSpeed());
                holder.netSpeed.setText(speed+"/s");
                holder.tvProgress.setText(downloadTask.getProgress()+"%");
                holder.start.setText("暂停");
                holder.start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadTask.pause();
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(DownloadTask task, HttpException e) {
                if (holder.itemView.getTag() != downloadTask) return;
                holder.start.setText("出错");
                holder.pbProgress.setVisibility(View.VISIBLE);
                holder.start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadTask.start();
                        notifyDataSetChanged();
                    }
                });
            }

        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setAllTasks supplies a list.
        return allTasks==null?0:allTasks.size();
    }
    /**
     * Looks up the row's child views once, when the holder is created, so binding and the listener
     * callbacks reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView downloadSize;
        private TextView netSpeed;
        private ImageView icon;
        private Button start;
        private Button removeFile;
        private TextView tvProgress;
        private ProgressBar pbProgress;
        private LinearLayout palyClickLayout;
        private TextView videoNameTv;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            downloadSize = itemView.findViewById(R.id.downloadSize);
            netSpeed = itemView.findViewById(R.id.netSpeed);
            icon = itemView.findViewById(R.id.icon);
            start = itemView.findViewById(R.id.start);
            videoNameTv = itemView.findViewById(R.id.video_name_tv);
            removeFile = itemView.findViewById(R.id.remove_file);
            tvProgress = itemView.findViewById(R.id.tvProgress);
            pbProgress = itemView.findViewById(R.id.pb_progress);
            palyClickLayout = itemView.findViewById(R.id.paly_click_layout);
        }
    }

    /**
     * Lets the owner reload the task list after a row deletes a task, and open playback of a
     * finished task.
     */
    public interface  DownloadManagerListener{
        void mnotifyDataSetChanged();
        void videoPlay(DownloadTask task);
    }

    /**
     * Stores the owner's callbacks, which the remove and play buttons read when clicked, and
     * redraws every row.
     */
    public void setDownloadManagerListener(DownloadManagerListener downloadManagerListener) {
        this.downloadManagerListener = downloadManagerListener;
        notifyDataSetChanged();
    }
}
