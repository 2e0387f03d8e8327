/*
 * Holds the how-to slider's views: the pager and its dots indicator, the next button, and the ad
 * container inside its card. All fields start as null and are set by SliderActivity.
 */
package binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * Views of the how-to slider (layout activity_slider); SliderActivity fills the fields.
 */
public final class SliderBinding {
    public WormDotsIndicator dotsIndicator;
    public ConstraintLayout middleLayout;
    public FrameLayout nativeAd;
    public MaterialCardView nativeAdCard;
    public MaterialButton nextButton;
    public ViewPager2 sliderPager;
}
