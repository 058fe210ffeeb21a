/*
 * Shows the details of one specialty in a two-page pager. Page 0 holds the course and analysis
 * text, and page 1 holds the prospects. When intentType is "MoreSpecialty", the data comes from a
 * network request keyed by three names. Otherwise it is built straight from intent extras sent by
 * the search screen. Both bar clicks and page swipes go through setTopBtn, which keeps the two
 * header bars in step with the current page. The request's Disposable is kept so onDestroy can
 * cancel a pending response.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MoreSpecialtyDetailBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.ViewPagerSlide;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MoreSpecialtyDetailActivity extends BaseActivity {

    private ViewPagerSlide viewPager;

    private TextView top_bar1_tv, top_bar2_tv;
    private View top_bar1_line, top_bar2_line;
    private LinearLayout top_bar1_ll, top_bar2_ll;
    /**
     * Pages in tab order: index 0 is the course and analysis fragment, index 1 the prospects
     * fragment. setTopBtn and the two bar click handlers rely on this order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MoreSpecialityDetailAdapter adapter;

    /**
     * Picks the data source in initViews: "MoreSpecialty" starts a request, and any other value
     * reads the details from intent extras.
     */
    private String intentType = "";
    private String oneName, twoName, threeName;

    /**
     * Only created on the request path. In the extras path it stays null, which is why every
     * dismiss checks it first.
     */
    private CustomProgressDialog customDetailsDialog;

    /**
     * Assigned in onSubscribe so onDestroy can dispose a request still in flight, stopping its
     * callbacks from reaching views of a finished activity.
     */
    private Disposable detailDisposable;

    @Override
    protected void initViewBefore() {
        // initViews reads intentType, so this value must be set before initViews runs.
        intentType = this.getIntent().getStringExtra("intentType");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_more_specialty_detail;
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPagerSlide) findViewById(R.id.viewPager);

        findViewById(R.id.title_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title = (TextView) findViewById(R.id.title_title_tv);


        top_bar1_ll = (LinearLayout) bindView(R.id.top_bar1_ll);//第一个栏的ll
        top_bar2_ll = (LinearLayout) bindView(R.id.top_bar2_ll);//第2个栏的ll
        top_bar1_tv = (TextView) bindView(R.id.top_bar1_tv);
        top_bar2_tv = (TextView) bindView(R.id.top_bar2_tv);
        top_bar1_line = bindView(R.id.top_bar1_line);
        top_bar2_line = bindView(R.id.top_bar2_line);
        // Request path: only the names arrive as extras. The pager is filled later in onNext, and
        // the progress dialog stays up until a response or error.
        if (intentType.equals("MoreSpecialty")) {
            oneName = this.getIntent().getStringExtra("oneName");
            twoName = this.getIntent().getStringExtra("twoName");
            threeName = this.getIntent().getStringExtra("threeName");

            customDetailsDialog = new CustomProgressDialog(MoreSpecialtyDetailActivity.this);
            customDetailsDialog.show();
            // The literal "3" is passed unchanged as the first parameter of
            // getSpecialityTabDetail, ahead of the three names.
            getList("3", oneName, twoName, threeName);
        } else {
            threeName = this.getIntent().getStringExtra("threeName");
            String course = this.getIntent().getStringExtra("course");
            String unscramble = this.getIntent().getStringExtra("unscramble");
            String prospects = this.getIntent().getStringExtra("prospects");

            // Extras path: builds the same bean type the request returns, so both fragments work
            // the same either way. Course and analysis go to page 0.
            MoreSpecialtyDetailBean.DataBean dataBean = new MoreSpecialtyDetailBean.DataBean();
            dataBean.setCourse(course);
            dataBean.setUnscramble(unscramble);
            fragmentList.add(new MoreSpecialityDetailBar1Fragment(dataBean));

            // A separate bean for page 1 that carries only the prospects text.
            dataBean = new MoreSpecialtyDetailBean.DataBean();
            dataBean.setProspects(prospects);
            fragmentList.add(new MoreSpecialityDetailBar2Fragment(dataBean));

            adapter = new MoreSpecialityDetailAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(adapter);
            viewPager.setSlide(true);
            viewPager.setCurrentItem(0);
            // The page listener is added after setCurrentItem(0), so the header must be styled for
            // page 0 explicitly here.
            setTopBtn(0);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    setTopBtn(arg0);
                }
            });
        }
        // On the request path the title shows the threeName extra at once, before any response
        // arrives.
        title.setText(threeName);

        // Bar clicks move the pager and restyle the header directly. Indexes 0 and 1 match the
        // fragmentList order.
        top_bar1_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                setTopBtn(0);
            }
        });
        top_bar2_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                setTopBtn(1);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Stays null in the extras path and until onSubscribe runs, hence the check.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    //顶部栏切换后状态改变
    private void setTopBtn(int index) {
        // Any index other than 0 counts as the second bar. For example, index 1 turns bar 2 red
        // with its underline shown, while bar 1 turns black with its line gone.
        if (index == 0) {
            top_bar1_tv.setTextColor(getResources().getColor(R.color.colorRed));
            top_bar1_line.setVisibility(View.VISIBLE);

            top_bar2_tv.setTextColor(getResources().getColor(R.color.colorTextBlack));
            top_bar2_line.setVisibility(View.GONE);

        } else {
            top_bar1_tv.setTextColor(getResources().getColor(R.color.colorTextBlack));
            top_bar1_line.setVisibility(View.GONE);

            top_bar2_tv.setTextColor(getResources().getColor(R.color.colorRed));
            top_bar2_line.setVisibility(View.VISIBLE);
        }
    }


    private void getList(String threeSarr, String oneName, String twoName, String threeName) {

        // Runs the request on the IO scheduler and delivers results on the main thread, so onNext
        // and onError can touch views and dialogs.
        ReaderApi.getInstance().getSpecialityTabDetail(threeSarr, oneName, twoName, threeName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MoreSpecialtyDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                detailDisposable = d;
            }

            @Override
            public void onNext(MoreSpecialtyDetailBean moreSpecialtyDetailBean) {
                // A code of 1 is treated as success. Any other code shows the server message and
                // leaves the pager without an adapter.
                if (moreSpecialtyDetailBean.getCode() == 1) {
                    // A success with no data only closes the dialog and returns, leaving both
                    // pages unbuilt.
                    if (moreSpecialtyDetailBean.getData() == null) {
                        if (customDetailsDialog != null) {
                            customDetailsDialog.dismiss();
                        }
                        return;
                    }

                    // Both fragments get the same data object, and each one shows its own fields
                    // from it.
                    fragmentList.add(new MoreSpecialityDetailBar1Fragment(moreSpecialtyDetailBean.getData()));
                    fragmentList.add(new MoreSpecialityDetailBar2Fragment(moreSpecialtyDetailBean.getData()));

                    adapter = new MoreSpecialityDetailAdapter(getSupportFragmentManager(), fragmentList);
                    viewPager.setAdapter(adapter);
                    viewPager.setSlide(true);
                    viewPager.setCurrentItem(0);
                    setTopBtn(0);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int arg0) {
                        }

                        @Override
                        public void onPageSelected(int arg0) {
                            setTopBtn(arg0);
                        }
                    });

                } else {
                    ToastUtil.show(moreSpecialtyDetailBean.getMesg());
                }
                // Runs after both the success branch and the error-code branch, so the dialog
                // closes in either case.
                if (customDetailsDialog != null) {
                    customDetailsDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows only a generic network toast, and the pager stays empty.
                ToastUtil.showNetError();
                if (customDetailsDialog != null) {
                    customDetailsDialog.dismiss();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
