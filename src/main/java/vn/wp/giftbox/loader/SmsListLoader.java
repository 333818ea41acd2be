/*
 * Requests the SMS category list from the content host and hands the raw reply to the callback.
 */
package vn.wp.giftbox.loader;

import android.content.Context;

/**
 * Loads the list of SMS categories from the content host; the reply comes to the callback on the main
 * thread.
 */
public class SmsListLoader {

	public interface SmsListCallback {
		void onSmsLoaded(boolean isOk, String content);
	}

	private static final String PATH = "/giftbox/sms_categories";

	private Context context;

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * setContext must be called first, because ContentRequest.get reads the host string through
	 * the context.
	 */
	public void load(final SmsListCallback callback) {
		ContentRequest.get(context, PATH, new ContentRequest.Callback() {
			@Override
			public void onReply(boolean isOk, String content) {
				callback.onSmsLoaded(isOk, content);
			}
		});
	}
}
