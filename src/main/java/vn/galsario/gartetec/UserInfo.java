/*
 * Shows a user info page in a JavaScript-enabled WebView, or a no-connection dialog when the
 * device is offline. When online, it gathers an int from the launching intent, the country, city,
 * region and org saved under the current GameState.userCode, and a fresh timestamp with its MD5
 * signature. These are joined onto an address built from urlPartA and urlPartC. Leaving with the
 * back button records in preferences that the info screen is done.
 */
package vn.galsario.gartetec;

import app.constants.ConstantResolver;

import app.gartetec.ui.BaseActivity;
import app.gartetec.ui.MessageHandler;

import app.constants.AppConstants;
import app.constants.PrefKeys;

import core.GameState;

import dialogs.DialogListener;

import web.WebPageClient;

import app.util.AppUtils;
import app.util.AnalyticsUtils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class UserInfo extends BaseActivity {

	public WebView webUserInfo;
	public ProgressDialog progressDialog; 

	/**
	 * Instance resolver, built with 12, used only for the intent extra name; the other
	 * ConstantResolver calls here are static.
	 */
	public final ConstantResolver decoder = new ConstantResolver(12);

	public UserInfo() {
		new MessageHandler(this, 2);
	}
	
	/**
	 * Returns the text after the first name= up to the next & or the end of the string. It returns
	 * an empty string when name= is not found or is found at position 0. For a?x=1&y=2, x gives
	 * index 2, start 4 and end 5, so the value is 1; y gives index 6, start 8 and no &, so the
	 * value is 2.
	 */
	public static String getQueryParam(UserInfo t, String url, String paramName) {
		String value = "";
		
		String search = paramName.concat("=");

		int index = url.indexOf(search);

		if (index > 0) {
			int start = index + search.length();
			int end = url.indexOf('&', start);

			if (end > 0) {
				value = url.substring(start, end);
			} else {
				value = url.substring(start); 
			}
		}
		
		return value; 
	}

	@Override
	public void onBackPressed() {
		// The flag is committed synchronously before finish, so it is stored by the time the
		// activity closes.
		Context appCtx = getApplicationContext();
		String prefFile = PrefKeys.PREFS_NAME; 
		SharedPreferences prefs = appCtx.getSharedPreferences(prefFile, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PrefKeys.PREF_INFO_DONE, true);
		editor.commit();
		
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_info);
		AnalyticsUtils.trackContentSelection(this, "Bắt Chữ - UserInfo");  

		// When offline, only the dialog is shown, with its OK button handled by DialogListener and
		// 1, and no page is loaded.
		if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setIcon(R.drawable.ic_launcher);
			alert.setTitle("Lời nhắn");
			alert.setMessage(R.string.dialog_msg_no_connection);
			alert.setCancelable(false);
			alert.setPositiveButton(R.string.dialog_button_ok,
					new DialogListener(this, 1));
			alert.show();
		} else {
			Intent intent = getIntent();
			int val = 0;
			
			String extra = decoder.decode(AppConstants.extraKey);  
			// A missing extra gives 0. The value is still sent and is appended in decimal.
			val = intent.getIntExtra(extra, 0);

			(progressDialog = new ProgressDialog(this)).setMessage("Loading...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
			
			String cc = ""; // Country Code
			String city = ""; // City
			String state = ""; // State/Region
			String org = ""; // Organization
			
			Context appContext = getApplicationContext();
			// Each location value is read from a preference named by its prefix and
			// GameState.userCode: code ABC gives country_ABC, and a null userCode gives keys such
			// as country_null.
			String userCode = GameState.userCode;
			
			String spName = "country_"; 
			String key = spName + userCode;
			cc = AppUtils.getStringPref(appContext, key);
			
			spName = "city_"; 
			key = spName + userCode;
			city = AppUtils.getStringPref(appContext, key);
			
			spName = "region_"; 
			key = spName + userCode;
			state = AppUtils.getStringPref(appContext, key);
			
			spName = "org_";
			key = spName + userCode;
			org = AppUtils.getStringPref(appContext, key);

			byte[] byteArr = new byte[] { 104, 97, 115, 95, 97, 100, 118, 50, 114, 117, 98, 121 };
			String extraParamKey = new String(byteArr); 
			
			// Sent both as a parameter name and as its value
			byteArr = new byte[] { 110, 97, 116, 105, 111, 110 };
			String echoParam = new String(byteArr);
			
			// newres is sent as u and newsign, the MD5 of prefix + newres + suffix, as q; the
			// prefix itself is sent as s.
			String newres = AppUtils.nextTimestamp(getApplicationContext());
			String src = ConstantResolver.prefix() + newres + ConstantResolver.suffix();
			String newsign = AppUtils.md5(src);
			
			String url = "";
			url = ConstantResolver.decode(AppConstants.urlPartA);
			url = url.concat(ConstantResolver.decode(AppConstants.urlPartC));
			// The base address comes from urlPartA and urlPartC and then passes through
			// forceHttpIfLegacy.
			url = AppUtils.forceHttpIfLegacy(url);
			
			byteArr = new byte[] { 63 }; 
			String queryStart = new String(byteArr);  

			String ctr = ConstantResolver.paramV();
			String delimiter = ConstantResolver.separator();
			// v carries the stored value, and t carries the game version from getGameVersion.
			String data = AppUtils.getStoredValue(getApplicationContext());
			String equalSign = ConstantResolver.keyValueSeparator();
			
			String ctr2 = ConstantResolver.paramS();
			String delimiter2 = ConstantResolver.separator();
			String sign = ConstantResolver.prefix();
			String equalSign2 = ConstantResolver.keyValueSeparator();
			
			String ctr3 = ConstantResolver.paramU();
			String delimiter3 = ConstantResolver.separator();
			String equalSign3 = ConstantResolver.keyValueSeparator();
			
			String ctr4 = ConstantResolver.paramQ();
			String delimiter4 = ConstantResolver.separator();
			String equalSign4 = ConstantResolver.keyValueSeparator();
			
			String ctr5 = ConstantResolver.paramT();
			String delimiter5 = ConstantResolver.separator();
			String data2 = AppUtils.getGameVersion(getApplicationContext());
			String equalSign5 = ConstantResolver.keyValueSeparator();
			
			// key2 to key11 and value2 to value10 repeat separator and keyValueSeparator, so every
			// later pair has the same shape as the first five.
			String key2 = ConstantResolver.separator();
			String value2 = ConstantResolver.keyValueSeparator();
			String key3 = ConstantResolver.separator();
			String value3 = ConstantResolver.keyValueSeparator();
			String key4 = ConstantResolver.separator();
			String value4 = ConstantResolver.keyValueSeparator();
			String key5 = ConstantResolver.separator();
			String value5 = ConstantResolver.keyValueSeparator();
			String key10 = ConstantResolver.separator();
			String value10 = ConstantResolver.keyValueSeparator();
			String key11 = ConstantResolver.separator();
			
			String key6 = "country";
			// Uri.encode escapes only the location values, so a space becomes %20; all other
			// values are appended as they are.
			String value6 = Uri.encode(cc);
			
			String key7 = "city";
			String value7 = Uri.encode(city);
			
			String key8 = "region";
			String value8 = Uri.encode(state);
			
			String key9 = "org";
			String value9 = Uri.encode(org);
			
			// Pairs are name + separator + value, joined by keyValueSeparator, in the order v, s,
			// u, q, t, extra, echo, country, city, region, org. Location values come from
			// per-user-code preferences and are URL-encoded.
			String finalUrl = url + queryStart + ctr + delimiter + data + equalSign + ctr2 + delimiter2 + sign +
					equalSign2 + ctr3 + delimiter3 + newres + equalSign3 + ctr4 + delimiter4 +
					newsign + equalSign4 + ctr5 + delimiter5 + data2 + equalSign5 + extraParamKey + key2 + val +
					value2 + echoParam + key3 + echoParam + value3 + key6 + key4 + value6 + value4 +
					key7 + key5 + value7 + value5 + key8 + key10 + value8 + value10 + key9 + key11 + value9;
			
			// The WebView is set up only after the loading dialog is shown and the address is
			// complete. WebPageClient receives this activity and 2.
			webUserInfo = (WebView) findViewById(R.id.webUserInfo);
			webUserInfo.getSettings().setJavaScriptEnabled(true);
			webUserInfo.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webUserInfo.setWebChromeClient(new WebChromeClient());
			
			webUserInfo.setWebViewClient(new WebPageClient(this, 2));
			
			webUserInfo.loadUrl(finalUrl);
		}
	}
}
