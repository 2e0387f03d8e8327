/*
 * Saves an image from SmoothActivity into a Background_Eraser folder under the public Downloads
 * directory, then closes the progress dialog passed in as payload. The kind field selects the job,
 * index is passed on to the activity's save method, and the activity's ready flag chooses PNG or
 * JPG.
 */
package workers

import com.valtelor.changer.R
import com.valtelor.changer.activities.SmoothActivity
import android.app.Dialog
import android.app.ProgressDialog
import android.os.Environment
import android.util.Log
import android.widget.Toast
import java.io.File

class TaskRunnable(@JvmField val target: Any, @JvmField val index: Int, @JvmField val kind: Int, @JvmField val payload: Any) : Runnable {
    override fun run() {
        // Only kind 1 has a job; any other value makes run return without doing anything.
        when (kind) {
            1 -> {
                try {
                    val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    // The leading slash in the child name is resolved against root, which gives
                    // Downloads/Background_Eraser.
                    val folder = File(root, "/Background_Eraser")
                    val isPresent = folder.exists()
                    val activity = target as SmoothActivity
                    if (!isPresent) {
                        val isDirectoryCreated = folder.mkdirs()
                        if (!isDirectoryCreated) {
                            Log.d("", activity.getString(R.string.folder_not_created))
                            // A Toast must be shown on the UI thread, and run may execute
                            // elsewhere, so it is posted through runOnUiThread.
                            activity.runOnUiThread {
                                Toast.makeText(
                                    activity.mContext, activity.getString(R.string.folder_not_created),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            (payload as Dialog).dismiss()
                            return
                        }
                    }


                    // The name is Photo_ followed by the current time in milliseconds, so saves
                    // made in different milliseconds get distinct files.
                    val name = "Photo_" + System.currentTimeMillis()
                    val fileName = if (activity.ready) {
                        "$name.png"
                    } else {
                        "$name.jpg"
                    }
                    // savedPath keeps the full path of the file being written.
                    activity.savedPath = folder.path + File.separator + fileName
                    val file = File(activity.savedPath)
                    // The cast throws if payload is not a ProgressDialog; that exception is caught
                    // below, where the dialog is dismissed as a plain Dialog.
                    val dialog: Dialog = payload as ProgressDialog
                    if (activity.ready) {
                        activity.savePngImage(file, index)
                    } else {
                        activity.saveJpgImage(file, index)
                    }
                    dialog.dismiss()
                    Thread.sleep(1000)
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The dialog's dismiss listener then offers to save again if nothing was saved.
                    (payload as Dialog).dismiss()
                }

            }

        }
    }
}
