// Stand-in for the Tapsell interstitial ad SDK (not served by the registries here; ad services are
// not rebuilt): it reaches no network.
package ir.tapsell.sdk;

public interface TapsellAdShowListener {
    void onOpened(TapsellAd ad);

    void onClosed(TapsellAd ad);
}
