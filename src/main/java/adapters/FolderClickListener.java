/*
 * Single-method callback; the implementer gets the tapped row's position and its string value
 * together.
 */
package adapters;

/**
 * Told which gallery folder row was tapped.
 */
public interface FolderClickListener {
    void onFolderClick(int position, String value);
}
