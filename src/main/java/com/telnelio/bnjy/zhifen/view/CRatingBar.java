/*
 * Rating bar that passes every rating change to a one-method listener, carrying only the new
 * value.
 */
package com.telnelio.bnjy.zhifen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 评分星条, 星数变化时回调OnRatingChangeListener
 */
public class CRatingBar extends RatingBar {

    /**
     * Only the two-argument constructor is defined, so the view can be inflated from layouts but
     * not built with a context alone.
     */
    public CRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(final OnRatingChangeListener listener) {
        // Replaces any listener set earlier. Changes made in code are passed on as well as changes
        // made by the user, because fromUser is not checked.
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                listener.onRatingChange(rating);
            }
        });
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
