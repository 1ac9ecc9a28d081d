/*
 * Decides whether ads run, and loads, caches and shows interstitial and native ads through static
 * shared state. Nothing is requested when the "hideAd" preference is true or
 * BaseApplication.isInstalledFromPlay is false. A single interstitial is held with its load time,
 * taken out atomically when shown, and dropped if over four hours old. A new interstitial is
 * requested after dismissal, a failed show or a miss. Native ads come from an AdLoader and either
 * go straight to the caller's NativeAdObjectCallback or are queued with a timestamp and a
 * ClickWrapper. Callers take from the queue first, and each delivery starts a prefetch to refill
 * it.
 */
package com.google.nativetemplates.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.admob_advanced_native_recyvlerview.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;

//This helper decides whether the current user gets ads
// and loads and shows them

public class AdsHelper {

    public static final boolean USE_TEST_AD = false;

    //region NATIVE ADD


    private static final Queue<Pair<NativeAd, Pair<Long, ClickWrapper>>> QUEUE = new ConcurrentLinkedQueue<>();
    /**
     * Set while a native request is in flight. It is added to the queue size, so a prefetch starts
     * only when there is neither a queued ad nor a pending load.
     */
    private static final AtomicBoolean IS_NATIVE_LOADING = new AtomicBoolean();

    //endregion

    //region INTERSTITIAL ADD

    private static final AtomicReference<Pair<InterstitialAd, Long>> INTERSTITIAL_AD = new AtomicReference<>();
    /**
     * Keeps a second interstitial request from starting while one is pending. It is cleared on
     * load, on failure, and when the request code throws.
     */
    private static final AtomicBoolean IS_INTERSTITIAL_LOADING = new AtomicBoolean();
    /**
     * Shared by both counted show methods, so calls through either one advance the same
     * alternation.
     */
    public static final AtomicInteger CLICK_COUNT = new AtomicInteger();

    //endregion
    private static final  SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getAppInstance());

    //region INTERSTITIAL ADD
    // Interstitial adds
    /**
     * Loads a full-screen ad.
     * **/


    public static void loadInterstitialAd(Context context) {
        try {
            // An interstitial already held is kept rather than replaced, so repeated calls do
            // nothing until it is shown or taken away.
            if (sharedPreferences.getBoolean("hideAd", false) ||
                    INTERSTITIAL_AD.get() != null ||
                    !BaseApplication.isInstalledFromPlay)
                return;

            // getAndSet claims the loading flag atomically; if another caller already set it, this
            // call returns without making a second request.
            if (IS_INTERSTITIAL_LOADING.getAndSet(true)) return;
            String adunitId = context.getResources().getString(R.string.interstitial_ad_id);
            AdRequest interstitialAdRequest = new AdRequest.Builder().build();
            InterstitialAd.load(BaseApplication.getAppInstance(), adunitId, interstitialAdRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The load time is stored next to the ad so the show methods can
                            // discard it after four hours.
                            INTERSTITIAL_AD.set(new Pair<>(interstitialAd, System.currentTimeMillis()));
                            IS_INTERSTITIAL_LOADING.set(false);
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            IS_INTERSTITIAL_LOADING.set(false);
                        }
                    });
        } catch (Exception ignored) {
            // Also reset here, so a failure before the request is made does not leave the flag set
            // and block every later load.
            IS_INTERSTITIAL_LOADING.set(false);
        }
    }

    /**
     * Shows the interstitial on every second call once it is loaded
     */

    public static void showInterstitialIfLoadedWithCount(FragmentActivity activity, InterstitialCallback callback) {
        Log.e("adShowCount", "adShowCount=>0");
        // Example: the first call makes the count 1 and continues at once with false. The second
        // makes it 2 and tries to show. The third continues again.
        if (CLICK_COUNT.incrementAndGet() % 2 == 0) {
            showInterstitialIfLoaded(activity, callback);
        } else if (callback != null) {
            callback.onContinue(false);
        }
    }

    public static void showInterstitialIfLoaded(final FragmentActivity activity, InterstitialCallback callback) {
        try {


            // Taking the ad out with getAndSet(null) means two quick calls cannot show the same
            // ad. It also empties the slot, so loadInterstitialAd will accept a new request.
            Pair<InterstitialAd, Long> loaded = INTERSTITIAL_AD.getAndSet(null);
            if (loaded == null) throw new Exception("Ad is not loaded");

            // Example: an ad loaded at 10:00 is still usable at 13:59 but expired after 14:00. The
            // stale ad is dropped, not shown.
            if (isAdExpired(loaded.second, 4)) {
                loadInterstitialAd(activity);
                if (callback != null) {
                    callback.onContinue(false);
                }
                return;
            }

            InterstitialAd interstitialAd = loaded.first;
            if (interstitialAd == null) throw new Exception("Ad is not loaded");
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The caller is released only after the user closes the ad, with true; the
                    // next ad is requested afterwards.
                    if (callback != null) {
                        callback.onContinue(true);
                    }
                    loadInterstitialAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    if (callback != null) {
                        callback.onContinue(false);
                    }
                    INTERSTITIAL_AD.set(null);
                    loadInterstitialAd(activity);
                }
            });
            interstitialAd.show(activity);
        } catch (Exception ignored) {
            // Any failure, including a missing ad, still releases the caller with false and starts
            // a reload.
            if (callback != null) {
                callback.onContinue(false);
            }
            loadInterstitialAd(activity);
        }
    }

    /**
     * Adds the hours to the epoch-millisecond load time and reports whether that moment has
     * already passed.
     */
    private static boolean isAdExpired(long time, int hours) {
        DateTime dateTime = new DateTime(time);
        dateTime = dateTime.plusHours(hours);
        return dateTime.isBeforeNow();
    }



    /**
     * Shows the interstitial when it is once loaded but without listener
     */
    public static void showInterstitialIfLoadedWithoutCallback(FragmentActivity activity) {
        try {
            Pair<InterstitialAd, Long> loaded = INTERSTITIAL_AD.getAndSet(null);
            if (loaded == null) throw new Exception("Ad is not loaded");

            if (isAdExpired(loaded.second, 4)) {
                loadInterstitialAd(activity);
                return;
            }

            InterstitialAd interstitialAd = loaded.first;
            if (interstitialAd == null) throw new Exception("Ad is not loaded");
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    loadInterstitialAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    INTERSTITIAL_AD.set(null);
                    loadInterstitialAd(activity);
                }

            });
            interstitialAd.show(activity);
        } catch (Exception ignored) {
            loadInterstitialAd(activity);
        }
    }

    /**
     * Shows the interstitial on every second call once it is loaded
     * but without listener
     */
    public static void showInterstitialIfLoadedWithCountWithoutCallback(FragmentActivity activity) {
        // Odd counts do nothing here; only even counts try to show.
        if (CLICK_COUNT.incrementAndGet() % 2 == 0) {
            showInterstitialIfLoadedWithoutCallback(activity);
        }
    }
    //endregion

    //region NATIVE ADD


    public static boolean loadPortraitNativeAdWithoutCallback(Context context, LifecycleOwner owner, FrameLayout adParent, boolean reUse) {
        return loadNativeAdObjectWithoutCallback(owner, new NativeAdObjectCallback() {
            @Override
            public void onAdLoaded(NativeAd nativeAd, ClickWrapper clickWrapper) {
                View view = NativeAdTemplate.loadPortraitNativeAd(context, nativeAd, reUse);
                addToLayout(adParent, view);
                // Binding destroy() to the owner's destroy event releases the ad when the screen
                // goes away.
                LeakHelper.getDestroyEvent(owner, nativeAd::destroy);
                // Installs a no-op listener, replacing any earlier one on this wrapper.
                clickWrapper.setOnClickListener(() -> {});
            }

        });
    }
    /**
     * Unlike the portrait and plain variants, this one uses loadNativeAdObject and sets no click
     * listener. Clicks therefore reach a wrapper with no listener and are ignored.
     */
    public static boolean loadNativeBannerAdWithoutCallback(Context context, LifecycleOwner owner, FrameLayout adParent, boolean reUse) {
        return loadNativeAdObject(owner, new NativeAdObjectCallback() {
            @Override
            public void onAdLoaded(NativeAd nativeAd, ClickWrapper clickWrapper) {
                View view = NativeAdTemplate.loadBannerSmallNativeAd(context, nativeAd, reUse);
                adParent.removeAllViews();
                addToLayout(adParent, view);
                LeakHelper.getDestroyEvent(owner, nativeAd::destroy);
            }

        });
    }
    /**
     * Loads a native ad into the given parent and reports to the callback
     */
    public static boolean loadNativeAd(Context context, LifecycleOwner owner, FrameLayout adParent, boolean reUse, NativeAdCallback callback) {
        // With a null owner the call only prefetches, so neither onAdLoaded nor onAdLoadFailed
        // reaches the callback.
        return loadNativeAdObject(owner, new NativeAdObjectCallback() {
            @Override
            public void onAdLoaded(NativeAd nativeAd, ClickWrapper clickWrapper) {
                View view = NativeAdTemplate.loadNativeAd(context, nativeAd, reUse);
                addToLayout(adParent, view);
                // The media view is looked up by R.id.ad_media in the inflated template and handed
                // to the callback. It is null if the template has no view with that id.
                MediaView mediaView = view.findViewById(R.id.ad_media);
                LeakHelper.getDestroyEvent(owner, nativeAd::destroy);
                if (callback != null) callback.onAdLoaded(mediaView);
                // SDK click events reach this listener through the request's ClickWrapper, which
                // forwards them to the NativeAdCallback.
                clickWrapper.setOnClickListener(() -> {
                    if (callback != null) callback.onAdClicked();
                });
            }

            @Override
            public void onAdLoadFailed(LoadAdError loadAdError) {
                if (callback != null) callback.onAdLoadFailed();
            }
        });
    }

    //it returns false if it doesn't has ads
    public static boolean loadNativeAdObject(LifecycleOwner owner, NativeAdObjectCallback callback) {
        // This is the only place that returns false; every later path, including swallowed
        // exceptions, returns true.
        if (sharedPreferences.getBoolean("hideAd", false) || !BaseApplication.isInstalledFromPlay) {
            return false;
        }

        // With no callback or no owner, the call is a prefetch: a loaded ad goes into the queue
        // instead of to a caller.
        boolean defer = callback == null || owner == null;

        try {
            if (!defer) {
                // remove() throws NoSuchElementException on an empty queue. The catch below
                // swallows it, and control falls through to a fresh network request.
                Pair<NativeAd, Pair<Long, ClickWrapper>> queued = QUEUE.remove();

                // Queued native ads older than one hour are destroyed and the next one is tried by
                // recursion until the queue empties.
                if (isAdExpired(queued.second.first, 1)) {
                    queued.first.destroy();
                    loadNativeAdObject(owner, callback);
                    return true;
                }

                callback.onAdLoaded(queued.first, queued.second.second);
                // Refills the reserve: the prefetch starts a request unless an ad is still queued
                // or one is already loading.
                loadNativeAdObject(null, null);
                return true;
            } else {
                // Caps the reserve at one: a prefetch is skipped when an ad is already queued or a
                // request is pending. Example: a queue size of 0 with loading true gives 1, so no
                // request is made.
                if (QUEUE.size() + (IS_NATIVE_LOADING.get() ? 1 : 0) >= 1) return true;
            }
        } catch (Exception ignored) {
        }

        try {
            IS_NATIVE_LOADING.set(true);
            Context context = BaseApplication.getAppInstance();
            String adUnitId = context.getResources().getString(R.string.native_ad_id);

            // Each request gets its own wrapper, shared by the delivery path and the click
            // listener below. A click on this ad therefore reaches whichever listener is later set
            // on it.
            ClickWrapper clickWrapper = new ClickWrapper();
            AdLoader.Builder adLoader = new AdLoader.Builder(context, adUnitId)
                    .forNativeAd(nativeAd -> {
                        // If the owner was destroyed while the request was pending, it gets
                        // nothing. The ad is queued for the next caller instead of being rendered
                        // into a dead screen.
                        if (defer || LeakHelper.isDestroyed(owner)) {

                            QUEUE.add(new Pair<>(nativeAd, new Pair<>(System.currentTimeMillis(), clickWrapper)));
                        } else {
                            callback.onAdLoaded(nativeAd, clickWrapper);
                        }
                        // The flag is cleared before the prefetch call; otherwise the prefetch
                        // would see a pending load and return without requesting.
                        IS_NATIVE_LOADING.set(false);
                        loadNativeAdObject(null, null);
                    }).withAdListener(new AdListener() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Deferred requests fail silently, and the flag is cleared so the next
                            // call can try again.
                            if (!defer) callback.onAdLoadFailed(loadAdError);
                            IS_NATIVE_LOADING.set(false);
                        }

                        @Override
                        public void onAdClicked() {
                            clickWrapper.invoke();
                        }
                    });
            adLoader.build().loadAd(new AdRequest.Builder().build());
        } catch (Exception ignored) {
        }
        return true;
    }
    /**
     * Loads a native ad into the given parent without reporting back
     */
    public static boolean loadNativeAdWithoutCallback(Context context, LifecycleOwner owner, FrameLayout adParent, boolean reUse) {
        return loadNativeAdObjectWithoutCallback(owner, new NativeAdObjectCallback() {
            @Override
            public void onAdLoaded(NativeAd nativeAd, ClickWrapper clickWrapper) {
                View view = NativeAdTemplate.loadNativeAd(context, nativeAd, reUse);
                addToLayout(adParent, view);
                LeakHelper.getDestroyEvent(owner, nativeAd::destroy);
                clickWrapper.setOnClickListener(() -> {});
            }
        });
    }

    //it returns false if it doesn't has ads
    public static boolean loadNativeAdObjectWithoutCallback(LifecycleOwner owner, NativeAdObjectCallback callback) {
        // Mirrors loadNativeAdObject step for step. Its own expiry and refill recursion call this
        // method, while the request's completion callback prefetches through loadNativeAdObject.
        if (sharedPreferences.getBoolean("hideAd", false) || !(BaseApplication.isInstalledFromPlay)) {
            return false;
        }

        boolean defer = callback == null || owner == null;

        try {
            if (!defer) {
                Pair<NativeAd, Pair<Long, ClickWrapper>> queued = QUEUE.remove();

                if (isAdExpired(queued.second.first, 1)) {
                    queued.first.destroy();
                    loadNativeAdObjectWithoutCallback(owner, callback);
                    return true;
                }


                callback.onAdLoaded(queued.first, queued.second.second);
                loadNativeAdObjectWithoutCallback(null, null);
                return true;
            } else {
                if (QUEUE.size() + (IS_NATIVE_LOADING.get() ? 1 : 0) >= 1) return true;
            }
        } catch (Exception ignored) {
        }

        try {
            IS_NATIVE_LOADING.set(true);
            Context context = BaseApplication.getAppInstance();
            String adUnitId = context.getResources().getString(R.string.native_ad_id);

            ClickWrapper clickWrapper = new ClickWrapper();
            AdLoader.Builder adLoader = new AdLoader.Builder(context, adUnitId)
                    .forNativeAd(nativeAd -> {
                        if (defer || LeakHelper.isDestroyed(owner)) {
                            QUEUE.add(new Pair<>(nativeAd, new Pair<>(System.currentTimeMillis(), clickWrapper)));
                        } else {
                            callback.onAdLoaded(nativeAd, clickWrapper);
                        }
                        IS_NATIVE_LOADING.set(false);
                        loadNativeAdObject(null, null);
                    }).withAdListener(new AdListener() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            if (!defer) callback.onAdLoadFailed(loadAdError);
                            IS_NATIVE_LOADING.set(false);
                        }

                        @Override
                        public void onAdClicked() {
                            clickWrapper.invoke();
                        }
                    });
            adLoader.build().loadAd(new AdRequest.Builder().build());
        } catch (Exception ignored) {
        }
        return true;
    }



    /**
     * Replaces any previous child with the ad view and makes the parent visible. Exceptions are
     * swallowed, leaving the parent as it was at the step that failed.
     */
    public static void addToLayout(FrameLayout adParent, View view) {
        try {
            adParent.removeAllViews();
            adParent.addView(view);
            adParent.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }
}
