/*
 * Shows a saved image whose file path arrives in the "path" intent extra. The user can open the
 * image full screen, send it through the system share chooser, or leave with back or home after an
 * ad. onCreate inflates the layout, checks that every required child exists, copies the views used
 * later into a ShareBinding, then attaches the click listener and loads the preview. onClick
 * routes by view id, and the isSharing flag keeps a second chooser from opening until
 * onActivityResult clears it.
 */
package com.valtelor.changer.activities

import ads.AdManager
import analytics.Analytics
import app.callbacks.ActivityClickListener
import app.callbacks.ShareNavigationAction
import ads.AdSize
import ads.BannerAdHelper
import bindings.ShareBinding

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings

import com.valtelor.changer.AppStartupController
import com.valtelor.changer.R
import com.flaviofaria.kenburnsview.KenBurnsView
import com.google.android.material.card.MaterialCardView

import java.io.File

class ShareActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ShareBinding
    private var imageUri: Uri? = null
    private var imagePath: String? = null
    /**
     * Set to true only after the chooser has been started, and cleared in onActivityResult. While
     * it is true, taps on the share row return early.
     */
    private var isSharing = false
    @JvmField var isNavigatingHome = false
    /**
     * Assigned to this activity in onCreate before the banner and preferences code use it. Reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: ShareActivity


    companion object {
        const val DEFAULT_INT = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before any content is set, which happens at setContentView
        // further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Inflated with no parent, so the same view can later be passed to setContentView as the
        // whole content.
        val rootView = layoutInflater.inflate(R.layout.activity_share, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun requireChild(id: Int): View {
            // Searches only rootView's descendants. An absent id throws with the readable resource
            // name, which makes a mismatched layout easy to spot.
            val child: View? = ViewBindings.findChildViewById(rootView, id)
            return child ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id)
            )
        }

        // Views that are checked but not kept are still looked up. A layout missing any of them
        // therefore fails here, naming the view, rather than later.
        requireChild(R.id.adCard) as MaterialCardView
        val adLayout = requireChild(R.id.adLayout) as FrameLayout
        val imageCard = requireChild(R.id.imageCard) as CardView
        val backButton = requireChild(R.id.back_imageButton) as ImageView
        requireChild(R.id.logo_imageView) as ImageView
        val homeButton = requireChild(R.id.home_imageButton) as ImageView
        requireChild(R.id.buttonsLayout) as LinearLayout
        val shareLayout = requireChild(R.id.shareLayout) as LinearLayout
        requireChild(R.id.shareTextLayout) as LinearLayout
        // Assumes the layout's root is a ConstraintLayout; any other root throws
        // ClassCastException.
        val rootLayout = rootView as ConstraintLayout
        val previewImage = requireChild(R.id.previewImage) as KenBurnsView
        requireChild(R.id.titleText) as TextView
        val extraView = requireChild(R.id.extraView)

        val shareBinding = ShareBinding()
        shareBinding.adLayout = adLayout
        shareBinding.imageCard = imageCard
        shareBinding.backButton = backButton
        shareBinding.homeButton = homeButton
        shareBinding.shareLayout = shareLayout
        shareBinding.previewImage = previewImage
        shareBinding.extraView = extraView
        binding = shareBinding
        setContentView(rootLayout)
        // Pads the share_activity view by the system bar insets so content is not drawn beneath
        // the status or navigation bars. The insets are returned so children still receive them.
        // The !! throws if the content set above has no view with that id.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.share_activity)!!) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        try {
            // Analytics errors are caught and printed so logging can never stop the screen from
            // opening; every other event call follows the same pattern.
            Analytics.logEvent(this@ShareActivity, this@ShareActivity, "ShareActivity_onCreate")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mContext = this@ShareActivity
        //banner
        run {
            val adContainer = binding.adLayout as FrameLayout
            val adHelper = BannerAdHelper(this, adContainer)

            // --- Style configuration ---
            adHelper.backgroundColor = Color.parseColor("#47617C")

            val startColor = getColor(R.color.native_start_color)
            val endColor = getColor(R.color.native_start_color)
            adHelper.startColor = startColor
            adHelper.endColor = endColor

            // The ad unit comes from remoteData's Preview_Bottom field. The safe call passes null
            // when remoteData has not been set.
            adHelper.load(AppStartupController.remoteData?.Preview_Bottom, AdSize.BANNER)
        }

        val sharedPref = mContext.getSharedPreferences("BackgroundChanger", MODE_PRIVATE)
        sharedPref.edit()
        try {
            // If the "path" extra is missing, File(null) throws NullPointerException. The catch
            // below swallows it, so no click listeners are attached and no preview is shown.
            imagePath = intent.getStringExtra("path")
            // A file URI is enough for showing the image in this process. Sharing replaces it with
            // a content URI.
            imageUri = Uri.fromFile(File(imagePath))
            (binding.backButton as ImageView).setOnClickListener(this)
            (binding.shareLayout as LinearLayout).setOnClickListener(this)
            (binding.imageCard as CardView).setOnClickListener(this)
            (binding.homeButton as ImageView).setOnClickListener(this)

            (binding.previewImage as KenBurnsView).setImageURI(imageUri)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            Analytics.logEvent(this@ShareActivity, this@ShareActivity, "ShareActivity_onStart")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.e("share_", "onStart")
    }

    override fun onClick(v: View?) {
        // The !! makes a null view throw instead of being ignored.
        when (v!!.id) {
            R.id.back_imageButton -> {
                try {
                    Analytics.logEvent(this@ShareActivity, this@ShareActivity, "ShareActivity_onBackPressed")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Creates the shared AdManager on first use, then shows an ad with a
                // ShareNavigationAction built from this activity and 0. The home branch does the
                // same with 1.
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager(false)
                }
                AdManager.instance?.showAd(this, ShareNavigationAction(this, 0))
            }

            R.id.home_imageButton -> if (!isNavigatingHome) {
                try {
                    Analytics.logEvent(this@ShareActivity, this@ShareActivity, "Moved_ShareActivity_to_HomeAcitivity")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager(false)
                }
                AdManager.instance?.showAd(this, ShareNavigationAction(this, 1))
            }

            R.id.shareLayout -> try {
                // Returns from onClick entirely, so a repeated tap while the chooser is pending
                // does nothing.
                if (isSharing) return
                try {
                    Analytics.logEvent(this@ShareActivity, this@ShareActivity, "ShareActivity_ImageClicked_for_share")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val builder = StrictMode.VmPolicy.Builder()
                StrictMode.setVmPolicy(builder.build())
                val share = Intent(Intent.ACTION_SEND)
                share.setType("image/jpeg")
                share.setType("image/png")
                share.setType("image/*")
                // Other apps cannot read a file URI, so a content URI is built. The provider
                // authority must be packageName + ".provider" and must cover the file's folder.
                // Otherwise IllegalArgumentException is thrown, and like the NullPointerException
                // from imagePath!!, it is a RuntimeException that the catch shows as a toast.
                val shareUri = FileProvider.getUriForFile(
                    mContext, packageName + ".provider", File(imagePath!!)
                )
                imageUri = shareUri
                Log.d("path_uri", "onClick: " + imageUri)
                share.putExtra(Intent.EXTRA_STREAM, imageUri)
                val chooser = Intent.createChooser(share, "Select")
                // Request code 12. onActivityResult clears isSharing whatever code comes back.
                startActivityForResult(chooser, 12)
                // Set only after the chooser has started, so a failure above leaves the share row
                // usable.
                isSharing = true
            } catch (e: RuntimeException) {
                    e.printStackTrace()
                    Toast.makeText(
                        mContext,
                        "Something went wrong" + e.message,
                        Toast.LENGTH_LONG
                    ).show()
                }

            R.id.imageCard -> {
                try {
                    try {
                        Analytics.logEvent(this@ShareActivity,
                            this@ShareActivity,
                            "ShareActivity_ImageClicked_for_FullPreview")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Re-reads the extra and rebuilds a file URI, because the share branch may
                    // have replaced imageUri with a content URI.
                    imagePath = intent.getStringExtra("path")
                    imageUri = Uri.fromFile(File(imagePath!!))
                    showFullPreview(imageUri!!)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    private var previewDialog: Dialog? = null
    @JvmField var dialog: Dialog? = null

    private fun showFullPreview(uri: Uri) {
        try {
            // dismiss previous dialog if already visible
            if (previewDialog != null && previewDialog!!.isShowing) {
                previewDialog!!.dismiss()
            }

            try {
                Analytics.logEvent(this, this, "ShareActivity_ImageDialog_Showed")
            } catch (e: Exception) {
                e.printStackTrace()
            }

             // Stored both in previewDialog and in the public dialog field, so the same instance
             // is reachable from either.
             previewDialog = Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            dialog = previewDialog
            previewDialog!!.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The factor 1.0 keeps the full display size; for example, 1080 by 2340 pixels stays
            // 1080 by 2340 after truncation.
            val height = (displayMetrics.heightPixels * 1.0).toInt()
            val width = (displayMetrics.widthPixels * 1.0).toInt()

            // Like the activity, the dialog must request its window feature before setContentView
            // below.
            previewDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            previewDialog!!.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            previewDialog!!.setContentView(R.layout.preview_dialog)

            // A layout without these ids makes !! throw. The outer catch prints it, and no dialog
            // is shown.
            val btnClose = previewDialog!!.findViewById<ImageView>(R.id.preview_close_imageView)!!
            val previewImage = previewDialog!!.findViewById<ImageView>(R.id.preview_imageView)!!

            previewImage.setImageURI(uri)

            // The close button is handled by an ActivityClickListener built from this activity and
            // 4.
            btnClose.setOnClickListener(ActivityClickListener(this,4))

            // Sizing comes after setContentView so the computed width and height apply to the
            // dialog's window.
            previewDialog!!.window!!.setLayout(width, height)
            previewDialog!!.setCanceledOnTouchOutside(true)
            previewDialog!!.show()

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }




    protected override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cleared on any result, including a cancelled chooser, so the share row works again.
        isSharing = false
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            Analytics.logEvent(this@ShareActivity, this@ShareActivity, "ShareActivity_onDestroy")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Dismissing here keeps a showing preview dialog from outliving its activity window.
        if (previewDialog != null && previewDialog!!.isShowing) {
            previewDialog!!.dismiss()
        }
    }

}
