/*
 * Shows a logo screen that fades both the image and its enclosing layout from full to 20% opacity
 * over three seconds. AnimationCallback, given this activity and 0, receives the animation's
 * events.
 */
package vn.galsario.gartetec;

import app.gartetec.ui.BaseActivity;
import app.gartetec.ui.AnimationCallback;

import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class GalsaRioLogo extends BaseActivity {
	public LinearLayout galsario;
	public ImageView imageView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wepay_logo);

		imageView = (ImageView) findViewById(R.id.img);
		galsario = (LinearLayout) findViewById(R.id.weplaylogo);
		
		Animation alphaAnim = new AlphaAnimation(1.0f, 0.2f);
		// A single animation object drives both views, so they share its timing and its listener.
		alphaAnim.setAnimationListener(new AnimationCallback(this, 0));
		alphaAnim.setDuration(3000);
		imageView.startAnimation(alphaAnim);
		galsario.startAnimation(alphaAnim);
	}
}
