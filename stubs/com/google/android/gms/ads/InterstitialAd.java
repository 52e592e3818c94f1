// Stand-in for the AdMob SDK's InterstitialAd (an ad service, not rebuilt): show() opens a plain
// placeholder Dialog whose dismissal calls onAdClosed.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        request.send(context, adUnitId, adListener);
    }

    public void show() {
        View ad = new View(context);
        ad.setBackgroundColor(Color.rgb(33, 150, 243));
        Dialog dialog = new Dialog(context);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> adListener.onAdClosed());
        dialog.show();
    }
}
