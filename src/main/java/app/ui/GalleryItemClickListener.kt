/*
 * Handles a tap on a RecentImagesAdapter row, and action chooses what happens. Action 0 opens
 * BackgroundChangerActivity for the row's image path. Action 1 shows an ad through the shared
 * AdManager with an AdCallback for the row. Any other value asks for confirmation before deleting
 * through DeleteDialogListener. Every branch does nothing while RecentWorkActivity.isActive is
 * true. Branches 0 and 2 set that flag first, and each branch posts a FlagResetRunnable with its
 * own code after 10 ms. Branches 0 and 1 also clear the sharedPreferencesEditorGaleryScreen
 * preferences.
 */
package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.view.View
import ads.AdManager
import app.callbacks.FlagResetRunnable
import com.valtelor.changer.R
import com.valtelor.changer.activities.BackgroundChangerActivity
import com.valtelor.changer.activities.RecentWorkActivity
import com.valtelor.changer.model.GalleryImageItem

class GalleryItemClickListener(
    private val host: RecentImagesAdapter,
    private val position: Int,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                if (!RecentWorkActivity.isActive) {
                    
                    val context: Context? = host.context
                    RecentWorkActivity.isActive = true
                    val intent = Intent(host.context, BackgroundChangerActivity::class.java)
                    
                    // host.images[position] must be a non-null GalleryImageItem, or the !! or the
                    // cast throws.
                    val imagePath = (host.images[position]!! as GalleryImageItem).path
                    intent.putExtra("path", imagePath)
                    intent.putExtra("fromMain", true)
                    intent.putExtra("value", "0")
                    // host.context must be non-null here, or the !! throws before the preferences
                    // are touched.
                    context!!.startActivity(intent)
                    val editor: SharedPreferences.Editor? =
                        context?.getSharedPreferences("sharedPreferencesEditorGaleryScreen", Context.MODE_PRIVATE)?.edit()
                    editor?.clear()
                    // commit writes synchronously, so the cleared preferences are stored before
                    // the click returns.
                    editor?.commit()
                    Handler().postDelayed(FlagResetRunnable(1), 10)
                }
            }

            1 -> {
                if (!RecentWorkActivity.isActive) {

                    val context: Context? = host.context
                    // The AdManager is created on first use, and later taps reuse it.
                    if (AdManager.instance == null) {
                        AdManager.instance = AdManager(15)
                    }
                    // The cast requires host.context to be an Activity.
                    AdManager.instance?.showAd(
                        context as Activity,
                        AdCallback(host, position, 0)
                    )
                    val editor: SharedPreferences.Editor? =
                        context?.getSharedPreferences("sharedPreferencesEditorGaleryScreen", Context.MODE_PRIVATE)?.edit()
                    editor?.clear()
                    editor?.commit()
                    Handler().postDelayed(FlagResetRunnable(3), 10)
                }
            }

            else -> {
                if (!RecentWorkActivity.isActive) {
                    
                    RecentWorkActivity.isActive = true
                    val item: GalleryImageItem = host.images[position]!! as GalleryImageItem
                    val imagePath: String = item.path.toString()
                    val builder = AlertDialog.Builder(host.context, R.style.AlertDialogCustom)
                    // With cancel turned off, only Cancel or Delete can close the dialog.
                    builder.setCancelable(false)
                    builder.setTitle("Delete Data")
                    builder.setMessage("Are you sure you want to delete ")
                    builder.setNegativeButton("Cancel", CancelDialogListener())
                    builder.setPositiveButton("Delete", DeleteDialogListener(imagePath, host, position))
                    builder.show()
                    Handler().postDelayed(FlagResetRunnable(2), 10)
                }
            }
        }
    }
}
