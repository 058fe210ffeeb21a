/*
 * Hosts the three-level specialty list and loads each level from the same request method, told
 * apart by a type code. Loading with type "0" fills the adapter's rows. A row tap asks for type
 * "1" with the tab name and feeds the adapter's second-level list. A second-level tap asks for
 * type "2" with both names and builds third-level entries inside the tapped container. A
 * third-level entry opens the detail screen with all three names, and the title bar offers back
 * and a search screen.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty.search.SearchSpecialtyActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MoreSpecialtyBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreSpecialtyActivity extends BaseActivity {
    private ImageButton searchBtn;


    private ListView listView;
    private MoreSpecialityAdapter adapter;

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_more_specialty;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.title_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //搜索
        searchBtn = findViewById(R.id.title_search_btn);
        searchBtn.setVisibility(View.VISIBLE);
        searchBtn.setImageResource(R.drawable.search_w);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreSpecialtyActivity.this, SearchSpecialtyActivity.class));
            }
        });

        TextView titleTv = findViewById(R.id.title_title_tv);
        titleTv.setText("专业大全");

        listView = findViewById(R.id.listView);
        // The adapter starts with an empty list, so the list shows no rows until the type "0"
        // response arrives.
        adapter = new MoreSpecialityAdapter(this, new ArrayList<MoreSpecialtyBean.DataBean>());
        listView.setAdapter(adapter);

        adapter.setOneOnClickListener(new MoreSpecialityAdapter.TwoOnClickListener() {
            @Override
            public void onClick(LinearLayout threeLayout, String onename, String two) {
                // No container is involved at the first level, so the second name is empty and the
                // three view arguments are null.
                getList("1", onename, "", null, null, null);
            }
        });

        adapter.setNewTwoOnClickListener(new MoreSpecialityAdapter.NewTwoOnClickListener() {
            @Override
            public void onClick(List<LinearLayout> threeLayoutList, List<ImageView> imageViews, LinearLayout threeLayout, String onename, String two) {
                getList("2", onename, two, threeLayout, threeLayoutList, imageViews);
            }
        });

    }

    @Override
    protected void initData() {

        getList("0", "", "", null, null, null);
    }

    /**
     * The three view arguments are only read for type "2". The type string is parsed back to a
     * number to pick which adapter method or view the response goes to.
     */
    private void getList(final String type, String specialityTab, String specialityType, final LinearLayout threeLayout, final List<LinearLayout> threeLayoutList, final List<ImageView> imageViews) {
        HttpUtils.postHttp(ReaderApi.getInstance().getSpecialityTab(type, specialityTab, specialityType), this, new HttpUtils.HttpCallBack<MoreSpecialtyBean>() {
            @Override
            public void success(MoreSpecialtyBean bean) {


                // Code 1 means success, and any other code shows the server's message. A
                // successful but empty data list shows a toast without changing any view, so an
                // expanded level stays as it was.
                if (bean.getCode() == 1) {


                    if (bean.getData() != null && bean.getData().size() > 0) {
                        if (Integer.valueOf(type) == 0) {
                            adapter.setOneList(bean.getData());
                        } else if (1 == Integer.valueOf(type)) {
                            adapter.setTwoList(bean.getData());
                        } else if (2 == Integer.valueOf(type)) {
                            setThreeView(bean, threeLayout, threeLayoutList, imageViews);
                        }
                    } else {
                        ToastUtil.show("暂无分类");
                    }

                } else {
                    ToastUtil.show(bean.getMesg());
                }

            }

            @Override
            public void error(Throwable e) {

            }
        }, false);
    }

    /**
     * Walks every third-level container of the open row by index, with imageViews.get(j) as the
     * arrow of container j, and leaves at most the tapped one open. For example, with containers
     * tagged 0, 1 and 2 and 0 open, tapping 1 clears 0 and fills 1. Tapping 1 again collapses it,
     * even though the request for its names was still sent.
     */
    private void setThreeView(final MoreSpecialtyBean bean, LinearLayout threeLayout, List<LinearLayout> threeLayoutList, List<ImageView> imageViews) {
        for (int j = 0; j < threeLayoutList.size(); j++) {
            // Tags are boxed Integers set by the adapter, so equals compares the index values.
            if (threeLayoutList.get(j).getTag().equals(threeLayout.getTag())) {
                // An empty container means it is closed, so the tap opens it. If it already has
                // children it is open, so the same tap closes it.
                if (threeLayout.getChildCount() == 0) {
                    imageViews.get(j).setRotation(90);
                    threeLayoutList.get(j).setVisibility(View.VISIBLE);
                    for (int k = 0; k < bean.getData().size(); k++) {
                        final int finalK = k;
                        View three_view = LayoutInflater.from(MoreSpecialtyActivity.this).inflate(R.layout.item_three_hoder, null, false);
                        LinearLayout three_title_ll = three_view.findViewById(R.id.three_title_ll);
                        TextView three_name_tv = three_view.findViewById(R.id.three_name_tv);

                        three_name_tv.setText(bean.getData().get(k).getSpecialityName());
                        three_title_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != bean.getData().get(finalK)) {
                                    // The intent carries the item's own tab, type and name, read
                                    // from the response this listener keeps. intentType tells the
                                    // detail screen which list it came from.
                                    Intent intent = new Intent(MoreSpecialtyActivity.this, MoreSpecialtyDetailActivity.class);
                                    intent.putExtra("oneName", bean.getData().get(finalK).getSpecialityTab());
                                    intent.putExtra("twoName", bean.getData().get(finalK).getSpecialityType());
                                    intent.putExtra("threeName", bean.getData().get(finalK).getSpecialityName());

                                    intent.putExtra("intentType","MoreSpecialty");

                                    startActivity(intent);
                                }

                            }
                        });
                        threeLayout.addView(three_view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    }


                } else {
                    imageViews.get(j).setRotation(0);
                    threeLayoutList.get(j).setVisibility(View.GONE);
                    threeLayoutList.get(j).removeAllViews();
                }
            } else {
                // Every container other than the tapped one is closed and emptied, so the next tap
                // on it fetches and rebuilds its entries again.
                imageViews.get(j).setRotation(0);
                threeLayoutList.get(j).setVisibility(View.GONE);
                threeLayoutList.get(j).removeAllViews();
            }


        }
    }

}
