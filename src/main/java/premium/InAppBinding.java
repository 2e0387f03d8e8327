/*
 * Holds the purchase screen's views in final fields, set once by the constructor.
 */
package premium;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the purchase screen. The left close button and the price are also kept under the names
 * the UI tasks use.
 */
public final class InAppBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton purchaseButton;
    public final ImageView closeButton;
    public final ImageView closeButtonRight;
    public final TextView termsText;
    public final TextView infoText;
    public final ImageView closeButtonLeft;
    public final TextView priceText;
    /**
     * kind is only stored here.
     */
    public final int kind;

    /**
     * Six views and the kind are passed in. The two alias fields are not arguments.
     */
    public InAppBinding(ConstraintLayout rootView, MaterialButton purchaseButton, ImageView closeButton, ImageView closeButtonRight, TextView termsText, TextView infoText, int kind) {
        this.rootView = rootView;
        this.purchaseButton = purchaseButton;
        this.closeButton = closeButton;
        this.closeButtonRight = closeButtonRight;
        this.termsText = termsText;
        this.infoText = infoText;
        // closeButtonLeft is the same view as closeButton, and priceText the same as infoText.
        // Text or listeners set under one name show up under the other.
        this.closeButtonLeft = closeButton;
        this.priceText = infoText;
        this.kind = kind;
    }
}
