/*
 * Shows quotations in a ViewPager of 200 pages that opens in the middle, and requests an
 * interstitial ad on every fifth page change. onCreate reads both ad unit ids from the intent,
 * then runs initViews, loadAds and setupPager in that order. loadAds only configures the
 * interstitial. The actual request is made in showInterstitial, and the listener shows the ad as
 * soon as it loads.
 */
package vn.wp.giftbox;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class QuotationsContentSlide extends FragmentActivity {

	private LinearLayout layoutSlide;
	private ViewPager slidePager;
	private PagerAdapter pagerAdapter;
	private ImageView backButton;
	private InterstitialAd interstitialAd;
	/**
	 * Counts page selections since the screen opened. It is never reset, so it keeps growing with
	 * each swipe and drives the every-fifth-page ad rule.
	 */
	private int pageCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(AppResources.GiftLayout.gift_quotations_content_slide);

		// Get the extra values sent from App
		String interstitialId = "";
		String bannerId = "";

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			interstitialId = bundle.getString("interstitial_id");
			bannerId = bundle.getString("banner_id");
		}

		initViews();
		loadAds(interstitialId, bannerId);
		setupPager();
	}

	private void initViews() {
		layoutSlide = (LinearLayout) findViewById(AppResources.GiftId.layoutSlideQuotation);
		backButton = (ImageView) findViewById(AppResources.GiftId.quotations_back);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void loadAds(String interstitialId, String bannerId) {
		// Check interstitialId
		if (interstitialId == null || interstitialId.trim().length() == 0) {
			Toast.makeText(getApplicationContext(), "Thiếu giá trị của 'interstitial_id'.", Toast.LENGTH_SHORT).show();
			// finish does not stop onCreate, so setupPager still runs after this. interstitialAd
			// stays null, which is why showInterstitial checks it.
			finish();
		} else if (bannerId == null || bannerId.trim().length() == 0) {
			Toast.makeText(getApplicationContext(), "Thiếu giá trị của 'banner_id'.", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// Init InterstitialAd
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(interstitialId);
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// Shows the ad the moment it loads, so each successful request from
					// showInterstitial ends with the ad on screen. Load failures are ignored.
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
				}
			});
		}
	}
	
	private void showInterstitial() {
		if (interstitialAd != null) {
			// Requests made from the emulator get test ads; on a device this is an ordinary
			// request.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			interstitialAd.loadAd(adRequest);
		}
	}

	private void setupPager() {
		// Locate the ViewPager
		slidePager = (ViewPager) findViewById(AppResources.GiftId.quotations_slide_pager);
		// Set the pager adapter for the ViewPager
		FragmentManager fm = getSupportFragmentManager();
		pagerAdapter = new QuotationsPagerAdapter(fm);

		slidePager.setAdapter(pagerAdapter);
		// Starting at 100 of 200 leaves about 100 pages to swipe on each side. The jump happens
		// before the listener is set, so it is not counted in pageCount.
		slidePager.setCurrentItem(100);
		slidePager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// on swipe
				pageCount++;
				// After the increment pageCount > 0 always holds, so the ad is requested on the
				// 5th, 10th, 15th selection and so on.
				if (pageCount > 0 && pageCount % 5 == 0) {
					showInterstitial();
				}
			}
		});
	}

	private class QuotationsPagerAdapter extends FragmentPagerAdapter {

		public QuotationsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each position gets its fragment from QuotationFactory, which receives this activity
			// and the raw pager position from 0 to 199.
			return QuotationFactory.newInstance(QuotationsContentSlide.this, position);
		}

		@Override
		public int getCount() {
			return 200;
		}
	}
}
