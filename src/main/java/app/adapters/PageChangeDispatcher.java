/*
 * Receives ViewPager2 page-change callbacks and acts by kind. Kind 3 holds its own list of
 * callbacks and forwards scroll-state, scroll and selection events to each one in list order. Kind
 * 1 records the selected page on a SliderActivity and, when ads may be shown and remote settings
 * allow, shows or hides the slider's native ad card. Other kinds ignore the events.
 */
package app.adapters;

import analytics.Analytics;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.valtelor.changer.AppStartupController;
import com.valtelor.changer.activities.LoadingActivity;
import com.valtelor.changer.activities.SliderActivity;
import com.valtelor.changer.firebase.RemoteDataModel;
import com.valtelor.changer.firebase.RemoteDetailSettings;

import binding.SliderBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/**
 * Forwards pager callbacks by kind: 1 to the slider activity, 3 to a list of callbacks.
 */
public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    public final Object target;
    public final int kind;

    /**
     * The list starts empty with room for three entries. This class never adds to it, so callers
     * fill it through target.
     */
    public PageChangeDispatcher() {
        super();
        kind = 3;
        target = new ArrayList<>(3);
    }

    /**
     * For kind 1, target must be a SliderActivity; for kind 3, it must be an ArrayList of
     * callbacks. Other kinds never read it.
     */
    public PageChangeDispatcher(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // Only kind 3 reacts; the argument is passed on as the scroll state.
        switch (kind) {
            case 0:
            case 1:
                break;
            case 3:
                // The for-each loop uses the list's iterator, which can throw
                // ConcurrentModificationException if a callback adds or removes entries during
                // dispatch. That exception is rethrown as IllegalStateException, with the original
                // as its cause.
                try {
                    for (ViewPager2.OnPageChangeCallback callback :
                            (ArrayList<ViewPager2.OnPageChangeCallback>) target) {
                        callback.onPageScrollStateChanged(state);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException(
                            "Adding and removing callbacks during dispatch to callbacks is not supported",
                            e
                    );
                }
                break;
            default:

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (kind) {
            case 1:
                break;

            case 2:
                break;
            case 3:
                // Follows the same dispatch rule as scroll-state changes: each callback is called
                // in order, and list changes made during the loop surface as
                // IllegalStateException.
                try {
                    for (ViewPager2.OnPageChangeCallback callback :
                            (ArrayList<ViewPager2.OnPageChangeCallback>) target) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException(
                            "Adding and removing callbacks during dispatch to callbacks is not supported",
                            e
                    );
                }
                break;

            default:

        }
    }


    @Override
    public void onPageSelected(int position) {
        switch (kind) {


            case 0:
                break;
            case 1:
                SliderActivity activity = (SliderActivity) target;
                // The page index is stored before any ad checks, so it is updated even when the ad
                // card is left alone.
                activity.pageIndex = position;
                // The card is changed only when ads can be shown, the user is not premium, remote
                // data is loaded, and its intro-bottom settings exist and are not hidden. If any
                // check fails, control falls through to break with the visibility unchanged.
                if (Analytics.canShowAds(activity)) {
                    if (!LoadingActivity.isPremium) {
                        RemoteDataModel remoteData = AppStartupController.remoteData;
                        if (remoteData != null) {
                            RemoteDetailSettings introBottom = remoteData.getIntro_Bottom();
                            if (introBottom != null && !introBottom.getHide()) {
                                // isPurchased flips which pages show the card. When it is true,
                                // pages 0 and 2 show the card and other pages hide it; when it is
                                // false, only page 1 shows it. For example, page 2 with
                                // isPurchased false makes the card INVISIBLE, which keeps its
                                // space in the layout.
                                if (AppStartupController.isPurchased) {
                                    if (position == 0 || position == 2) {
                                        SliderBinding binding = activity.binding;
                                        if (binding != null) {
                                            binding.nativeAdCard.setVisibility(View.VISIBLE);
                                            return;
                                        } else {
                                            // A null binding means the activity has not set it.
                                            // This call throws, so the throw null after it is
                                            // never reached.
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        SliderBinding binding = activity.binding;
                                        if (binding != null) {
                                            binding.nativeAdCard.setVisibility(View.INVISIBLE);
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                } else {
                                    if (position == 1) {
                                        SliderBinding binding = activity.binding;
                                        if (binding != null) {
                                            binding.nativeAdCard.setVisibility(View.VISIBLE);
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        SliderBinding binding = activity.binding;
                                        if (binding != null) {
                                            binding.nativeAdCard.setVisibility(View.INVISIBLE);
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 3:
                try {

                    for (ViewPager2.OnPageChangeCallback callback :
                            (ArrayList<ViewPager2.OnPageChangeCallback>) target) {
                        callback.onPageSelected(position);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException(
                            "Adding and removing callbacks during dispatch to callbacks is not supported",
                            e
                    );
                }
                break;
            default:

        }
    }
}
