/*
 * Full-screen activity that shows one advert held by AdvManager and reports its views and clicks
 * to the server. It also has static entry points that load advert data ahead of time. A host calls
 * setAdvConfig, then fetchAdvInfo: offline, that parses the cached "adv.dat" file; online, it
 * posts to the server and, on success, parses, re-caches and applies the reply. Launching the
 * activity later reads that loaded state. Every request is signed with the same checksum built
 * from advAppId and the request id.
 */
package vn.galsario.advnetwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;

import vn.galsario.advnetwork.loader.AdvImageLoader;

public class GalsaRioAdv extends Activity {

	private AdvImageLoader	advLoader;
	private ImageView		exitButton;
	private ImageView		advImage;
	/**
	 * Defaults to empty. onCreate replaces it with the "user_id" extra whenever extras exist, and
	 * it goes into every reported view and click.
	 */
	private String			userId					= "";

	/**
	 * Shared by every request's adv_app_id and checksum, so setAdvConfig must run before
	 * fetchAdvInfo or requests carry this default.
	 */
	private static String	advAppId				= "xxx";

	/**
	 * Holds the network name passed to the last online fetchAdvInfo. onClickAdvImage compares an
	 * advert's required network against it, ignoring case.
	 */
	private static String	network3g				= "";

	/**
	 * Sets static state only, so it affects every later fetch, report and AdvUtils image sizing
	 * across all instances.
	 */
	public static void setAdvConfig(String advAppId, int width, int height) {
		GalsaRioAdv.advAppId = advAppId;
		AdvUtils.advWidth = width;
		AdvUtils.advHeight = height;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AdvR.AdvLayout.galsario_adv);
		Bundle param = getIntent().getExtras();
		if (param != null) {
			userId = param.getString("user_id");
		}
		initViews();
	}

	private void initViews() {
		advLoader = new AdvImageLoader(GalsaRioAdv.this.getApplicationContext());
		exitButton = (ImageView) findViewById(AdvR.AdvId.btnAdvExit);
		advImage = (ImageView) findViewById(AdvR.AdvId.viewAdvImage);
		loadAdvert();
	}

	private void loadAdvert() {
		// With nothing loaded there is nothing to show, so the screen closes at once.
		if (!AdvManager.isLoaded()) {
			finish();
		} else {
			AdvInfo advInfo = AdvManager.getAdvInfo();

			if (advInfo != null) {

				// Offline, AdvManager.showAdvImage fills the view and no view is counted or
				// reported. A false result closes the screen.
				if (!AdvUtils.isNetworkAvailable(getApplicationContext())) {
					if (AdvManager
							.showAdvImage(getApplicationContext(), advInfo,
									advImage) == false) {
						finish();
					}
				} else { // load advert online

					String[] advImageUrs = advInfo.getImageUrls();

					if (advImageUrs != null && advImageUrs.length > 0) {

						// count number of advert views
						int num = AdvUtils.getViewCount(getApplicationContext());
						// The stored counter rises by one on each online display, before the image
						// load starts; a stored 4 becomes 5.
						num += 1;
						AdvUtils.setViewCount(getApplicationContext(), num);

						// load image advert
						advLoader.loadImage(advImageUrs[0], advImage);
						// Only the first image URL is shown. The view is reported only for
						// countable adverts, after checking the network again.
						if (advInfo.isCountable()
								&& AdvUtils
										.isNetworkAvailable(getApplicationContext())) {
							reportAdvEvent(
									"http://ads.example/adv_v4/count_adv_views.php",
									userId, advInfo.getTargetId());
						}
					}
				}
			}
		}
	}

	public void onClickAdvExit(View v) {
		finish();
	}

	public void onClickAdvImage(View v) {
		AdvInfo advInfo = AdvManager.getAdvInfo();
		if (advInfo == null) {
			finish();
		} else {
			String clickUrl = advInfo.getClickUrl();
			// A non-blank click URL takes the web or app branch. A null or blank one falls through
			// to the SMS branch further down.
			if (clickUrl != null && clickUrl.trim().length() > 0) { // xu ly
																	// click tu
																	// web
				if (!AdvUtils
						.isNetworkAvailable(getApplicationContext())) { // offline
																		// mode
					String phone = advInfo.getPhone();
					// Offline, a phone number opens the dialer with the number filled in, without
					// placing the call; the screen stays open.
					if (phone != null && phone.length() > 0) {
						Intent callIntent = new Intent(Intent.ACTION_DIAL);
						callIntent.setData(Uri.parse("tel:" + phone));
						startActivity(callIntent);
					}
				} else { // online mode
					// report the click to the server
					reportAdvEvent(
							"http://ads.example/adv_v4/count_adv_clicks.php",
							userId, advInfo.getTargetId());

					if (clickUrl != null && clickUrl.startsWith("http")) { // open
																				// web
																				// url
						AdvUtils.openWebUrl(this, clickUrl);
					} else {
						// The app action is chosen only when the advert names a required network
						// that differs from network3g, and both the action package and action URL
						// are non-empty. For example, required "X" against stored "x" counts as
						// equal, so the click URL is opened as a link instead.
						boolean hasActionApp = false;
						String actionPackage = advInfo.getActionPackage();
						String actionUrl = advInfo.getActionUrl();
						if (clickUrl.length() > 0) {
							String reqNetwork = advInfo.getRequiredNetwork();

							if (reqNetwork != null
									&& reqNetwork.trim().length() > 0
									&& !reqNetwork.equalsIgnoreCase(network3g)) {
								if (actionPackage != null
										&& actionPackage.length() > 0
										&& actionUrl != null
										&& actionUrl.length() > 0) {
									hasActionApp = true;
								}
							}
						}
						if (hasActionApp) {
							AdvUtils.handleAdvAction(this, actionPackage,
									actionUrl);

						} else {
							if (clickUrl.length() > 0) {
								AdvUtils.openAdvLink(this, clickUrl);
							}
						}
					}
					// Any online click closes the screen, whichever branch handled it.
					finish();
				}

			} else { // xu ly click sms truc tiep
				String smsNumber = advInfo.getSmsNumber();
				String smsBody = advInfo.getSmsBody();

				// A body of two or more characters is appended after "&": number "N" and body "B1"
				// become "N&B1" for openAdvLink.
				if (smsBody != null && smsBody.length() > 1) {
					smsNumber += "&";
					smsNumber += smsBody;
				}
				AdvUtils.openAdvLink(this, smsNumber);
			}
		}
	}

	/**
	 * The handlers only call their superclass methods, so the server's answer is ignored and
	 * nothing is retried.
	 */
	private void reportAdvEvent(String phpUrl, String userId, String targetId) {
		String requestId = AdvUtils.getRequestId(getApplicationContext());
		String checksum = AdvUtils
				.computeChecksum(new StringBuilder(String.valueOf(advAppId))
						.append(requestId).append("YOUR_CHECKSUM_SALT")
						.toString());

		RequestParams params = new RequestParams();
		params.put("adv_app_id", advAppId);
		params.put("request_id", requestId);
		params.put("checksum", checksum);
		params.put("user_id", userId);
		params.put("target_id", targetId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(phpUrl, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
			}

			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}

	/**
	 * Offline, this loads cached data only if nothing is loaded yet. Online, it always refetches
	 * and overwrites.
	 */
	public static void fetchAdvInfo(final Context context, String network3g) {
		if (!AdvUtils.isNetworkAvailable(context)) {
			if (!AdvManager.isLoaded()) {
				try { // load local advert
					String advContent = AdvUtils.decodeAdvData(AdvUtils
							.readAdvFile(context, "adv.dat"));
					AdvManager.parseAdvData(advContent);
				} catch (JSONException e) {
					// If the read or parse fails, AdvManager stays unloaded, so the activity will
					// finish immediately when opened.
					e.fillInStackTrace();
				} catch (Exception e) {
					e.fillInStackTrace();
				}
			}
		} else {
			String requestId = AdvUtils.getRequestId(context);
			String checksum = AdvUtils.computeChecksum(new StringBuilder(
					String.valueOf(advAppId)).append(requestId)
					.append("YOUR_CHECKSUM_SALT").toString());
			// Stored before the request is sent, so later clicks compare against it even if this
			// fetch fails.
			GalsaRioAdv.network3g = network3g;
			RequestParams params = new RequestParams();
			params.put("adv_app_id", advAppId);
			params.put("request_id", requestId);
			params.put("checksum", checksum);
			params.put("network_3g", network3g);
			AsyncHttpClient client = new AsyncHttpClient();
			client.post(
					"http://ads.example/adv_v4/get_adv_info.php",
					params, new AsyncHttpResponseHandler() {
						@Override
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
						}

						@Override
						public void onSuccess(String content) {
							super.onSuccess(content);
							// Parsing comes first, so a reply that makes parseAdvData throw is
							// neither cached nor applied.
							try {
								AdvManager.parseAdvData(content);
								// save adv data to file
								String encodedContent = AdvUtils
										.encodeAdvData(content);
								AdvUtils.writeAdvFile(context,
										"adv.dat", encodedContent);

								AdvManager.applyAdvData(context);

							} catch (JSONException e) {
								e.fillInStackTrace();
							} catch (Exception e) {
								e.fillInStackTrace();
							}
						}

						@Override
						public void onStart() {
							super.onStart();
						}
					});
		}
	}

	/**
	 * True when AdvManager.findAdv returns an advert for this action flag and network name.
	 */
	public static boolean hasAdvData(Context context, boolean hasActions,
			String networkName) {
		return AdvManager.findAdv(context, hasActions, networkName) != null;
	}

	/**
	 * Linear scan of AdvManager.adIds. A null array gives false, and context is not used.
	 */
	public static boolean containsAdvId(Context context, int advId) {
		boolean isOk = false;
		if (AdvManager.adIds != null) {
			for (int i = 0; i < AdvManager.adIds.length; i++) {
				if (advId == AdvManager.adIds[i]) {
					isOk = true;
					break;
				}
			}
		}
		return isOk;
	}

}
