/*
 * Scroll view holding a vertical column of a header container, a three-column grid and a footer
 * container, so all three scroll together. The add methods append to the containers, and
 * setAdapter feeds the grid.
 */
package com.telnelio.bnjy.zhifen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

/**
 * 可加头部与底部的网格(三列): 头部、网格、底部一起滚动
 */
public class HeadFootGridView extends ScrollView {

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private NoScrollGridView gridView;

    public HeadFootGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout = new LinearLayout(context);
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        // The column count is fixed at three, so adapter items flow into rows of three.
        gridView = new NoScrollGridView(context);
        gridView.setNumColumns(3);
        contentLayout.addView(headerLayout);
        contentLayout.addView(gridView);
        contentLayout.addView(footerLayout);
        // ScrollView accepts only one direct child, so everything sits inside contentLayout.
        addView(contentLayout);
    }

    public void addHeaderView(View view) {
        // Headers stack top to bottom in call order above the grid.
        headerLayout.addView(view);
    }

    public void addFooterView(View view) {
        // Footers stack top to bottom in call order below the grid.
        footerLayout.addView(view);
    }

    public void setAdapter(ListAdapter adapter) {
        gridView.setAdapter(adapter);
    }
}
