package com.lorrator.keyboard.kbutils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import adutils.AdCallbacks
import adutils.AdManager
import adutils.PrefsUtil
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lorrator.chinese.R
import com.lorrator.keyboard.MainActivity
import com.lorrator.keyboard.MyApplication
import com.lorrator.keyboard.NewSplashScreen
import java.util.Date

class AppOpenManagerNew(myApplication: MyApplication) :
    Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private var currentActivity: Activity? = null
    private var lastAdTime: Long = 0
    private val application: MyApplication
    private val adUnitId: String
    private var isShowingAd = false
    var pendingShowAd = false

    /**
     * Constructor to initialize the AppOpenManagerNew and set up lifecycle callbacks.
     * @param myApplication The application instance to manage ads.
     */
    init {
        application = myApplication
        adUnitId = application.getString(R.string.mm_app_open) // Get ad unit ID from string resources
        application.registerActivityLifecycleCallbacks(this)
        // Registration makes this instance receive every activity's callbacks plus process start
        // events for the app's lifetime.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Checks whether fewer than the given number of hours have passed since the last ad was loaded.
     * @param numHours The number of hours to check.
     * @return True if the last ad was loaded within the given hours, false otherwise.
     */
    private fun isWithinHours(numHours: Long): Boolean {
        var isWithinHours = false
        // With lastAdTime still 0, the difference is the full epoch time, so this stays false
        // until the first successful load.
        val dateDifference = Date().time - lastAdTime
        val numMilliSecondsPerHour: Long = 3600000
        // For 4 hours the limit is 4 × 3,600,000 = 14,400,000 ms.
        if (dateDifference < numMilliSecondsPerHour * numHours) {
            isWithinHours = true
        }
        return isWithinHours
    }

    /**
     * Checks if an ad is available and if it was loaded within the last 4 hours.
     * @return True if an ad is available and valid, false otherwise.
     */
    val isAdAvailable: Boolean
        get() = appOpenAd != null && isWithinHours(4)

    /**
     * Checks if an ad can be shown.
     * @return True if an ad can be shown, false otherwise.
     */
    val canShowAd: Boolean
        get() = currentActivity != null && appOpenAd != null

    /**
     * Loads an app open ad. If an ad is already available, this is a no-op.
     */
    fun loadAd() {
        if (!PrefsUtil.isAdsEnabled(application)) return
        Log.d("AppOpenManagerNew", "onAdLoaded: appOpenAd")
        // A cached ad younger than 4 hours is reused, so no request is made.
        if (isAdAvailable) {
            return
        }
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when the app open ad is loaded successfully.
             * @param ad The loaded app open ad.
             */
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                // Load time stamp that isAdAvailable compares against for its 4 hour freshness
                // window. Set before the splash branch, whose show needs a fresh ad.
                lastAdTime = Date().time
                // The ad is shown at once only when the splash screen is in front. Otherwise it
                // stays cached for the next process start.
                if (currentActivity is NewSplashScreen) {
                    Log.d("AppOpenManagerNew", "onAdLoaded: appOpenAd")
                    appOpenAd?.run {
                        isShowingAd = false
                        pendingShowAd = true
                        showAdIfAvailable()
                        AdCallbacks.loadedCallback()?.onEvent()
                    }
                }
            }

            /**
             * Called when the app open ad fails to load.
             * @param loadAdError The error that occurred.
             */
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                Log.e("asad", loadAdError.message)
                // Only the splash screen is told of failures, so it can move on without an ad.
                if (currentActivity is NewSplashScreen) {
                    AdCallbacks.failedCallback()?.onEvent()

                }
            }
        }
        val adRequest = AdRequest.Builder().build()
        try{
            // Exceptions from the load call are only logged. Callers get no failure signal on this
            // path.
            AppOpenAd.load(application, adUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback as AppOpenAd.AppOpenAdLoadCallback)
        }catch (e:Exception){
            Log.e("asad", e.message.toString())
        }
    }

    /**
     * Shows the ad if one isn't already showing and an ad is available.
     */
    fun showAdIfAvailable() {
        if (!PrefsUtil.isAdsEnabled(application)) return
        // MainActivity is never shown over. currentActivity never holds it, but it can still be
        // the value when set by other means, so it is checked here too.
        if (!isShowingAd && isAdAvailable && currentActivity !is MainActivity) {
            Log.d("AppOpenManagerNew", "showAdIfAvailable: ")
            currentActivity?.let {
                val name = it.javaClass.simpleName
                // AdActivity is skipped so the ad's own screen is never recorded as the current
                // screen.
                if (name != "AdActivity") AdManager.currentScreen = name
            }
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    /**
                     * Called when the ad is dismissed.
                     */
                    override fun onAdDismissedFullScreenContent() {
                        currentActivity?.let {
                            val name = it.javaClass.simpleName
                            if (name != "AdActivity") AdManager.currentScreen = name
                        }
                        // An app open ad can be shown once, so it is dropped here and a new one is
                        // requested below.
                        appOpenAd = null
                        isShowingAd = false
                        Log.d("zonCreate", "onAdDismissedFullScreenContent:1 ")
                        // pendingShowAd is set only by the splash auto-show path, so only that
                        // flow gets the dismissed event, and only once.
                        if (pendingShowAd) {
                            Log.d("zonCreate", "onAdDismissedFullScreenContent:2 ")
                            AdCallbacks.dismissedCallback()?.onEvent()
                            pendingShowAd = false
                        }
                        try {
                            loadAd()
                        } catch (_: Exception) {
                        }
                    }

                    /**
                     * Called when the ad fails to show.
                     * @param adError The error that occurred.
                     */
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // The failed ad is dropped, and the splash auto-show flow gets the failed
                        // event, so the splash moves on.
                        appOpenAd = null
                        if (pendingShowAd) {
                            AdCallbacks.failedCallback()?.onEvent()
                            pendingShowAd = false
                        }
                    }

                    /**
                     * Called when the ad is shown.
                     */
                    override fun onAdShowedFullScreenContent() {
                        // Set while the ad is on screen, so a process start during display does
                        // not show it again.
                        isShowingAd = true
                    }
                }
            appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            // With no current activity nothing is shown, but the callback stays attached for the
            // next call.
            currentActivity?.let { appOpenAd?.show(it) }
        } else {
            // If nothing can be shown, a fresh load refills the cache. Load errors are swallowed
            // so callers never fail.
            try {
                loadAd()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Called when an activity is created.
     * @param activity The activity that was created.
     * @param bundle The saved instance state bundle.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (activity !is MainActivity) {
            currentActivity = activity
        }


        Log.e("AppOpenManagerNew", "onActivityCreated: " + currentActivity?.localClassName)
    }

    /**
     * Called when an activity is destroyed.
     * @param activity The activity that was destroyed.
     */
    override fun onActivityDestroyed(activity: Activity) {
        // Destroying any non-Main activity clears the reference, even if another activity is
        // current.
        if(activity !is MainActivity) {
            currentActivity = null
        }
        Log.e("AppOpenManagerNew", "onActivityDestroyed: " + (currentActivity?.localClassName ?: null))
    }

    /**
     * Called when an activity is paused.
     * @param activity The activity that was paused.
     */
    override fun onActivityPaused(activity: Activity) {
        // Any pause clears the reference, whatever the activity. Until the next start or resume,
        // canShowAd is false and show() is skipped.
        currentActivity = null
        Log.e("AppOpenManagerNew", "onActivityPaused: " + (currentActivity?.localClassName ?: null))

    }

    /**
     * Called when an activity is resumed.
     * @param activity The activity that was resumed.
     */
    override fun onActivityResumed(activity: Activity) {
        if(activity !is MainActivity) {
            currentActivity = activity
        }

        Log.e("AppOpenManagerNew", "onActivityResumed: " + currentActivity?.localClassName)

    }

    /**
     * Called when an activity's save instance state is needed.
     * @param activity The activity whose state is saved.
     * @param saveInstanceState The saved instance state bundle.
     */
    override fun onActivitySaveInstanceState(activity: Activity, saveInstanceState: Bundle) {}

    /**
     * Called when an activity is started.
     * @param activity The activity that was started.
     */
    override fun onActivityStarted(activity: Activity) {
       if(activity !is MainActivity) {
            currentActivity = activity
        }


        Log.e("AppOpenManagerNew", "onActivityStarted: " + currentActivity?.localClassName)


    }

    /**
     * Called when an activity is stopped.
     * @param activity The activity that was stopped.
     */
    override fun onActivityStopped(activity: Activity) {}

    /**
     * Called when the application lifecycle starts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Log.d("AppOpenManagerNew", "onStartx 88: "+PrefsUtil.isSplashShown(application))
        // ON_START comes from ProcessLifecycleOwner, so this runs when the app as a whole comes to
        // the foreground, not per activity.
        if (!PrefsUtil.isPremium(application) && !PrefsUtil.isTrialActive(application)
            && PrefsUtil.isOnline(application) && !PrefsUtil.isInAppAdShowing(application)) {
            if (!PrefsUtil.isSplashShown(application)) {
                Log.d("AppOpenManagerNew", "onStartx1: ")
                showAdIfAvailable()

            } else {
                Log.d("AppOpenManagerNew", "onStartx2: ")
                // When the splash has already been shown, no ad is shown and the "onStart" flag is
                // reset instead.
                PrefsUtil.setFlag(application, "onStart", false)
            }
        }

    }

    companion object
}
