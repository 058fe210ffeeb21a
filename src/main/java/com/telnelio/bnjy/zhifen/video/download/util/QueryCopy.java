/*
 * Wraps a root view so its child views can be looked up by id and configured in one chained
 * expression, such as with(root).id(x).text(...).visible(). id() stores the found view in a single
 * cursor field, and every later setter acts on that field, so id() must come before the setters
 * and each new id() call replaces the target. Every setter returns the same instance and does
 * nothing when no view was found.
 */
package com.telnelio.bnjy.zhifen.video.download.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class QueryCopy {

    private final View contentView;
    /**
     * Target of the most recent id() call; null before any call, or when no view with that id
     * exists under contentView.
     */
    private View view;

    private QueryCopy(View contentView) {
        this.contentView = contentView;
    }

    public View contentView() {
        return contentView;
    }

    public static QueryCopy with(View contentView) {
        return new QueryCopy(contentView);
    }

    public QueryCopy id(int id) {
        view = contentView.findViewById(id);
        return this;
    }

    public View view() {
        return view;
    }

    /**
     * Sets the drawable only when the target is an ImageView; any other target, or null, is left
     * unchanged.
     */
    public QueryCopy image(int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
        return this;
    }

    public QueryCopy visible() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public QueryCopy gone() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public QueryCopy invisible() {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public QueryCopy clicked(View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Only TextView targets, including subclasses such as Button, receive the text; other view
     * types are skipped.
     */
    public QueryCopy text(CharSequence text) {
        if (view != null && view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public QueryCopy visibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public QueryCopy enable(boolean enable) {
        if (view != null) {
            view.setEnabled(enable);
        }
        return this;
    }

}
