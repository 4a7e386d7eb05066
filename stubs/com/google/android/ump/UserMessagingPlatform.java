// Stand-in for the User Messaging Platform: no consent service here; consent allows ad requests.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        return () -> true;
    }
}
