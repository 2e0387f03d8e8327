/*
 * Base for single-choice lists. Subclasses keep the picked row in selectedPosition and report each
 * pick through listener.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A single-choice list: the row at selectedPosition is the chosen one, and each pick is reported to
 * the listener.
 */
public abstract class SelectionAdapter extends RecyclerView.Adapter<SelectionViewHolder> {
    /**
     * -1 means no row has been picked yet.
     */
    public int selectedPosition = -1;
    public OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
