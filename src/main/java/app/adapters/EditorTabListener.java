/*
 * Updates tab indicator images when a pager page is selected. For any kind other than 0, target
 * must be a TextEditorActivity: selecting a page first switches all three of its indicators off,
 * then turns on the one that matches the page. Kind 0 ignores selection, and no kind reacts to
 * page scrolling.
 */
package app.adapters;

import android.widget.ImageView;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.TextEditorActivity;

import kotlin.jvm.internal.Intrinsics;

import pager.PageListener;

public final class EditorTabListener implements PageListener {
    public final Object target;
    public final int kind;
    public EditorTabListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageScrolled(int position, float offset) {
        switch (kind) {
            default:

        }
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {

            case 0:
                break;
            default:
                TextEditorActivity activity = (TextEditorActivity) target;

                ImageView tab1IndicatorView = activity.firstTabIndicator;
                // checkNotNull throws if the activity has not yet set this indicator, before any
                // image is changed.
                Intrinsics.checkNotNull(tab1IndicatorView);
                tab1IndicatorView.setImageResource(R.drawable.indicator_off);
                ImageView tab2IndicatorView = activity.secondTabIndicator;
                Intrinsics.checkNotNull(tab2IndicatorView);
                tab2IndicatorView.setImageResource(R.drawable.indicator_off);
                ImageView tab3IndicatorView = activity.thirdTabIndicator;
                Intrinsics.checkNotNull(tab3IndicatorView);
                tab3IndicatorView.setImageResource(R.drawable.indicator_off);
                ImageView targetIndicatorView;
                // Positions 0 to 2 map to the first, second and third indicator. Any other
                // position, such as 3, returns early and leaves all three indicators off.
                switch (position) {
                    case 0:
                        targetIndicatorView = activity.firstTabIndicator;
                        break;
                    case 1:
                        targetIndicatorView = activity.secondTabIndicator;
                        break;
                    case 2:
                        targetIndicatorView = activity.thirdTabIndicator;
                        break;
                    default:
                        return;
                }

                Intrinsics.checkNotNull(targetIndicatorView);
                targetIndicatorView.setImageResource(R.drawable.indicator_on);
                break;
        }
    }
}
