/*
 * Shows a document whose URL arrives as an intent extra, either as a PDF rendered with PDFView or
 * as an image loaded with Glide, chosen by the "isPdf" extra. The extras must be read in
 * initViewBefore before initData runs, because initData relies on isPdf and pdfUrl once storage
 * permission is granted. For PDFs, a cache file path is built from the URL and the cached file is
 * opened first; if loading fails, the file is deleted and downloaded, then opened again, and the
 * downloaded flag stops a second retry. The step extra picks the title and, for steps 4 and 7 with
 * isShowBottomBtn set, shows agree/reject buttons that post to the server and close the screen on
 * success.
 */
package com.telnelio.bnjy.zhifen.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.net.download.DownloadAPI;
import com.telnelio.bnjy.zhifen.net.download.DownloadProgressListener;
import com.telnelio.bnjy.zhifen.util.DownloadUtil;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.util.file.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.hyphenate.easeui.runtimepermissions.PermissionsManager;
import com.hyphenate.easeui.runtimepermissions.PermissionsResultAction;
import com.hyphenate.easeui.widget.photoview.EasePhotoView;

import java.io.File;

public class PDFViewActivity extends BaseActivity {

    /**
     * Intent extra key for the document URL; other extras ("id", "isPdf", "isShowBottomBtn",
     * "title") use literal keys.
     */
    public static final String PDF_URL = "pdf_url";
    /**
     * Intent extra key for the step number that drives the title and the button bar; it defaults
     * to 0 when absent.
     */
    public static final String STEP_TYPE = "STEP_TYPE";
    private TextView titleTitleTv;
    private PDFView pdfView;
    private String pdfUrl;

    private DownCircleProgressBar mCircleProgress;
    private FrameLayout mCircleProgressLayout;
    private int step;
    private LinearLayout bottom_tn;
    private TextView agree;
    private TextView unAgree;
    private RelativeLayout pdf_parent;
    private EasePhotoView img;
    private String id;
    /**
     * Only takes effect together with step 4 or 7; for any other step it is read but has no
     * effect.
     */
    private boolean isShowBottomBtn;

    @Override
    protected int setLayout() {
        return R.layout.view_pdf;
    }

    @Override
    protected void initViewBefore() {
        pdfUrl = getIntent().getStringExtra(PDF_URL);
        step = getIntent().getIntExtra(STEP_TYPE, 0);
        id = getIntent().getStringExtra("id");
        // Defaults to true, matching the field initializer, so callers that only pass a URL get
        // the PDF path.
        isPdf = getIntent().getBooleanExtra("isPdf", true);
        isShowBottomBtn = getIntent().getBooleanExtra("isShowBottomBtn", false);
        // An empty URL only triggers a toast here; the screen still opens, and both downPdf and
        // showImg return early, leaving the content blank.
        if (TextUtils.isEmpty(pdfUrl)) {
            ToastUtil.show("无效的pdf路径");
        }
    }

    @Override
    protected void initViews() {
        findViewById(R.id.title_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any running download before leaving so the listener no longer updates
                // this closing activity.
                if (null != downloadAPI) {
                    downloadAPI.cancelDownload();
                }
                finish();
            }
        });
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);


        pdfView = (PDFView) findViewById(R.id.pdfView);
        mCircleProgressLayout = (FrameLayout) findViewById(R.id.fl_circle_progress);
        mCircleProgress = (DownCircleProgressBar) findViewById(R.id.circle_progress);

        bottom_tn = findViewById(R.id.bottom_tn);
        agree = findViewById(R.id.agree);
        unAgree = findViewById(R.id.unAgree);

        pdf_parent = findViewById(R.id.pdf_parent);
        img = findViewById(R.id.img);

        refreshView();

    }

    private void refreshView() {
        // Steps 2 and 6, and any value not listed, fall to default and keep whatever title the
        // layout sets.
        switch (step) {

            case 0:
                titleTitleTv.setText("学业规划及升学政策解读");
                break;
            case 1:
                titleTitleTv.setText("方案查看");
                break;
            case 3:
                titleTitleTv.setText("英文自荐信");
                break;
            case 4:
                titleTitleTv.setText("方案详情");
                break;
            case 5:
                titleTitleTv.setText("入境指导");
                break;
            case 7:
                titleTitleTv.setText(getIntent().getStringExtra("title"));
                break;
            default:
                break;
        }

        // Step 4 wires the layout's own button labels to agreeScheme, the scheme agree/reject
        // call.
        if (step == 4 && isShowBottomBtn) {
            bottom_tn.setVisibility(View.VISIBLE);
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreeScheme(true);
                }
            });

            unAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreeScheme(false);
                }
            });

        }

        // Step 7 reuses the same two buttons, relabels them as accept and refuse enrollment, and
        // routes them to update7State instead.
        if (step == 7 && isShowBottomBtn) {
            bottom_tn.setVisibility(View.VISIBLE);
            agree.setText("同意入学");
            unAgree.setText("拒绝入学");
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    update7State(true);
                }
            });

            unAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    update7State(false);
                }
            });

        }
    }

    @Override
    protected void initData() {
        // Both content paths wait for storage permission; if it is denied, only a toast is shown
        // and nothing is loaded.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissions, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (isPdf) {
                    pdf_parent.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                    downPdf();
                } else {
                    pdf_parent.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                    showImg();
                }
            }

            @Override
            public void onDenied(String permission) {
                ToastUtil.show("程序需要存储权限!");
            }
        });


    }

    /**
     * Tries the cached file first; if it is missing or unreadable, showPdf's error handler starts
     * the download, so no separate existence check is needed.
     */
    private void downPdf() {
        if (TextUtils.isEmpty(pdfUrl)) {
            return;
        }
        createAbstractFile();
        showPdf();
    }

    private void showImg() {
        if (!TextUtils.isEmpty(pdfUrl)) {
            RequestOptions options = new RequestOptions();
            Glide.with(this)
                    .load(pdfUrl)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (resource != null) {
                                img.setImageDrawable(resource);
                            }
                        }
                    });
        }
    }


    /**
     * Kept so the back button and the title back icon can cancel an in-progress transfer.
     */
    private DownloadAPI downloadAPI;
    /**
     * Set once a download finishes, so a later load failure reports an error instead of
     * downloading again.
     */
    private boolean downloaded;

    public void downloadFile() {
        // Creates the empty target file (or accepts an existing one) before the transfer writes
        // into it.
        if (FileUtils.createOrExistsFile(mFile)) {
            downloadAPI = new DownloadAPI(pdfUrl, mFile, new DownloadProgressListener() {
                @Override
                public void update(long read, long count, boolean done) {
                    if (done) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Set before showPdf so that, if the fresh file also fails to
                                // load, onError stops at the toast rather than looping.
                                downloaded = true;
                                showPdf();
                            }
                        });
                    } else {
                        // Converts bytes into a whole percentage, for example read 512 of count
                        // 2048 gives 51200 / 2048 = 25.
                        long i = (read * 100) / count;
                        mCircleProgress.setProgress(i);
                    }
                }

                @Override
                public void error(String message) {
                    ToastUtil.show(message);
                }

                @Override
                public void errorNet(String message) {
                    ToastUtil.show(message);
                }
            });
        } else {
            ToastUtil.show("创建文件失败...请稍后再试");
        }
    }

    /**
     * Shared by createAbstractFile, which builds it, downloadFile, which fills it, and showPdf,
     * which reads it.
     */
    File mFile;
    String mFilePath;

    private void createAbstractFile() {
        String path = pdfUrl;
        if (FileUtils.createOrExistsDir(DownloadUtil.PATH_CHALLENGE_File)) {
            // The cache name is the URL with every slash removed, so "docs/a/b.pdf" becomes
            // "docsab.pdf" in the download directory, and the same URL always maps to the same
            // cached file.
            mFilePath = DownloadUtil.PATH_CHALLENGE_File + File.separator + path.replace("/", "");
        } else {
            ToastUtil.show("创建文件失败...请稍后再试");
        }
        // mFilePath stays null if the directory could not be created, so mFile is left unassigned
        // in that case.
        if (TextUtils.isEmpty(mFilePath)) {
            return;
        }
        mFile = new File(mFilePath);
    }

    private boolean isPdf = true;
    /**
     * False means pages scroll vertically.
     */
    private boolean swipePdfHorizontal = false;//是否水平翻页

    private void showPdf() {
        // Hides the progress overlay on each call, whether this is the first attempt from cache or
        // the call after a finished download.
        mCircleProgressLayout.setVisibility(View.GONE);
        pdfView.setVisibility(View.VISIBLE);
        pdfView.fromFile(mFile)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {

                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        //删除缓存重新下载
                        if (mFile.exists()) {
                            // Removes the unreadable or partial file so the next download and
                            // later visits start from an empty file.
                            mFile.delete();
                        }
                        if (downloaded) {
                            ToastUtil.show("pdf加载失败");
                            return;
                        }
                        // On the first failure, swaps the viewer for the progress overlay and
                        // fetches the file; its completion callback calls showPdf again.
                        pdfView.setVisibility(View.GONE);
                        mCircleProgressLayout.setVisibility(View.VISIBLE);
                        downloadFile();
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                    }
                })
                .swipeHorizontal(swipePdfHorizontal)
                .enableDoubletap(true)
                .load();
    }

    @Override
    public void onBackPressed() {
        // The download is cancelled after the default back handling so no progress callback keeps
        // running once the screen closes.
        super.onBackPressed();
        if (null != downloadAPI) {
            downloadAPI.cancelDownload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to PermissionsManager, which is what invokes the onGranted or
        // onDenied callback registered in initData.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Sends the agree or reject choice for the current id; a response code of 1 closes the screen,
     * any other code shows the server's message, and the error callback leaves the screen open
     * without feedback.
     */
    private void agreeScheme(boolean isAgree) {
        HttpUtils.postHttp(ReaderApi.getInstance().agreeScheme(isAgree, id), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean msgBean) {
                if (msgBean.getCode() == 1) {
                    finish();
                } else {
                    ToastUtil.show(msgBean.getMesg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, true);
    }


    /**
     * Same request pattern as agreeScheme but calls updateAgentState for the step 7 enrollment
     * decision.
     */
    private void update7State(boolean isAgree) {
        HttpUtils.postHttp(ReaderApi.getInstance().updateAgentState(isAgree, id), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean msgBean) {
                if (msgBean.getCode() == 1) {
                    // Broadcasts "refreshAgentFragment1" before finishing so any receiver
                    // registered for that action can reload its data.
                    Intent intent = new Intent("refreshAgentFragment1");
                    sendBroadcast(intent);
                    finish();
                } else {
                    ToastUtil.show(msgBean.getMesg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, true);
    }
}
