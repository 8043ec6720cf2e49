/*
 * Shows four full-screen guide pictures in a swipeable pager. Once the last page is selected, that
 * page's image becomes clickable with a GuideStartClickListener. The pages are plain ImageViews
 * handed to BankCardPagerAdapter.
 */
package com.belravik.mirenor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belravik.mirenor.R;
import com.belravik.mirenor.card.BankCardPagerAdapter;
import com.belravik.mirenor.common.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideViewPageActivity extends Activity implements ViewPager.OnPageChangeListener{

	private static final int[] guideImages = new int[] {
		R.drawable.splash_img1, R.drawable.splash_img2,
		R.drawable.splash_img3, R.drawable.splash_img4
	};
	private ViewPager viewPager;
	
	private List<View> pages;
	private BankCardPagerAdapter pagerAdapter;
	private ImageView currentImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.guide_viewpageactivity);
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		
		pages = new ArrayList<View>();
		for (int i = 0; i < guideImages.length; i++)  {
			// After the loop, currentImage holds the image of the last page, and onPageSelected
			// relies on that.
			currentImage = new ImageView(GuideViewPageActivity.this);
			currentImage.setLayoutParams(params);
			currentImage.setBackgroundDrawable(BitmapUtil.loadDrawable(GuideViewPageActivity.this, guideImages[i]));
			pages.add(currentImage);
		}
		pagerAdapter = new BankCardPagerAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}
	
	@Override
	public void onPageSelected(int position) {
		// 3 is the last index of the four images. Any other page clears clickability, so swiping
		// back from the end disables the click again.
		if (position == 3) {
			currentImage.setClickable(true);
			currentImage.setOnClickListener(new GuideStartClickListener(this));	
		} else {
			currentImage.setClickable(false);
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) { }
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
}
