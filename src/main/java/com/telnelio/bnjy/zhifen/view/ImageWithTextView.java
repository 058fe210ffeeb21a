/*
 * Plain TextView subclass with no added behaviour; its whole look comes from layout attributes.
 */
package com.telnelio.bnjy.zhifen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 图片在上、文字在下的入口按钮: 文字为android:text, 图片为android:drawableTop
 */
public class ImageWithTextView extends TextView {

    public ImageWithTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
