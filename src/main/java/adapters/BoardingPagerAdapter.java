/*
 * Supplies the onboarding ViewPager with one ImageView per drawable in PAGE_IMAGES, creating a
 * page when the pager asks for it and removing it when the pager drops it. The view itself serves
 * as the page key, which is what isViewFromObject and destroyItem rely on.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lorrator.chinese.R;

/** The four onboarding pages, one picture each. */
public final class BoardingPagerAdapter extends PagerAdapter {
    /**
     * Also read by PageIndicatorView, so the dot count always matches the page count.
     */
    public static final int[] PAGE_IMAGES = {
            R.drawable.boarding_one, R.drawable.boarding_two, R.drawable.boarding_three, R.drawable.boarding_four};

    private final Activity activity;

    public BoardingPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return PAGE_IMAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(activity);
        page.setImageResource(PAGE_IMAGES[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
