/*
 * Custom View drawing a thin horizontal line with its percentage text at the right end, in a
 * chosen color over a gray track. setColorAndProgress stores the values and onDraw reads them on
 * the next draw, using a fresh RectF and Paint each time.
 */
package com.belravik.mirenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带色彩的进度条
 */
public class ColorProgressBar extends View {
    /**
     * 颜色
     */
    private int color;
    /**
     * 进度
     */
    private int progressValue;
    /**
     * 进度条外框
     */
    private RectF barBounds;
    private int barPadding = 6;

    /**
     * 构造
     *
     * @param context
     * @param attrs
     */
    public ColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置当前进度条的颜色
     */
    public void setColorAndProgress(String color, int progressValue) {
        // Color.parseColor throws IllegalArgumentException on an unrecognized string; nothing here
        // invalidates, so the new values show on the next redraw.
        this.color = Color.parseColor(color);
        this.progressValue = progressValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = this.getWidth();
        int h = this.getHeight();
        barBounds = new RectF();
        barBounds.left = barPadding / 2;
        barBounds.top = 0;
        barBounds.right = w - barPadding / 2;
        barBounds.bottom = h;
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(2);
        // The font is 80% of the height with baseline fontSize/2 + h/2; for h = 20 that is size 16
        // at baseline 18.
        int fontSize = (int) (h * 0.8);
        paint.setTextSize(fontSize);
        // 百分比数
        String progressStr = progressValue + "%";
        int progressTextWidth = (int) paint.measureText(progressStr, 0, progressStr.length());
        canvas.drawText(progressStr, barBounds.right - progressTextWidth, fontSize / 2 + h / 2, paint);
        // 进度条背景色宽度
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#858585"));
        // The gray track ends 10 px before the text.
        canvas.drawLine(barBounds.left, h / 2, barBounds.right - progressTextWidth - 10, h / 2, paint);
        // 进度条进度部分
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
        Float newProgressValue = Float.valueOf(progressValue);
        // The end is the track's end x scaled by progress/100, measured from x = 0: w = 200 and
        // text width 30 give a track end of 157, and progress 50 ends at 78.5.
        canvas.drawLine(barBounds.left, h / 2, (barBounds.right - progressTextWidth - 10) * (newProgressValue / 100),
                h / 2, paint);
    }

}
