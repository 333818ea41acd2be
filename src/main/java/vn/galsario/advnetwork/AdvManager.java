/*
 * Keeps the ads of the latest reply in static fields shared by all callers. parseAdvData replaces
 * them, applyAdvData caches the first ad's first image, showAdvImage puts that cached image on a
 * view, and findAdv picks an ad by network and actions. Until parseAdvData succeeds once, isLoaded
 * is false and findAdv finds nothing.
 */
package vn.galsario.advnetwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.galsario.advnetwork.loader.AdvImageLoader;

/**
 * Holds the house ads of the last ad-info reply ({"result":"OK","adv":[AdvInfo, ...]}, read from the ad
 * host or from adv.dat): the ad to show is the first one, adIds are the ids of all of them.
 */
public class AdvManager {

	public static int[] adIds;

	private static List<AdvInfo> advInfos = new ArrayList<AdvInfo>();
	private static AdvInfo advInfo;

	public static boolean isLoaded() {
		return advInfo != null;
	}

	public static AdvInfo getAdvInfo() {
		return advInfo;
	}

	/** Replaces the held ads with those of the reply; a reply that is not OK leaves none. */
	public static void parseAdvData(String content) throws JSONException {
		JSONObject reply = new JSONObject(content);
		List<AdvInfo> list = new ArrayList<AdvInfo>();
		// The result is trimmed and compared without case, so " ok " passes; any other result
		// leaves the list empty.
		if ("OK".equalsIgnoreCase(reply.optString("result").trim())) {
			JSONArray ads = reply.getJSONArray("adv");
			for (int i = 0; i < ads.length(); i++) {
				list.add(AdvInfo.fromJson(ads.getJSONObject(i)));
			}
		}
		int[] ids = new int[list.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = list.get(i).getId();
		}
		// The fields are set only after the whole reply has parsed, so a JSONException from a
		// missing adv array or a bad ad leaves the previous ads in place.
		advInfos = list;
		adIds = ids;
		// An empty list sets advInfo to null, which makes isLoaded false.
		advInfo = list.isEmpty() ? null : list.get(0);
	}

	/** Keeps the images of the ad to show on the device, so that the screen can show it offline. */
	public static void applyAdvData(Context context) {
		AdvInfo info = advInfo;
		if (info != null && info.getImageUrls().length > 0) {
			new AdvImageLoader(context).cacheImage(info.getImageUrls()[0]);
		}
	}

	/** Shows the kept image of the ad; false when none is kept. */
	public static boolean showAdvImage(Context context, AdvInfo info, ImageView view) {
		if (info == null || info.getImageUrls().length == 0) {
			return false;
		}
		Bitmap bitmap = new AdvImageLoader(context).getCachedImage(info.getImageUrls()[0]);
		if (bitmap == null) {
			return false;
		}
		// Scaled to advWidth by advHeight when both are set, otherwise shown at the image's own
		// size.
		view.setImageBitmap(AdvUtils.fitAdvSize(bitmap));
		return true;
	}

	/**
	 * The first held ad for the network (an ad that names no network suits any) that, when hasActions,
	 * opens an app (action package and URL); null when there is none.
	 */
	public static AdvInfo findAdv(Context context, boolean hasActions, String networkName) {
		for (AdvInfo info : advInfos) {
			String network = info.getRequiredNetwork();
			// optString fills missing keys with text, so length() is safe here; a null networkName
			// matches only ads that name no network.
			boolean networkOk = network.length() == 0 || network.equalsIgnoreCase(networkName);
			boolean actionsOk = !hasActions || (info.getActionPackage().length() > 0 && info.getActionUrl().length() > 0);
			if (networkOk && actionsOk) {
				return info;
			}
		}
		return null;
	}
}
