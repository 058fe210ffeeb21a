/*
 * Shows the download tasks as a list with bulk delete, pause and start. The adapter is created in
 * initData, but tasks are handed to it only once storage permissions are granted. Later changes
 * come back through the adapter's listener, which reads the task list from the manager again. The
 * activity keeps no task list of its own, so each refresh calls manager.getAllTasks(). Permission
 * results reach the waiting callback only because onRequestPermissionsResult forwards them.
 */
package com.telnelio.bnjy.zhifen.video.download;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.util.IntentUtil;
import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.download.DownloadTask;
import com.hyphenate.easeui.runtimepermissions.PermissionsManager;
import com.hyphenate.easeui.runtimepermissions.PermissionsResultAction;

public class DownloadManagerActivity extends BaseActivity implements View.OnClickListener {
    private DownloadManager manager;
    private DownloadManagerAdapter managerAdapter;
    private TextView titleTitleTv;
    private Button allDeteleBtn;
    private ImageView titleBackImg;
    private RecyclerView downloadRv;
    private Button allStopBtn;
    private Button allStartBtn;
    private DownloadManagerActivity instance;

    public DownloadManagerActivity getInstance() {
        return instance == null ? new DownloadManagerActivity() : instance;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_download_manager;
    }

    /**
     * Looks up the title bar, the list and the three bulk-action buttons, and sends all their
     * clicks to this activity's onClick.
     */
    @Override
    protected void initViews() {
        titleTitleTv = findViewById(R.id.title_title_tv);
        allDeteleBtn = findViewById(R.id.all_detele_btn);
        titleBackImg = findViewById(R.id.title_back_img);
        downloadRv = findViewById(R.id.download_rv);
        allStopBtn = findViewById(R.id.all_stop_btn);
        allStartBtn = findViewById(R.id.all_start_btn);
        titleTitleTv.setText("离线中心");
        titleBackImg.setOnClickListener(this);
        allDeteleBtn.setOnClickListener(this);
        allStopBtn.setOnClickListener(this);
        allStartBtn.setOnClickListener(this);
    }

    /**
     * Uses downloadRv, so the views from initViews must already be looked up when this runs.
     */
    @Override
    protected void initData() {
        managerAdapter = new DownloadManagerAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        downloadRv.setLayoutManager(linearLayoutManager);
        downloadRv.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        downloadRv.setAdapter(managerAdapter);
        manager = DownloadManager.getInstance(this);
        // Tasks are loaded only inside onGranted; until then the adapter holds a null list and
        // shows zero rows.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, DownloadManagerUtil.pers, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // setTargetFolder is called only when the configured path already exists as a
                // folder.
                if (DownloadManagerUtil.isFolderExists(DownloadManagerUtil.disk_path)) {
                    manager.setTargetFolder(DownloadManagerUtil.disk_path);
                }

                // loadDownloadInfo runs before getAllTasks is read, so the list handed to the
                // adapter reflects whatever it loads.
                manager.loadDownloadInfo(1);
                managerAdapter.setAllTasks(manager.getAllTasks());
            }

            @Override
            public void onDenied(String permission) {

            }
        });
        managerAdapter.setDownloadManagerListener(new DownloadManagerAdapter.DownloadManagerListener() {
            @Override
            public void mnotifyDataSetChanged() {
                managerAdapter.setAllTasks(manager.getAllTasks());
            }

            @Override
            public void videoPlay(DownloadTask downloadTask) {
                DownloadModel downloadInfo = downloadTask.getDownloadInfo();
                // Concatenating with "" turns sessionId and the file path into strings, giving
                // "null" if the path is null.
                IntentUtil.jumpLocalVideo(DownloadManagerActivity.this, downloadInfo.sessionId + "", downloadTask.getVideoFilePath() + "", downloadTask.getFileName());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.all_detele_btn:
                for (DownloadTask task : manager.getAllTasks()) {
                    manager.deleteTask(task);
                }
                // After deleting, the list is fetched again and handed to the adapter so the
                // removed rows disappear.
                managerAdapter.setAllTasks(manager.getAllTasks());
                break;
            case R.id.all_stop_btn:
                for (DownloadTask task : manager.getAllTasks()) {
                    task.pause();
                }
                // Pausing changes only task state, not the list, so a full rebind is enough for
                // each row to show its new status label.
                managerAdapter.notifyDataSetChanged();
                break;
            case R.id.all_start_btn:
                for (DownloadTask task : manager.getAllTasks()) {
                    task.start();
                }
                managerAdapter.notifyDataSetChanged();
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result on to PermissionsManager, which is what lets the onGranted
        // callback in initData run.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
