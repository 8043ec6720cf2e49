/*
 * Compound layout holding a button, a countdown text and a hint text, whose look setState picks
 * for states 1 to 5. State 1 starts a CountDownHelper that runs from endTime - startTime, writes
 * hours:minutes:seconds into the countdown text each second, and calls the CountDownListener when
 * it finishes. setOnClickListener only stores the listener and setState attaches it to the button,
 * so the listener must be set before setState. The child views exist only after onFinishInflate,
 * and setState needs them.
 */
package com.belravik.mirenor.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravik.mirenor.R;
import com.belravik.mirenor.common.util.StringUtil;
import com.belravik.mirenor.listener.CountDownListener;

/**
 * 用于首页的倒计时组合按钮
 * 
 */
public class HomePageTimeButton extends LinearLayout {

    /**
     * 详情状态
     */
    private final int statusDetail = 1;
    /**
     * 投资中
     */
    private final int statusInvest = 2;

    /**
     * 已结束
     */
    private final int statusFinished = 3;

    /**
     * 还款中
     */
    private final int statusRepaying = 4;

    /**
     * 投资已关闭
     */
    private final int statusClosed = 5;

    private Context context = null;

    /** 倒计时 */
    private CountDownHelper countDownTimer = null;
    /** 点击事件 */
    private View.OnClickListener clickListener = null;
    /** 时间文本 */
    private TextView countDownView = null;

    private Button checkButton = null;

    private TextView hintView = null;

    /**
     * 开始时间
     */
    private long startTime = 0L;

    /**
     * 结束时间
     */
    private long endTime = 0L;

    /**
     * Scratch fields written by CountDownHelper.onTick on every tick.
     */
    int hours = 0;
    int minutes = 0;
    int seconds = 0;
    /**
     * Reused buffer for one tick's text; setTimeText empties it after use, so each tick appends to
     * an empty buffer.
     */
    private StringBuffer timeText = new StringBuffer();
    private CountDownListener finishCallback = null;

    public CountDownListener getOnCountDownTimerFinishCallback() {
        return this.finishCallback;
    }

    /**
     * Read by CountDownHelper.onFinish; null means nothing is notified.
     */
    public void setOnCountDownTimerFinishCallback(
            CountDownListener finishCallback) {
        this.finishCallback = finishCallback;
    }

    public HomePageTimeButton(Context context) {
        super(context);
        this.context = context;
    }

    public HomePageTimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates R.layout.home_page_time_btn into this layout; the three child views are looked
        // up only here.
        View v = LayoutInflater.from(context).inflate(
                R.layout.home_page_time_btn, this, true);
        clearState();
        checkButton = (Button) v.findViewById(R.id.checkBtn);
        countDownView = (TextView) v.findViewById(R.id.countDownTimer);
        hintView = (TextView) v.findViewById(R.id.hintTv);
    }

    /**
     * 设置状态
     * 
     * @param state
     *            状态值
     *            <ul>
     *            <li>1.详情</li>
     *            <li>2.投资中</li>
     *            <li>3.已结束</li>
     *            <li>4.还款中</li>
     *            <li>5.关闭</li>
     *            </ul>
     * @param endTime
     *            结束时间（时间戳格式，毫秒数）
     * @param startTime
     *            开始时间（时间戳格式，毫秒数）
     */
    public void setState(int state, long endTime, long startTime) {

        this.endTime = endTime;
        this.startTime = startTime;
        // A timer still running from an earlier state stops here.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // Unknown states take the default branch, which shows all three views and leaves the
        // button's text and listener as they were.
        switch (state) {
        case statusDetail:
            // 详情：有时间差值时显示倒计时
            checkButton.setOnClickListener(getOnClickListener());
            hintView.setVisibility(View.VISIBLE);
            countDownView.setVisibility(View.VISIBLE);
            // Only state 1 reads the times: endTime 10,000 and startTime 4,000 give a 6,000 ms
            // countdown, while a negative difference hides both texts and starts no timer.
            long diff = this.endTime - this.startTime;
            if (diff >= 0) {
                // Each call counts down its own times.
                this.countDownTimer = new CountDownHelper(diff, 1000);
                this.countDownTimer.start();
            } else {
                hintView.setVisibility(View.GONE);
                countDownView.setVisibility(View.GONE);
            }
            checkButton.setText("查看详情");
            break;
        case statusInvest:
            // 投资中：倒计时的文本无效；
            checkButton.setOnClickListener(getOnClickListener());
            hintView.setVisibility(View.GONE);
            countDownView.setVisibility(View.GONE);
            checkButton.setText("我要投资");
            break;
        case statusFinished:
            // 已结束：倒计时的文本无效；
            checkButton.setOnClickListener(getOnClickListener());
            hintView.setVisibility(View.GONE);
            countDownView.setVisibility(View.GONE);
            checkButton.setText("已结束");
            // States 3, 4 and 5 set the gray background; no branch sets any other one.
            checkButton.setBackgroundResource(R.drawable.home_time_graybutton_shape);
            break;
        case statusRepaying:
            // 还款中：倒计时文本无效；
            checkButton.setOnClickListener(getOnClickListener());
            hintView.setVisibility(View.GONE);
            countDownView.setVisibility(View.GONE);
            checkButton.setText("还款中");
            checkButton.setBackgroundResource(R.drawable.home_time_graybutton_shape);
            break;
        case statusClosed:
            // 关闭：倒计时文本无效；
            checkButton.setOnClickListener(getOnClickListener());
            hintView.setVisibility(View.GONE);
            countDownView.setVisibility(View.GONE);
            // State 5 shows the same button text as state 3.
            checkButton.setText("已结束");
            checkButton.setBackgroundResource(R.drawable.home_time_graybutton_shape);
            break;
        default:
            hintView.setVisibility(View.VISIBLE);
            countDownView.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.VISIBLE);
            break;
        }

    }

    /**
     * Shows the text, then clears timeText so the next tick appends from empty.
     */
    private void setTimeText(String text) {
        this.countDownView.setText(text);
        timeText.delete(0, timeText.length());
    }

    private void clearState() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops ticks after the view leaves the window.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // With the reference dropped, the next setState skips the cancel.
        countDownTimer = null;
        System.gc();
    }

    public View.OnClickListener getOnClickListener() {
        return clickListener;
    }

    /**
     * Overrides View.setOnClickListener so the listener is kept for checkButton instead of being
     * registered on this layout; it reaches the button only at the next setState.
     */
    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public Button getCheckBtn() {
        return this.checkButton;
    }

    /**
     * Inner, non-static class so its callbacks can write the outer fields and views;
     * CountDownTimer runs onTick and onFinish on the thread that created it.
     */
    public class CountDownHelper extends CountDownTimer {

        /**
         * @param millisInFuture
         *            倒计时时间
         * @param interval
         *            更新频率
         */
        public CountDownHelper(long millisInFuture, long interval) {
            super(millisInFuture, interval);
        }

        @Override
        public void onFinish() {
            // onFinish runs only when the countdown reaches zero, not after cancel, so the
            // over-99-hours case never notifies.
            if (getOnCountDownTimerFinishCallback() != null) {
                getOnCountDownTimerFinishCallback().onCountdownFinished();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // E.g. 3,725,000 ms left gives hours 1, minutes 2, seconds 5.
            hours = (int) (millisUntilFinished / (60 * 60 * 1000));
            // Past 99 hours the timer stops at the first tick and shows a fixed label instead of a
            // time.
            if (hours > 99) {
                cancel();
                setTimeText("大于99小时");
            } else {
                // Here hours is at most 99, so hours * 3,600,000 stays within int range (at most
                // 356,400,000).
                minutes = (int) (millisUntilFinished - hours * 60 * 60 * 1000) / (60 * 1000);
                seconds = (int) (millisUntilFinished - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000;
                // Each part goes through StringUtil.padLeft with width 2 before the colons are
                // added.
                timeText.append(StringUtil.padLeft(String.valueOf(hours), 2));
                timeText.append(":");
                timeText.append(StringUtil.padLeft(String.valueOf(minutes), 2));
                timeText.append(":");
                timeText.append(StringUtil.padLeft(String.valueOf(seconds), 2));
                setTimeText(timeText.toString());
            }
        }
    }
}
