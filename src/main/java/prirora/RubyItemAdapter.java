/*
 * Fills a list of earnable offer rows from a backing ArrayList of EarnItem. Each row's look
 * depends on two fields: isWeb picks between a full-row background image and an icon with a title,
 * and status from "0" to "3" picks the status image, text and reward visibility. Views are
 * recycled through a RubyItemViewHolder stored as the view tag. Each row gets a fresh
 * RubyItemClickListener that carries this adapter and the row position, and it reads the activity
 * field when tapped.
 */
package prirora;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import model.EarnItem;

public final class RubyItemAdapter extends ArrayAdapter {
    /**
     * Kept as a direct reference and not handed to the superclass, which is built with no data, so
     * getCount and getItem must read this list.
     */
    public final ArrayList items;
    public final Context context;
    public final LayoutInflater inflater;
    public final Typeface rewardTypeface;
    public final Typeface statusTypeface;
    /**
     * Set from outside after construction; while it is null, row taps do nothing, because the
     * click listener returns early.
     */
    public OfferListScreen activity;

    public RubyItemAdapter(Context context, ArrayList items, Typeface rewardTypeface, Typeface statusTypeface) {
        super(context, 0);
        this.items = items;
        this.context = context;
        this.rewardTypeface = rewardTypeface;
        this.statusTypeface = statusTypeface;
        // The inflater is obtained once by service name and reused for every row the list
        // inflates.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        RubyItemViewHolder rubyItemViewHolder;
        if (view == null) {
            view = this.inflater.inflate(2131427397, viewGroup, false);
            rubyItemViewHolder = new RubyItemViewHolder();
            rubyItemViewHolder.root = (RelativeLayout) view.findViewById(2131230907);
            rubyItemViewHolder.iconImage = (ImageView) view.findViewById(2131230923);
            rubyItemViewHolder.titleText = (TextView) view.findViewById(2131231133);
            rubyItemViewHolder.statusText = (TextView) view.findViewById(2131231136);
            rubyItemViewHolder.rewardText = (TextView) view.findViewById(2131231127);
            rubyItemViewHolder.actionImage = (ImageView) view.findViewById(2131230881);
            rubyItemViewHolder.statusImage = (ImageView) view.findViewById(2131230812);
            view.setTag(rubyItemViewHolder);
        } else {
            rubyItemViewHolder = (RubyItemViewHolder) view.getTag();
        }
        EarnItem earnItem = (EarnItem) this.items.get(i);
        rubyItemViewHolder.titleText.setText(earnItem.name);
        String iconPath = earnItem.iconUrl;
        // Web offers show their image as the whole row background and hide the icon and title, so
        // only status and reward stay visible.
        if (earnItem.isWeb) {
            if (iconPath != null && !iconPath.startsWith("http://")) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(iconPath);
                    rubyItemViewHolder.root.setBackground(new BitmapDrawable(this.context.getResources(), bitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            rubyItemViewHolder.iconImage.setVisibility(View.GONE);
            rubyItemViewHolder.titleText.setVisibility(View.GONE);
        } else {
            rubyItemViewHolder.iconImage.setVisibility(View.VISIBLE);
            rubyItemViewHolder.titleText.setVisibility(View.VISIBLE);
            // Same local-file rule as the web branch; here the decoded bitmap goes into the icon
            // view instead of the row background.
            if (iconPath != null && !iconPath.startsWith("http://")) {
                try {
                    Bitmap bitmap2 = BitmapFactory.decodeFile(iconPath);
                    rubyItemViewHolder.iconImage.setImageBitmap(bitmap2);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            rubyItemViewHolder.statusText.setVisibility(View.VISIBLE);
            rubyItemViewHolder.statusText.setTextColor(Color.rgb(255, 205, 15));
        }
        // Status "0" is the offer still to be taken: the reward text and action image show, and a
        // reward of 50 is shown as "+50". Statuses "1" to "3" instead hide both and put a message
        // in statusText.
        if (earnItem.status.equals("0")) {
            rubyItemViewHolder.statusImage.setBackgroundResource(2131165337);
            rubyItemViewHolder.statusText.setVisibility(View.GONE);
            rubyItemViewHolder.rewardText.setVisibility(View.VISIBLE);
            rubyItemViewHolder.actionImage.setVisibility(View.VISIBLE);
            rubyItemViewHolder.rewardText.setText("+" + earnItem.reward);
        } else if (earnItem.status.equals("1")) {
            rubyItemViewHolder.statusImage.setBackgroundResource(2131165338);
            rubyItemViewHolder.statusText.setText("\u0110\u00e3 c\u00e0i \u0111\u1eb7t.");
            rubyItemViewHolder.rewardText.setVisibility(View.GONE);
            rubyItemViewHolder.actionImage.setVisibility(View.GONE);
        } else if (earnItem.status.equals("2")) {
            rubyItemViewHolder.statusImage.setBackgroundResource(2131165338);
            rubyItemViewHolder.statusText.setText("M\u1edf app \u0111\u1ec3 nh\u1eadn Ruby.");
            rubyItemViewHolder.rewardText.setVisibility(View.GONE);
            rubyItemViewHolder.actionImage.setVisibility(View.GONE);
        } else if (earnItem.status.equals("3")) {
            rubyItemViewHolder.statusImage.setBackgroundResource(2131165338);
            // Only status "3" puts the reward amount into the message, between the two fixed text
            // parts.
            rubyItemViewHolder.statusText.setText("B\u1ea1n v\u1eeba \u0111\u01b0\u1ee3c c\u1ed9ng " + earnItem.reward + " Ruby.");
            rubyItemViewHolder.rewardText.setVisibility(View.GONE);
            rubyItemViewHolder.actionImage.setVisibility(View.GONE);
        }
        // Typefaces are set on every bind, so a recycled row always ends up with this adapter's
        // fonts.
        rubyItemViewHolder.statusText.setTypeface(this.statusTypeface);
        rubyItemViewHolder.rewardText.setTypeface(this.rewardTypeface);
        // A new listener is attached on every bind because recycled views move between positions;
        // keeping the old one would act on the wrong row.
        rubyItemViewHolder.root.setOnClickListener(new RubyItemClickListener(this, i));
        return view;
    }
}
