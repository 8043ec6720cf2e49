/*
 * Custom View that paints a square circular gauge: a filled blue disc with a faint ring, a
 * counter-clockwise progress arc, a large center figure with a small suffix and an optional bonus,
 * a title above, an icon-and-subtitle line below, and a white badge at the top right showing the
 * progress number with a percent sign. updateData stores the texts, resets progress to
 * progressBase, and then either starts a thread running a ProgressRunnable (for a nonzero period)
 * or just requests a redraw. Every size in onDraw is derived from the shorter view side. The one
 * shared Paint is reconfigured step by step, so the order of its setters matters.
 */
package com.belravik.mirenor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.belravik.mirenor.R;
import com.belravik.mirenor.common.util.DisplayUtils;
import com.belravik.mirenor.common.util.StringUtil;

/**
 * 自定义view：用于绘制圆形进度条
 */
public class CircleProgressBar extends View {
    /**
     * 当前进度条百分比数
     */
    int progress = 15;
    /**
     * Kept for the DisplayUtils.dip2px call in onDraw that sizes the badge ring stroke.
     */
    private Context context;

    /**
     * 百分比数
     */
    private String centerText = "18";

    /**
     * 上部标题文本
     */
    private String titleText = "新手专享";

    /**
     * 副标题文本
     */
    private String subtitleText = "100%本息担保";

    /**
     * 进度条宽度
     */
    private int strokeWidth = 8;

    /**
     * 间距
     */
    private int arcPadding = 8;

    /**
     * 百分比数后缀
     */
    private String suffixText = ".0";

    /**
     * 奖励xx%
     */
    private String bonusText = "+1%";

    /**
     * 进度条最大值，将该值的100%作为画满圆形的标准
     */
    private int maxProgress = 100;

    /**
     * 圆形外框
     */
    RectF arcBounds;

    /**
     * 画笔
     */
    Paint paint;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        arcBounds = new RectF();
        paint = new Paint();
        // The drawable must be a BitmapDrawable or this cast throws ClassCastException; the
        // bitmap's width later places the subtitle and the icon.
        icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.icon_safeguard)).getBitmap();
        // Overwrites the default 8 with DisplayUtils.dip2px of it, once, here; running this again
        // would scale an already scaled value.
        strokeWidth = DisplayUtils.dip2px(context, strokeWidth);
        arcPadding = DisplayUtils.dip2px(context, arcPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int progressStrokeWidth = strokeWidth;
        int w = this.getWidth();
        int h = this.getHeight();
        // Both w and h end up as the shorter side, e.g. 300x200 gives w = h = 200, so every circle
        // below is laid out in a square at the top left.
        if (w > h) {
            w = h;
        }
        if (w <= h) {
            h = w;
        }
        paint.setAntiAlias(true);
        // setAlpha must follow setColor, because setColor replaces the alpha as well; the ring is
        // drawn at alpha 70 out of 255.
        paint.setColor(Color.parseColor("#3d97ea"));
        // 透明度256一下
        paint.setAlpha(70);
        // 颜色填充
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStrokeWidth(progressStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // 外层圆形
        arcBounds.left = arcPadding / 2;
        // The outer circle is inset by arcPadding/2 per side; with the equal default dip values
        // for stroke and padding that is half the stroke width, so the ring's outer edge meets the
        // view edge.
        arcBounds.top = arcPadding / 2;
        arcBounds.right = w - arcPadding / 2;
        arcBounds.bottom = h - arcPadding / 2;
        // 内部填充
        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#0794F0"));
        // 预先画一个填满的扇形
        canvas.drawArc(arcBounds, 0, 360, false, fillPaint);

        // 圆形框
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        // 进度条
        RectF progressArcBounds = new RectF();
        // The progress arc sits on a slightly larger circle, inset only arcPadding/3, so it lies
        // over the outer edge of the ring.
        progressArcBounds.left = arcPadding / 3;
        progressArcBounds.top = arcPadding / 3;
        progressArcBounds.right = w - arcPadding / 3;
        progressArcBounds.bottom = h - arcPadding / 3;
        // This setColor restores full opacity, so the progress arc is opaque although the ring was
        // drawn at alpha 70.
        paint.setColor(Color.parseColor("#49ccf8"));
        paint.setStrokeWidth(arcPadding / 2);
        // Starts at 315 degrees (upper right, with angles running clockwise from 3 o'clock) and
        // sweeps counter-clockwise by the progress share; progress 15 of 100 gives a sweep of -54
        // degrees, and 100 of 100 gives a full circle.
        canvas.drawArc(progressArcBounds, 315, 360 * -((float) progress / (float) maxProgress), false, paint);

        // 百分比数
        paint.setStrokeWidth(1);
        String centerText = this.centerText;
        // Text sizes scale with the side: for h = 300 the center figure is 100, its suffix and
        // bonus 25, the title 27, the subtitle 21 and the badge number 30.
        int numberTextSize = h / 3;
        paint.setTextSize(numberTextSize);
        int centerTextWidth = (int) paint.measureText(centerText, 0, centerText.length());
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        String suffixText = this.suffixText;
        // updateData stores the suffix with a leading dot and the percent sign is added here,
        // giving e.g. ".0%".
        suffixText = new StringBuffer().append(suffixText).append("%").toString();

        // 百分比数后缀:绘制.0%
        Paint paintPercentage = new Paint();
        paintPercentage.setAntiAlias(true);
        paintPercentage.setStrokeWidth(1);
        paintPercentage.setTextSize(numberTextSize / 4);
        paintPercentage.setColor(Color.WHITE);
        paintPercentage.setStyle(Paint.Style.FILL);
        int suffixTextWidth = (int) paintPercentage.measureText(suffixText, 0, suffixText.length());
        // The center text starts at centerX - (cw + sw)/2 and the suffix starts where it ends, so
        // the pair is centered as one; both share a baseline numberTextSize/3 below the center.
        canvas.drawText(centerText, arcBounds.centerX() - centerTextWidth / 2 - suffixTextWidth / 2,
                arcBounds.centerY() + numberTextSize / 3, paint);
        canvas.drawText(suffixText, arcBounds.centerX() + centerTextWidth / 2 - suffixTextWidth / 2,
                arcBounds.centerY() + numberTextSize / 3, paintPercentage);

        // [+1%]奖励:绘制+1%奖励
        if (!StringUtil.isEmpty(bonusText)) {
            Paint paintBonus = new Paint();
            paintBonus.setAntiAlias(true);
            paintBonus.setStrokeWidth(1);
            paintBonus.setTextSize(numberTextSize / 4);
            paintBonus.setColor(Color.parseColor("#FFDF4C"));
            paintBonus.setStyle(Paint.Style.FILL);
            int bonusTextWidth = (int) paintBonus.measureText(bonusText, 0, bonusText.length());
            // The bonus is drawn small and raised, starting a third of its width before the right
            // end of the center text, plus 5 px.
            canvas.drawText(bonusText,
                    arcBounds.centerX() + centerTextWidth / 2 - bonusTextWidth / 3 + 5,
                    arcBounds.centerY() - numberTextSize / 6, paintBonus);
        }

        // 标题:绘制新手专享
        int titleFontSize = h / 11;
        paint.setTextSize(titleFontSize);
        paint.setStyle(Paint.Style.FILL);
        int titleTextWidth = (int) paint.measureText(titleText, 0, titleText.length());
        // The title baseline is one title height above the top half of the figure: centerY -
        // titleFontSize - numberTextSize/2.
        canvas.drawText(titleText, arcBounds.centerX() - titleTextWidth / 2,
                arcBounds.centerY() - 0 - titleFontSize - numberTextSize / 2, paint);
        // 字符串
        titleFontSize = h / 14;
        paint.setTextSize(titleFontSize);
        paint.setStyle(Paint.Style.FILL);
        int subtitleTextWidth = (int) paint.measureText(subtitleText, 0, subtitleText.length());
        // The subtitle is shifted right by half the icon width and the icon is drawn to its left,
        // ending 3 px before it, so icon and subtitle read as one roughly centered line below the
        // figure.
        canvas.drawText(subtitleText, arcBounds.centerX() + icon.getWidth() / 2 - subtitleTextWidth / 2, arcBounds
                .centerY() + numberTextSize / 2 + titleFontSize * 2, paint);
        // 图标
        canvas.drawBitmap(icon, arcBounds.centerX() - icon.getWidth() / 2 - subtitleTextWidth / 2 - 3, (arcBounds
                .centerY() + numberTextSize / 2) + 6 + titleFontSize, paint);

        // 可投金额，在外层圆形的左右上角
        int x = Double.valueOf(Math.cos(Math.toRadians(45)) * (w / 2)).intValue();
        // x is cos45 * w/2, the offset of the circle's 45-degree point from the center; for w =
        // 300 it is 106.
        RectF investRect = new RectF();
        // With w == h the badge spans from w - x to w - arcPadding/2 across and from arcPadding/2
        // down to x, the corner outside the circle's upper-right point; for w = 300 its left is
        // 194 and its bottom 106.
        investRect.left = w / 2 + (w / 2 - x);
        investRect.top = arcPadding / 2;
        investRect.right = w - arcPadding / 2;
        investRect.bottom = h / 2 - (h / 2 - x);
        // 绘制可投金额标示
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#E8EEEE"));
        // 颜色填充
        canvas.drawColor(Color.TRANSPARENT);
        float tempStrokeWidth = DisplayUtils.dip2px(context, 3.0F);
        paint.setStrokeWidth(tempStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // 圆形框
        canvas.drawArc(investRect, 0, 360, false, paint);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // The white fill is drawn over the ring and covers its inner half, so only a light outer
        // rim of the stroke stays visible.
        canvas.drawArc(investRect, 0, 360, false, paint);
        // The badge shows the raw progress value, not its share of maxProgress.
        String enableText = String.valueOf(progress);
        int enableNumFontSize = h / 10;
        paint.setTextSize(enableNumFontSize);
        int numWidth = (int) paint.measureText(enableText, 0, enableText.length());
        paint.setColor(Color.parseColor("#4C8FD3"));
        paint.setStyle(Paint.Style.FILL);
        String percentageText = "%";
        // The sign is measured at the number's size h/10 but drawn at w/12; only numWidth decides
        // where it starts, at centerX + numWidth/2.
        int percentageWidth = (int) paint.measureText(percentageText, 0, percentageText.length());
        // 可投金额百分数
        canvas.drawText(enableText, investRect.centerX() - 4 - numWidth / 2 - percentageWidth / 2,
                investRect.centerY() - 6 + enableNumFontSize / 2, paint);
        // 可投金额百分号
        paint.setTextSize(w / 12);
        canvas.drawText(percentageText, investRect.centerX() + numWidth / 2, investRect.centerY() - 6
                + enableNumFontSize / 2, paint);
    }

    /**
     * maxProgress is the value that draws a full circle; onDraw divides progress by it as a float.
     */
    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Takes effect on the next redraw; nothing here invalidates the view.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    boolean animating = false;

    /**
     * This null initializer runs before the constructor body, so the bitmap assigned there stays.
     */
    private Bitmap icon = null;

    /**
     * @param countDownPeriod 倒计时时间
     * @param strTitle        标题文本
     * @param strDetail       百分比数
     * @param subtitle        副标题文本
     * @param strBonus        奖励百分比
     * @param strPercentage   百分比数后缀
     */
    public synchronized void updateData(final int countDownPeriod, String strTitle, String strDetail,
                                        String subtitle, String strBonus, String strPercentage) {
        // Each call restarts from progressBase; the new texts show on the next draw.
        progress = progressBase;
        titleText = strTitle;
        centerText = strDetail;
        subtitleText = subtitle;
        // E.g. strPercentage "5" becomes ".5", which onDraw shows as ".5%".
        this.suffixText = new StringBuffer().append('.').append(strPercentage).toString();
        // E.g. strBonus "1.5" gives "+1.5%".
        StringBuffer tempBuffer = new StringBuffer().append("+").append(strBonus).append("%");
        // A non-null strBonus must parse as a float; a value equal to zero, such as "0.0", hides
        // the bonus text.
        if (strBonus != null && Float.parseFloat(strBonus) == 0) {
            // An empty bonusText makes onDraw skip drawing the bonus.
            this.bonusText = "";
        } else {
            this.bonusText = tempBuffer.toString();
        }
        // The thread is built on every call but started only for a nonzero period, and each such
        // call starts another one.
        Thread thread = new Thread(new ProgressRunnable(this, countDownPeriod));
        // 如果倒计时时间长度不为0，则在线程中更新进度
        if (countDownPeriod != 0) {
            thread.start();
        } else {
            // 倒计时为0：直接刷新文本
            this.postRefresh();
        }
    }

    // 设置动画进度
    Handler handler = new ProgressHandler(this);

    /**
     * Starting value that updateData copies into progress; 0 unless package code changes it.
     */
    int progressBase = 0;

    /**
     * 重新绘制
     */
    final void postRefresh() {
        // postInvalidate queues a redraw and may be called off the UI thread.
        this.postInvalidate();
    }

    /**
     * Sets progress directly and queues a redraw; it can be called from any thread because it uses
     * postInvalidate.
     */
    public void setProgress(int progress, View v) {
        this.progress = progress;
        CircleProgressBar.this.postInvalidate();
    }
}
