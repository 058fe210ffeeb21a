/*
 * Shows a video outline as an expandable list built from the VideoDetailBean passed in the "bean"
 * argument. Child-row taps from the adapter are forwarded to an OutlineCallBack that the host sets
 * with setCallBack. initData relies on the list view found in initView, so it must run after
 * initView.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common;

import android.view.View;
import android.widget.ExpandableListView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.gangaotai.VideoDetailBean;

public class VideoExpendListFragment extends BaseFragment {

    private ExpandableListView expandableListView;

    private VideoExpendAdapter exAdapter ;


    @Override
    protected int setLayout() {
        return R.layout.fragment_video_expend_list;
    }

    @Override
    protected void initView(View view) {
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
    }

    @Override
    protected void initWhenUserIsVisble() {

    }

    /**
     * Must be called before any child row is tapped, because the adapter listener calls callBack
     * without checking it.
     */
    public void setCallBack(OutlineCallBack callBack) {
        this.callBack = callBack;
    }

    private OutlineCallBack callBack;

    /**
     * Hook on the host side that receives only the child bean. The group and child positions
     * reported by the adapter are dropped at this level.
     */
    public interface OutlineCallBack{
        void OutlineJumpCallBack(VideoDetailBean.DataBean.ExpendParentBean.ExpendChildBean childBean);
        void OutlineDownloadCallBack(VideoDetailBean.DataBean.ExpendParentBean.ExpendChildBean childBean);
    }

    @Override
    protected void initData() {
        // The arguments must hold a Serializable VideoDetailBean under "bean". Its
        // getData().getAppList() becomes the adapter's group list.
        VideoDetailBean videoDetailBean = (VideoDetailBean) getArguments().getSerializable("bean");
        //创建适配器
        exAdapter  = new VideoExpendAdapter( videoDetailBean.getData().getAppList(),getActivity());
        //设置适配器
        expandableListView .setAdapter(exAdapter);

        // Installed after setAdapter. This order still works because the adapter reads the
        // listener only when a row is clicked.
        exAdapter.setOnItemOutlineListener(new VideoExpendAdapter.OnItemOutlineListener() {
            @Override
            public void onChildItemClick(int groupPosition, int childPosition, VideoDetailBean.DataBean.ExpendParentBean.ExpendChildBean childBean) {
                callBack.OutlineJumpCallBack(childBean);
            }

            @Override
            public void onChildItemDownloadClick(int groupPosition, int childPosition, VideoDetailBean.DataBean.ExpendParentBean.ExpendChildBean childBean) {
                callBack.OutlineDownloadCallBack(childBean);
            }
        });


    }
}
