/*
 * Inflates activity_boarding_screen once and looks up each of its views by id into a final field.
 * Callers reach the onboarding pager, indicator, texts, button, native ad template and progress
 * bar without their own findViewById calls.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.ads.nativetemplates.TemplateView;
import com.lorrator.chinese.R;
import com.lorrator.keyboard.kbutils.PageIndicatorView;

/** The views of layout activity_boarding_screen. */
public final class ActivityBoardingScreenBinding {
    private final View root;
    public final TemplateView myTemplates;
    public final ViewPager viewPager;
    public final Button nextButton;
    public final PageIndicatorView pageIndicator;
    public final TextView titleText;
    public final TextView detailsText;
    public final ProgressBar adProgress;

    private ActivityBoardingScreenBinding(View root) {
        this.root = root;
        // findViewById yields null for an id the layout lacks, and the field keeps that null.
        myTemplates = root.findViewById(R.id.myTemplates);
        viewPager = root.findViewById(R.id.viewPager);
        nextButton = root.findViewById(R.id.nextButton);
        pageIndicator = root.findViewById(R.id.pageIndicator);
        titleText = root.findViewById(R.id.titleText);
        detailsText = root.findViewById(R.id.detailsText);
        adProgress = root.findViewById(R.id.adProgress);
    }

    public static ActivityBoardingScreenBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so nothing is attached until the caller passes getRoot() to
        // something such as setContentView.
        return new ActivityBoardingScreenBinding(inflater.inflate(R.layout.activity_boarding_screen, null, false));
    }

    public View getRoot() {
        return root;
    }
}
