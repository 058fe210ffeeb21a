// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves.
// Shows the guide's pages one after another over the whole window: a dimmed cover with holes
// over the highlighted views and the page's layout on top; a tap on a dismissing view (or
// anywhere, where the page allows it) goes to the next page. A label's guide shows at most
// setShowCounts times (once by default), counted in the app's preferences.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    private static final String PREFERENCES = "NewbieGuide";

    private final Activity activity;
    private final List<GuidePage> guidePages = new ArrayList<>();
    private String label;
    private int showCounts = 1;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder setShowCounts(int count) {
        showCounts = count;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    /**
     * This stub returns nothing and does not check the label. NewbieGuide's own show returns a
     * Controller and throws IllegalArgumentException when no label was set.
     */
    public void show() {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        int shown = preferences.getInt(label, 0);
        if (shown >= showCounts || guidePages.isEmpty()) {
            return;
        }
        preferences.edit().putInt(label, shown + 1).apply();
        showPage(0);
    }

    private void showPage(final int index) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final GuideLayout layout = new GuideLayout(activity, guidePages.get(index));
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(layout);
                if (index + 1 < guidePages.size()) {
                    showPage(index + 1);
                }
            }
        };
        GuidePage page = guidePages.get(index);
        for (int id : page.getClickToDismissIds()) {
            View view = layout.findViewById(id);
            if (view != null) {
                view.setOnClickListener(dismiss);
            }
        }
        if (page.isEverywhereCancelable()) {
            layout.setOnClickListener(dismiss);
        } else {
            // Touches stop at the cover.
            layout.setClickable(true);
        }
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class GuideLayout extends FrameLayout {

        private static final int BACKGROUND_COLOR = 0xb2000000;

        private final GuidePage page;
        private final Paint clearPaint = new Paint();
        private final int[] location = new int[2];

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            if (page.getLayoutResId() != 0) {
                LayoutInflater.from(context).inflate(page.getLayoutResId(), this, true);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(BACKGROUND_COLOR);
            getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            for (View view : page.getHighLights()) {
                view.getLocationInWindow(location);
                canvas.drawRect(location[0] - left, location[1] - top,
                        location[0] - left + view.getWidth(), location[1] - top + view.getHeight(), clearPaint);
            }
            canvas.restoreToCount(saved);
            super.dispatchDraw(canvas);
        }
    }
}
