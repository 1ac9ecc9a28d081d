package com.google.nativetemplates.utils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives the raw native ad so the caller renders it; only onAdLoaded must be implemented.
 */
public interface NativeAdObjectCallback {
    /**
     * called with the nativeAd object when the load succeeded.
     *
     * @param nativeAd    the loaded native ad object
     * @param clickWrapper the click wrapper
     */
    void onAdLoaded(NativeAd nativeAd, ClickWrapper clickWrapper);

    /**
     * if called then the current native ad request failed and no further request must be made
     * for this {@link NativeAdObjectCallback}
     *
     * @param loadAdError the error
     */
    default void onAdLoadFailed(LoadAdError loadAdError) {
    }

    /**
     * called when ad clicked is successful
     *
     * @apiNote override this method only if you need this callback
     */
    default void onAdClicked() {
    }
}
