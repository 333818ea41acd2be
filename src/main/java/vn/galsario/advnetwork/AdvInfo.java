/*
 * Parses one ad object into private fields that only getters expose; fromJson is package-private,
 * so instances come from AdvManager's reply parsing. id is the one required key: a missing or
 * non-numeric id makes the whole parse throw, and every other key falls back to a default.
 */
package vn.galsario.advnetwork;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One house ad, as the ad host describes it:
 * {"id":1, "target_id":"1", "images":["http://..."], "click_url":"http://... | tel:... | sms number",
 * "phone":"", "sms_number":"", "sms_body":"", "countable":1, "action_package":"", "action_url":"",
 * "network":""}. Missing keys are empty.
 */
public class AdvInfo {

	private int id;
	private String targetId;
	private String[] imageUrls;
	private String clickUrl;
	private String phone;
	private String smsNumber;
	private String smsBody;
	private boolean countable;
	private String actionPackage;
	private String actionUrl;
	private String requiredNetwork;

	static AdvInfo fromJson(JSONObject json) throws JSONException {
		AdvInfo info = new AdvInfo();
		info.id = json.getInt("id");
		// A missing target_id takes the id's text, e.g. id 7 gives "7".
		info.targetId = json.optString("target_id", String.valueOf(info.id));
		JSONArray images = json.optJSONArray("images");
		// No images array gives an empty array, never null, so callers can test length without a
		// null check.
		info.imageUrls = new String[images == null ? 0 : images.length()];
		for (int i = 0; i < info.imageUrls.length; i++) {
			info.imageUrls[i] = images.getString(i);
		}
		info.clickUrl = json.optString("click_url");
		info.phone = json.optString("phone");
		info.smsNumber = json.optString("sms_number");
		info.smsBody = json.optString("sms_body");
		// Only exactly 1 counts as true; 0, 2 or a missing key give false.
		info.countable = json.optInt("countable", 0) == 1;
		info.actionPackage = json.optString("action_package");
		info.actionUrl = json.optString("action_url");
		info.requiredNetwork = json.optString("network");
		return info;
	}

	public int getId() {
		return id;
	}

	public String getTargetId() {
		return targetId;
	}

	/**
	 * Returns the held array itself, so changes a caller makes to it show in this ad.
	 */
	public String[] getImageUrls() {
		return imageUrls;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public String getPhone() {
		return phone;
	}

	public String getSmsNumber() {
		return smsNumber;
	}

	public String getSmsBody() {
		return smsBody;
	}

	public boolean isCountable() {
		return countable;
	}

	public String getActionPackage() {
		return actionPackage;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public String getRequiredNetwork() {
		return requiredNetwork;
	}
}
