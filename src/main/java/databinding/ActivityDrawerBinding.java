/*
 * Holds the drawer screen's views in final fields that are set once, in a single constructor call.
 * rootView is the layout root. The other fields are the back button, two ad frames and eight menu
 * cards.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of the drawer screen (layout activity_drawer), built by DrawerViewProvider.
 */
public final class ActivityDrawerBinding {
    public final ConstraintLayout rootView;
    /**
     * adLayout and adLayout1 are two separate frames. The caller decides which ad goes into which.
     */
    public final FrameLayout adLayout;
    public final FrameLayout adLayout1;
    public final ImageView backpressbtn;
    public final MaterialCardView consentBtn;
    /**
     * The eight cards are the drawer's entries. This class sets no click handling on them, so
     * whoever holds the binding must attach it.
     */
    public final MaterialCardView htuBtn;
    public final MaterialCardView languageBtn;
    public final MaterialCardView managesubBtn;
    public final MaterialCardView moreappBtn;
    public final MaterialCardView premiumBtn;
    public final MaterialCardView privacyBtn;
    public final MaterialCardView shareBtn;

    /**
     * Each argument is stored in the field of the same name, with no checks. A null argument
     * therefore leaves a null field, and the caller must have looked up every view first.
     */
    public ActivityDrawerBinding(ConstraintLayout rootView, FrameLayout adLayout, FrameLayout adLayout1,
                                 ImageView backpressbtn, MaterialCardView consentBtn, MaterialCardView htuBtn,
                                 MaterialCardView languageBtn, MaterialCardView managesubBtn,
                                 MaterialCardView moreappBtn, MaterialCardView premiumBtn,
                                 MaterialCardView privacyBtn, MaterialCardView shareBtn) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.adLayout1 = adLayout1;
        this.backpressbtn = backpressbtn;
        this.consentBtn = consentBtn;
        this.htuBtn = htuBtn;
        this.languageBtn = languageBtn;
        this.managesubBtn = managesubBtn;
        this.moreappBtn = moreappBtn;
        this.premiumBtn = premiumBtn;
        this.privacyBtn = privacyBtn;
        this.shareBtn = shareBtn;
    }
}
