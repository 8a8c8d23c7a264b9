/*
 * Runs a four-page onboarding pager. onCreate inflates the binding, hides the action bar and wires
 * three things: the pager adapter, a page listener that rewrites title, details and button text
 * for pages 0 to 3, and a Next button that advances one page or, on the last page, finishes
 * boarding. A native ad is loaded into the template view only when the ad preference allows it,
 * and its result toggles the template's visibility. Both back press and the final Next call
 * finishBoarding, which goes through the next-step helper, stores the showAd flag and posts
 * navigation to the home screen.
 */
package com.lorrator.keyboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.ads.nativetemplates.TemplateView;
import com.lorrator.chinese.R;

import adapters.BoardingPagerAdapter;

import databinding.ActivityBoardingScreenBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import helpers.NextStepHelper;
import helpers.PrefsUtil;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import base.AppHelper;
import base.BaseActivity;

public final class BoardingScreenActivity extends BaseActivity {
    public ActivityBoardingScreenBinding binding;
    /**
     * The adapter is built lazily on the first getAdapter call, which happens in setupViewPager
     * after the binding exists.
     */
    private final Lazy adapterLazy=LazyKt.lazy(new AdapterProvider());
    private final BoardingPagerAdapter getAdapter() {
        return (BoardingPagerAdapter) this.adapterLazy.getValue();
    }

    /**
     * Enabled from the start, this callback replaces the default back behaviour with finishing
     * onboarding; it is registered in onStart.
     */
    private final OnBackPressedCallback backCallback=new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            BoardingScreenActivity.this.finishBoarding();
        }
    };

    private final void loadNativeAd() {
        TemplateView templateView = getBinding().myTemplates;
        // Kotlin-style function object: the ad helper invokes it with a Boolean, which is unboxed
        // and passed to updateAdVisibility, and Unit is returned to satisfy Function1.
        final class AdResultCallback extends Lambda implements Function1 {
            AdResultCallback() {
                super(1);
            }

            public final void handle(boolean isLoaded) {
                BoardingScreenActivity.this.updateAdVisibility(isLoaded);
            }

            @Override
            public Object invoke(Object obj) {
                handle(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }
        }
        AppHelper.loadNativeAd(this, templateView, new AdResultCallback());
    }

    private final void setupViewPager() {
        ViewPager viewPager = getBinding().viewPager;
        viewPager.setAdapter(getAdapter());
    }

    private final void setupNextButton() {
        final ActivityBoardingScreenBinding screenBinding = getBinding();
        screenBinding.nextButton.setOnClickListener((View.OnClickListener) (view -> {
            // Each tap moves to the next page with smooth scrolling, e.g. from page 1 to 2; on
            // page 3, the last one, the button ends onboarding instead, and any other index does
            // nothing.
            switch (screenBinding.viewPager.getCurrentItem()) {
                case 0:
                    screenBinding.viewPager.setCurrentItem(1, true);
                    break;
                case 1:
                    screenBinding.viewPager.setCurrentItem(2, true);
                    break;
                case 2:
                    screenBinding.viewPager.setCurrentItem(3, true);
                    break;
                case 3:
                    finishBoarding();
                    break;
            }
        }));
    }


    private final void setupPageChangeListener() {
        getBinding().pageIndicator.setScrollBarSize(4);
        ViewPager viewPager = getBinding().viewPager;
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i2) {
                // Texts follow the position reported by onPageScrolled, which is the leftmost
                // visible page, so while swiping from page 1 to 2 the texts stay on page 1 until
                // the scroll settles on 2.
                BoardingScreenActivity.this.getBinding().pageIndicator.setSelected(i);
                if (i != 0) {
                    if (i == 1) {
                        BoardingScreenActivity.this.getBinding().titleText.setText(BoardingScreenActivity.this.getString(R.string.boarding_line_two));
                        BoardingScreenActivity.this.getBinding().detailsText.setText(BoardingScreenActivity.this.getString(R.string.boarding_line_two_details));
                        BoardingScreenActivity.this.getBinding().nextButton.setText(BoardingScreenActivity.this.getString(R.string.next));
                    } else if (i == 2) {
                        BoardingScreenActivity.this.getBinding().titleText.setText(BoardingScreenActivity.this.getString(R.string.boarding_line_three));
                        BoardingScreenActivity.this.getBinding().detailsText.setText(BoardingScreenActivity.this.getString(R.string.boarding_line_three_details));
                        BoardingScreenActivity.this.getBinding().nextButton.setText(BoardingScreenActivity.this.getString(R.string.next));
                    } else if (i == 3) {
                        BoardingScreenActivity.this.getBinding().titleText.setText(BoardingScreenActivity.this.getString(R.string.boarding_line_four));
                        BoardingScreenActivity.this.getBinding().detailsText.setText(BoardingScreenActivity.this.getString(R.string.boarding_line_four_details));
                        // Only the last page labels the button as proceed, matching the Next
                        // handler that finishes boarding on page 3.
                        BoardingScreenActivity.this.getBinding().nextButton.setText(BoardingScreenActivity.this.getString(R.string.proceed));
                    }
                } else {
                    BoardingScreenActivity.this.getBinding().titleText.setText(BoardingScreenActivity.this.getString(R.string.boarding_line_one));
                    BoardingScreenActivity.this.getBinding().detailsText.setText(BoardingScreenActivity.this.getString(R.string.boarding_line_one_details));
                    BoardingScreenActivity.this.getBinding().nextButton.setText(BoardingScreenActivity.this.getString(R.string.next));
                }
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public final void finishBoarding() {
        // The preference write and navigation run only when the helper invokes this callback; if
        // they throw, the exception is logged and swallowed and no navigation is posted.
        NextStepHelper.proceed(this, () -> {
                try {
                    PrefsUtil.putBoolean(BoardingScreenActivity.this, "showAd", true);
                    Handler handler = new Handler(Looper.getMainLooper());
                    Runnable navigate = () -> navigateToHome();
                    // Navigation is posted to the main looper with a 50 ms delay rather than run
                    // inline, so it happens after the current callback returns.
                    handler.postDelayed(navigate, 50);
                } catch (Exception unused) {
                    Log.d("TAG", "showAd: ");
                }

        });

    }

    private final void navigateToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // The activity is finished right after starting home, so it leaves the back stack and back
        // from home cannot return to onboarding.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public final void updateAdVisibility(boolean isAdAvailable) {
        // The progress indicator is hidden in either case; only the template view's visibility
        // depends on whether an ad loaded.
        getBinding().adProgress.setVisibility(View.GONE);
        if (isAdAvailable) {
            getBinding().myTemplates.setVisibility(View.VISIBLE);
        } else {
            getBinding().myTemplates.setVisibility(View.GONE);
        }
    }

    private final class AdapterProvider
            extends Lambda implements Function0 {
        AdapterProvider() {
            super(0);
        }

        @Override
        public final BoardingPagerAdapter invoke() {
            return new BoardingPagerAdapter(BoardingScreenActivity.this);
        }
    }

    /**
     * Throws an uninitialized-property exception when called before onCreate assigns the binding,
     * so every setup method must run after setBinding.
     */
    public final ActivityBoardingScreenBinding getBinding() {
        ActivityBoardingScreenBinding current = this.binding;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ActivityBoardingScreenBinding newBinding) {
        // Rejects null, so once set the getter always finds a binding.
        Intrinsics.checkNotNullParameter(newBinding, "<set-?>");
        this.binding = newBinding;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityBoardingScreenBinding inflated = ActivityBoardingScreenBinding.inflate(getLayoutInflater());
        setBinding(inflated);
        // The binding must be set and attached as content before the setup calls below, since each
        // reads views through getBinding.
        setContentView(getBinding().getRoot());
        // Hiding the action bar and tinting the navigation bar are cosmetic, so a failure there is
        // only logged and setup continues.
        try {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.bg_color));
        } catch (Exception unused) {
            Log.d("TAG", "onCreate: UI");
        }

        setupViewPager();
        setupPageChangeListener();
        setupNextButton();
        // When ads are disabled the template is hidden directly, which also hides the progress
        // view so it does not stay visible.
        if (PrefsUtil.shouldShowAds(this)) {
                // Load native ad
                loadNativeAd();
            } else {
                updateAdVisibility(false);
            }

        }

        @Override
        protected void onDestroy () {
            super.onDestroy();
            // Records in preferences, under the key "Boarding Destory", that this screen was
            // destroyed.
            PrefsUtil.putBoolean(this, "Boarding Destory", true);
        }

        @Override
        protected void onPause () {
            super.onPause();
        }

        @Override
        protected void onStart () {
            super.onStart();
            // The callback is tied to this activity as lifecycle owner, so the dispatcher removes
            // it when the activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, this.backCallback);
        }

}
