package pager2;

import androidx.viewpager2.widget.ViewPager2;

/**
 * ViewPager2.OnPageChangeCallback under the name the pager callbacks use.
 */
public abstract class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
}
