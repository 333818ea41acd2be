/*
 * Shows the level-complete screen and then sends the player on to the next level. onCreate either
 * shows a pending interstitial through InterstitialHolder or calls setupLevel right away.
 * setupLevel picks the next clap sound and lays out the solved answer as letter tiles in one or
 * two rows. It also shows a rotating praise and the bonus, then starts a BannerCountdown whose
 * delay depends on the network. The static indexes keep rotating across screens in the same
 * process, and the static words and bonus must be set before this screen opens. startPlaying,
 * reached from the next button or Back, releases the sound, opens MainPlaying with the ruby count
 * and closes this screen.
 */
package vn.galsario.gartetec;

import ads.InterstitialHolder;

import app.gartetec.ui.BaseActivity;
import app.gartetec.ui.BannerCountdown;

import core.GameState;

import app.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class Win extends BaseActivity implements View.OnClickListener {
	
	public static final String[] praises = {"CHÚC MỪNG!", "TUYỆT VỜI!", "XUẤT SẮC!", "QUÁ GIỎI!", "THIÊN TÀI!", "CAO THỦ!", "SIÊU ĐẲNG!", "QUÁ CHUẨN!", "HOÀN HẢO!", "HOAN HÔ!", "THÚ VỊ!", "SIÊU HẠNG!", "ĐỈNH CAO!", "PHI THƯỜNG!", "KỲ DIỆU!", "QUÁ HAY!", "KHÂM PHỤC!", "TÀI NĂNG!", "THÔNG MINH!", "TRÍ TUỆ!", "THẦN ĐỒNG!", "TUYỆT HẢO!", "BÁI PHỤC!", "NGƯỠNG MỘ!", "XINH ĐẸP!", "CHIẾN THẮNG!", "SIÊU NHÂN!", "QUÁ TỐT!", "KINH NGẠC!", "THẬT KHỦNG!"};
	
	// {text color, shadow color}; 999999 means no shadow
	public static final int[][] textColors = {{Color.BLUE,999999}, {Color.WHITE,Color.BLUE}, {Color.CYAN,Color.DKGRAY}, {Color.GREEN,Color.DKGRAY}, {Color.MAGENTA,Color.DKGRAY}, {Color.RED,Color.DKGRAY}, {Color.YELLOW,Color.DKGRAY}};
	
	/**
	 * Answer entries laid out by setupLevel; they must be non-null before it runs, because their
	 * length is read without a check.
	 */
	public static String[] words;
	
	public MediaPlayer player = null;
	
	public AdView adView;
	
	/**
	 * Reward value shared across screens; setupLevel forces it to 0 when the device is offline.
	 */
	public static int bonus = 0;
	
	public LinearLayout adContainer = null;
	public LinearLayout topRow = null;
	public LinearLayout bottomRow = null;
	public TextView offlineLabel;
	public ImageView nextButton;
	/**
	 * Ruby count read from the user_ruby extra and passed on unchanged to the next level.
	 */
	public int ruby = 0;
	
	/**
	 * Milliseconds handed to BannerCountdown; setupLevel overwrites it with 3000 when connected
	 * and 1500 otherwise.
	 */
	public int delay = 2500;
	
	public final void startPlaying() {
		// Clicks are turned off and the icon is darkened first, so a second tap cannot start the
		// next level twice.
		nextButton.setClickable(false);
		nextButton.setColorFilter(0x70303030);
		
		// The player is only created when sound is enabled, so it is released only then; any error
		// while stopping is ignored and the next level still opens.
		if (GameState.soundEnabled) {
			if (player != null) {
				try {
					player.stop();
					player.release();
					player = null;
				} catch (Exception e) {
				}
			}
		}
		
		Intent intent = new Intent(getApplicationContext(), MainPlaying.class);
		intent.putExtra("user_ruby", ruby);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Static, so praises, colors and clap sounds keep rotating from one win screen to the next
	 * instead of restarting at 0.
	 */
	public static int praiseIndex = 0;
	public static int colorIndex = 0;
	public static int musicIndex = 0;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			default:
				break;
			case R.id.screen_win_play_next:
				startPlaying();
		}
	}
	
	@Override
	public final void onBackPressed() {
		// Back does not return to the previous screen; it moves on to the next level, the same as
		// the next button.
		startPlaying();
	}
	
	/**
	 * Adds one tile per character to the top row when line is 1, and to the bottom row otherwise;
	 * width and size are the tile's width and height. A space gives an invisible tile that still
	 * takes up its width, which keeps words apart. An empty word adds nothing.
	 */
	public final void addLetterTiles(String word, int width, int size, int sizeOffset, int line) {
		for (int i=0; i<word.length(); i++) {
			TextView tile = (TextView) View.inflate(getApplicationContext(), R.layout.tile_misc, null);  
			LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(width, size);
			if (GameState.screenWidth <= 320)
				tile.setTextSize(18);
			tile.setLayoutParams(llParams);
			tile.setPadding(sizeOffset, sizeOffset, sizeOffset, sizeOffset);
			tile.setTextColor(Color.MAGENTA);
			if (word.charAt(i) == ' ')
				tile.setVisibility(View.INVISIBLE);
			else
				tile.setText(""+Character.toUpperCase(word.charAt(i)));
			if (line == 1)
				topRow.addView(tile);
			else
				bottomRow.addView(tile);
		}
	}
	
	public final void setupLevel() {
		setContentView(R.layout.screen_win);
		
		Bundle extras = getIntent().getExtras();
		if (extras != null)
			ruby = extras.getInt("user_ruby");
	
		// Alternates 1, 0, 1, and so on, so the first win in the process gets clap2 and the next
		// gets clap1. The player is only created here, not started.
		musicIndex++;
		if (musicIndex >= 2)
			musicIndex = 0;
		if (GameState.soundEnabled) {
			if (musicIndex == 0)
				player = MediaPlayer.create(getApplicationContext(), R.raw.rf_win_clap1);
			else
				player = MediaPlayer.create(getApplicationContext(), R.raw.rf_win_clap2);
		
		}
		
		topRow = (LinearLayout) findViewById(R.id.screen_win_quest_row1);
		bottomRow = (LinearLayout) findViewById(R.id.screen_win_quest_row2);
		
		// Tile width scales from a 480-pixel design width: 480 gives 45 and 320 gives 30. Small
		// screens get 3 extra pixels of height and 1 less padding, for example 33 high with
		// padding 2.
		int tileWidth = (GameState.screenWidth * 45) / 480;
		
		int tileSize = tileWidth;
		int tileSizeOffset = 3;
		if (GameState.screenWidth <= 320) {
			tileSize += 3;
			tileSizeOffset -= 1;
		}
		
		String topWords = "";
		String bottomWords = "";		
		
		// Estimated row width. At 480 this is 48 per entry against 474 available, so 10 or more
		// entries split into two rows and 9 stay in one.
		int diff = (tileWidth + tileSizeOffset) * words.length;
		int screenWidth = GameState.screenWidth - 6;
		
		// split into two rows at a blank past the middle when one row is too wide
		if (diff >= screenWidth) {
			int ii = 0;
			// The top row takes every entry before the midpoint, then keeps going until it reaches
			// a blank entry. For example, {A,B,C, ,D,E} gives ABC on top and " DE", trimmed to DE,
			// below. With no blank past the middle, everything stays on top and the bottom row is
			// empty.
			while (ii < words.length && (ii < (words.length / 2) || words[ii].trim().length() > 0 )) {
				topWords += words[ii];
				ii++;
			}
			while (ii < words.length) {
				bottomWords += words[ii];
				ii++;
			}
		}
		else {
			for (int ii=0; ii < words.length; ii++)
				topWords += words[ii];
		}
		topWords = topWords.trim();
		bottomWords = bottomWords.trim();
		addLetterTiles(topWords, tileWidth, tileSize, tileSizeOffset, 1);
		addLetterTiles(bottomWords, tileWidth, tileSize, tileSizeOffset, 2);
		
		TextView txtPraise = (TextView) findViewById(R.id.screen_win_praise);
		
		txtPraise.setTextColor(textColors[colorIndex][0]);
		// The no-shadow entry skips setShadowLayer; the layout was just inflated, so no earlier
		// shadow carries over.
		if (textColors[colorIndex][1] != 999999)
			txtPraise.setShadowLayer(1.0F, 2.0F, 2.0F, textColors[colorIndex][1]);
		// Both counters wrap at the length of their array: 7 for textColors and 30 for praises.
		colorIndex++;
		if (colorIndex >= 7)
			colorIndex = 0;
		
		txtPraise.setText(praises[praiseIndex]);
		praiseIndex++;
		if (praiseIndex >= 30)
			praiseIndex = 0;
		
		
		
		offlineLabel = (TextView) findViewById(R.id.screen_win_offline);
		// The label is hidden first and shown only when offline; being offline also zeroes the
		// bonus before it is displayed.
		if (offlineLabel != null)
			offlineLabel.setVisibility(View.GONE);
		if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
			bonus = 0;
			if (offlineLabel != null) {
				offlineLabel.setVisibility(View.VISIBLE);
			}
		}		
		
		TextView txtRuby = (TextView) findViewById(R.id.screen_win_ruby);
		// A positive bonus shows as "+5"; zero or a negative value shows as "0" or "-2".
		if (bonus > 0)
			txtRuby.setText("+"+bonus);
		else
			txtRuby.setText(""+bonus);
		
		nextButton = (ImageView) findViewById(R.id.screen_win_play_next);
		// The next button starts faded and unclickable; setupLevel itself never turns it back on.
		nextButton.setAlpha(0.6F);
		nextButton.setClickable(false);
		
		adContainer = (LinearLayout) findViewById(R.id.screen_win_ads);
		
		ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// The longer 3000 ms delay applies only when an active network is connected and available;
		// no active network gives 1500 ms.
		if (activeNetwork != null && activeNetwork.isConnectedOrConnecting() &&
				activeNetwork.isConnected() && activeNetwork.isAvailable())
			delay = 3000;
		else
			delay = 1500;
		new BannerCountdown(this, delay).start();
	}
	
	@Override
	public final void onResume() {
		super.onResume();
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// When an interstitial is pending and loaded, the flag is cleared so it shows once, and
		// the screen is built once the ad is dismissed (InterstitialLoadListener). Without a loaded
		// ad the screen is built at once.
		if (GameState.adsEnabled && GameState.interstitialEnabled && InterstitialHolder.showPending) {
			// Set before the ad check, so it is stored even when no ad is loaded and setupLevel
			// runs at once.
			InterstitialHolder.activity = this;
			
			InterstitialAd mAd = InterstitialHolder.interstitialAd;
			if (mAd != null) {
				InterstitialHolder.showPending = false;
				mAd.show(this);
			} else
				setupLevel();
		}
		else
			setupLevel();
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Cleared so that BannerCountdown does not start a released player.
		if (player != null) {
			player.release();
			player = null;
		}
	}
	
}
