/*
 * Shows the exit screen with a star rating prompt: onCreate hides the action bar, looks up the
 * rating views and wires three handlers. Tapping the exit text closes the task's activities, the
 * close icon opens the home screen, and each rating change swaps the star image and texts and
 * hands the rating to a low- or high-rating handler.
 */
package com.lorrator.keyboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.ads.nativetemplates.TemplateView;
import com.lorrator.chinese.R;
import com.lorrator.keyboard.kbutils.ratingbar.BaseRatingBar;
import com.lorrator.keyboard.kbutils.ratingbar.ScaleRatingBar;

import helpers.PrefsUtil;

import base.AppHelper;
import base.BaseActivity;

public final class ExitActivity extends BaseActivity {
    private TemplateView nativeAdView;
    private ConstraintLayout  adProgressLayout;
    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        nativeAdView = findViewById(R.id.my_templates);
        adProgressLayout = findViewById(R.id.cl_ad_progresss);
        adContainer = findViewById(R.id.framelayoutAdss);

        View ratingBarView = findViewById(R.id.scaleRatingBar);

        // The cast requires the view with this id to be a ScaleRatingBar; any other type throws
        // ClassCastException during onCreate.
        ScaleRatingBar scaleRatingBar = (ScaleRatingBar) ratingBarView;
        TextView mTitle=(TextView)findViewById(R.id.ratingTitle);
        View imgRatingClose=(ImageView)findViewById(R.id.imgRatingClose);
        View mTapToExit=(TextView)findViewById(R.id.tvTaptoExit);
        ImageView mRatingLogo=(ImageView)findViewById(R.id.imgRatingStar);
        TextView ratingAction = (TextView) findViewById(R.id.ratingTitleAction);
        mTapToExit.setOnClickListener(v -> onExitClicked(ExitActivity.this,v));
        imgRatingClose.setOnClickListener(v -> onHomeClicked(ExitActivity.this,v));
        // The initial title matches the zero-star text set by the rating handler, so the screen
        // looks the same before any rating and after the rating returns to 0.
        mTitle.setText(getResources().getString(R.string.rating_title_no_star)+"\n"+getResources().getString(R.string.please_support_our_work));
        scaleRatingBar.setOnRatingChangeListener((v, rating, fromUser) -> onRatingChanged(mRatingLogo, ExitActivity.this, mTitle, ratingAction, v, rating, fromUser));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private static final void  onExitClicked(ExitActivity exitActivity, View view) {

        // finishAffinity closes this activity and all activities below it in the task that share
        // its affinity.
        exitActivity.finishAffinity();
    }
    private static final void onHomeClicked(ExitActivity exitActivity, View view) {
        // Opens home without finishing this activity, so back from home returns to the exit
        // screen.
        exitActivity.startActivity(new Intent(exitActivity, HomeActivity.class));
    }
    /**
     * Called on every rating change; the rating is truncated to int, so 3.5 is handled as 3, and
     * values outside 0 to 5 match no case and leave the views unchanged.
     */
    private static final void onRatingChanged(ImageView mRatingLogo, ExitActivity exitActivity, TextView mTitle, TextView ratingAction, BaseRatingBar v, float rating, boolean fromUser) {
        switch ((int)rating) {
            case 0:
                mRatingLogo.setImageDrawable(ContextCompat.getDrawable(exitActivity,R.drawable.ic_rating_asking_zerostar));
                // At zero stars the action text is hidden and the title reverts to the prompt
                // shown on create.
                ratingAction.setVisibility(View.GONE);
                mTitle.setText(exitActivity.getResources().getString(R.string.rating_title_no_star) + "\n" + exitActivity.getResources().getString(R.string.please_support_our_work));
                break;

            case 1:{
                mRatingLogo.setImageDrawable(ContextCompat.getDrawable(exitActivity,R.drawable.ic_rating_starone));
                mTitle.setText(exitActivity.getResources().getString(R.string.rating_one_two_three_star));
                ratingAction.setText(exitActivity.getResources().getString(R.string.rating_one_two_three_star_action));
                ratingAction.setVisibility(View.VISIBLE);
                // One to three stars share the same texts and the low-rating handler; 1 and 2 also
                // share a star image, while 3 uses a different one.
                PrefsUtil.handleLowRating(exitActivity);

                break;
            }
            case 2:
            {
                mRatingLogo.setImageDrawable(ContextCompat.getDrawable(exitActivity,R.drawable.ic_rating_starone));
                mTitle.setText(exitActivity.getResources().getString(R.string.rating_one_two_three_star));
                ratingAction.setText(exitActivity.getResources().getString(R.string.rating_one_two_three_star_action));
                ratingAction.setVisibility(View.VISIBLE);
                PrefsUtil.handleLowRating(exitActivity);

                break;
            }
            case 3:
            {
                mRatingLogo.setImageDrawable(ContextCompat.getDrawable(exitActivity,R.drawable.ic_rating_twostar));
                ratingAction.setVisibility(View.VISIBLE);
                mTitle.setText(exitActivity.getResources().getString(R.string.rating_one_two_three_star));
                ratingAction.setText(exitActivity.getResources().getString(R.string.rating_one_two_three_star_action));
                PrefsUtil.handleLowRating(exitActivity);

                break;
            }
            case 4:
            {
                mRatingLogo.setImageDrawable(ContextCompat.getDrawable(exitActivity,R.drawable.ic_rating_fourstar));
                ratingAction.setVisibility(View.VISIBLE);
                mTitle.setText(exitActivity.getResources().getString(R.string.rating_star_four_five));
                ratingAction.setText(exitActivity.getResources().getString(R.string.rating_star_four_five_action));
                // Four and five stars use the high-rating texts and helper, differing only in the
                // image.
                AppHelper.handleHighRating(exitActivity);

                break;

            }
            case 5:
            {
                mRatingLogo.setImageDrawable(ContextCompat.getDrawable(exitActivity,R.drawable.ic_rating_fivestar));
                ratingAction.setVisibility(View.VISIBLE);
                mTitle.setText(exitActivity.getResources().getString(R.string.rating_star_four_five));
                ratingAction.setText(exitActivity.getResources().getString(R.string.rating_star_four_five_action));
                AppHelper.handleHighRating(exitActivity);

                break;

            }
        }
        // Whatever case ran, the bar ends up showing the rating value received, fractional part
        // included, not the truncated case value.
        v.setRating(rating);
    }
}
