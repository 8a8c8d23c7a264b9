package com.lorrator.keyboard;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lorrator.chinese.R;

import java.util.Date;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Prefetches App Open Ads. */
public class AppOpenManager
    implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
  /**
   * This flag is static, so it is shared by every instance. Only the show callbacks change it.
   */
  private static boolean isShowingAd = false;

  private AppOpenAd appOpenAd = null;
  private AppOpenAd.AppOpenAdLoadCallback loadCallback;
  private MyApplication myApplication;
  private Activity currentActivity;

  private long loadTime = 0;

  public AppOpenManager(MyApplication myApplication) {
    this.myApplication = myApplication;

  }
  /** Request an ad. */
  public void fetchAd() {
    // Have unused ad, no need to fetch another.
    if (isAdAvailable()) {
      return;
    }

    // isAdAvailable only sees an ad that has finished loading. A call made while a load is still
    // pending starts another request and replaces this callback.
    loadCallback =
        new AppOpenAd.AppOpenAdLoadCallback() {
          /**
           * Called when an app open ad has loaded.
           *
           * @param ad the loaded app open ad.
           */
          @Override
          public void onAdLoaded(AppOpenAd ad) {
            // Called when an ad is loaded.
            Log.d("AppOpenManager", "onStart onAdLoaded");
            AppOpenManager.this.appOpenAd = ad;
            // The four-hour expiry in isAdAvailable counts from this timestamp.
            AppOpenManager.this.loadTime = (new Date()).getTime();
          }

          /**
           * Called when an app open ad has failed to load.
           *
           * @param loadAdError the error.
           */
          @Override
          public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.d("AppOpenManager", "onStart onAdFailedToLoad"+ loadAdError);

          }
        };
    AdRequest request = createAdRequest();
    AppOpenAd.load(
        /* context= */ myApplication,
        /* adUnitId= */ myApplication.getString(R.string.mm_app_open),
        request,
        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
        loadCallback);
  }

  private AdRequest createAdRequest() {
    return new AdRequest.Builder().build();
  }

  /** Check if ad was loaded more than n hours ago. */
  private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
    // Before the first load, loadTime is 0, so the difference is the full epoch time and reads as
    // expired.
    long dateDifference = (new Date()).getTime() - this.loadTime;
    long numMilliSecondsPerHour = 3600000;
    // With numHours = 4 the limit is 3,600,000 × 4 = 14,400,000 ms. The comparison is strict, so
    // an ad exactly four hours old counts as expired.
    return (dateDifference < (numMilliSecondsPerHour * numHours));
  }

  /** Check if ad exists and can be shown. */
  public boolean isAdAvailable() {
    // An ad older than four hours is treated as unavailable even while its reference is still
    // held.
    return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
  }

  /**
   * Shows the ad if one isn't already showing.
   *
   */
  public void showAdIfAvailable() {

    Log.d("AppOpenManager", "Will show ad." + !MainActivity.Companion.isAdShowing());

    // Only show ad if there is not already an app open ad currently showing
    // and an ad is available.
    if (!isShowingAd && isAdAvailable() && !MainActivity.Companion.isAdShowing()) {
      Log.d("AppOpenManager", "Will show ad.");

      FullScreenContentCallback fullScreenContentCallback =
          new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
              // Set the reference to null so isAdAvailable() returns false.
              AppOpenManager.this.appOpenAd = null;
              isShowingAd = false;

              // A new ad is requested right after dismissal so the next ON_START has one ready.
              fetchAd();
            }

            // A failed show leaves isShowingAd false and keeps appOpenAd, so the same ad is tried
            // again on the next start while it is under four hours old.
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {}

            @Override
            public void onAdShowedFullScreenContent() {
              isShowingAd = true;
            }
          };

      appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
      // currentActivity comes from the lifecycle callbacks below and is null after any activity is
      // destroyed.
      appOpenAd.show(currentActivity);

    } else {
      Log.d("AppOpenManager", "Can not show ad.");
      // When no ad is shown, MainActivity's ad flag is reset and a fetch starts. fetchAd returns
      // early if an unexpired ad is already loaded.
      MainActivity.Companion.setAdShowing(false);
      fetchAd();
    }
  }

  /** LifecycleObserver methods */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    // This runs on every ON_START event of whatever lifecycle this observer is registered with.
    showAdIfAvailable();
    Log.d("AppOpenManager", "onStart");
  }

  /** ActivityLifecycleCallback methods */
  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityStarted(Activity activity) {
    // The latest started or resumed activity is the one the ad is shown over.
    currentActivity = activity;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {
    // The field is cleared whenever any activity is destroyed, even one that is not current. A
    // later start or resume sets it again.
    currentActivity = null;
  }
}
