/*
 * Reads this app's icon, version and package name, and another package's label, requested
 * permissions and signature, from PackageManager. Each method catches NameNotFoundException,
 * prints it and returns a fallback instead of throwing.
 */
package com.belravik.mirenor.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;

/**
 * <p>
 * 获取已安装应用程序的名字 获取已安装应用程序的图标 获取已安装应用程序的包名
 * </p>
 */
public class PackageUtils {
	private Context context;
	private PackageManager packageManager;

	public PackageUtils(Context context) {
		this.context = context;
		this.packageManager = context.getPackageManager();
	}

	/**
	 * Null if this app's info cannot be found.
	 */
	public Drawable getAppIcon() {
		Drawable drawable = null;

		ApplicationInfo info;
		try {
			info = packageManager.getApplicationInfo(context.getPackageName(), 0);
			drawable = info.loadIcon(packageManager);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return drawable;
	}

	/**
	 * Returns 0 when the lookup fails or no icon is set; otherwise the value is a drawable
	 * resource id.
	 */
	public int getAppIconResId() {
		int resId = 0;

		ApplicationInfo info;
		try {
			info = packageManager.getApplicationInfo(context.getPackageName(), 0);
			resId = info.icon;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return resId;
	}

	/**
	 * 获取本地版本号
	 */
	public String getVersionName() {
		// Returned when the package lookup fails.
		String versionName = "1.0.0";
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Null when pkgname is not installed.
	 */
	public String getAppLabel(String pkgname) {
		String label = null;

		ApplicationInfo info;
		try {
			info = packageManager.getApplicationInfo(pkgname, 0);
			label = info.loadLabel(packageManager).toString();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return label;
	}

	/**
	 * Returns null on lookup failure; PackageManager also leaves the array null when the package
	 * requests no permissions.
	 */
	public String[] getRequestedPermissions(String pkgname) {
		String[] permissions = null;

		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(pkgname, PackageManager.GET_PERMISSIONS);
			permissions = packageInfo.requestedPermissions;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return permissions;
	}

	public String getSignature(String pkgname) {
		String signature = null;

		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(pkgname, PackageManager.GET_SIGNATURES);
			// Only the first signature is returned, encoded by toCharsString as hex characters.
			signature = packageInfo.signatures[0].toCharsString();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return signature;
	}

	/**
	 * Looks up this app's own package and returns its name, or null if the lookup fails.
	 */
	public String getPackageName() {
		String appPkg = null;
		try {
			PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			appPkg = packInfo.packageName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return appPkg;
	}

}
