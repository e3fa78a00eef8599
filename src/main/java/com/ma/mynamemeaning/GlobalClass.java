/*
 * Application subclass that stores itself in a static field and starts loading an interstitial ad
 * when the process starts. Its string timer flag begins as "true", and startTimer posts a task
 * that sets it to "true" again after 25000 ms.
 */
package com.ma.mynamemeaning;

import android.app.Application;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GlobalClass extends Application {
    private static GlobalClass instance;

    String timer;

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }




    /**
     * Returns null until onCreate has run.
     */
    public static GlobalClass getInstance(){
        return instance;
    }
    public InterstitialAd mInterstitialAd1;

    public void startTimer() {
        // The no-argument Handler binds to the calling thread's looper, so startTimer needs a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                setTimer("true");
            }
        }, 25000);
    }




    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        setTimer("true");
        // load interstitial ad

        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(getResources().getString(R.string.interstitial_ad_id));

        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd1.loadAd(adRequest1);
    }


}
