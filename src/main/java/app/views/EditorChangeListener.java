/*
 * Callback for history changes. enabled tells whether the matching step button should work.
 */
package app.views;

/**
 * Told the number of steps that can be undone and redone after each change of the editor's history.
 */
public interface EditorChangeListener {
    void updateUndo(int count, boolean enabled);

    void updateRedo(int count, boolean enabled);
}
