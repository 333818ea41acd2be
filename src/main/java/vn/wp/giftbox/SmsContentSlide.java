/*
 * Shows SMS templates by category. A right-side drawer lists the categories fetched by
 * SmsListLoader, and picking one rebuilds a 200-page ViewPager for that category. onCreate runs
 * initViews, loadAds, showBanner and loadSmsList in that order. The loader answers through
 * onSmsLoaded, which parses the JSON reply, fills the drawer list and opens the first category.
 * The chosen category's table name is kept in the static selectedContent field, the title text
 * shows its name, and page swipes count toward an interstitial request on every fifth page.
 */
package vn.wp.giftbox;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.wp.giftbox.adapter.SmsListAdapter;
import vn.wp.giftbox.loader.SmsListLoader;
import vn.wp.giftbox.model.SmsItem;

public class SmsContentSlide extends FragmentActivity implements AdapterView.OnItemClickListener, SmsListLoader.SmsListCallback {

	private LinearLayout contentLayout;
	private ViewPager slidePager;
	private PagerAdapter pagerAdapter;
	private MenuDrawer slidingMenu;
	private ListView smsListView;
	private ImageView backButton, menuButton;
	private TextView titleText;
	private AdView bannerAd;
	private InterstitialAd interstitialAd;

	private SmsListAdapter smsAdapter;
	/**
	 * JSON key names read from each entry of the "SMS_List" array. A missing key makes onSmsLoaded
	 * throw JSONException.
	 */
	private String nameKey = "ten";
	private String tableKey = "table";
	private String iconKey = "link_icon";

	/**
	 * Filled during onSmsLoaded. onItemClick and selectFirstSms index it by list position, so its
	 * order must match the adapter's rows.
	 */
	private ArrayList<SmsItem> smsItems = new ArrayList<SmsItem>();
	/**
	 * Table name of the chosen category. Because it is public and static, one value is shared
	 * across instances and outlives this activity.
	 */
	public static String selectedContent = null;
	private int pageCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(AppResources.GiftLayout.gift_sms_content_slide);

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
		showBanner();
		loadSmsList();
	}

	private void initViews() {
		// Attach the drawer menu on the right side
		slidingMenu = MenuDrawer.attach(this, MenuDrawer.MENU_DRAG_WINDOW, Position.RIGHT);
		// The drawer's content and menu layouts are set before any findViewById below, so those
		// lookups search the views the drawer now holds, including list_slidermenu from the menu
		// layout.
		slidingMenu.setContentView(AppResources.GiftLayout.gift_sms_content_slide);
		slidingMenu.setMenuView(AppResources.GiftLayout.gift_menu_scrollview);
		contentLayout = (LinearLayout) findViewById(AppResources.GiftId.layoutSlideSMS);

		menuButton = (ImageView) findViewById(AppResources.GiftId.btnSmsMenu);
		menuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				slidingMenu.toggleMenu();
			}
		});

		smsListView = (ListView) findViewById(AppResources.GiftId.list_slidermenu);
		backButton = (ImageView) findViewById(AppResources.GiftId.sms_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleText = (TextView) findViewById(AppResources.GiftId.txtSmsTitle);
	}

	/**
	 * Must run after initViews because the banner is added to contentLayout. When an id is missing
	 * it shows a toast and finishes, but onCreate still goes on to showBanner and loadSmsList,
	 * with both ad fields left null.
	 */
	private void loadAds(String interstitialId, String bannerId) {
		// Check interstitialId
		if (interstitialId == null || interstitialId.trim().length() == 0) {
			Toast.makeText(getApplicationContext(), "Thiếu giá trị của 'interstitial_id'.", Toast.LENGTH_SHORT).show();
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

			// Init AdView
			bannerAd = new AdView(this);
			bannerAd.setAdSize(AdSize.BANNER);
			bannerAd.setAdUnitId(bannerId);
			contentLayout.addView(bannerAd);
		}
	}
	
	private void showInterstitial() {
		// Starts a fresh request; the listener set in loadAds shows the ad once it arrives.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		interstitialAd.loadAd(adRequest);
	}

	private void showBanner() {
		// bannerAd is null when loadAds rejected an id, and then no banner request is made.
		if (bannerAd != null) {
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			bannerAd.loadAd(adRequest);
		}
	}

	private void loadSmsList() {
		// The loader gets the application context and this activity as its callback, and its reply
		// arrives in onSmsLoaded.
		SmsListLoader task = new SmsListLoader();
		task.setContext(getApplicationContext());
		task.load(this);
	}

	/*
	 * Drawer menu lifecycle
	 */
	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		// Restores the drawer state that onSaveInstanceState stored under the same key; the two
		// key strings must match.
		slidingMenu.restoreState(state.getParcelable("vn.wp.giftbox.SmsContentSlide"));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("vn.wp.giftbox.SmsContentSlide", slidingMenu.saveState());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		// The action bar home button opens the drawer instead of navigating up.
		case android.R.id.home:
			slidingMenu.openMenu();
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onBackPressed() {
		// Back first closes a drawer that is open or opening. Only when the drawer is in any other
		// state does back leave the screen.
		int mode = slidingMenu.getDrawerState();
		// Drawer states in which the back key closes the menu
		if (mode == MenuDrawer.STATE_OPEN || mode == MenuDrawer.STATE_OPENING) {
			slidingMenu.closeMenu();
		} else {
			super.onBackPressed();
		}
	}

	/*
	 * SMS list callback
	 */
	@Override
	public void onSmsLoaded(boolean isOk, String content) {
		try {
			// A failed load, or a result other than "OK", leaves the screen without a list or
			// pager. The result is trimmed and upper-cased first, so " ok " also passes.
			if (isOk == true) {
				JSONObject jsonObject = new JSONObject(content);
				String result = jsonObject.getString("result");

				if (result != null && result.trim().toUpperCase().equals("OK")) {
					// getString returns the value as text, which is then parsed as an array; an
					// empty string skips parsing.
					String jsonData = jsonObject.getString("SMS_List");
					if (jsonData != null && jsonData.length() > 0) {
						JSONArray jsonArray = new JSONArray(jsonData);

						if (jsonArray.length() > 0) {
							// Loop through all of the items in the array
							for (int i = 0; i < jsonArray.length(); i++) {
								// This gets the individual item from the array
								JSONObject itemObject = jsonArray.getJSONObject(i);
								// A missing key throws here and jumps to the catch. Items already
								// added stay in smsItems, but the adapter is never set and no
								// category opens.
								String name = itemObject.getString(nameKey);
								String table = itemObject.getString(tableKey);
								String icon = itemObject.getString(iconKey);

								SmsItem item = new SmsItem();
								item.setName(name);
								item.setTable(table);
								item.setIconLink(icon);

								// Select first sms
								if (i == 0) {
									// Only the first entry starts out selected, matching
									// selectFirstSms, which opens index 0.
									item.setSelected(true);
								} else {
									item.setSelected(false);
								}

								smsItems.add(item);
							}

							smsAdapter = new SmsListAdapter(getApplicationContext(), 0, smsItems);
							smsListView.setAdapter(smsAdapter);
							smsListView.setOnItemClickListener(this);

							selectFirstSms();
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clears every flag first so that exactly one item is marked selected afterwards.
		clearSelection();
		selectedContent = smsItems.get(position).getTable();
		smsItems.get(position).setSelected(true);
		smsAdapter.notifyDataSetChanged();

		// Rebuilds the pager with a fresh adapter for the new category, starting again at page
		// 100. pageCount is not reset, so the ad count carries over from the previous category.
		setupSlidePager(1, true, selectedContent);
		slidingMenu.closeMenu();
		
		if (titleText != null) {
			String smsTitle = smsItems.get(position).getName();
			titleText.setText(smsTitle);
		}
	}

	/**
	 * Requires a non-empty smsItems; onSmsLoaded calls it only after adding at least one item.
	 */
	private void selectFirstSms() {
		selectedContent = smsItems.get(0).getTable();
		setupSlidePager(1, true, selectedContent);
		
		if (titleText != null) {
			String smsTitle = smsItems.get(0).getName();
			titleText.setText(smsTitle);
		}
	}

	private void clearSelection() {
		for (int i = 0; i < smsItems.size(); i++) {
			smsItems.get(i).setSelected(false);
		}
	}

	private void setupSlidePager(int id, boolean state, String tableName) {
		// Locate the ViewPager
		slidePager = (ViewPager) findViewById(AppResources.GiftId.sms_slide_pager);
		// Set the pager adapter for the ViewPager
		FragmentManager fm = getSupportFragmentManager();
		pagerAdapter = new SmsPagerAdapter(fm);

		slidePager.setAdapter(pagerAdapter);
		// The middle of 200 pages leaves about 100 swipes in each direction.
		slidePager.setCurrentItem(100);
		slidePager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// on swipe
				pageCount++;
				// The ad is requested on the 5th, 10th, 15th selection and so on, counting swipes
				// across all categories since the screen opened.
				if (pageCount > 0 && pageCount % 5 == 0) {
					showInterstitial();
				}
			}
		});
	}

	private class SmsPagerAdapter extends FragmentPagerAdapter {

		public SmsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * The factory receives only this activity and the position. The category is not passed
		 * here; its table name is held in selectedContent.
		 */
		@Override
		public Fragment getItem(int position) {
			// Returns a new instance of the fragment to be shown for the given position
			return SmsSlideFactory.newInstance(SmsContentSlide.this, position);
		}

		@Override
		public int getCount() {
			return 200;
		}
	}
}
