/*
 * Keeps no state of its own beyond the two size fields and one preferences file; every helper
 * works through the Context or Activity passed in. The file and Base64 helpers go together:
 * encodeAdvData gives the text that writeAdvFile stores, and decodeAdvData turns readAdvFile's
 * text back into the reply. The intent helpers call startActivity directly, so a link that no app
 * can take makes them throw ActivityNotFoundException.
 */
package vn.galsario.advnetwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Helpers of the house-ad screen: network state, the view count and request id kept in preferences, the
 * request checksum, opening the ad's link, dial or SMS, the adv.dat file (Base64 of the ad-info reply) and
 * the ad's size on screen.
 */
public class AdvUtils {

	/** The ad's size on screen in pixels (GalsaRioAdv.setAdvConfig); 0 keeps the image's own size. */
	public static int advWidth = 0;
	public static int advHeight = 0;

	private static final String PREFS = "galsario_adv";
	private static final String KEY_VIEW_COUNT = "view_count";
	private static final String KEY_REQUEST_ID = "request_id";

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No connectivity service and no active network both count as offline, and a network that
		// is still connecting also gives false.
		return info != null && info.isConnected();
	}

	private static SharedPreferences prefs(Context context) {
		// All keys live in one private preferences file, so the view count and the request id
		// share storage.
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** How many times the ad screen has shown an ad. */
	public static int getViewCount(Context context) {
		return prefs(context).getInt(KEY_VIEW_COUNT, 0);
	}

	public static void setViewCount(Context context, int count) {
		// apply writes to disk in the background, but a read right after it in the same process
		// already sees the new count.
		prefs(context).edit().putInt(KEY_VIEW_COUNT, count).apply();
	}

	/** This installation's id, sent with every request to the ad host; made once and kept. */
	public static String getRequestId(Context context) {
		SharedPreferences prefs = prefs(context);
		String id = prefs.getString(KEY_REQUEST_ID, null);
		// The id is made only on the first call and then kept, so later calls return the same
		// UUID.
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString(KEY_REQUEST_ID, id).apply();
		}
		return id;
	}

	/** MD5 of the text, as lower-case hex. */
	public static String computeChecksum(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns a negative byte into 0 to 255, e.g. -1 gives "ff"; the 16 digest
				// bytes give 32 hex characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Java platforms are required to provide MD5, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}

	public static void openWebUrl(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Opens an ad link: "tel:NUMBER" dials; a link without a scheme is an SMS, "NUMBER" or
	 * "NUMBER&BODY", opened in the messaging app; any other link is viewed.
	 */
	public static void openAdvLink(Activity activity, String link) {
		Intent intent;
		if (link.startsWith("tel:")) {
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse(link));
		} else if (link.indexOf(':') < 0) {
			int amp = link.indexOf('&');
			String number = amp < 0 ? link : link.substring(0, amp);
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
			if (amp >= 0) {
				// Only the text after the first & becomes the body, so a later & stays inside it.
				intent.putExtra("sms_body", link.substring(amp + 1));
			}
		} else {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		}
		activity.startActivity(intent);
	}

	/** Opens the URL in the app of the package when it is installed, else the package's store page. */
	public static void handleAdvAction(Activity activity, String actionPackage, String actionUrl) {
		// getLaunchIntentForPackage serves only as an installed check; the action URL is then
		// opened restricted to that package.
		if (activity.getPackageManager().getLaunchIntentForPackage(actionPackage) != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl));
			intent.setPackage(actionPackage);
			activity.startActivity(intent);
		} else {
			openWebUrl(activity, "market://details?id=" + actionPackage);
		}
	}

	public static String readAdvFile(Context context, String fileName) throws IOException {
		FileInputStream in = context.openFileInput(fileName);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 at end of file, which ends the loop; all bytes are collected before
			// decoding, so a multi-byte UTF-8 character split across two buffers still decodes.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	public static void writeAdvFile(Context context, String fileName, String content) throws IOException {
		// MODE_PRIVATE replaces any earlier content of the file instead of appending.
		FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
		try {
			out.write(content.getBytes(StandardCharsets.UTF_8));
		} finally {
			out.close();
		}
	}

	/** adv.dat holds the ad-info reply as Base64. */
	public static String encodeAdvData(String content) {
		// NO_WRAP leaves out line breaks, and decodeAdvData reads it back with the same flag.
		return Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static String decodeAdvData(String data) {
		return new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
	}

	/** The image scaled to the ad's size, when setAdvConfig gave one. */
	public static Bitmap fitAdvSize(Bitmap bitmap) {
		// A size set on only one side, e.g. 320 by 0, still returns the bitmap unscaled; both must
		// be positive.
		if (advWidth <= 0 || advHeight <= 0) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, advWidth, advHeight, true);
	}
}
