/*
 * Feeds the how-to ViewPager2 one page per layout in PAGES, each page a plain Fragment built from
 * that layout id.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valtelor.changer.R;

/**
 * The three pages of the how-to slider; page 2 is the last.
 */
public final class SliderPagerAdapter extends FragmentStateAdapter {
    public static final int[] PAGES = {R.layout.slide_1, R.layout.slide_2, R.layout.slide_3};

    public SliderPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final Fragment createFragment(int position) {
        // position runs from 0 to getItemCount() - 1, that is 0 to 2, so the array index stays in
        // range.
        return new Fragment(PAGES[position]);
    }

    @Override
    public final int getItemCount() {
        return PAGES.length;
    }
}
