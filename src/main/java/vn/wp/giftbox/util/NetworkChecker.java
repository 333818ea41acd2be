/*
 * Static helpers: whether a connected network is active, where screenshots go, and a time-based
 * file name suffix.
 */
package vn.wp.giftbox.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Network state and the place where the gift box saves its screenshots.
 */
public class NetworkChecker {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		// Null when no network is active, which counts as unavailable.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The folder for screenshots: the app's pictures folder on external storage, else its files folder. */
	public static String getFolderPath(Context context) {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// getExternalFilesDir gives null when external storage is unavailable, so the app's
		// internal files folder is used instead.
		if (dir == null) {
			dir = context.getFilesDir();
		}
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/** A suffix that keeps each screenshot's file name apart: the time it was taken. */
	public static String getImageSuffix(Context context) {
		// The suffix is an underscore, an 8-digit date, another underscore and a 6-digit time,
		// using the US locale so the digits are ASCII. Two shots in the same second get the same
		// suffix, and the context is not used.
		return "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
	}
}
