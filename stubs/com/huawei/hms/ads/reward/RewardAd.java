// Stand-in for Huawei HMS (ads-lite): a reward ad. There is no ad server: an ad loads for any
// non-empty slot id (an empty one fails as an invalid request, 1) and shows once: opened, watched
// to the end (rewarded), closed.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        loaded = adId != null && !adId.isEmpty();
        if (loaded) {
            listener.onRewardedLoaded();
        } else {
            listener.onRewardAdFailedToLoad(1);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        loaded = false;
        listener.onRewardAdOpened();
        listener.onRewarded(new Reward() {
        });
        listener.onRewardAdClosed();
    }
}
