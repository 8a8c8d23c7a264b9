/*
 * Runs the launch screen: it gathers ad consent, starts the Mobile Ads SDK once, then counts down
 * and either shows an app-open ad or moves on to onboarding or home. onCreate registers the
 * app-open ad callbacks first and then requests consent, and requestConsent starts SDK init right
 * away, with a dismissed consent form possibly trying again. SDK init completion or a failed
 * consent update starts the countdown, whose finish shows a ready app-open ad or navigates. The
 * static splashShown flag lets the countdown finish or an ad callback act only once per start, and
 * the navigating flag makes goToNext open the next screen only once.
 */
package com.lorrator.keyboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.ActionBar;

import utils.AppConstants;
import utils.AppOpenAdHelper;
import utils.PrefsUtil;
import utils.SplashCountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import base.AdHelper;
import base.BaseActivity;

public final class NewSplashScreen extends BaseActivity {

    public static final NewSplashScreen.Companion companion = new NewSplashScreen.Companion(null);

    /**
     * Shared across instances, this flag is set true in onStart and cleared by whichever of
     * countdown finish, ad show, ad close or ad fail comes first.
     */
    private static boolean splashShown = true;

    private String logTag = "SPLASH";
    private ConsentInformation consentInformation;
    private boolean adsInitialized;
    /**
     * Countdown length in ms. startSplashTimer may lower it to 3000 and stores that back, so later
     * calls in the same instance also use 3000.
     */
    private long timeoutMillis = 10000L;
    /**
     * Set by the first goToNext and never cleared, so later calls only log.
     */
    private boolean navigating;

    private SplashCountDownTimer splashTimer;

    /**
     * Atomic guard so MobileAds.initialize runs at most once per instance, since both
     * requestConsent and the consent form dismissal call initializeMobileAdsSdk.
     */
    private final AtomicBoolean adsInitStarted = new AtomicBoolean(false);

    public final String getLogTag() {
        return this.logTag;
    }

    public static final boolean isSplashShown() {
        return splashShown;
    }

    public static final void setSplashShown(boolean shown) {
        splashShown = shown;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.lorrator.chinese.R.layout.activity_new_splash_screen);

        try {
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } catch (Exception e) {
            Log.d("TAG", "onCreate: UI");
        }

        this.registerAdCallbacks();
        this.requestConsent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null until SDK init completes or the consent update fails, so an early onResume starts
        // nothing.
        SplashCountDownTimer timer = this.splashTimer;
        if (timer != null) {
            timer.start();
        }

    }

    private final void startSplashTimer() {
        Log.d(this.logTag, "initTimer: " + this.timeoutMillis);
        long timer = this.timeoutMillis;
        // Shorter wait when offline.
        if (!PrefsUtil.isConnected(this)) {
            timer = 3000L;
        }

        timeoutMillis = timer;

        Log.d(this.logTag, "initTimer: " + timer);
        // A countdown already started, after a failed consent update or SDK init, is replaced.
        if (this.splashTimer != null) {
            this.splashTimer.cancel();
        }
        // Ticks every 1000 ms only to log. Offline it finishes after 3000 ms, otherwise after
        // 10000 ms.
        this.splashTimer = new SplashCountDownTimer(timer, 1000L) {
            public void onTick(long millisUntilFinished) {
                Log.d(NewSplashScreen.this.getLogTag(), "onTick: ");
            }

            public void onFinish() {
                Log.d(NewSplashScreen.this.getLogTag(), "onTick: onFinish" + NewSplashScreen.companion.isSplashShown());
                // The flag is cleared before acting, so a second finish, or one after an app-open
                // ad already showed, does nothing.
                if (NewSplashScreen.companion.isSplashShown()) {
                    NewSplashScreen.companion.setSplashShown(false);
                    // With an ad ready, navigation is left to the close or fail callbacks set in
                    // registerAdCallbacks. Without one, the next screen opens after 1000 ms.
                    if (MyApplication.appOpenManager.isAdAvailable()) {
                        MyApplication.appOpenManager.setPendingShowAd(true);
                        MyApplication.appOpenManager.showAdIfAvailable();
                    } else {
                        NewSplashScreen.this.goToNext(1000, "finish");
                    }

                }
            }
        }.start();
    }

    private final void initializeMobileAdsSdk() {
        // getAndSet returns the old value, so only the first caller sees false and starts init,
        // and later calls just log.
        if (this.adsInitStarted.getAndSet(true)) {
            Log.d(this.logTag, "initializeMobileAdsSdk1: ");
        } else {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                public final void onInitializationComplete(InitializationStatus status) {
                    NewSplashScreen.handleAdsInitialized(NewSplashScreen.this, status);
                }
            });
        }
    }

    private static final void handleAdsInitialized(NewSplashScreen screen, InitializationStatus status) {
        Intrinsics.checkNotNullParameter(screen, "this$0");
        Intrinsics.checkNotNullParameter(status, "it");
        Log.d(screen.logTag, "initializeMobileAdsSdk2: ");
        // Keeps the countdown and the delayed decideSplashAd step from starting twice if the
        // completion listener fires more than once.
        if (!screen.adsInitialized) {
            screen.adsInitialized = true;
            screen.startSplashTimer();
            screen.loadSplashInterstitial();
        }

    }

    private final void loadSplashInterstitial() {
        Log.d(this.logTag, "loadSplashInter: 1");
        PrefsUtil.logSplashEvent(this, "loadSplashInter", true);
        // Runs on the main looper after 1000 ms, by which point the countdown is already running.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public final void run() {
                NewSplashScreen.decideSplashAd(NewSplashScreen.this);
            }
        }, 1000L);
    }

    private static final void decideSplashAd(NewSplashScreen screen) {
        Intrinsics.checkNotNullParameter(screen, "this$0");
        PrefsUtil.logSplashEvent(screen, "decideSplashAd", false);
    }

    private static final void navigateOnLaunch(NewSplashScreen screen) {
        Intrinsics.checkNotNullParameter(screen, "this$0");
        String firstOpenKey = AppConstants.SHARED_FIRST_TIME_OPEN;
        Intrinsics.checkNotNullExpressionValue(firstOpenKey, "SHARED_FIRST_TIME_OPEN");
        Intent intent;
        // First launch goes through onboarding, later launches go straight home.
        if (AdHelper.getBooleanPref(screen, firstOpenKey)) {
            intent = new Intent(screen.getApplicationContext(), HomeActivity.class);
        } else {
            firstOpenKey = AppConstants.SHARED_FIRST_TIME_OPEN;
            Intrinsics.checkNotNullExpressionValue(firstOpenKey, "SHARED_FIRST_TIME_OPEN");
            // Saved before onboarding opens, so the next launch goes home even if onboarding is
            // left early.
            PrefsUtil.saveBoolean(screen, firstOpenKey, true);
            intent = new Intent(screen.getApplicationContext(), BoardingScreenActivity.class);
        }

        screen.startActivity(intent);
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return here.
        screen.finish();
    }

    /**
     * Posts the navigation on the main looper after delay ms, and name is only logged. Only the
     * first call schedules anything.
     */
    public final void goToNext(int delay, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Log.d(this.logTag, "nextx: " + name);
        if (!this.navigating) {
            this.navigating = true;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public final void run() {
                    NewSplashScreen.navigateOnLaunch(NewSplashScreen.this);
                }
            }, delay);
        }

    }

    public final void requestConsent() {
        // Consent is requested with the under-age tag off.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        this.consentInformation = UserMessagingPlatform.getConsentInformation(this);
        ConsentInformation info = this.consentInformation;
        if (info != null) {
            info.requestConsentInfoUpdate(this, params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                public final void onConsentInfoUpdateSuccess() {
                    NewSplashScreen.handleConsentInfoUpdated(NewSplashScreen.this);
                }
            }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                public final void onConsentInfoUpdateFailure(FormError error) {
                    NewSplashScreen.handleConsentInfoUpdateFailure(NewSplashScreen.this, error);
                }
            });
        }

        String tag = this.logTag;
        info = this.consentInformation;
        Intrinsics.checkNotNull(info);
        Log.d(tag, "requestConsent: " + info.canRequestAds());
        // The consent update is not awaited. SDK init starts here right after the request is sent,
        // and the later call from handleConsentFormDismissed then only hits the guard.
        this.initializeMobileAdsSdk();
    }

    private static final void handleConsentInfoUpdated(NewSplashScreen screen) {
        Intrinsics.checkNotNullParameter(screen, "this$0");
        // The UMP library shows a form only when one is required and calls the dismiss listener
        // either way, so handleConsentFormDismissed runs on both paths.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(screen, new ConsentForm.OnConsentFormDismissedListener() {
            public final void onConsentFormDismissed(FormError error) {
                NewSplashScreen.handleConsentFormDismissed(screen, error);
            }
        });
    }

    private static final void handleConsentFormDismissed(NewSplashScreen screen, FormError error) {
        Intrinsics.checkNotNullParameter(screen, "this$0");
        Log.d("TAGz1", "requestConsent1: ");
        // A form error is logged as "code: message" and does not stop the check below.
        if (error != null) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = "%s: %s";
            Object[] args = new Object[]{error.getErrorCode(), error.getMessage()};
            String message = String.format(format, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
            Log.w("TAGz1", message);
        }

        ConsentInformation info = screen.consentInformation;
        Intrinsics.checkNotNull(info);
        // Init is attempted only when consent allows ads, and if it already started, the atomic
        // guard makes this a no-op.
        if (info.canRequestAds()) {
            screen.initializeMobileAdsSdk();
        }

    }

    private static final void handleConsentInfoUpdateFailure(NewSplashScreen screen, FormError requestConsentError) {
        Intrinsics.checkNotNullParameter(screen, "this$0");
        Intrinsics.checkNotNullParameter(requestConsentError, "requestConsentError");
        Log.d("TAGz1", "requestConsent2: ");
        // The countdown starts here so the splash still moves on without consent info. If SDK init
        // later completes, startSplashTimer replaces this countdown.
        screen.startSplashTimer();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = "%s: %s";
        Object[] args = new Object[]{requestConsentError.getErrorCode(), requestConsentError.getMessage()};
        String message = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        Log.w("TAGz1", message);
    }

    private final void registerAdCallbacks() {
        // Set in onCreate before consent starts, so they are in place before the countdown can
        // show any app-open ad.
        AppOpenAdHelper.setOnShowCallback(new Function0() {
            public Object invoke() {
                this.onShow();
                return Unit.INSTANCE;
            }

            public final void onShow() {
                Log.d(NewSplashScreen.this.getLogTag(), "zonCreate: appopen_invoke ");
                // Clearing the flag stops the countdown finish from showing a second ad or
                // navigating.
                NewSplashScreen.companion.setSplashShown(false);
                SplashCountDownTimer timer = NewSplashScreen.getSplashTimer(NewSplashScreen.this);
                // Only a countdown that exists and is not running is resumed.
                if (timer != null && !timer.isRunning()) {
                    timer.resume();
                }

            }
        });
        AppOpenAdHelper.setOnCloseCallback(new Function0() {
            public Object invoke() {
                this.onClose();
                return Unit.INSTANCE;
            }

            public final void onClose() {
                NewSplashScreen.companion.setSplashShown(false);
                Log.d(NewSplashScreen.this.getLogTag(), "zonCreate: appopen_close ");
                // Navigates at once after the ad closes, while a failed ad waits 3000 ms instead.
                // Both go through goToNext, so only the first schedules the next screen.
                NewSplashScreen.this.goToNext(0, "close");
            }
        });
        AppOpenAdHelper.setOnFailCallback(new Function0() {
            public Object invoke() {
                this.onFail();
                return Unit.INSTANCE;
            }

            public final void onFail() {
                NewSplashScreen.companion.setSplashShown(false);
                NewSplashScreen.this.goToNext(3000, "fail");
            }
        });
    }

    /**
     * Static accessor the show callback uses to reach this instance's countdown.
     */
    public static final SplashCountDownTimer getSplashTimer(NewSplashScreen screen) {
        return screen.splashTimer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so the countdown cannot finish and navigate after this screen is gone.
        if (this.splashTimer != null) {
            this.splashTimer.cancel();
        }
        PrefsUtil.logSplashEvent(this, "Splash Destory", false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset on every start, so a countdown finishing after the screen returns to the
        // foreground can act again.
        splashShown = true;
    }

    /**
     * Forwards to the static splashShown accessors, so instance and static code read the same
     * flag.
     */
    public static final class Companion {
        public final boolean isSplashShown() {
            return NewSplashScreen.isSplashShown();
        }

        public final void setSplashShown(boolean shown) {
            NewSplashScreen.setSplashShown(shown);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
