package com.google.nativetemplates.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.admob_advanced_native_recyvlerview.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Renders a loaded native ad into the ad template: headline, body and call to action, above a
 * media view whose height depends on the placement.
 */
public class NativeAdTemplate {

    public static View loadNativeAd(Context context, NativeAd nativeAd, boolean showMedia) {
        return render(context, nativeAd, showMedia, 140);
    }

    public static View loadPortraitNativeAd(Context context, NativeAd nativeAd, boolean showMedia) {
        return render(context, nativeAd, showMedia, 260);
    }

    public static View loadBannerSmallNativeAd(Context context, NativeAd nativeAd, boolean showMedia) {
        return render(context, nativeAd, showMedia, 64);
    }

    private static View render(Context context, NativeAd nativeAd, boolean showMedia, int mediaHeightDp) {
        View view = LayoutInflater.from(context).inflate(R.layout.native_ad_template, null);
        ((TextView) view.findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
        ((TextView) view.findViewById(R.id.ad_body)).setText(nativeAd.getBody());
        ((TextView) view.findViewById(R.id.ad_call_to_action)).setText(nativeAd.getCallToAction());
        MediaView mediaView = view.findViewById(R.id.ad_media);
        mediaView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                mediaHeightDp, context.getResources().getDisplayMetrics());
        mediaView.setVisibility(showMedia ? View.VISIBLE : View.GONE);
        return view;
    }
}
