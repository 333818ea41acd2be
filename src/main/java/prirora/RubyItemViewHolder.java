/*
 * Caches the seven child views of one offer row, so a recycled row skips the id lookups.
 */
package prirora;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RubyItemViewHolder {
    public RelativeLayout root;
    public ImageView iconImage;
    public TextView titleText;
    public TextView statusText;
    public TextView rewardText;
    public ImageView actionImage;
    public ImageView statusImage;
}
