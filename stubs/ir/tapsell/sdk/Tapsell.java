// Stand-in for the Tapsell interstitial ad SDK (not served by the registries here; ad services are
// not rebuilt): it reaches no network. Every request is answered, on the main thread, with an ad.
package ir.tapsell.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tapsell {
    public static void requestAd(Context context, final String zoneId, final TapsellAdRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdAvailable(new TapsellAd(zoneId));
            }
        });
    }
}
