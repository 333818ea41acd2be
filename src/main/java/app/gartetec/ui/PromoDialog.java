/*
 * Full-screen, non-cancelable promo dialog over the playing screen. onCreate builds it from a
 * layout, wires every image and button to onClick, shows a trimmed string resource and adds one
 * extra button. onClick routes by view id to openPlayStore, the MoreApps screen or a plain
 * dismiss, and every handled id dismisses the dialog.
 */
package app.gartetec.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;
import vn.galsario.gartetec.MainPlaying;
import vn.galsario.gartetec.MoreApps;

public final class PromoDialog
extends Dialog
implements View.OnClickListener {
    public final MainPlaying activity;
    public ImageView closeImage;
    public ImageView shareImage;
    public ImageView moreAppsImage;
    public TextView promoText;
    public LinearLayout buttonContainer;
    public RelativeLayout adContainer;
    public Button okButton;
    public Button laterButton;
    public final int resId;

    public PromoDialog(MainPlaying playing, MainPlaying mainPlaying) {
        // The first argument only serves as the themed dialog context; the second is kept for
        // resources, clicks and launches.
        super(playing, 16973840);
        this.activity = mainPlaying;
        this.resId = 2131689633;
    }

    public final void onClick(View view) {
        int viewId = view.getId();
        // This id is shareImage's, which leads to openPlayStore.
        if (viewId != 2131230817) {
            switch (viewId) {
                default: {
                    // Id 169 dismisses; any other unmatched id does nothing and leaves the dialog
                    // open.
                    if (viewId == 169) {
                        this.dismiss();
                        return;
                    }
                    return;
                }
                // okButton and the button added in onCreate share this id, so both only dismiss.
                case 2131230810: {
                    this.dismiss();
                    return;
                }
                case 2131230821: {
                    AppUtils.openPlayStore(this.activity, "");
                    this.dismiss();
                    return;
                }
                // closeImage also goes to openPlayStore before dismissing.
                case 2131230816: {
                    AppUtils.openPlayStore(this.activity, "");
                    this.dismiss();
                    return;
                }
                // moreAppsImage's id leaves the switch and opens MoreApps below.
                case 2131230815: 
            }
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MoreApps.class));
            this.dismiss();
            return;
        } else {
            AppUtils.openPlayStore(this.activity, "");
            this.dismiss();
            return;
        }
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(2131427395);
        this.setCancelable(false);
        // Black at alpha 150 of 255 dims the activity behind the dialog without hiding it.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(150, 0, 0, 0)));
        this.closeImage = (ImageView)this.findViewById(2131230816);
        this.shareImage = (ImageView)this.findViewById(2131230817);
        this.moreAppsImage = (ImageView)this.findViewById(2131230815);
        this.promoText = (TextView)this.findViewById(2131231092);
        this.buttonContainer = (LinearLayout)this.findViewById(2131231101);
        this.adContainer = (RelativeLayout)this.findViewById(2131230865);
        this.okButton = (Button)this.findViewById(2131230810);
        this.laterButton = (Button)this.findViewById(2131230821);
        this.closeImage.setOnClickListener(this);
        this.shareImage.setOnClickListener(this);
        this.moreAppsImage.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.laterButton.setOnClickListener(this);
        Context context = this.activity;
        String message = this.activity.getResources().getString(this.resId);
        this.promoText.setText(message.trim());
        this.adContainer.setVisibility(View.GONE);
        Button button = new Button(context);
        button.setText(2131689622);
        // The added button is 150 by 70 pixels, centred, 10 pixels below the previous child.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(150, 70);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.topMargin = 10;
        button.setLayoutParams(lp);
        // Reusing okButton's id routes this button's clicks to the plain dismiss branch.
        button.setId(2131230810);
        button.setOnClickListener(this);
        this.buttonContainer.addView(button);
    }
}
