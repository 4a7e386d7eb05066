// Stand-in for the AdMob mediation adapter: no ad service here; the app only names this class.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
