/*
 * Extends the AndroidX ViewPager with a boolean slide flag, false by default, which callers change
 * through setSlide.
 */
package com.telnelio.bnjy.zhifen.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerSlide extends ViewPager {

	private boolean isSlide = false;
	public ViewPagerSlide(Context context) {
		super(context);
	}

	public ViewPagerSlide(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSlide(boolean isSlide) {
		this.isSlide = isSlide;
	}

}
