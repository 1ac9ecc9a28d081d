/*
 * Stand-in for the Wear OS support library's PlayStoreAvailability, which tells whether the paired
 * phone has the Play Store. No phone is paired here, so it answers PLAY_STORE_ON_PHONE_UNAVAILABLE.
 */
package com.google.android.wearable.playstore;

import android.content.Context;

public final class PlayStoreAvailability {
    public static final int PLAY_STORE_ON_PHONE_AVAILABLE = 0;
    public static final int PLAY_STORE_ON_PHONE_UNAVAILABLE = 1;
    public static final int PLAY_STORE_ON_PHONE_ERROR_UNKNOWN = 2;

    private PlayStoreAvailability() {
    }

    public static int getPlayStoreAvailabilityOnPhone(Context context) {
        return PLAY_STORE_ON_PHONE_UNAVAILABLE;
    }
}
