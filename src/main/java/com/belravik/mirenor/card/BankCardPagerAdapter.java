/*
 * Pages a fixed list of prebuilt views through a ViewPager, using each view itself as the page
 * key.
 */
package com.belravik.mirenor.card;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class BankCardPagerAdapter extends PagerAdapter {
    private List<View> views;
    
    public BankCardPagerAdapter(List<View> views) {
        this.views = views;
    }
    
    /**
     * Casts the container to ViewPager, so any other container throws ClassCastException.
     */
    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager)view).removeView(views.get(position));
    }
    
    @Override
    public void finishUpdate(View container) {
        
    }
    
    @Override
    public int getCount() {
        if (views != null) {
            return views.size();
        }    
        
        return 0;
    }
    
    /**
     * Adds the page at child index 0 and returns the view as its key, which isViewFromObject
     * matches by identity.
     */
    @Override
    public Object instantiateItem(View view, int position) {
        ((ViewPager)view).addView(views.get(position),0);
        
        return views.get(position);
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
    
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        
    }
    
    /**
     * Returning null means no pager state is saved, and restoreState ignores whatever it is given.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
    
    @Override
    public void startUpdate(View container) {
        
    }
}
