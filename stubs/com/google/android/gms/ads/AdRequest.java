// Stand-in for Google Mobile Ads (not served by any registry here): a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code a load reports: no ad was found for the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
