package com.jeremyfeinstein.slidingmenu.lib.a;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Stand-in for the SlidingMenu library's sliding activity, which is not served: the layout given
 * to setContentView goes above in a SlidingMenu, the one given to a(int) behind as the menu.
 */
public class e extends SherlockFragmentActivity {

    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, null));
        super.setContentView(slidingMenu);
    }

    /** getSlidingMenu */
    public SlidingMenu a() {
        return slidingMenu;
    }

    /** setBehindContentView */
    public void a(int layoutResID) {
        slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
    }

    /** toggle */
    public void b() {
        slidingMenu.toggle();
    }
}
