// Stand-in for the EaseUI kit (no registry serves it): the kit's zoomable photo view is a renderer;
// here it is a plain ImageView.
package com.hyphenate.easeui.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EasePhotoView extends ImageView {
    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
