package workers

import F0.b_2
import F0.d
import M3.Q
import com.valtelor.changer.activities.SmoothActivity
import h.l_2
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.IntentSender
import android.os.Environment
import android.util.Log
import android.widget.Toast
import java.io.File
import java.io.Serializable

/**
 * kind picks the branch, and that choice decides how target and payload are cast and what index
 * means.
 */
class TaskRunnable(@JvmField val target: Any, @JvmField val index: Int, @JvmField val kind: Int, @JvmField val payload: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val registerForActivityResult = (target as b_2).x as d
                registerForActivityResult.b(index, payload as Serializable)
            }

            1 -> {
                SmoothActivity.resultBitmap
                try {
                    val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    val myDir = File(root, "/Background_Eraser")
                    val isPresent = myDir.exists()
                    val activity = target as SmoothActivity
                    if (!isPresent) {
                        val isDirectoryCreated = myDir.mkdirs()
                        if (!isDirectoryCreated) {
                            Log.d("", activity.getString(2131951681))
                            Toast.makeText(
                                activity.mContext, activity.getString(2131951681),
                                Toast.LENGTH_LONG
                            ).show()
                            return
                        }
                    }


                    // The millisecond timestamp keeps names distinct. ready picks both the
                    // extension and the save method.
                    val name = "Photo_" + System.currentTimeMillis()
                    val finalname = if (activity.ready) {
                        "$name.png"
                    } else {
                        "$name.jpg"
                    }
                    // label keeps the full path of the file being written.
                    activity.label = myDir.path + File.separator + finalname
                    val file = File(activity.label)
                    val dialog: Dialog = payload as ProgressDialog
                    if (activity.ready) {
                        activity.saveBlackImage(file, index)
                    } else {
                        activity.saveJpgImage(file, index)
                    }
                    dialog.dismiss()
                    // The dialog is dismissed again after a one-second pause on the thread running
                    // this task.
                    Thread.sleep(1000)
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            2 -> {
                val outcome = (payload as Q).v
                val registry = target as l_2
                // An index with no key ends the task without any effect.
                val key: String = registry.a[index] ?: return
                val dispatchResult = registry.e[key]
                // With no callback, the outcome is stored in f under the key and the key is
                // dropped from g.
                if (dispatchResult?.a == null) {
                    registry.g.remove(key)
                    registry.f.put(key, outcome)
                    return
                }
                val callback = dispatchResult.a as j.b_2<Any?>
                // The callback fires only if the key was still in d, so it runs at most once for
                // each entry.
                if (registry.d.remove(key)) {
                    callback.e(outcome)
                }
            }

            else -> {
                val intent = Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                                "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                payload as IntentSender.SendIntentException
                        )
                val registerActivityResult = target as l_2
                registerActivityResult.a(index, 0, intent)
            }
        }
    }
}
