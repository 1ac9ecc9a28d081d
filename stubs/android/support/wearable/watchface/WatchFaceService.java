/*
 * Stand-in for the Wear OS support library (com.google.android.support:wearable), which no
 * registry serves: the base of a watch face service, with the constants the project reads.
 */
package android.support.wearable.watchface;

import android.service.wallpaper.WallpaperService;

public abstract class WatchFaceService extends WallpaperService {
    public static final String PROPERTY_LOW_BIT_AMBIENT = "low_bit_ambient";
    public static final String PROPERTY_BURN_IN_PROTECTION = "burn_in_protection";
    public static final int INTERRUPTION_FILTER_NONE = 3;
    public static final int TAP_TYPE_TAP = 2;
}
