// Stand-in for Google Mobile Ads' native ad type: no ad service here; the app only declares a field of it.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
