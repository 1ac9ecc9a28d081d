package com.google.nativetemplates.utils;

import com.google.android.gms.ads.nativead.MediaView;

/**
 * Per-ad callbacks for native ads placed into a layout; every method has an empty default.
 */
public interface NativeAdCallback {
    /**
     * if called then the current native ad request failed and no further request must be made
     * for this {@link NativeAdCallback}
     * @apiNote override this method only if you suspect a failure
     */
    default void onAdLoadFailed() {}

    /**
     * called when ad clicked is successful
     * @apiNote override this method only if you need this callback
     */
    default void onAdClicked() {}

    /**
     * if called then it is expected that you re parent {@link android.view.View} and pass the media
     * view in {@link NativeAdTemplate}
     * @apiNote override this method only if you are expecting a success
     * @param mediaView the media view if not rendered in the view
     */
    default void onAdLoaded(MediaView mediaView) {}
}
