/*
 * Holds the views of the background remover screen, each found once by id, so the activity can
 * read them as fields instead of searching the view tree again. inflate builds the layout with no
 * parent and passes its RelativeLayout root to the private constructor, which fills every field.
 * BackgroundRemoverActivity.onCreate calls inflate and then hands root to setContentView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valtelor.changer.R;

/**
 * Views of the background remover screen (layout activity_background_remover).
 */
public final class ActivityLayoutBinding {
    public final RelativeLayout root;
    public final View backButton;
    public final View statusView;
    public final ImageView undoButton;
    public final TextView undoCount;
    public final ImageView redoButton;
    public final TextView redoCount;
    public final View eraseButton;
    public final View autoButton;
    public final View restoreButton;
    public final ImageView ivBackground;
    public final RelativeLayout canvasContainer;
    public final RelativeLayout imageHolder;
    public final SeekBar seekBarOne;
    public final SeekBar seekBarTwo;
    public final SeekBar seekBarThree;

    /**
     * Each field is looked up once under root. findViewById returns null for an id this layout
     * does not contain.
     */
    private ActivityLayoutBinding(RelativeLayout root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.remover_back);
        // statusView is the Next button. BackgroundRemoverActivity.onClick recognises it by
        // R.id.remover_next.
        this.statusView = root.findViewById(R.id.remover_next);
        this.undoButton = root.findViewById(R.id.remover_undo);
        this.undoCount = root.findViewById(R.id.remover_undo_count);
        this.redoButton = root.findViewById(R.id.remover_redo);
        this.redoCount = root.findViewById(R.id.remover_redo_count);
        this.eraseButton = root.findViewById(R.id.remover_erase);
        this.autoButton = root.findViewById(R.id.remover_auto);
        this.restoreButton = root.findViewById(R.id.remover_restore);
        this.ivBackground = root.findViewById(R.id.remover_background);
        this.canvasContainer = root.findViewById(R.id.remover_canvas);
        this.imageHolder = root.findViewById(R.id.remover_image_holder);
        // The three sliders are bound to the offset, radius and threshold ids. onCreate gives them
        // SeekBarListener kinds 2, 0 and 1 in that order.
        this.seekBarOne = root.findViewById(R.id.remover_offset);
        this.seekBarTwo = root.findViewById(R.id.remover_radius);
        this.seekBarThree = root.findViewById(R.id.remover_threshold);
    }

    /**
     * With no parent and attach false, inflate returns the layout's own root, so the cast holds
     * while that root is a RelativeLayout.
     */
    public static ActivityLayoutBinding inflate(LayoutInflater inflater) {
        return new ActivityLayoutBinding((RelativeLayout) inflater.inflate(R.layout.activity_background_remover, null, false));
    }
}
