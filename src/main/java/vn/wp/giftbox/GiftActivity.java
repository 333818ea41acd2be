/*
 * Menu screen that opens three content screens and shows a banner ad. onCreate reads two ad unit
 * ids and an SMS flag from the launching intent, wires each icon to start its screen with both
 * ids, then adds and loads the banner. A missing banner id ends the screen with a toast instead.
 */
package vn.wp.giftbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import vn.wp.giftbox.data.GiftStore;

public class GiftActivity extends Activity {

	private ImageView smsIcon;
	private ImageView quotesIcon;
	private ImageView horoscopeIcon;
	private AdView adView;
	private LinearLayout adContainer;
	
	/**
	 * Overwritten from the extras whenever any extras exist. If the key is absent, getString
	 * returns null and that null is passed on to the next screens.
	 */
	private String interstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private String bannerId = "YOUR_BANNER_AD_UNIT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.GiftLayout.gift_menu_gift_activity); 
		
		Bundle param = this.getIntent().getExtras();
		if(param != null){
			this.interstitialId = param.getString("interstitial_id");
			this.bannerId = param.getString("banner_id");
			String hasSms = param.getString("has_sms");
			// Only "1" or "true" in any case sets the shared flag. Nothing here clears it, so it
			// stays true for later screens.
			if(hasSms != null && (hasSms.equals("1") || hasSms.equalsIgnoreCase("true"))){
				GiftStore.hasSms = true;
			}
		}
		
		initViews();
		// setupBanner must run first, because loadAdRequest only loads when setupBanner created an
		// AdView.
		setupBanner(this.bannerId);
		loadAdRequest();
	}

	private void initViews(){
		adContainer = (LinearLayout)this.findViewById(AppResources.GiftId.layoutMenuGift);
		smsIcon = (ImageView)this.findViewById(AppResources.GiftId.icon_sms);
		quotesIcon = (ImageView)this.findViewById(AppResources.GiftId.icon_danhngon);
		horoscopeIcon = (ImageView)this.findViewById(AppResources.GiftId.icon_boingay);
		
		smsIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GiftActivity.this.getApplicationContext(), SmsContentSlide.class);
				intent.putExtra("interstitial_id", GiftActivity.this.interstitialId);
				intent.putExtra("banner_id", GiftActivity.this.bannerId);
				GiftActivity.this.startActivity(intent);
			}
		});
		
		quotesIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GiftActivity.this.getApplicationContext(), QuotationsContentSlide.class);
				intent.putExtra("interstitial_id", GiftActivity.this.interstitialId);
				intent.putExtra("banner_id", GiftActivity.this.bannerId);
				GiftActivity.this.startActivity(intent);
			}
		});
		
		horoscopeIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GiftActivity.this.getApplicationContext(), HoroscopeActivity.class);
				intent.putExtra("interstitial_id", GiftActivity.this.interstitialId);
				intent.putExtra("banner_id", GiftActivity.this.bannerId);
				GiftActivity.this.startActivity(intent);
			}
		});

	}

	private void setupBanner(String banner_id) {
		// A null or blank id shows a toast and finishes instead of creating the AdView; adView
		// then stays null.
		if(banner_id == null || banner_id.trim().length() == 0){
			Toast.makeText(getApplicationContext(), "Thiếu giá trị của 'banner_id'.", Toast.LENGTH_SHORT).show();
			finish();
		}else{
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(banner_id);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adContainer.addView(adView,lp);
		}
	}

	private void loadAdRequest() {
		if (this.adView != null) {
			// The emulator is registered as a test device, so ads served there are test ads.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(
					AdRequest.DEVICE_ID_EMULATOR).build();
			adView.loadAd(adRequest);
		}
	}

	@Override
	protected void onDestroy() {
		// Destroys the banner only if one was created, since setupBanner may have skipped it.
		if (this.adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	
}
