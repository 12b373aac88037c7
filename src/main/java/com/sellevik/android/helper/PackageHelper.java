/*
 * Reads this application's version name and code from the package manager, caching each in a
 * static field after the first call, and falls back to fixed defaults when the lookup throws. It
 * also checks whether another package is installed and enabled, and records a first-call timestamp
 * in shared preferences.
 */
package com.sellevik.android.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class PackageHelper {
	public static String version;
	public static int versionCode;
	
	public static String getVersion(Context context) {
		if ( version == null ) {
			try {
				PackageInfo pi = context.getPackageManager().getPackageInfo(Constants.PACKAGE_NAME, 0);
				version = pi.versionName;
			}
			catch (Throwable e) {
				Log.e("sellevik", "error getting the version ", e);
				version = "v1.0";
			}
		}

		return version;
	}
	
	public static int getVersionCode(Context context) {
		// Zero, the field's initial value, means not yet loaded; a failed lookup stores 1, so the
		// lookup is not retried.
		if ( versionCode <= 0 ) {
			try {
				PackageInfo pi = context.getPackageManager().getPackageInfo(Constants.PACKAGE_NAME, 0);
				versionCode = pi.versionCode;
			}
			catch (Throwable e) {
				Log.e("sellevik", "error getting the version ", e);
				versionCode = 1;
			}
		}

		return versionCode;
	}
	
	/**
	 * check if a package is installed and enabled on system
	 */
	public static boolean isPackageInstalled(Context context, String pkgName){
		boolean bool = false;
		try{
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(pkgName, 0);
			
			bool = pi != null && pi.applicationInfo.enabled;
			
		} catch (Throwable t) { /*package not found...*/ }
		
		return bool;
	}
	
	/**
	 * returns the time of the first call, stored in the preferences
	 */
	public static long getInstallTime(SharedPreferences preferences){
		long installTime = preferences.getLong("install_time", 0);
		// A stored value below 1, including the default 0 for a missing key, means first call; the
		// current time is saved so later calls return that same value.
		if ( installTime < 1 ) {
			installTime = System.currentTimeMillis();
			SharedPreferences.Editor editor = preferences.edit();
			editor.putLong("install_time", installTime);
			editor.commit();
		}
		return installTime;
	}
}
