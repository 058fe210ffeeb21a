// Stand-in for SlideAndDragListView (com.yydcdut.sdlv), which no registry serves.
// A ListView whose rows can be dragged: a long press on a row starts a drag, moving the finger
// reports each row it passes, and lifting it reports where it was dropped. Positions count the
// adapter's rows without the header views; the last rows set by setNotDragFooterCount stay out of
// the drag. The listener reorders the data itself.
package com.yydcdut.sdlv;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class SlideAndDragListView extends ListView {

    public interface OnDragDropListener {
        void onDragViewStart(int beginPosition);

        void onDragDropViewMoved(int fromPosition, int toPosition);

        void onDragViewDown(int finalPosition);
    }

    private OnDragDropListener onDragDropListener;
    private int notDragFooterCount;
    /** The row the dragged item is over, or -1 when nothing is dragged. */
    private int dragPosition = -1;
    private float downX;
    private float downY;
    private final int touchSlop;

    private final Runnable startDrag = new Runnable() {
        @Override
        public void run() {
            int position = pointToPosition((int) downX, (int) downY) - getHeaderViewsCount();
            if (onDragDropListener == null || position < 0 || position >= getDragCount()) {
                return;
            }
            // The rows and the list give up the press that turned into a drag.
            long now = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, downX, downY, 0);
            SlideAndDragListView.super.dispatchTouchEvent(cancel);
            cancel.recycle();
            dragPosition = position;
            onDragDropListener.onDragViewStart(position);
        }
    };

    public SlideAndDragListView(Context context) {
        this(context, null);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragDropListener(OnDragDropListener listener) {
        onDragDropListener = listener;
    }

    /** The number of rows at the end of the adapter that cannot be dragged. */
    public void setNotDragFooterCount(int count) {
        notDragFooterCount = count;
    }

    private int getDragCount() {
        return getCount() - getHeaderViewsCount() - getFooterViewsCount() - notDragFooterCount;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dragPosition >= 0) {
            drag(ev);
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                postDelayed(startDrag, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    removeCallbacks(startDrag);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(startDrag);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void drag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int row = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (row != INVALID_POSITION) {
                    int position = Math.max(0, Math.min(row - getHeaderViewsCount(), getDragCount() - 1));
                    if (position != dragPosition) {
                        int from = dragPosition;
                        dragPosition = position;
                        onDragDropListener.onDragDropViewMoved(from, position);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int finalPosition = dragPosition;
                dragPosition = -1;
                onDragDropListener.onDragViewDown(finalPosition);
                break;
            default:
                break;
        }
    }
}
