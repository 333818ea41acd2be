/*
 * Grid of twelve zodiac tiles that opens a detail screen for the tapped sign, fed by a loader that
 * fills a list shared through GiftStore. onCreate binds the views and applies two asset fonts,
 * then starts a HoroscopeLoader only when the network is up. The loader's callback parses the JSON
 * reply into HoroscopeItem objects and publishes the list. Taps open HoroscopeDetailActivity only
 * once that list is non-empty, so offline, or before the reply arrives, they do nothing. The
 * intent carries only a sign key, never the item content.
 */
package vn.wp.giftbox;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.wp.giftbox.data.GiftStore;
import vn.wp.giftbox.loader.HoroscopeLoader;
import vn.wp.giftbox.loader.HoroscopeLoader.HoroscopeListener;
import vn.wp.giftbox.model.HoroscopeItem;
import vn.wp.giftbox.util.NetworkChecker;

public class HoroscopeActivity extends Activity implements HoroscopeListener {

	/**
	 * Its listener just finishes the activity, returning to the previous screen.
	 */
	private ImageView backButton;

	private TextView horoText1;
	private TextView horoText2;
	private RelativeLayout ariesLayout;
	private TextView ariesName;
	private TextView ariesDate;
	private RelativeLayout taurusLayout;
	private TextView taurusName;
	private TextView taurusDate;
	private RelativeLayout geminiLayout;
	private TextView geminiName;
	private TextView geminiDate;
	private RelativeLayout cancerLayout;
	private TextView cancerName;
	private TextView cancerDate;
	private RelativeLayout leoLayout;
	private TextView leoName;
	private TextView leoDate;
	private RelativeLayout virgoLayout;
	private TextView virgoName;
	private TextView virgoDate;
	private RelativeLayout libraLayout;
	private TextView libraName;
	private TextView libraDate;
	private RelativeLayout scorpioLayout;
	private TextView scorpioName;
	private TextView scorpioDate;
	private RelativeLayout sagittariusLayout;
	private TextView sagittariusName;
	private TextView sagittariusDate;
	private RelativeLayout capricornLayout;
	private TextView capricornName;
	private TextView capricornDate;
	private RelativeLayout aquariusLayout;
	private TextView aquariusName;
	private TextView aquariusDate;
	private RelativeLayout piscesLayout;
	private TextView piscesName;
	private TextView piscesDate;

	/**
	 * Filled only by onHoroscopeResult. Its size gates openDetail, and this same list object is
	 * handed to GiftStore.
	 */
	private ArrayList<HoroscopeItem> horoscopes = new ArrayList<HoroscopeItem>();
	
	/**
	 * Used for all twelve sign names and dates, while myriadFont is used for the two heading
	 * texts.
	 */
	private Typeface flamencoFont;
	private Typeface myriadFont;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.GiftLayout.gift_horoscope_activity);

		initViews();
		// With no network no load starts, so horoscopes stays empty and every tile tap is ignored.
		if (NetworkChecker.isNetworkAvailable(getApplicationContext())) {
			loadHoroscopes();
		}
	}

	private void initViews() {
		
		// Paths are relative to the app's assets folder, and both fonts are loaded again on each
		// onCreate.
		flamencoFont = Typeface.createFromAsset(getAssets(), "font/UTM-Flamenco.ttf");
		myriadFont = Typeface.createFromAsset(getAssets(), "font/MyriadPro-Regular.ttf");
		
		// Each sign has a tile layout, a name text and a date text, looked up by id in the layout
		// set in onCreate. An id missing from that layout gives null, and the setTypeface calls
		// below would then throw.
		backButton = (ImageView)this.findViewById(AppResources.GiftId.horo_btnBack);
		ariesLayout = (RelativeLayout)this.findViewById(AppResources.GiftId.bachduong);
		ariesName = (TextView)this.findViewById(AppResources.GiftId.txtNameBachDuong);
		ariesDate = (TextView)this.findViewById(AppResources.GiftId.txtDayBachDuong);
		taurusLayout = (RelativeLayout)this.findViewById(AppResources.GiftId.kimnguu);
		taurusName = (TextView)this.findViewById(AppResources.GiftId.txtNameKimNguu);
		taurusDate = (TextView)this.findViewById(AppResources.GiftId.txtDayKimNguu);
		geminiLayout = (RelativeLayout)this.findViewById(AppResources.GiftId.songtu);
		geminiName = (TextView)this.findViewById(AppResources.GiftId.txtNameSongTu);
		geminiDate = (TextView)this.findViewById(AppResources.GiftId.txtDaySongTu);
		cancerLayout = (RelativeLayout)this.findViewById(AppResources.GiftId.cuugiai);
		cancerName = (TextView)this.findViewById(AppResources.GiftId.txtNameCuGiai);
		cancerDate = (TextView)this.findViewById(AppResources.GiftId.txtDayCuGiai);
		leoLayout = (RelativeLayout)this.findViewById(AppResources.GiftId.sutu);
		leoName = (TextView)this.findViewById(AppResources.GiftId.txtNameSuTu);
		leoDate = (TextView)this.findViewById(AppResources.GiftId.txtDaySuTu);
		virgoLayout = (RelativeLayout)this.findViewById(AppResources.GiftId.xunu);
		virgoName = (TextView)this.findViewById(AppResources.GiftId.txtNameXunu);
		virgoDate = (TextView)this.findViewById(AppResources.GiftId.txtDayXuNu);
		libraLayout = (RelativeLayout)this.findViewById(AppResources.GiftId.thienbinh);
		libraName = (TextView)this.findViewById(AppResources.GiftId.txtNameThienBinh);
		libraDate = (TextView)this.findViewById(AppResources.GiftId.txtDayThienBinh);
		scorpioLayout = (RelativeLayout)this.findViewById(AppResources.GiftId.bocap);
		scorpioName = (TextView)this.findViewById(AppResources.GiftId.txtNameBoCap);
		scorpioDate = (TextView)this.findViewById(AppResources.GiftId.txtDayBoCap);
		sagittariusLayout = (RelativeLayout)this.findViewById(AppResources.GiftId.nhanma);
		sagittariusName = (TextView)this.findViewById(AppResources.GiftId.txtNameNhanMa);
		sagittariusDate = (TextView)this.findViewById(AppResources.GiftId.txtDayNhanMa);
		capricornLayout = (RelativeLayout)this.findViewById(AppResources.GiftId.maket);
		capricornName = (TextView)this.findViewById(AppResources.GiftId.txtNameMaKet);
		capricornDate = (TextView)this.findViewById(AppResources.GiftId.txtDayMaKet);
		aquariusLayout = (RelativeLayout)this.findViewById(AppResources.GiftId.baobinh);
		aquariusName = (TextView)this.findViewById(AppResources.GiftId.txtNameBaoBinh);
		aquariusDate = (TextView)this.findViewById(AppResources.GiftId.txtDayBaoBinh);
		piscesLayout = (RelativeLayout)this.findViewById(AppResources.GiftId.songngu);
		piscesName = (TextView)this.findViewById(AppResources.GiftId.txtNameSongNgu);
		piscesDate = (TextView)this.findViewById(AppResources.GiftId.txtDaySongNgu);
		
		horoText1 = (TextView)this.findViewById(AppResources.GiftId.horo_text_1);
		horoText2 = (TextView)this.findViewById(AppResources.GiftId.horo_text_2);
		
		// The two heading texts share one font, and every sign name and date below uses the other.
		horoText1.setTypeface(myriadFont);
		horoText2.setTypeface(myriadFont);
		
		
		ariesName.setTypeface(flamencoFont);
		taurusName.setTypeface(flamencoFont);
		geminiName.setTypeface(flamencoFont);
		cancerName.setTypeface(flamencoFont);
		leoName.setTypeface(flamencoFont);
		virgoName.setTypeface(flamencoFont);
		libraName.setTypeface(flamencoFont);
		scorpioName.setTypeface(flamencoFont);
		sagittariusName.setTypeface(flamencoFont);
		capricornName.setTypeface(flamencoFont);
		aquariusName.setTypeface(flamencoFont);
		piscesName.setTypeface(flamencoFont);
		
		ariesDate.setTypeface(flamencoFont);
		taurusDate.setTypeface(flamencoFont);
		geminiDate.setTypeface(flamencoFont);
		cancerDate.setTypeface(flamencoFont);
		leoDate.setTypeface(flamencoFont);
		virgoDate.setTypeface(flamencoFont);
		libraDate.setTypeface(flamencoFont);
		scorpioDate.setTypeface(flamencoFont);
		sagittariusDate.setTypeface(flamencoFont);
		capricornDate.setTypeface(flamencoFont);
		aquariusDate.setTypeface(flamencoFont);
		piscesDate.setTypeface(flamencoFont);
		
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Each tile passes a fixed key to openDetail, and HoroscopeDetailActivity receives that
		// key as the "pType" extra.
		ariesLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDetail("bachduong");
			}
		});
		
		taurusLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDetail("kimnguu");
			}
		});
		
		geminiLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDetail("songtu");
			}
		});
		
		cancerLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDetail("cuugiai");
			}
		});
		
		leoLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDetail("sutu");
			}
		});
		
		virgoLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDetail("xunu");
			}
		});
		
		libraLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDetail("thienbinh");
			}
		});
		
		scorpioLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDetail("bocap");
			}
		});
		
		sagittariusLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDetail("nhanma");
			}
		});
		
		capricornLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDetail("maket");
			}
		});
		
		aquariusLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDetail("baobinh");
			}
		});
		
		piscesLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDetail("songngu");
			}
		});

	}

	private void loadHoroscopes() {
		// A new loader is made on each call, and this activity is its listener, so replies arrive
		// in onHoroscopeResult.
		HoroscopeLoader hl = new HoroscopeLoader();
		hl.fetch(this);
		hl.setListener(this);
	}

	private void openDetail(String pType) {
		// An empty list means data has not arrived or failed to load, so the tap is silently
		// ignored.
		if (this.horoscopes.size() > 0) {
			Intent intent = new Intent(this.getApplicationContext(),
					HoroscopeDetailActivity.class);
			// Only the sign key travels with the intent; the horoscope content itself is not put
			// in it.
			intent.putExtra("pType", pType);
			startActivity(intent);
		}
	}

	@Override
	public void onHoroscopeResult(boolean isOk, String content) {
		try {
			if (isOk) {
				JSONObject jobj = new JSONObject(content);
				String result = jobj.getString("result");
				if (result != null && result.trim().toUpperCase().equals("OK")) {
					String dstr = jobj.getString("data");
					if (dstr != null && dstr.length() > 0) {
						JSONArray drr = new JSONArray(dstr);
						if (drr.length() > 0) {
							// Every element must have "id", "ten_cung", "link" and "noi_dung". A
							// missing key throws JSONException and ends the loop, keeping the
							// items already added.
							for (int i = 0; i < drr.length(); i++) {
								JSONObject rr = drr.getJSONObject(i);
								int horId = rr.getInt("id");
								String horName = rr.getString("ten_cung");
								String horLink = rr.getString("link");
								String horContent = rr.getString("noi_dung");

								HoroscopeItem hi = new HoroscopeItem();
								hi.setId(horId);
								hi.setName(horName);
								hi.setLink(horLink);
								hi.setContent(horContent);
								// Items are appended without clearing the list, so a second
								// successful reply adds the signs again.
								horoscopes.add(hi);
							}
							// Assigns the same list instance rather than a copy, so later
							// additions are also seen through GiftStore.
							GiftStore.horoscopes = horoscopes;
						}
					}
				}
			}
		} catch (JSONException e) {
			// After a parse error, GiftStore.horoscopes is not assigned on this call. Any items
			// added before the error still enable taps in openDetail.
			e.printStackTrace();
		}
	}

}
