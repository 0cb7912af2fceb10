// Stand-in for Google's mobile ads SDK (not served by the registries here; ad services are not
// rebuilt): it logs what it is given and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String appId) {
        Log.d("MobileAds", "initialize " + appId);
    }
}
