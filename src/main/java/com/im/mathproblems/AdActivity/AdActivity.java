/*
 * Loads ads for the quiz screens. A banner view gets a fresh request through the static adView.
 * Each requestNewInterstitial call builds a new interstitial that shows itself as soon as it
 * finishes loading.
 */
package com.im.mathproblems.AdActivity;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.im.mathproblems.R;

/**
 * The quiz screens' ads: banner requests and the interstitial shown once it has loaded.
 */
public class AdActivity {
    private final Context context;
    private InterstitialAd interstitialAd;

    public AdActivity(Context context, View view) {
        this.context = context;
    }

    public void requestNewInterstitial() {
        // Each call replaces the field with a new ad, so only the latest interstitial is kept.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Showing from onAdLoaded puts the ad up whenever loading completes; a failed load
                // reaches no show call.
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void adView(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
