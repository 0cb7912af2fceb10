package code;

public class PrefKeys {
    /** Interstitial ads closed since MainActivity was created, plus one. */
    public static final String KEY_AD_SHOWN_COUNT = "ad_shown_count";
}
