package code;

/**
 * Limits of the interstitial ad and the create on which the rate prompt opens.
 */
public class AdConfig {
    public static final int MAX_AD_SHOWN = 1;
    public static final int MAX_AD_COUNT = 3;
    public static final int RATE_PROMPT_COUNT = 5;
}
