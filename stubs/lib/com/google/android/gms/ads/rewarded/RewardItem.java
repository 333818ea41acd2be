// Stand-in for Google Mobile Ads' RewardItem: only what the code calls.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
