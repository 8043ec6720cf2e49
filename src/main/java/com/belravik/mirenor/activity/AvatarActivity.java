/*
 * Lets a signed-in user replace their avatar. A tap on the album or camera row starts a picker or
 * the camera, and the picture goes through the system crop screen as a 200×200 square. The
 * returned bitmap is written to crop.jpg in external storage and posted as a multipart form. The
 * current avatar URL comes from the USER_FACE preference and loads asynchronously;
 * onLoadingComplete and onLoadingFailed then set the round image view. One Volley queue, built in
 * onCreate and stopped in onDestroy, carries both the upload and the status request, and the two
 * share errorListener.
 */
package com.belravik.mirenor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.mirenor.service.impl.ImageLoadListenerAdapter;
import com.belravik.mirenor.R;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.StringUtil;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.listener.ImageLoadListener;
import com.belravik.mirenor.net.MultipartEntity;
import com.belravik.mirenor.net.MultipartRequest;
import com.belravik.mirenor.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class AvatarActivity extends Activity implements View.OnClickListener,
		ImageLoadListener {

	private RelativeLayout albumLayout;
	private RelativeLayout cameraLayout;
	private RoundImageView avatarImage;
	com.android.volley.RequestQueue requestQueue;
	DisplayImageOptions displayOptions;
	ProgressDialog progressDialog;

	/**
	 * Request codes that tell onActivityResult which step finished. Album and camera results both
	 * lead to a crop request, and only a crop result leads to an upload.
	 */
	private static final int REQUEST_CROP = 4;
	private static final int REQUEST_ALBUM = 1;
	private static final int REQUEST_CAMERA = 2;
	private static final String IMAGE_MIME_TYPE = "image/*";

	/**
	 * Callbacks handed to each upload request; errorListener also serves fetchUserStatus.
	 */
	private com.android.volley.Response.Listener<String> responseListener = new AvatarUploadListener(this);
	private com.android.volley.Response.ErrorListener errorListener = new AvatarErrorListener(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Boolean loggedin = SharedPrefs.getBoolean(this,
				PrefKeys.USER_IS_LOGIN);
		if (!loggedin) {
			ToastUtil.showToast(this, "请先登录！");
			finish();
		}
		requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(this);
		// Both an empty URI and a failed load fall back to the default avatar drawable, and
		// fetched images are cached on disk.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.seting_avatar_bg)
				.showImageOnFail(R.drawable.seting_avatar_bg).cacheOnDisk(true).build();
		setContentView(R.layout.avatar_view);
		albumLayout = (RelativeLayout) findViewById(R.id.album);
		cameraLayout = (RelativeLayout) findViewById(R.id.camera);
		avatarImage = (RoundImageView) findViewById(R.id.avatar_img);

		albumLayout.setOnClickListener(this);
		cameraLayout.setOnClickListener(this);

		((TextView) findViewById(R.id.title)).setText("头像设置");
		((ImageView) findViewById(R.id.leftButton))
				.setOnClickListener(new AvatarCloseListener(this));
	}

	@SuppressLint({ "NewApi" })
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AvatarActivity");
		MobclickAgent.onResume(this);
		String face = SharedPrefs.getString(this, PrefKeys.USER_FACE);

		// With no stored face URL the default drawable is shown at once; otherwise the image
		// arrives later through onLoadingComplete or onLoadingFailed.
		if (StringUtil.isEmpty(face)) {
			avatarImage.setImageResource(R.drawable.seting_avatar_bg);
		} else {
			MireNorApp.imageLoader.loadImage(face, displayOptions,
					new ImageLoadListenerAdapter(this));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AvatarActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.album:
			Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
			albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					IMAGE_MIME_TYPE);
			startActivityForResult(albumIntent, REQUEST_ALBUM);
			break;

		case R.id.camera:
			Intent cameraIntent = new Intent(
					"android.media.action.IMAGE_CAPTURE");
			// The camera writes the full photo to temp.jpg in the external storage root, and
			// onActivityResult reads that same path back for cropping.
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "temp.jpg")));
			startActivityForResult(cameraIntent, REQUEST_CAMERA);
			break;
		}
	}

	private void cropImage(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP"); // 打开剪切程序
		intent.setDataAndType(uri, IMAGE_MIME_TYPE);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 沿着X轴的比例
		intent.putExtra("aspectY", 1); // 沿着Y轴的比例
		intent.putExtra("outputX", 200); // 输出的图片大小
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true); // 是否把图片缩略图保存到intent里面

		// The answer comes back as REQUEST_CROP, where the inline bitmap under the "data" extra is
		// read.
		startActivityForResult(intent, REQUEST_CROP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case REQUEST_ALBUM:
			// An album result carries the picked image URI in data, so a result without an intent
			// is ignored.
			if (resultCode == Activity.RESULT_OK && data != null) {
				Uri originalUri = data.getData();
				cropImage(originalUri);
			}
			break;

		case REQUEST_CAMERA:
			// Only the result code is checked here: the photo is already in temp.jpg through
			// EXTRA_OUTPUT and is not read from data.
			if (resultCode == Activity.RESULT_OK) {
				File cacheImage = new File(Environment
						.getExternalStorageDirectory() + "/temp.jpg");
				Uri cacheImageUri = Uri.fromFile(cacheImage);
				cropImage(cacheImageUri);
			}
			break;

		case REQUEST_CROP:
			if (resultCode == Activity.RESULT_OK && data != null) {
				Bundle extras = data.getExtras();
				// A crop app that returns no inline bitmap leaves the avatar as it is.
				if (extras != null && extras.getParcelable("data") != null) {
					Bitmap bitmap = (Bitmap) extras.getParcelable("data");
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
					try {
						// The crop bitmap is written as JPEG at quality 100 to crop.jpg, the same
						// path uploadAvatar reads. If the file already exists, the output stream
						// overwrites it.
						File file = new File(
								Environment.getExternalStorageDirectory(),
								"crop.jpg");
						file.createNewFile();
						try (FileOutputStream fos = new FileOutputStream(file)) {
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
							fos.flush();
						}

						// The upload starts only after the file is written and closed. Any
						// exception on the way shows the storage toast, and nothing is sent.
						uploadAvatar();
					} catch (Exception e) {
						ToastUtil.showToast(this, "保存文件失败,请检查存储");
					}
				}
			}
			break;
		}
	}

	/**
	 * Stores the given URL as USER_FACE, reads it back and loads it, so the view refreshes through
	 * this activity's loader callbacks and the next onResume shows the same image.
	 */
	void saveAvatar(String url) {
		SharedPrefs.putString(this, PrefKeys.USER_FACE, url);
		String face = SharedPrefs.getString(this, PrefKeys.USER_FACE);
		MireNorApp.imageLoader.loadImage(face, displayOptions,
				new ImageLoadListenerAdapter(this));
	}

	protected void uploadAvatar() {
		// Credentials come from shared preferences and go out as the userId and token form parts
		// next to the face file.
		String userId = SharedPrefs.getString(this, PrefKeys.USER_ID);
		String token = SharedPrefs.getString(this, PrefKeys.USER_TOKEN);

		MultipartRequest request = new MultipartRequest(
				com.android.volley.Request.Method.POST, ApiUrls.FACE_UPDATE_URL,
				responseListener, errorListener);

		MultipartEntity entity = request.getMultipartEntity();
		// Must name the same file that the crop step wrote.
		File faceFile = new File(Environment.getExternalStorageDirectory(),
				"crop.jpg");
		if (faceFile != null) {
			entity.addStringPart("userId", userId);
			entity.addStringPart("token", token);
			entity.addFilePart("face", faceFile);
		}
		request.setTag("upload");
		requestQueue.add(request);

		// The dialog is indeterminate and cancelable; on cancel it hands this request to
		// AvatarCancelListener.
		progressDialog = ProgressDialog.show(this, "", "正在上传头像...", true, true);
		progressDialog
				.setOnCancelListener(new AvatarCancelListener(this, request));
	}

	final void fetchUserStatus() {
		String userId = SharedPrefs.getString(this, PrefKeys.USER_ID);
		String token = SharedPrefs.getString(this, PrefKeys.USER_TOKEN);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("token", token);
		// userId and token become query parameters of USER_STATUS_URL, and the response goes to
		// AvatarFaceListener.
		String realURL = StringUtil.buildUrl(params, ApiUrls.USER_STATUS_URL);

		com.android.volley.toolbox.StringRequest jsonRequest = new com.android.volley.toolbox.StringRequest(
				com.android.volley.Request.Method.GET, realURL, new AvatarFaceListener(this),
				errorListener);

		jsonRequest.setTag("getAppUserStatus");
		requestQueue.add(jsonRequest);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// The loaded bitmap replaces whatever the view showed, including the default drawable.
		avatarImage.setImageBitmap(bitmap);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason reason) {
		avatarImage.setImageResource(R.drawable.seting_avatar_bg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate, so an upload or status request still waiting is no
		// longer dispatched.
		requestQueue.stop();
	}
}
