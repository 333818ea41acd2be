/*
 * Shows the detail screen for one zodiac sign. onCreate reads the sign key from the "pType" extra,
 * then initViews sets the fonts on the text views, starts the banner ad and wires the two buttons.
 * initViews calls bindHoroscope last, once every view field has been assigned. bindHoroscope picks
 * the title image, name and date strings by key and takes the daily text from the shared
 * GiftStore.horoscopes list through dailyContent. The share button saves the result layout as a
 * JPEG file and hands it to a share chooser.
 */
package vn.wp.giftbox;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;

import vn.wp.giftbox.data.GiftStore;
import vn.wp.giftbox.util.NetworkChecker;

public class HoroscopeDetailActivity extends Activity {

	/**
	 * Sign key from the launching intent. It stays null when the intent has no extras, and
	 * bindHoroscope calls equals on it, so this screen relies on callers sending "pType".
	 */
	private String horoscopeType;
	private ImageView horoTitle;
	private ImageView btnBack;
	private ImageView btnFace;
	private TextView nameText;
	private TextView dayText;
	private TextView dailyText;
	private Typeface flamencoFont, bodyFont;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(AppResources.GiftLayout.gift_horoscope_detail_activity);

		// Get the extra values sent from App
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			horoscopeType = bundle.getString("pType");
		}

		initViews();
	}

	private void initViews() {
		// Both typefaces are loaded from the app assets each time the screen is created. The name
		// and date use the display font, while the longer daily text uses the body font.
		flamencoFont = Typeface.createFromAsset(getAssets(), "font/UTM-Flamenco.ttf");
		bodyFont = Typeface.createFromAsset(getAssets(), "font/MyriadPro-Regular.ttf");

		horoTitle = (ImageView) findViewById(AppResources.GiftId.horo_detail_title);
		btnBack = (ImageView) findViewById(AppResources.GiftId.btnDetailBack);
		btnFace = (ImageView) findViewById(AppResources.GiftId.btnDetailFace);
		nameText = (TextView) findViewById(AppResources.GiftId.txtNameHoroDetail);
		dayText = (TextView) findViewById(AppResources.GiftId.txtDayHoroDetail);
		dailyText = (TextView) findViewById(AppResources.GiftId.txtHoroDaily);

		nameText.setTypeface(flamencoFont);
		dayText.setTypeface(flamencoFont);
		dailyText.setTypeface(bodyFont);

		// Lets the daily TextView scroll its own content by touch, so text taller than the view
		// can still be reached.
		dailyText.setMovementMethod(new ScrollingMovementMethod());

		// Load the ad
		AdView adView = (AdView) findViewById(AppResources.GiftId.advHorosoperBanner);
		// A default AdRequest, with no test devices or other builder options set.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btnFace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareScreenshot();
			}
		});
		
		// Runs last because it writes to horoTitle, nameText, dayText and dailyText, which are
		// only assigned above.
		bindHoroscope();
	}

	/**
	 * Each key maps to a fixed position in GiftStore.horoscopes, from 0 to 11. For example,
	 * "kimnguu" reads index 1 and "songngu" reads index 11. A sign that the loaded list does not
	 * reach (a shorter reply, or a screen restored after the process was killed) shows no text.
	 */
	private void bindHoroscope() {
		// Keys are compared exactly and case-sensitively. A key that matches none of the twelve
		// branches leaves the title, name, date and daily views as the layout defines them.
		if (horoscopeType.equals("bachduong")) {
			horoTitle.setBackgroundResource(AppResources.GiftDrawable.gift_horo_detail_bachduong);
			nameText.setText(AppResources.GiftString.name_bachduong);
			dayText.setText(AppResources.GiftString.day_bachduong);
			dailyText.setText(dailyContent(0));
		} else if (horoscopeType.equals("kimnguu")) {
			horoTitle.setBackgroundResource(AppResources.GiftDrawable.gift_horo_detail_kimnguu);
			nameText.setText(AppResources.GiftString.name_kimnguu);
			dayText.setText(AppResources.GiftString.day_kimnguu);
			dailyText.setText(dailyContent(1));
		} else if (horoscopeType.equals("songtu")) {
			horoTitle.setBackgroundResource(AppResources.GiftDrawable.gift_horo_detail_songtu);
			nameText.setText(AppResources.GiftString.name_songtu);
			dayText.setText(AppResources.GiftString.day_songtu);
			dailyText.setText(dailyContent(2));
		} else if (horoscopeType.equals("cuugiai")) {
			// The key tested in this branch is "cuugiai", while the drawable and strings it
			// selects are the cugiai entries.
			horoTitle.setBackgroundResource(AppResources.GiftDrawable.gift_horo_detail_cugiai);
			nameText.setText(AppResources.GiftString.name_cugiai);
			dayText.setText(AppResources.GiftString.day_cugiai);
			dailyText.setText(dailyContent(3));
		} else if (horoscopeType.equals("sutu")) {
			horoTitle.setBackgroundResource(AppResources.GiftDrawable.gift_horo_detail_sutu);
			nameText.setText(AppResources.GiftString.name_sutu);
			dayText.setText(AppResources.GiftString.day_sutu);
			dailyText.setText(dailyContent(4));
		} else if (horoscopeType.equals("xunu")) {
			horoTitle.setBackgroundResource(AppResources.GiftDrawable.gift_horo_detail_xunu);
			nameText.setText(AppResources.GiftString.name_xunu);
			dayText.setText(AppResources.GiftString.day_xunu);
			dailyText.setText(dailyContent(5));
		} else if (horoscopeType.equals("thienbinh")) {
			horoTitle.setBackgroundResource(AppResources.GiftDrawable.gift_horo_detail_thienbinh);
			nameText.setText(AppResources.GiftString.name_thienbinh);
			dayText.setText(AppResources.GiftString.day_thienbinh);
			dailyText.setText(dailyContent(6));
		} else if (horoscopeType.equals("bocap")) {
			horoTitle.setBackgroundResource(AppResources.GiftDrawable.gift_horo_detail_bocap);
			nameText.setText(AppResources.GiftString.name_bocap);
			dayText.setText(AppResources.GiftString.day_bocap);
			dailyText.setText(dailyContent(7));
		} else if (horoscopeType.equals("nhanma")) {
			horoTitle.setBackgroundResource(AppResources.GiftDrawable.gift_horo_detail_nhanma);
			nameText.setText(AppResources.GiftString.name_nhanma);
			dayText.setText(AppResources.GiftString.day_nhanma);
			dailyText.setText(dailyContent(8));
		} else if (horoscopeType.equals("maket")) {
			horoTitle.setBackgroundResource(AppResources.GiftDrawable.gift_horo_detail_maket);
			nameText.setText(AppResources.GiftString.name_maket);
			dayText.setText(AppResources.GiftString.day_maket);
			dailyText.setText(dailyContent(9));
		} else if (horoscopeType.equals("baobinh")) {
			horoTitle.setBackgroundResource(AppResources.GiftDrawable.gift_horo_detail_baobinh);
			nameText.setText(AppResources.GiftString.name_baobinh);
			dayText.setText(AppResources.GiftString.day_baobinh);
			dailyText.setText(dailyContent(10));
		} else if (horoscopeType.equals("songngu")) {
			horoTitle.setBackgroundResource(AppResources.GiftDrawable.gift_horo_detail_songngu);
			nameText.setText(AppResources.GiftString.name_songngu);
			dayText.setText(AppResources.GiftString.day_songngu);
			dailyText.setText(dailyContent(11));
		}
	}

	/**
	 * Only the upper bound is checked, which is enough because bindHoroscope passes 0 to 11. For
	 * example, with a 5-entry list, dailyContent(7) finds 7 < 5 false and returns "" instead of
	 * letting get throw.
	 */
	private String dailyContent(int index) {
		return index < GiftStore.horoscopes.size() ? GiftStore.horoscopes.get(index).getContent() : "";
	}

	/**
	 * Renders layoutResult into a bitmap through the view drawing cache and writes it as a JPEG.
	 * Only when that write succeeds does it open a share chooser for the file.
	 */
	private void shareScreenshot() {
		// Stays false unless compress reports success, so every failure path skips both the toast
		// and the share.
		boolean saveOK = false;

		View view = findViewById(AppResources.GiftId.layoutResult);
		view.getRootView();
		view.setDrawingCacheEnabled(true);
		// Building the cache draws the view into an off-screen bitmap, which getDrawingCache then
		// returns.
		view.buildDrawingCache(true);
		
		// If the cache could not be built this is null; bMap.getWidth below then throws inside the
		// try, and the catch turns that into saveOK false.
		Bitmap bMap = view.getDrawingCache();
		
		String folderPath = NetworkChecker.getFolderPath(getApplicationContext());
		// The name is "mini_app", plus a suffix from NetworkChecker, plus ".jpg", so whether an
		// earlier capture is overwritten depends on that suffix.
		String fileName = "mini_app" + NetworkChecker.getImageSuffix(getApplicationContext()) + ".jpg";
		File f = new File(folderPath + "/" + fileName);
		Bitmap sBitmap = null;
		try {
			// The return value is ignored. If the file already exists, FileOutputStream still
			// opens it and truncates it.
			f.createNewFile();
			try (FileOutputStream fos = new FileOutputStream(f)) {
				sBitmap = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(), bMap.getHeight());
				// Quality 100 is the highest JPEG setting, and compress's boolean becomes saveOK.
				// Try-with-resources closes fos before the share intent is built, so the file is
				// fully written by the time another app reads it.
				saveOK = sBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			}
		} catch (Exception e) {
			e.printStackTrace();
			saveOK = false;
		}
		
		// Runs after the try/catch, so the cache built above is released on both success and
		// failure.
		view.destroyDrawingCache();
		
		if (saveOK) {
			Toast.makeText(getApplicationContext(), "Đã chụp ảnh màn hình chính", Toast.LENGTH_SHORT).show();
			// share via
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/jpeg");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(AppResources.GiftString.app_name));
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
			startActivity(Intent.createChooser(shareIntent, "Chia sẻ qua"));
		}
	}
}
