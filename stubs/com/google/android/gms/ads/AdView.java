// Stand-in for Google Mobile Ads (not served by any registry here): an empty banner that never
// loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This does nothing here, whereas the real banner fetches an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
