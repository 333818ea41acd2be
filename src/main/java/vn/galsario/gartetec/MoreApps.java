/*
 * Opens a full-screen web page when the device has a network connection; otherwise it shows an
 * error dialog whose OK button is handled by PromptConfirmListener. The page address is rebuilt
 * from a stored byte array by a fixed swap pattern and passed through forceHttpIfLegacy. It is
 * then loaded in a JavaScript-enabled WebView whose page events go to WebPageClient.
 */
package vn.galsario.gartetec;

import app.gartetec.ui.BaseActivity;
import app.gartetec.ui.PromptConfirmListener;

import web.WebPageClient;

import app.util.AppUtils;

import app.constants.AppConstants;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MoreApps extends BaseActivity {

	public WebView webView;
	public ProgressDialog progressDialog;

	public static final int NO_FLAG = 0;

	@Override
	public void onBackPressed() {
		// Any failure to dismiss is swallowed, so leaving the screen always reaches finish.
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
			}
		}

		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_apps);

		if (AppUtils.isNetworkAvailable(getApplicationContext())) {
			// Open url in a application web browser.
			webView = (WebView) findViewById(R.id.webKhac);

			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
			webView.setWebChromeClient(new WebChromeClient());
			
			webView.setWebViewClient(new WebPageClient(MoreApps.this, 1));

			// Any dialog already held in the field is dismissed before the field is replaced.
			if (progressDialog != null) { 
				progressDialog.dismiss();
			}

			progressDialog = new ProgressDialog(MoreApps.this);
			progressDialog.setMessage("Loading...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();

			// Unscramble the stored URL bytes in place on a copy.
			byte[] byteArr = AppConstants.encodedUrl;
			int strLn = byteArr.length / 2;

			// Arrays under 8 bytes (half-length 3 or less) are used unchanged. For 16 bytes, strLn
			// is 8 and loopCnt is 4, and i1 takes 0 and 2. The first pass swaps 0 with 8 and 1
			// with 12, and the second swaps 2 with 10 and 5 with 14. With an odd length the last
			// byte is never moved.
			if (strLn > 3) {
				int loopCnt = (int) (strLn / 2);
				byteArr = byteArr.clone();

				for (int i1 = 0; i1 < loopCnt; i1 += 2) {
					int i2 = strLn + i1;

					byte b1 = byteArr[i1];
					byte b2 = byteArr[i2];

					byteArr[i1] = b2;
					byteArr[i2] = b1;

					int i3 = i1 * 2 + 1;
					int i4 = strLn + loopCnt + i1;

					b1 = byteArr[i3];
					b2 = byteArr[i4];

					byteArr[i3] = b2;
					byteArr[i4] = b1;
				}
			}

			String url = AppUtils.forceHttpIfLegacy(new String(byteArr));

			webView.loadUrl(url);

		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle(R.string.dialog_title_error);
			alertDialog.setMessage(getString(R.string.dialog_msg_no_connection));
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
					new PromptConfirmListener(this, alertDialog));

			alertDialog.show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
