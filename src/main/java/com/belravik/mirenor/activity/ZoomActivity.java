/*
 * Full-screen image viewer: it takes an image URL from the "imgurl" extra, shows a loading
 * indicator, loads the image into a PhotoView without disk caching and with no drawable for empty
 * URIs or failures, and adds zoom through PhotoViewAttacher. The load callbacks hide the
 * indicator, and a failure also shows a toast.
 */
package com.belravik.mirenor.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.mirenor.service.impl.ImageLoadListenerAdapter;
import com.belravik.mirenor.R;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.listener.ImageLoadListener;
import com.belravik.mirenor.view.ProgressLayout;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 
 * <p>
 * Description: (图片放大浏览).
 * </p>
 */
public class ZoomActivity extends BaseActivity implements ImageLoadListener {
	private PhotoView photoView;
	private String imageUrl;
	private ProgressLayout loadingLayout;

	private DisplayImageOptions displayOptions;// 图片显示选项

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imgzoomactivity);
		if (getIntent() != null) {
			imageUrl = getIntent().getStringExtra("imgurl");
		} else {
			ToastUtil.showToast(ZoomActivity.this, "图片路径错误,请重试");
			finish();
		}
		// 设置图片显示选项
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri((Drawable) null)
				.showImageOnFail((Drawable) null).cacheOnDisk(false).build();
		initViews();
	}

	private void initViews() {
		photoView = (PhotoView) findViewById(R.id.zoom_img);
		loadingLayout = (ProgressLayout) findViewById(R.id.progress_layout);
		// The indicator is shown before loading starts so the completion and failure callbacks
		// have something to hide.
		loadingLayout.show();
		// 现在加载大图片
		MireNorApp.imageLoader.displayImage(imageUrl, photoView,
				displayOptions, new ImageLoadListenerAdapter(this));

		// Attaching PhotoViewAttacher to the view enables zoom and pan gestures; the attacher
		// itself is not kept in a field.
		new PhotoViewAttacher(photoView);
	}

	@Override
	public void setupViews() {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		loadingLayout.hide();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		loadingLayout.hide();
		ToastUtil.showToast(ZoomActivity.this, "图片加载失败,请重试");
	}

}
