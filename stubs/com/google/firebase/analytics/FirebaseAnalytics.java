// Stand-in for Firebase analytics (not served by the registries here; analytics services are not
// rebuilt): it logs each screen, user property and event under the tag "FirebaseAnalytics" and
// reaches no network.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", "event " + name + " " + params.getString(Param.ITEM_NAME));
    }

    public void setUserProperty(String name, String value) {
        Log.d("FirebaseAnalytics", "property " + name + "=" + value);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        Log.d("FirebaseAnalytics", "screen " + screenName);
    }
}
