/*
 * Reacts to a dialog closing by casting target according to type: 0 rebuilds the
 * BackgroundRemoverActivity editor from its cached bitmap, 1 closes CropActivity, and any other
 * value ends a SmoothActivity session with an ad or a save prompt. Each branch casts target
 * unchecked, so a type that does not match the target throws ClassCastException from onDismiss.
 * The listener keeps no state of its own, and every field it reads or writes lives on the
 * activity.
 */
package app.callbacks

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import ads.AdManager
import androidx.appcompat.app.AppCompatActivity
import app.handlers.EditorChangeHandler
import com.valtelor.changer.R
import com.valtelor.changer.activities.BackgroundRemoverActivity
import com.valtelor.changer.activities.CropActivity
import com.valtelor.changer.activities.SmoothActivity
import com.valtelor.changer.customviews.EditableImageView
import com.valtelor.changer.customviews.OverlayController

class DismissListener(val target: AppCompatActivity, val type: Int) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                val activity = target as BackgroundRemoverActivity
                // While a result is still being generated, the user is told to wait and the
                // activity closes without rebuilding the editor.
                if (activity.isHandlingResult) {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.wait_until_result_is_generated),
                        Toast.LENGTH_SHORT
                    ).show()
                    activity.finish()
                } else {
                    try {
                        // Fresh editor and hint views replace any earlier ones. The hint shows a
                        // shader version of the same cached bitmap and is hidden further down, so
                        // only the editor is visible at first.
                        activity.editorView = EditableImageView(activity)
                        activity.hintImage = ImageView(activity)
                        activity.editorView!!.setImageBitmap(activity.cachedBitmap!!)
                        activity.hintImage!!.setImageBitmap(activity.createShaderBitmap(activity.cachedBitmap))
                        activity.editorView!!.setInitialState(false)
                        activity.editorView!!.setMode(0)
                        activity.editorView!!.invalidate()
                        // Every rebuild puts the three sliders back to fixed starting values of
                        // 225, 18 and 20, whatever they held before.
                        activity.binding.seekBarOne.progress = 225
                        activity.binding.seekBarTwo.progress = 18
                        activity.binding.seekBarThree.progress = 20
                        val canvasParams =
                            activity.binding.canvasContainer.layoutParams as RelativeLayout.LayoutParams
                        // The overlay fills the whole canvas container and is linked to the editor
                        // through setShaderView.
                        activity.overlayController = OverlayController(activity)
                        activity.overlayController!!.layoutParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                        activity.binding.canvasContainer.addView(activity.overlayController)
                        activity.editorView!!.setShaderView(activity.overlayController)
                        // The holder is emptied and its scale reset to 1 so no old view or zoom
                        // carries over. The hint is added before the editor, so the editor is
                        // drawn above it.
                        activity.binding.imageHolder.removeAllViews()
                        activity.binding.imageHolder.setScaleX(1f)
                        activity.binding.imageHolder.setScaleY(1f)
                        activity.binding.imageHolder.addView(activity.hintImage)
                        activity.binding.imageHolder.addView(activity.editorView)
                        // Assigning the params back to the container makes it request a new layout
                        // now that the overlay has been added.
                        activity.binding.canvasContainer.layoutParams = canvasParams
                        activity.editorView!!.invalidate()
                        activity.hintImage!!.setVisibility(View.GONE)
                        activity.editorView!!.setUndoRedoListener(EditorChangeHandler(activity, 9))
                        activity.cachedBitmap!!.recycle()
                        activity.editorView!!.setActionListener(RemoverAction(9, activity))
                    } catch (t: OutOfMemoryError) {
                        // Out-of-memory and runtime failures are only logged, so the dismiss still
                        // completes but the editor may be left partly built.
                        t.printStackTrace()
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    }
                }
            }
            // A dismissed crop dialog simply closes its activity.
            1 -> {
                (target as CropActivity).finish()
            }
            else -> {
                val activity = target as SmoothActivity
                // Once saved, the ad manager gets the activity and a SmoothNavigationAction, with
                // 1 in save mode and 0 otherwise. When nothing is saved and save mode is off,
                // nothing happens.
                if (activity.saved) {
                    if (activity.isSaveMode) {
                        try {
                            // In save mode the saved path is shown in a toast first, and any
                            // throwable from the toast or the ad is caught and logged.
                            Toast.makeText(
                                activity.applicationContext,
                                activity.getString(R.string.SavedTo) + " " + activity.savedPath,
                                Toast.LENGTH_SHORT
                            ).show()
                            // AdManager.instance is created with false on first use, and later
                            // dismissals reuse it.
                            if (AdManager.instance == null) AdManager.instance =
                                AdManager(false)
                            AdManager.instance?.showAd(
                                activity,
                                SmoothNavigationAction(activity, 1)
                            )
                        } catch (th: Throwable) {
                            th.printStackTrace()
                        }
                    } else {
                        if (AdManager.instance == null) AdManager.instance =
                            AdManager(false)
                        AdManager.instance?.showAd(
                            activity,
                            SmoothNavigationAction(activity, 0)
                        )
                    }
                } else if (activity.isSaveMode) {
                    // Unsaved work in save mode gets a dialog that back or an outside touch cannot
                    // cancel. Its only button is Yes, handled by DialogClickListener with type 1.
                    val builder = AlertDialog.Builder(
                        activity.mContext,
                        android.R.style.Theme_DeviceDefault_Dialog
                    ).setTitle(activity.resources.getString(R.string.save))
                        .setMessage(activity.resources.getString(R.string.save_dialog))
                        .setCancelable(false)
                        .setPositiveButton(
                            activity.resources.getString(R.string.textYes),
                            DialogClickListener(activity, 1)
                        )
                    val alertDialog = builder.create()
                    // The window animation is set before show so it applies when the dialog
                    // appears.
                    alertDialog.getWindow()!!.attributes.windowAnimations =
                        R.style.dialogAnimation
                    alertDialog.show()
                }
            }
        }
    }
}
