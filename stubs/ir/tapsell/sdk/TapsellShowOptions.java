// Stand-in for the Tapsell interstitial ad SDK (not served by the registries here; ad services are
// not rebuilt): it reaches no network. Options carry nothing.
package ir.tapsell.sdk;

public class TapsellShowOptions {
}
