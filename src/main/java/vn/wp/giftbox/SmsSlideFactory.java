/*
 * Builds the pages of the SMS pager as fragments. newInstance records the page's position and the
 * category name current in SmsContentSlide.selectedContent. onCreateView shows a text from
 * GiftStore.smsTexts when that category is already there. Otherwise it requests the category from
 * the content host, stores the parsed list in GiftStore, and shows it if the page still has its
 * view.
 */
package vn.wp.giftbox;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.wp.giftbox.data.GiftStore;
import vn.wp.giftbox.loader.ContentRequest;

/**
 * One page of the SMS pager: a text of the category selected in SmsContentSlide. The category's texts come
 * from the content host as {"result":"OK","data":["text", ...]} and are kept in GiftStore; page n shows text
 * n modulo their number.
 */
public class SmsSlideFactory extends Fragment {

	private static final String PATH = "/giftbox/sms_texts?table=";
	private static final String KEY_POSITION = "position";
	private static final String KEY_TABLE = "table";

	private TextView contentText;

	public static SmsSlideFactory newInstance(Context context, int position) {
		Bundle args = new Bundle();
		args.putInt(KEY_POSITION, position);
		// Read once here, so a page keeps the category it was made for even if the selection
		// changes afterwards.
		args.putString(KEY_TABLE, SmsContentSlide.selectedContent);
		SmsSlideFactory page = new SmsSlideFactory();
		page.setArguments(args);
		return page;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(AppResources.GiftLayout.gift_sms_page, container, false);
		contentText = (TextView) view.findViewById(AppResources.GiftId.txtSmsContent);

		String table = getArguments().getString(KEY_TABLE);
		List<String> texts = GiftStore.smsTexts.get(table);
		if (texts != null) {
			showText(texts);
		} else if (table != null) {
			// Every page whose view appears before the first reply sends its own request, so
			// several pages of one category may fetch it at once, and each reply replaces the
			// stored list. With no table, the text view keeps the layout's content.
			loadTexts(table);
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		// Cleared so that a reply arriving after the view is gone still stores the texts but skips
		// showText.
		contentText = null;
	}

	private void loadTexts(final String table) {
		ContentRequest.get(getActivity(), PATH + Uri.encode(table), new ContentRequest.Callback() {
			@Override
			public void onReply(boolean isOk, String content) {
				if (!isOk) {
					return;
				}
				try {
					JSONObject reply = new JSONObject(content);
					// Compared trimmed and ignoring case, so " ok " counts. A reply without result
					// or data throws JSONException, which is only logged.
					if ("OK".equalsIgnoreCase(reply.getString("result").trim())) {
						JSONArray data = reply.getJSONArray("data");
						List<String> texts = new ArrayList<String>();
						for (int i = 0; i < data.length(); i++) {
							texts.add(data.getString(i));
						}
						GiftStore.smsTexts.put(table, texts);
						if (contentText != null) {
							showText(texts);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void showText(List<String> texts) {
		if (texts.isEmpty()) {
			contentText.setText("");
			return;
		}
		// Wraps around: with 7 texts, position 9 shows text 2.
		contentText.setText(texts.get(getArguments().getInt(KEY_POSITION) % texts.size()));
	}
}
