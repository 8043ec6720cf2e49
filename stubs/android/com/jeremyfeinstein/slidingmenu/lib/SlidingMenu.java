package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library, which is not served: a menu layer behind and a content
 * layer above. showMenu() moves the content aside to show the menu, showContent() moves it
 * back, toggle() switches. There are no swipe gestures.
 */
public class SlidingMenu extends FrameLayout {

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    /** Transforms the canvas of a layer before it draws; percentOpen is 1 with the menu shown. */
    public interface CanvasTransformer {
        void transformCanvas(Canvas canvas, float percentOpen);
    }

    private final Layer behind;
    private final Layer above;
    /** Width of the content left in sight while the menu shows. */
    private int behindOffset;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
        behind = new Layer(context);
        above = new Layer(context);
        addView(behind);
        addView(above);
        place();
    }

    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view);
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view);
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        ((LayoutParams) behind.getLayoutParams()).rightMargin = behindOffset;
        behind.requestLayout();
        place();
    }

    public void setFadeDegree(float degree) {
    }

    public void setTouchModeBehind(int mode) {
    }

    public void setTouchModeAbove(int mode) {
    }

    public void setBehindCanvasTransformer(CanvasTransformer transformer) {
        behind.transformer = transformer;
    }

    public void setAboveCanvasTransformer(CanvasTransformer transformer) {
        above.transformer = transformer;
    }

    public void setBackgroundImage(int resId) {
        setBackgroundResource(resId);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        menuShowing = true;
        place();
    }

    public void showContent() {
        menuShowing = false;
        place();
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    private void place() {
        behind.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
        above.setTranslationX(menuShowing ? getWidth() - behindOffset : 0);
        behind.invalidate();
        above.invalidate();
    }

    /** A layer that draws through its transformer. */
    private class Layer extends FrameLayout {

        CanvasTransformer transformer;

        Layer(Context context) {
            super(context);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int saved = canvas.save();
            if (transformer != null) {
                transformer.transformCanvas(canvas, menuShowing ? 1f : 0f);
            }
            super.dispatchDraw(canvas);
            canvas.restoreToCount(saved);
        }
    }
}
