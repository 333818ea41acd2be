/*
 * Runs the launch screen. onCreate shows the version name, copies stored info into GameState and
 * starts one worker thread, which runs this activity's run method. The worker steps through a
 * counted loop with 100 ms pauses and does one job on chosen steps: settle the device id, probe an
 * HTTPS address, post a signed version report, send login data, and reuse or fetch the country.
 * Afterwards it sets an application meta-data value, initialises Mobile Ads and opens MainMenu.
 * The started flag, also set by onDestroy, stops that hand-off from running twice or after
 * destruction.
 */
package vn.galsario.gartetec;

import app.gartetec.ui.BaseActivity;
import app.gartetec.ui.SettingsRedirectListener;

import app.constants.AppConstants;
import app.constants.PrefKeys;

import app.report.HttpsProbeCallback;
import app.report.IpInfoLoader;
import app.report.ReportManager;
import app.report.HttpTask;

import app.listeners.BackgroundTask;

import app.util.AppUtils;

import core.GameState;

import app.constants.ConstantResolver;

import http.HttpRequest;
import http.HttpClient;

import text.TextCipher;

import permission.PermissionHelper;

import callbacks.ResultCallback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.security.MessageDigest;
import java.util.Random;

public class Splash extends BaseActivity implements Runnable {
	
	public static final int DEFAULT_VALUE = 0;

	public Context context;
	public TextView versionText;
	public ProgressBar progressBar;

	/**
	 * Holds the worker thread created by startLoading; the worker later reaches itself through
	 * this field.
	 */
	public Thread thread = null;
	/**
	 * Set when the hand-off to MainMenu begins or when the activity is destroyed; once it is true,
	 * the worker skips the hand-off.
	 */
	public boolean started = false;
	/**
	 * Loop condition for run; it is cleared only when ready is true and more than 16 steps have
	 * run.
	 */
	public boolean running = false;
	public boolean ready = false;
	/**
	 * Set by the first startLoading call, so later calls from onCreate or from permission results
	 * do not start a second worker.
	 */
	public boolean loading = false;
	/**
	 * Counts startLoading attempts made on API 23 and newer, from onCreate and from permission
	 * results.
	 */
	public int permissionRequests = 0;

	/**
	 * Copies stored values into GameState only when the stored info is non-blank; the limit is only
	 * ever raised, never lowered.
	 */
	public static void cacheAppInfo(Context context) {
		String storedInfo = AppUtils.getStoredValue(context);
		int storedIndex = AppUtils.getStoredIndex(context);
		int storedLimit = AppUtils.getStoredLimit(context);
		
		// A null or whitespace-only stored value leaves all three GameState fields as they were,
		// even when an index or limit is stored.
		if (storedInfo != null && storedInfo.trim().length() > 0) {
			GameState.cachedInfo = storedInfo;
			GameState.storedIndex = storedIndex;
			
			if (GameState.storedLimit < storedLimit) {
				GameState.storedLimit = storedLimit;
			}
		}
	}

	public void startLoading() {
		if (loading) {
			return;
		}

		loading = true;

		// The bar is hidden in onCreate and shown only once work starts; a layout without the bar
		// is tolerated.
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}

		// The thread runs this activity's run method, so the loop's network and storage calls
		// happen off the UI thread.
		thread = new Thread(this);
		thread.start();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.splash);
		
		context = getApplicationContext();

		versionText = (TextView) findViewById(R.id.textVersion);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		String verName = "";
		
		// A missing package info leaves the version label unset, and the exception is swallowed.
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), DEFAULT_VALUE);
			verName = info.versionName;
			versionText.setText(verName);
		} catch (Exception e) {
		}
		
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}

		cacheAppInfo(context);

		// Both branches start the worker at once. On API 23 and newer the attempt is also counted,
		// and any exception is printed instead of ending onCreate.
		if (android.os.Build.VERSION.SDK_INT < 23) {
			startLoading();
		} else {
			++permissionRequests;

			try {
				startLoading();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// A destroyed screen's worker no longer hands off to MainMenu.
		started = true;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Only request code 1 is handled; any other code returns with no effect.
		if (requestCode == 1) {

			// The result is judged by its first entry: if that permission was granted, loading
			// starts whatever the other entries say.
			if (grantResults.length > 0 && grantResults[DEFAULT_VALUE] == PackageManager.PERMISSION_GRANTED) {

				startLoading();

			} else {

				boolean showAlert = true;

				for (int idx = 0; idx < grantResults.length; ++idx) {
					String perm = permissions[idx];
					boolean shouldShow = false;

					// A denied permission whose rationale check returns false opens one settings
					// dialog and stops the scan. Below API 23 the check is skipped and shouldShow
					// stays false. The dialog's two buttons pass 0 and 1 to
					// SettingsRedirectListener.
					if (grantResults[idx] == PackageManager.PERMISSION_DENIED) {

						if (android.os.Build.VERSION.SDK_INT >= 23) {
							shouldShow = PermissionHelper.shouldShowRationale(this, perm);
						}

						if (shouldShow == false) {

							showAlert = false;

							AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
							builder.setTitle(R.string.permission_settings);
							builder.setMessage(R.string.permission_warning_settings);
							builder.setCancelable(false);
							builder.setPositiveButton(R.string.permission_setting, new SettingsRedirectListener(this, 0));
							builder.setNegativeButton(R.string.permission_cancel, new SettingsRedirectListener(this, 1));
							builder.show();

							break;
						}
					}
				}

				// If no settings dialog was shown, loading starts even though the first permission
				// was denied; startLoading ignores the call once loading has begun.
				if (showAlert == true) {

					if (android.os.Build.VERSION.SDK_INT < 23) {
						startLoading();
					} else {
						++permissionRequests;

						try {
							startLoading();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

			return;
		}
	}

	@Override
	public void run() {
		byte[] byteArr;
		int strLn, loopCnt, i2, i3, i4;
		int iterations = 0;
		byte b1, b2;

		running = true;
		
		String pendingUrl = "";
		GameState.toastMessage = pendingUrl;

		// The loop runs steps 1 to 14 and leaves through the break at step 14, after 13 pauses of
		// 100 ms, so the sequence takes at least about 1.3 seconds.
		while (running == true) {
			++iterations;

			if (iterations == 1) {
				String deviceId = "";

				String str = GameState.deviceId;

				// An id already in GameState is kept and not saved again; a loaded or newly built
				// id is written to both preferences and the file.
				if (str == null || str.trim().length() <= 0) {
					String androidId = AppUtils.loadStoredData(context);

					if (androidId != null && androidId.trim().length() > 0) {
						GameState.deviceId = androidId;
					} else {
						// Advertising id, with a random fallback
						try {
							Context appContext = context;
							AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
							deviceId = idInfo.getId();
						} catch (Exception e) {
							// A failed lookup leaves the exception message, which may be null, in
							// deviceId; the check below then replaces it.
							deviceId = e.getMessage();
						}
						
						// A null or blank id, an id starting with 000, or unknown falls back to a
						// timestamp from nextTimestamp followed by a random number from 0 to
						// 99999. For example, timestamp T and 4217 give T4217.
						if (deviceId == null ||
								deviceId.trim().length() <= 0 ||
								deviceId.startsWith("000") == true ||
								deviceId.equalsIgnoreCase("unknown") == true) {

							Random rand = new Random();
							int val = rand.nextInt(100000);
							String createdAt = AppUtils.nextTimestamp(context);
							String uid = createdAt + val;
							deviceId = uid;
						}

						// Only a newly built id goes through TextCipher.encode with the AND_
						// argument; an id loaded from storage is used as it is.
						GameState.deviceId = TextCipher.encode("AND_", deviceId);
					}

					String deviceId1 = GameState.deviceId;

					Context ctx = this.context;
					SharedPreferences prefs = ctx.getSharedPreferences(PrefKeys.PREFS_NAME, 0);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString(PrefKeys.KEY_STORED_DATA, deviceId1);
					// commit blocks until the write is done; this runs on the worker thread.
					editor.commit();

					AppUtils.saveObfuscatedData(ctx, PrefKeys.DATA_FILE_NAME, deviceId1);
				}
			} else if (iterations == 2) {
				if (AppUtils.isNetworkAvailable(context)) {
					HttpRequest httpRequest = new HttpRequest();

					// The same swap pattern as the page address in MoreApps is applied to a copy,
					// so the stored array itself is left unchanged.
					byteArr = AppConstants.encodedHttpsUrl;

					strLn = byteArr.length / 2;

					if (strLn > 3) {
						loopCnt = (int) (strLn / 2);
						byteArr = byteArr.clone();

						for (int i1 = 0; i1 < loopCnt; i1 += 2) {
							i2 = strLn + i1;

							b1 = byteArr[i1];
							b2 = byteArr[i2];

							byteArr[i1] = b2;
							byteArr[i2] = b1;

							i3 = i1 * 2 + 1;
							i4 = strLn + loopCnt + i1;

							b1 = byteArr[i3];
							b2 = byteArr[i4];

							byteArr[i3] = b2;
							byteArr[i4] = b1;
						}
					}

					String url = new String(byteArr);
					url = AppUtils.forceHttpIfLegacy(url);

					// The probe is sent only when the address still starts with https: after
					// forceHttpIfLegacy; otherwise step 2 does nothing.
					if (url.startsWith("https:") == true) {
						HttpClient httpClient = new HttpClient();
						httpClient.send(url, httpRequest, new HttpsProbeCallback());
					}
				}
			} else if (iterations == 4) {
				ResultCallback callback = new ResultCallback(8);
				Context appContext = context;

				if (AppUtils.isNetworkAvailable(appContext)) {
					String createdAt = AppUtils.nextTimestamp(appContext);
					String suffix = ConstantResolver.suffix();
					String prefix = ConstantResolver.prefix();
					String src = prefix + createdAt + suffix;
					// The q value is an MD5 of prefix + timestamp + suffix, so it changes with
					// each timestamp. The same timestamp is also sent as u, and the prefix as s.
					String uid = AppUtils.md5(src);

					byteArr = new byte[] { 118, 101, 114, 115, 105, 111, 110, 95, 105, 110, 102, 111 };
					String ctr = new String(byteArr);

					// Version
					String version = "";
					try {
						PackageManager manager = appContext.getPackageManager();
						PackageInfo info = manager.getPackageInfo(appContext.getPackageName(), DEFAULT_VALUE);
						version = info.versionName;
					} catch (Exception e) {
					}

					// Pairs are name + separator + value, joined by keyValueSeparator, in the
					// order p, s, u, q, t. p carries the fixed text built just above, and t
					// carries the version name, which is empty if the lookup failed.
					StringBuilder sb = new StringBuilder();
					sb.append(ConstantResolver.paramP());
					sb.append(ConstantResolver.separator());
					sb.append(ctr);
					sb.append(ConstantResolver.keyValueSeparator());
					sb.append(ConstantResolver.paramS());
					sb.append(ConstantResolver.separator());
					sb.append(ConstantResolver.prefix());
					sb.append(ConstantResolver.keyValueSeparator());
					sb.append(ConstantResolver.paramU());
					sb.append(ConstantResolver.separator());
					sb.append(createdAt);
					sb.append(ConstantResolver.keyValueSeparator());
					sb.append(ConstantResolver.paramQ());
					sb.append(ConstantResolver.separator());
					sb.append(uid);
					sb.append(ConstantResolver.keyValueSeparator());
					sb.append(ConstantResolver.paramT());
					sb.append(ConstantResolver.separator());
					sb.append(version);

					// ctr is reused: it now holds the endpoint joined from urlPartA and urlPartB.
					ctr = ConstantResolver.decode(AppConstants.urlPartA);
					ctr = ctr.concat(ConstantResolver.decode(AppConstants.urlPartB));

					String url1 = AppUtils.forceHttpIfLegacy(ctr);

					// When GameState.forceHttp is set, the address is rewritten again with toHttp
					// after forceHttpIfLegacy.
					if (GameState.forceHttp) {
						url1 = AppUtils.toHttp(url1);
					}

					String payload = sb.toString();

					// HttpTask gets the callback built with 8, the address, 1 and the payload;
					// execute starts it from this worker thread.
					HttpTask httpTask = new HttpTask(callback, url1, 1, payload);
					httpTask.execute();
				}
			} else if (iterations == 8) {
				// Step 8 sends login data with no network check. It is sent again after the loop
				// if GameState.loginSent is still false.
				ReportManager reportManager = new ReportManager();
				reportManager.sendLoginData(context);
			} else if (iterations == 10) {
				IpInfoLoader info = new IpInfoLoader();
				Context appContext = context;

				if (AppUtils.isNetworkAvailable(appContext)) {
					info.context = appContext;

					// The cache is tried only when userCode has more than 5 characters and
					// country_<userCode> holds a non-empty value; otherwise the country is
					// fetched.
					String userCode = GameState.userCode;
					String country;

					// Reuse a cached country if one is stored, otherwise look it up
					if (userCode != null && userCode.length() > 5
							&& (country = AppUtils.getStringPref(appContext, "country_" + GameState.userCode)) != null
							&& country.length() > 0) {
						// The cached country is copied under country_userid_ plus the stored
						// value, and no lookup is made.
						AppUtils.setStringPref(appContext, "country_userid_" + AppUtils.getStoredValue(appContext), country);
					} else {
						byteArr = AppConstants.encodedInfoUrl;

						strLn = byteArr.length / 2;

						if (strLn > 3) {
							loopCnt = (int) (strLn / 2);
							byteArr = byteArr.clone();

							for (int i1 = 0; i1 < loopCnt; i1 += 2) {
								i2 = strLn + i1;

								b1 = byteArr[i1];
								b2 = byteArr[i2];

								byteArr[i1] = b2;
								byteArr[i2] = b1;

								i3 = i1 * 2 + 1;
								i4 = strLn + loopCnt + i1;

								b1 = byteArr[i3];
								b2 = byteArr[i4];

								byteArr[i3] = b2;
								byteArr[i4] = b1;
							}
						}

						String url = AppUtils.forceHttpIfLegacy(new String(byteArr));

						// IpInfoLoader, which was given the app context above, is the callback; an
						// empty payload is passed and verbose output is off.
						HttpTask httpTask = new HttpTask(info, url, 1, "");
						httpTask.verbose = false;
						httpTask.execute();
					}
				}
			}
			
			if (ready == true && iterations > 16) {
				running = false;
			}

			if (iterations >= 14) {
				break;
			}

			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
		}
		
		byte[] encodedKey = AppConstants.encodedMetaKey;
		
		// The meta-data bundle from getApplicationInfo gets one extra string under metaDataKey
		// before Mobile Ads is initialised. Any failure, such as a missing bundle, is ignored.
		try {
		    ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		    Bundle bundle = ai.metaData;
		    String keyCipher = new String(ConstantResolver.decodeBytes(encodedKey));
		    bundle.putString(AppConstants.metaDataKey, keyCipher);
		} catch (Exception e) {
		}
		
		// Mobile Ads is initialised from this worker thread, and its audio is muted.
		MobileAds.initialize(this);
		MobileAds.setAppMuted(true);
		
		// After a login report is started here, the worker pauses 250 ms before the hand-off.
		if (GameState.loginSent == false) {
			ReportManager reportManager = new ReportManager();
			reportManager.sendLoginData(context);
			
			try { 
				Thread.sleep(250);
			} catch (Exception e) { 
			}
		}
		
		// Guards the hand-off so MainMenu is started at most once per activity, and not after it
		// is destroyed.
		if (started == false) { 
			started = true;
			ready = true;
			
			cacheAppInfo(context);
			String str = GameState.cachedInfo;
			
			// The signature digest is written only when the cached info is longer than 3
			// characters and equals GameState.expectedValue.
			if (str.length() > 3 && str.equals(GameState.expectedValue)) {
				
				String shar1 = "";
				
				try {
					Context appCtx = context;
					PackageManager pm = appCtx.getPackageManager();
					
					// The first signing certificate of vn.galsario.gartetec is hashed with SHA,
					// the JDK name for SHA-1, and Base64-encoded with flag 0, which ends the text
					// with a line break. On any failure an empty string is still written to
					// fbhashkey.txt.
					PackageInfo packageInfo = pm.getPackageInfo("vn.galsario.gartetec", PackageManager.GET_SIGNATURES);
					Signature[] signatures = packageInfo.signatures;
					
					if (signatures.length > 0) {
						Signature signature = signatures[0];
						
						@SuppressWarnings("deprecation")
						MessageDigest md = MessageDigest.getInstance("SHA");
						md.update(signature.toByteArray());
						shar1 = Base64.encodeToString(md.digest(), 0);
					}
				} catch (Exception e) {
				}
				
				AppUtils.writeFile(context, "fbhashkey.txt", shar1);
			}

			// The order is: start MainMenu, finish, then check the toast; finish does not stop
			// this worker.
			Intent intent = new Intent(this, MainMenu.class);
			startActivity(intent);
			finish();			
			
			// The toast message was reset to empty at the start of run(), so only a value set during the
			// sequence gets here.
			str = GameState.toastMessage; 
			
			// Only a toast message longer than 5 characters posts BackgroundTask 11 to the UI
			// thread.
			if (str != null && str.length() > 5) { 
				runOnUiThread(new BackgroundTask(this, 11));
			} 

			// thread is the thread running this method, so this only sets its own interrupt flag
			// just before run returns.
			try {
				if (thread != null) {
					thread.interrupt();
				}
			} catch (Exception e) { 
			} 
		}
	}
	

}
