// Stand-in for the Tapsell interstitial ad SDK (not served by the registries here; ad services are
// not rebuilt): it reaches no network. Showing an ad reports it opened, then closed.
package ir.tapsell.sdk;

import android.app.Activity;

public class TapsellAd {
    public final String zoneId;

    public TapsellAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public void show(Activity activity, TapsellShowOptions options, TapsellAdShowListener listener) {
        listener.onOpened(this);
        listener.onClosed(this);
    }
}
