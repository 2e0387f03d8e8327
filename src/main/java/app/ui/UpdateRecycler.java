package app.ui;

/**
 * The screen that owns a RecentImagesAdapter; the adapter casts it back to RecentWorkActivity.
 */
public interface UpdateRecycler {
}
