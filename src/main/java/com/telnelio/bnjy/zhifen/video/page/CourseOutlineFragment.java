/*
 * Shows a course outline from the parcelable list in the arguments under "Course_outline", using
 * OutlineLvAdapter, and forwards taps on a lesson row or its download view to the host's
 * OutlineCallBack. setCallBack must be called before any lesson is tapped, because the click
 * handlers call the callback directly.
 */
package com.telnelio.bnjy.zhifen.video.page;

import android.view.View;
import android.widget.ListView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.VideoInfoBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;

import java.util.ArrayList;

/**
 * 视频大纲
 */
public class CourseOutlineFragment extends BaseFragment {

    private OutlineCallBack callBack;

    private ListView outlineExLv;
    private OutlineLvAdapter lvAdapter;
    private int ssid;
    CustomProgressDialog loading;

    public void setCallBack(OutlineCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void initView(View view) {
        outlineExLv = (ListView) bindView(R.id.outline_lv);
    }

    @Override
    protected void initData() {
        ArrayList<VideoInfoBean.DataBean.ListBean> listBeans = getArguments().getParcelableArrayList("Course_outline");
        ssid = getArguments().getInt("Course_id");
        lvAdapter = new OutlineLvAdapter(listBeans, getActivity());
        outlineExLv.setAdapter(lvAdapter);
        // The adapter's group and child positions are dropped here; only the tapped child entry is
        // passed on to the host.
        lvAdapter.setOnItemOutlineListener(new OutlineLvAdapter.OnItemOutlineListener() {
            @Override
            public void onChildItemClick(int groupPos, int childPos, VideoInfoBean.DataBean.ListBean.ChildBean childBean) {
                callBack.OutlineJumpCallBack(childBean);
            }

            @Override
            public void onChildItemDownloadClick(int groupPos, int childPos, VideoInfoBean.DataBean.ListBean.ChildBean childBean) {
                callBack.OutlineDownloadCallBack(childBean);
            }
        });
    }

    @Override
    protected void initWhenUserIsVisble() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_course_outline;
    }

    /**
     * Implemented by the host. OutlineJumpCallBack receives the entry of a tapped child row, and
     * OutlineDownloadCallBack receives the entry whose download view was tapped.
     */
    public interface OutlineCallBack {
        void OutlineJumpCallBack(VideoInfoBean.DataBean.ListBean.ChildBean childBean);

        void OutlineDownloadCallBack(VideoInfoBean.DataBean.ListBean.ChildBean childBean);
    }

}
