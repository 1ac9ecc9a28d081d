package com.google.nativetemplates.utils;

/**
 * Lets callers resume their flow whether or not an interstitial was shown.
 */
public interface InterstitialCallback {
    /**
     * Perform continue action on following conditions
     * 1. If task succeeded
     * 2. if task failed
     * 3. if the ad wasn't shown for some reason and continuation is required for the task
     * @param done if true the add was shows on full screen otherwise not showed
     */
    void onContinue(boolean done);
}
