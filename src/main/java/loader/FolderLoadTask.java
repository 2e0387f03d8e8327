/*
 * Background step of the history screen. run() lists the folder's regular files, oldest
 * modification time first, and posts the result to the activity's handler. The handler step
 * replaces imageList and runs RecentWorkRunnable with 2 for an empty result and 1 otherwise.
 */
package loader;

import app.callbacks.RecentWorkRunnable;

import com.valtelor.changer.activities.RecentWorkActivity;
import com.valtelor.changer.model.GalleryImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Lists the files of the saved-works folder off the main thread, oldest first, and hands them to
 * the history screen on its handler.
 */
public final class FolderLoadTask implements Runnable {
    public final File dir;
    public final int kind;
    public final RecentWorkActivity activity;

    public FolderLoadTask(File dir, int kind, RecentWorkActivity activity) {
        this.dir = dir;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        RecentWorkActivity activity = this.activity;
        ArrayList<GalleryImageItem> items = new ArrayList<>();
        // listFiles returns null when dir does not exist or is not a directory. items then stays
        // empty, which leads to the type 2 path.
        File[] files = this.dir.listFiles();
        if (files != null) {
            // The sort is by ascending lastModified, so the oldest file comes first. Subfolders
            // are sorted too but are skipped by the isFile check.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            for (File file : files) {
                if (file.isFile()) {
                    items.add(new GalleryImageItem(file.getAbsolutePath()));
                }
            }
        }
        // The list is cleared and refilled on the handler's thread, not on the worker thread that
        // built items.
        activity.handler.post(() -> {
            activity.imageList.clear();
            activity.imageList.addAll(items);
            new RecentWorkRunnable(activity, items.isEmpty() ? 2 : 1).run();
        });
    }
}
