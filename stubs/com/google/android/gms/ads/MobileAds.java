// Stand-in for Google Mobile Ads (not served by any registry here): initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }

    /**
     * The listener is never called here, unlike in the real SDK.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
