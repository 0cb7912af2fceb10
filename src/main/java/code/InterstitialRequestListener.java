/*
 * Receives the result of the interstitial request made in MainActivity.initAds. When an ad
 * arrives, it stores the ad on the activity and shows it if both show counters are within their
 * limits, passing itself to InterstitialShowListener so the close callback reaches the same
 * activity. Every callback first returns early once the activity is destroyed.
 */
package code;

import android.util.Log;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellShowOptions;

class InterstitialRequestListener implements TapsellAdRequestListener {
    final MainActivity mainActivity;
    InterstitialRequestListener(MainActivity activity){
        this.mainActivity = activity;
    }

    @Override
    public void onAdAvailable(TapsellAd tapsellAd) {
        Log.d("InterstitialActivity", "on ad AdAvailable");
        if(this.mainActivity.isDestroyed())
            return;
        this.mainActivity.interstitialAd = tapsellAd;
        // initAds resets the stored count to 1 just before the request, and adShownCount starts at
        // MAX_AD_SHOWN. So the first ad of a launch shows whenever MAX_AD_COUNT is at least 1.
        if(this.mainActivity.prefs.getInt(PrefKeys.KEY_AD_SHOWN_COUNT,1) <=
                AdConfig.MAX_AD_COUNT
                && this.mainActivity.adShownCount <=
                AdConfig.MAX_AD_SHOWN
        )
        this.mainActivity.interstitialAd.show(mainActivity, new TapsellShowOptions(),
                new InterstitialShowListener(this));
    }

    @Override
    public void onNoAdAvailable() {
        if(this.mainActivity.isDestroyed())
            return;
        Log.d("InterstitialActivity", "on ad NoAdAvailable");
    }

    @Override
    public void onError(String s) {
        if(this.mainActivity.isDestroyed())
            return;
        Log.d("InterstitialActivity", "on ad Error" + s);
    }

    @Override
    public void onExpiring(TapsellAd tapsellAd) {
        if(this.mainActivity.isDestroyed())
            return;
        Log.d("InterstitialActivity", "on ad Expiring");
    }

    @Override
    public void onNoNetwork() {
        if(this.mainActivity.isDestroyed())
            return;
        Log.d("InterstitialActivity", "on ad NoNetwork");
    }
}
