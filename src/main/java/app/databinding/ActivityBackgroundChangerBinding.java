/*
 * Immutable holder for the editor's views. The constructor takes 46 views in layout order, finds
 * four more by id inside rootLayout, and then fills a second set of names from those same objects.
 * Each alias field refers to the very instance of its source, so code using mainMenu and code
 * using galleryFoldersLayout act on one view; there is no copy to keep in sync. Callers must pass
 * the views in the declared parameter order. Many parameters share a type, so a swap still
 * compiles and binds the wrong view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.changer.R;

import com.google.android.material.textview.MaterialTextView;

import includes.IncludedLayoutBinding;

/**
 * Views of the background changer editor (layout activity_background_changer), in the order the
 * activity binds them. progressView and the three sticker panel views are looked up from the root.
 * The callbacks read some views under a second name (mainMenu = galleryFoldersLayout, canvasView =
 * imageContainer, ...).
 */
public final class ActivityBackgroundChangerBinding {
    /**
     * Root of the layout; the four looked-up views are searched for only inside it.
     */
    public final ConstraintLayout rootLayout;
    /**
     * The included gallery folder block; mainMenu holds the same binding object.
     */
    public final IncludedLayoutBinding galleryFoldersLayout;
    /**
     * The included gallery image block; subMenu holds the same binding object.
     */
    public final IncludedLayoutBinding galleryImagesLayout;
    public final FrameLayout adLayout;
    public final ImageView optionImageView;
    public final ImageButton optionImageButton;
    public final ImageButton tabBackgroundIcon;
    public final ImageButton tabCutoutIcon;
    public final ImageView panelToggleImage;
    public final ImageView processButton;
    public final ImageButton tabStickerIcon;
    public final ImageButton tabTextIcon;
    public final ImageButton panelArrowButton;
    public final FrameLayout tabBackgroundFrame;
    public final FrameLayout tabCutoutFrame;
    public final FrameLayout tabTextFrame;
    public final ImageView backgroundImageView;
    public final ImageView cancelLayerImage;
    public final ImageView previewImage;
    public final ImageView fontImage;
    public final ImageView shadowImage;
    public final ImageView opacityImage;
    public final ImageView rotationImage;
    public final ImageView colorImage;
    public final LinearLayout backgroundOptionsLayout;
    public final LinearLayout cutoutOptionsLayout;
    public final LinearLayout topPanel;
    public final ConstraintLayout editorRoot;
    public final RelativeLayout imageContainer;
    public final RelativeLayout editorLayout;
    public final RelativeLayout bottomPanel;
    public final FrameLayout tabStickerFrame;
    public final RelativeLayout textStickerContainer;
    public final RecyclerView cutoutRecycler;
    public final RecyclerView effectRecycler;
    public final RecyclerView stickerRecycler;
    public final SeekBar colorSeekBar;
    public final SeekBar shadowSeekBar;
    public final SeekBar textSeekBar;
    public final TextView tabBackgroundLabel;
    public final TextView tabCutoutLabel;
    public final TextView titleText;
    public final TextView noCutoutText;
    public final MaterialTextView galleryText;
    public final TextView tabStickerLabel;
    public final TextView tabTextLabel;
    /**
     * Found by R.id.progressSpinner. If the layout has no view with that id, findViewById gives
     * null, and loadingView then holds the same null.
     */
    public final View progressView;
    /**
     * Found by R.id.canvasArea rather than passed in.
     */
    public final RelativeLayout stickerLayout;
    /**
     * tagViewBg is found by R.id.stickerHintText and tagViewRb by R.id.textHintText.
     */
    public final TextView tagViewBg;
    public final TextView tagViewRb;
    /**
     * From here down, the fields hold no views of their own; each is set at the end of the
     * constructor from a view stored above.
     */
    public final IncludedLayoutBinding mainMenu;
    public final IncludedLayoutBinding subMenu;
    public final ConstraintLayout editPanel;
    /**
     * canvasView, rlMain and mainContainer are three names for imageContainer.
     */
    public final RelativeLayout canvasView;
    public final RelativeLayout rlMain;
    public final RelativeLayout mainContainer;
    public final ImageView imageView;
    public final View loadingView;
    /**
     * textContainer and overlayContainer both name textStickerContainer.
     */
    public final RelativeLayout textContainer;
    public final RelativeLayout overlayContainer;
    public final ImageView touchHint;
    public final ImageView touchOverlay;
    public final LinearLayout toolsPanel;
    /**
     * These five ImageView names map, in order, to colorImage, fontImage, shadowImage,
     * opacityImage and rotationImage.
     */
    public final ImageView tagViewText;
    public final ImageView selectedText;
    public final ImageView tagViewImage;
    public final ImageView selectedResizeableBgLay;
    public final ImageView selectedRotationLay;

    /**
     * Six ImageButton and eleven ImageView parameters are interleaved with other types, so each
     * call site must follow this exact order.
     */
    public ActivityBackgroundChangerBinding(ConstraintLayout rootLayout, IncludedLayoutBinding galleryFoldersLayout,
            IncludedLayoutBinding galleryImagesLayout, FrameLayout adLayout, ImageView optionImageView,
            ImageButton optionImageButton, ImageButton tabBackgroundIcon, ImageButton tabCutoutIcon,
            ImageView panelToggleImage, ImageView processButton, ImageButton tabStickerIcon, ImageButton tabTextIcon,
            ImageButton panelArrowButton, FrameLayout tabBackgroundFrame, FrameLayout tabCutoutFrame,
            FrameLayout tabTextFrame, ImageView backgroundImageView, ImageView cancelLayerImage,
            ImageView previewImage, ImageView fontImage, ImageView shadowImage, ImageView opacityImage,
            ImageView rotationImage, ImageView colorImage, LinearLayout backgroundOptionsLayout,
            LinearLayout cutoutOptionsLayout, LinearLayout topPanel, ConstraintLayout editorRoot,
            RelativeLayout imageContainer, RelativeLayout editorLayout, RelativeLayout bottomPanel,
            FrameLayout tabStickerFrame, RelativeLayout textStickerContainer, RecyclerView cutoutRecycler,
            RecyclerView effectRecycler, RecyclerView stickerRecycler, SeekBar colorSeekBar, SeekBar shadowSeekBar,
            SeekBar textSeekBar, TextView tabBackgroundLabel, TextView tabCutoutLabel, TextView titleText,
            TextView noCutoutText, MaterialTextView galleryText, TextView tabStickerLabel, TextView tabTextLabel) {
        this.rootLayout = rootLayout;
        this.galleryFoldersLayout = galleryFoldersLayout;
        this.galleryImagesLayout = galleryImagesLayout;
        this.adLayout = adLayout;
        this.optionImageView = optionImageView;
        this.optionImageButton = optionImageButton;
        this.tabBackgroundIcon = tabBackgroundIcon;
        this.tabCutoutIcon = tabCutoutIcon;
        this.panelToggleImage = panelToggleImage;
        this.processButton = processButton;
        this.tabStickerIcon = tabStickerIcon;
        this.tabTextIcon = tabTextIcon;
        this.panelArrowButton = panelArrowButton;
        this.tabBackgroundFrame = tabBackgroundFrame;
        this.tabCutoutFrame = tabCutoutFrame;
        this.tabTextFrame = tabTextFrame;
        this.backgroundImageView = backgroundImageView;
        this.cancelLayerImage = cancelLayerImage;
        this.previewImage = previewImage;
        this.fontImage = fontImage;
        this.shadowImage = shadowImage;
        this.opacityImage = opacityImage;
        this.rotationImage = rotationImage;
        this.colorImage = colorImage;
        this.backgroundOptionsLayout = backgroundOptionsLayout;
        this.cutoutOptionsLayout = cutoutOptionsLayout;
        this.topPanel = topPanel;
        this.editorRoot = editorRoot;
        this.imageContainer = imageContainer;
        this.editorLayout = editorLayout;
        this.bottomPanel = bottomPanel;
        this.tabStickerFrame = tabStickerFrame;
        this.textStickerContainer = textStickerContainer;
        this.cutoutRecycler = cutoutRecycler;
        this.effectRecycler = effectRecycler;
        this.stickerRecycler = stickerRecycler;
        this.colorSeekBar = colorSeekBar;
        this.shadowSeekBar = shadowSeekBar;
        this.textSeekBar = textSeekBar;
        this.tabBackgroundLabel = tabBackgroundLabel;
        this.tabCutoutLabel = tabCutoutLabel;
        this.titleText = titleText;
        this.noCutoutText = noCutoutText;
        this.galleryText = galleryText;
        this.tabStickerLabel = tabStickerLabel;
        this.tabTextLabel = tabTextLabel;
        // The lookups run after the parameter assignments. The generic findViewById casts to the
        // field's type, so a view of another class at one of these ids throws ClassCastException
        // here.
        this.progressView = rootLayout.findViewById(R.id.progressSpinner);
        this.stickerLayout = rootLayout.findViewById(R.id.canvasArea);
        this.tagViewBg = rootLayout.findViewById(R.id.stickerHintText);
        this.tagViewRb = rootLayout.findViewById(R.id.textHintText);
        // The right-hand names here are constructor parameters, which shadow the fields, so these
        // aliases do not depend on the assignments above.
        this.mainMenu = galleryFoldersLayout;
        this.subMenu = galleryImagesLayout;
        this.editPanel = editorRoot;
        this.canvasView = imageContainer;
        this.rlMain = imageContainer;
        this.mainContainer = imageContainer;
        this.imageView = backgroundImageView;
        // progressView has no matching parameter, so this reads the final field set by the lookup.
        // Java rejects reading it before that assignment, so this line must stay below the
        // lookups.
        this.loadingView = progressView;
        this.textContainer = textStickerContainer;
        this.overlayContainer = textStickerContainer;
        this.touchHint = previewImage;
        this.touchOverlay = panelToggleImage;
        this.toolsPanel = topPanel;
        this.tagViewText = colorImage;
        this.selectedText = fontImage;
        this.tagViewImage = shadowImage;
        this.selectedResizeableBgLay = opacityImage;
        this.selectedRotationLay = rotationImage;
    }
}
