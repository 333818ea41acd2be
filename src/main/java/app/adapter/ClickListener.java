/*
 * Click handler that casts target to QueryAdController and sets its ad view to GONE, so the view
 * also gives up its layout space.
 */
package app.adapter;

import android.view.View;

import app.interactive.QueryAdController;

/** QueryAdController's close button (kind 8): hides the ad. */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((QueryAdController) target).adView.setVisibility(View.GONE);
    }
}
