/*
 * Requests the horoscope list from the content host through ContentRequest and passes the raw
 * reply to a listener.
 */
package vn.wp.giftbox.loader;

import android.content.Context;

/**
 * Loads today's horoscope list from the content host. The reply comes to the listener on the main thread,
 * so the listener may be set after fetch.
 */
public class HoroscopeLoader {

	public interface HoroscopeListener {
		void onHoroscopeResult(boolean isOk, String content);
	}

	private static final String PATH = "/giftbox/horoscopes";

	private HoroscopeListener listener;

	public void setListener(HoroscopeListener listener) {
		this.listener = listener;
	}

	public void fetch(Context context) {
		ContentRequest.get(context, PATH, new ContentRequest.Callback() {
			@Override
			public void onReply(boolean isOk, String content) {
				// The listener is read when the reply arrives; if none is set by then, the reply
				// is dropped.
				if (listener != null) {
					listener.onHoroscopeResult(isOk, content);
				}
			}
		});
	}
}
