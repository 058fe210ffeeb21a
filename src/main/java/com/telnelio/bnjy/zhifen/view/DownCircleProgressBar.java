/*
 * Draws a download ring: a light gray full circle, a red arc from the top sized by the progress
 * percent, and the percent text centred inside. setProgress stores the value and redraws. Sizes
 * scale with the view, with the stroke a tenth of the width and the text a quarter of the height.
 */
package com.telnelio.bnjy.zhifen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telnelio.bnjy.zhifen.R;

/**
 * 下载进度圆环: 灰色底环上画出已下载的百分比, 中间显示百分数
 */
public class DownCircleProgressBar extends View {
    /**
     * Created once and reused on every draw; onDraw resets the style, width and colour each time.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    //下载进度 0-100
    private long progress;

    public DownCircleProgressBar(Context context) {
        this(context, null);
    }

    public DownCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the thick ring stays inside the bounds; for
        // example, a width of 100 gives a stroke of 10 and an oval from 5 to 95.
        float stroke = getWidth() / 10f;
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorLightGray));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        // A start angle of -90 is the top, and progress 25 sweeps 90 degrees clockwise. Values are
        // not clamped, so anything over 100 draws a full ring.
        canvas.drawArc(oval, -90, progress * 360f / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 4f);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorTextBlack));
        // Placing the baseline at (height - ascent - descent) / 2 centres the glyphs vertically,
        // since ascent is negative.
        canvas.drawText(progress + "%", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}
