// Stand-in for Firebase Analytics (not served by any registry here): it records nothing.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    /**
     * This gives a new object on every call, unlike the real shared instance.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }
}
