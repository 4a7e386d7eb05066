// Stand-in for the User Messaging Platform consent state: no consent service here; requests are allowed.
package com.google.android.ump;

public interface ConsentInformation {
    boolean canRequestAds();
}
