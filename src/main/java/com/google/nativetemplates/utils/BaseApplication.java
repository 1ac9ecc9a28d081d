package com.google.nativetemplates.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.admob_advanced_native_recyvlerview.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The app's Application: it holds the instance that AdsHelper reads its preferences through, tells
 * whether the Play Store installed the app (ads load only then), and owns the app-open ad.
 */
public class BaseApplication extends Application {

    private static final String PLAY_STORE = "com.android.vending";

    private static BaseApplication appInstance;
    private static final AppOpenAdManager APP_OPEN_AD_MANAGER = new AppOpenAdManager();

    /**
     * True only when the Play Store installed this app; every ad load checks it.
     */
    public static boolean isInstalledFromPlay = false;

    public static BaseApplication getAppInstance() {
        return appInstance;
    }

    public static AppOpenAdManager getAppOpenAdManager() {
        return APP_OPEN_AD_MANAGER;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        isInstalledFromPlay = PLAY_STORE.equals(getPackageManager().getInstallerPackageName(getPackageName()));
    }

    /**
     * Shows a loaded app-open ad and calls the listener once it closes or fails to show; with no
     * ad loaded the listener is called at once.
     */
    public void showAdIfAvailable(@NonNull Activity activity, @NonNull OnShowAdCompleteListener listener) {
        APP_OPEN_AD_MANAGER.showAdIfAvailable(activity, listener);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public static class AppOpenAdManager {
        private AppOpenAd appOpenAd;
        private boolean isLoadingAd;

        /**
         * Same gates as AdsHelper: no load when ads are hidden by preference or the app was not
         * installed from Play, nor while one is loaded or loading.
         */
        public void loadAd(Context context) {
            if (!adsAllowed(context) || isLoadingAd || appOpenAd != null) return;
            isLoadingAd = true;
            AppOpenAd.load(context, context.getString(R.string.app_open_ad_id), new AdRequest.Builder().build(),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.e("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError);
                            isLoadingAd = false;
                        }
                    });
        }

        void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
            AppOpenAd ad = appOpenAd;
            if (ad == null || !adsAllowed(activity)) {
                listener.onShowAdComplete();
                loadAd(activity);
                return;
            }
            // The ad is shown once; the next one loads after it has closed.
            appOpenAd = null;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    listener.onShowAdComplete();
                    loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    listener.onShowAdComplete();
                    loadAd(activity);
                }
            });
            ad.show(activity);
        }

        private static boolean adsAllowed(Context context) {
            return !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("hideAd", false)
                    && isInstalledFromPlay;
        }
    }
}
