// Stand-in for the Tapsell interstitial ad SDK (not served by the registries here; ad services are
// not rebuilt): it reaches no network.
package ir.tapsell.sdk;

public interface TapsellAdRequestListener {
    void onAdAvailable(TapsellAd ad);

    void onNoAdAvailable();

    void onError(String message);

    void onExpiring(TapsellAd ad);

    void onNoNetwork();
}
