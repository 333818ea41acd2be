package vn.wp.giftbox.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.wp.giftbox.model.HoroscopeItem;

/**
 * What the gift box's screens share while the app runs.
 */
public class GiftStore {

	/** Set by GiftActivity when the calling app passes has_sms "1" or "true": SMS pages may offer sending. */
	public static boolean hasSms = false;

	/** The horoscope list loaded by HoroscopeActivity, in the order of the twelve signs. */
	public static ArrayList<HoroscopeItem> horoscopes = new ArrayList<HoroscopeItem>();

	/** The texts of each SMS category already loaded, by the category's table name. */
	public static final HashMap<String, List<String>> smsTexts = new HashMap<String, List<String>>();
}
