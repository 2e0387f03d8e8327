/*
 * Callback interface that receives the index of the tapped row.
 */
package app.ui;

/**
 * Told which row of a SelectionListAdapter list was tapped.
 */
public interface ColorItemClickListener {
    void onItemClick(int position);
}
