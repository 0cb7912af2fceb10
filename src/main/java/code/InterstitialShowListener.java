/*
 * Handles display events of an interstitial started by InterstitialRequestListener. On close, it
 * raises both the in-memory and the stored show counts that gate later ads, then drops the
 * activity's ad reference.
 */
package code;

import android.util.Log;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdShowListener;

class InterstitialShowListener implements TapsellAdShowListener{
    final InterstitialRequestListener requestListener;
    InterstitialShowListener(InterstitialRequestListener requestListener){
        this.requestListener = requestListener;
    }

    @Override
    public void onOpened(TapsellAd tapsellAd) {
        Log.d("InterstitialActivity", "on ad opened");
    }

    @Override
    public void onClosed(TapsellAd tapsellAd) {
        Log.d("InterstitialActivity", "on ad closed");
        // adShownCount starts at MAX_AD_SHOWN, so this first increment already pushes it past the
        // limit that the request listener checks.
        requestListener.mainActivity.adShownCount++;
        try {
            requestListener.mainActivity.prefs.edit().putInt(PrefKeys.KEY_AD_SHOWN_COUNT,
                            requestListener.mainActivity.prefs.getInt(PrefKeys.KEY_AD_SHOWN_COUNT,1) + 1).apply();
        } catch (Exception e) {
        }
        try {
            requestListener.mainActivity.interstitialAd = null;
        } catch (Exception err) {
        }

    }
}
