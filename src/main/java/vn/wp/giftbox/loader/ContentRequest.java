/*
 * Makes a GET to the content host plus a path, on a new thread for each call, and posts the
 * outcome to the main thread. The callback gets isOk true only for a 200 reply, with the body
 * decoded as UTF-8. Otherwise it gets the error body, an empty string, or the exception's text.
 */
package vn.wp.giftbox.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import vn.wp.giftbox.AppResources;

/**
 * One GET request to the gift box's content host (the gift_content_host setting), made on a background
 * thread; the reply is handed back on the main thread.
 */
public class ContentRequest {

	public interface Callback {
		void onReply(boolean isOk, String content);
	}

	private static final int TIMEOUT_MS = 15000;

	public static void get(Context context, String path, final Callback callback) {
		// Plain concatenation. The loaders' paths start with "/", and SmsSlideFactory appends an
		// encoded query.
		final String url = context.getString(AppResources.GiftString.gift_content_host) + path;
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean ok = false;
				String content;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					try {
						connection.setConnectTimeout(TIMEOUT_MS);
						connection.setReadTimeout(TIMEOUT_MS);
						ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
						// A non-200 reply still hands back its error body, which may be null; isOk
						// stays false.
						InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
						content = in == null ? "" : read(in);
					} finally {
						connection.disconnect();
					}
				} catch (IOException e) {
					ok = false;
					// Callers see isOk false with the exception text as content, so they must
					// parse content only when isOk is true.
					content = e.toString();
				}
				final boolean isOk = ok;
				final String reply = content;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onReply(isOk, reply);
					}
				});
			}
		}).start();
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
