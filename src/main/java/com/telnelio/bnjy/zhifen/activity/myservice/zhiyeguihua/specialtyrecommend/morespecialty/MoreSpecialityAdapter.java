/*
 * Drives a list of first-level specialty tabs, each row able to expand into second-level types
 * and, through the activity, third-level names. Tapping a row records it in showPosition and
 * reports its tab name through the one-listener. The activity answers by calling setTwoList, whose
 * redraw then fills only that row from the shared twoDataList. Tapping a second-level title hands
 * the activity the third-level containers and arrow images collected during the last expanded
 * render, so it can open one and close the rest. Every getView call inflates a new row rather than
 * reusing convertView.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.MoreSpecialtyBean;

import java.util.ArrayList;
import java.util.List;

public class MoreSpecialityAdapter extends BaseAdapter {

    private Context context;

    /**
     * Both lists are rebuilt on each render of the expanded row. Entry i of both comes from the
     * same second-level item, and the container's tag is i, so the activity can match them by
     * index.
     */
    private List<ImageView> showTwoImageList;
    private List<LinearLayout> showTwoList;

    private List<MoreSpecialtyBean.DataBean> oneList = new ArrayList<>();

    /**
     * Holding a single position means at most one row is expanded, which lets all rows share
     * twoDataList; -1 means no row is open.
     */
    private int showPosition = -1;

    private TwoOnClickListener oneClickListener;
    private TwoOnClickListener twoClickListener;
    private NewTwoOnClickListener newTwoClickListener;


    private List<MoreSpecialtyBean.DataBean> twoDataList = new ArrayList<>();


    public MoreSpecialityAdapter(Context context, List<MoreSpecialtyBean.DataBean> one) {
        this.context = context;
        this.oneList = one;
        showPosition = -1;
    }


    public void setOneList(List<MoreSpecialtyBean.DataBean> one) {
        this.oneList = one;
        notifyDataSetChanged();
    }

    public void setTwoList(List<MoreSpecialtyBean.DataBean> two) {
        this.twoDataList = two;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return oneList == null ? 0 : oneList.size();
    }

    @Override
    public Object getItem(int position) {
        return oneList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_one_hoder, null, false);

        LinearLayout one_ll = view.findViewById(R.id.one_ll);
        final LinearLayout two_ll = view.findViewById(R.id.two_ll);

        TextView one_name_tv = view.findViewById(R.id.one_name_tv);
        final ImageView image = view.findViewById(R.id.image);

        one_name_tv.setText(oneList.get(position).getSpecialityTab());

        one_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A second tap on the open row collapses it and redraws at once. A tap on another
                // row only moves showPosition and notifies the listener, and the redraw waits for
                // the second-level data to arrive through setTwoList.
                if (showPosition == position) {
                    showPosition = -1;
                    notifyDataSetChanged();
                } else {
                    showPosition = position;
                    oneClickListener.onClick(null, oneList.get(position).getSpecialityTab(), "");
                }
            }
        });

        if (showPosition == position) {
            showTwoList = new ArrayList<>();
            showTwoImageList = new ArrayList<>();
            // Rotating the arrow by 90 degrees marks the row as open.
            image.setRotation(90);
            two_ll.removeAllViews();
            two_ll.setVisibility(View.VISIBLE);
            for (int i = 0; i < twoDataList.size(); i++) {
                final int finalI = i;
                View two_view = LayoutInflater.from(context).inflate(R.layout.item_two_hoder, null, false);

                LinearLayout two_title_ll = two_view.findViewById(R.id.two_title_ll);
                TextView two_name_tv = two_view.findViewById(R.id.two_name_tv);
                TextView two_count_tv = two_view.findViewById(R.id.two_count_tv);
                final ImageView twoImage = two_view.findViewById(R.id.image);


                two_name_tv.setText(twoDataList.get(finalI).getSpecialityType());
                final LinearLayout three_ll = two_view.findViewById(R.id.three_ll);
                // The tag i is what setThreeView compares to find the tapped container among
                // showTwoList.
                three_ll.setTag(i);
                showTwoList.add(three_ll);
                showTwoImageList.add(twoImage);


                two_title_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing the whole lists, not just this container, lets the listener
                        // collapse every other third-level container in the same pass.
                        newTwoClickListener.onClick(showTwoList, showTwoImageList, three_ll, oneList.get(position).getSpecialityTab(), twoDataList.get(finalI).getSpecialityType());

                    }
                });

                two_ll.addView(two_view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            // Rows other than the expanded one drop any children and take no space.
            two_ll.removeAllViews();
            two_ll.setVisibility(View.GONE);
        }

        return view;
    }

    public void setNewTwoOnClickListener(NewTwoOnClickListener newTwoOnClickListener) {
        this.newTwoClickListener = newTwoOnClickListener;
    }

    public void setTwoOnClickListener(TwoOnClickListener twoOnClickListener) {
        this.twoClickListener = twoOnClickListener;
    }

    public void setOneOnClickListener(TwoOnClickListener oneOnClickListener) {
        this.oneClickListener = oneOnClickListener;
    }

    /**
     * The first level uses this with a null layout and an empty second name, as the row click
     * shows.
     */
    public interface TwoOnClickListener {
        void onClick(LinearLayout threeLayout, String onename, String two);
    }

    public interface NewTwoOnClickListener {
        void onClick(List<LinearLayout> threeLayoutList, List<ImageView> imageViews, LinearLayout threeLayout, String onename, String two);
    }
}
