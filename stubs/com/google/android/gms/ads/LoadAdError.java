// Stand-in for Google Mobile Ads' LoadAdError: every load ends in one, as no ad service is here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public static final LoadAdError NO_FILL = new LoadAdError("No fill.");

    public LoadAdError(String message) {
        super(message);
    }
}
