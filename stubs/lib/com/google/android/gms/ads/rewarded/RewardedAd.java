// Stand-in for Google Mobile Ads' rewarded.RewardedAd: load reports the ad to the callback on the main
// thread (a blank unit fails); show opens a plain full-screen placeholder and, when it is closed, reports
// the reward (1 "reward"). An ad shows once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdScreen;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                loadCallback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id.", "com.google.android.gms.ads"));
            } else {
                // Any non-blank unit loads here at once, with no network request, unlike Google
                // Mobile Ads, which fetches an ad and can fail for many reasons.
                loadCallback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (shown) {
            return;
        }
        shown = true;
        AdScreen.show(activity, "Test rewarded ad", () -> {
            rewardListener.onUserEarnedReward(new RewardItem() {
                @Override
                public String getType() {
                    return "reward";
                }

                @Override
                public int getAmount() {
                    return 1;
                }
            });
        });
    }
}
