/*
 * Hosts one of several account screens. initData reads the LOADFRAGMENT_title extra and adds the
 * matching fragment into R.id.fragment_layout, and it commits the transaction even when no title
 * matches. Back handling has two paths. onKeyDown hands the back key to a registered
 * FragmentBackListener. onBackPressed first offers the press to the fragment registered through
 * setSelectedFragment, then pops the fragment back stack, and only when the stack is empty closes
 * the activity through the superclass.
 */
package com.telnelio.bnjy.zhifen.module.my;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BackHandledFragment;
import com.telnelio.bnjy.zhifen.base.BackHandledInterface;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.interfaces.FragmentBackListener;
import com.telnelio.bnjy.zhifen.module.my.card.MineLearningCardFragment;
import com.telnelio.bnjy.zhifen.module.my.course.MineCourseFragment;
import com.telnelio.bnjy.zhifen.module.my.info.BasicInfoFragment;
import com.telnelio.bnjy.zhifen.module.my.info.GangAoTaiInfoFragment;
import com.telnelio.bnjy.zhifen.module.my.info.GaoBaoInfoFragment;
import com.telnelio.bnjy.zhifen.module.my.info.MyFragment;
import com.telnelio.bnjy.zhifen.module.my.record.MineCourseRecordFragment;
import com.telnelio.bnjy.zhifen.module.my.vip.MineVIPFragment;
import com.telnelio.bnjy.zhifen.module.order.MineOrderFragment;

public class FragmentLoadActivity extends BaseActivity implements BackHandledInterface {

    /**
     * Flag that is only read and written through isInterception and setInterception; nothing in
     * this class acts on it.
     */
    private boolean isInterception = false;

    /**
     * Fragments register themselves here through the BackHandledInterface callback, and
     * onBackPressed gives it the first chance at each back press.
     */
    private BackHandledFragment mBackHandedFragment;

    private boolean hadIntercept ;

    /**
     * When set, this takes over the back key in onKeyDown, so setting it changes how back behaves
     * for the whole activity.
     */
    private FragmentBackListener backListener;

    private String title;



    @Override
    protected int setLayout() {
        return R.layout.activity_load_fragment;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The extra must equal one of the case strings below exactly. MineInfoFragment sends its
        // menu row title here, so editing a title on either side sends that row to default, which
        // adds no fragment.
        title = intent.getStringExtra("LOADFRAGMENT_title");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (title){
            case "基本信息":
                transaction.add(R.id.fragment_layout,new BasicInfoFragment());
                break;
            case "高报系统信息":
                transaction.add(R.id.fragment_layout,new GaoBaoInfoFragment());
                break;
            case "港澳台系统信息":
                transaction.add(R.id.fragment_layout,new GangAoTaiInfoFragment());
                break;
            case "我的信息":
                transaction.add(R.id.fragment_layout,new MyFragment());
                break;
            case "我的VIP":
                transaction.add(R.id.fragment_layout,new MineVIPFragment());
                break;

            case "我的订单":
                transaction.add(R.id.fragment_layout,new MineOrderFragment());
                break;
            case "我的课程":
                transaction.add(R.id.fragment_layout,new MineCourseFragment());
                break;
            case "学习卡":
                transaction.add(R.id.fragment_layout,new MineLearningCardFragment());
                break;
            case "播放记录":
                transaction.add(R.id.fragment_layout,new MineCourseRecordFragment());
                break;
                default:
        }
        // The commit runs on the default branch as well; that commit is empty and leaves the
        // container blank.
        transaction.commit();
    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        // A fragment whose onBackPressed returns true consumes the press, and nothing below runs.
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
            // initData does not add its fragment to the back stack, so the count stays 0 unless a
            // fragment pushed an entry. With a count of 0 the press finishes the activity.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                super.onBackPressed();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    public FragmentBackListener getBackListener() {
        return backListener;
    }

    public void setBackListener(FragmentBackListener backListener) {
        this.backListener = backListener;
    }

    public boolean isInterception() {
        return isInterception;
    }

    public void setInterception(boolean interception) {
        isInterception = interception;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. With a listener registered, the key goes only to
        // onBackForword, and the superclass key handling is skipped.
        if (keyCode == 4) {
            if (backListener != null) {
                backListener.onBackForword();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
