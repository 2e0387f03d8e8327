/*
 * Shows a screen that softens the edges of the image from BackgroundRemoverActivity, using the
 * slider value as a radius, and saves the result as JPEG or PNG. onCreate binds the views and
 * loads the source image into maskBitmap. It also points the shared resultBitmap at
 * BackgroundRemoverActivity.resultBitmap. buildOutlineMasks blurs the alpha of that result into a
 * shrunk and a grown outline, and applySmoothMask clips maskBitmap to both of them. The save
 * methods reload the source at a given longest side, blend it with a scaled resultBitmap and write
 * the file. Afterwards they restore resultBitmap from the slider value and retry at 90 % of the
 * size on failure, unless saved or optionThreeEnabled stop them.
 */
package com.valtelor.changer.activities

import ads.AdManager
import analytics.Analytics
import ads.AdSize
import ads.BannerAdHelper
import base.BaseActivity
import app.databinding.ActivitySmoothBinding
import app.callbacks.DismissListener
import app.callbacks.SeekBarListener
import app.callbacks.SmoothDialogClickListener
import app.callbacks.SmoothNavigationAction
import app.callbacks.SmoothSaveClickListener
import listeners.CompositeDispatcher
import tasks.ViewTask
import touch.TouchBlocker
import utils.BitmapUtils
import androidx.core.view.ViewCompat
import workers.TaskRunnable

import com.valtelor.changer.AppStartupController
import com.valtelor.changer.R

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView

import java.io.File
import java.io.FileOutputStream

/**
 * Handles the back and save button clicks itself through View.OnClickListener. Both buttons are
 * wired in onCreate.
 */
class SmoothActivity : BaseActivity(), View.OnClickListener {
    @JvmField
    var savedPath: String? = null
    /**
     * Set to this in onCreate. loadBitmap, both dialogs and processInBackground use it, so none of
     * them may run before onCreate has reached that point, or the lateinit access throws.
     */
    lateinit var mContext: SmoothActivity
    /**
     * Display height minus 47 dp, set in onCreate; it is 0 until then.
     */
    var availableHeight = 0
    /**
     * Dialog built by showSizeDialog. It is replaced on each call and dismissed in onDestroy if it
     * is still showing.
     */
    @JvmField
    var sizeDialog: Dialog? = null
    /**
     * Overlay drawn in the bottom-right corner of JPEG saves. It is decoded from
     * R.drawable.jpg_watermark when null or recycled, may be replaced by a scaled copy to fit the
     * image, and is recycled after each JPEG write. The field then still points at the recycled
     * bitmap, so the next save decodes it again.
     */
    var cutoutBitmap: Bitmap? = null
    /**
     * Chooses the progress dialog message in processInBackground: saving when true, loading when
     * false. It starts true, and the save button sets it true again.
     */
    @JvmField
    var isSaveMode = true
    /**
     * Assigned once in onCreate, and only after every required view was found.
     */
    lateinit var binding: ActivitySmoothBinding
    /**
     * Source image loaded from BackgroundRemoverActivity.imageUri in onCreate. applySmoothMask
     * replaces it with a copy scaled to its input's size, so after the first call it holds that
     * copy.
     */
    var maskBitmap: Bitmap? = null
    /**
     * Gates for the three choices in showSizeDialog: a choice gets a click listener and the green
     * highlight only while its flag is true. The save button sets all three to true.
     */
    @JvmField
    var originalSizeEnabled = false
    @JvmField
    var reducedSizeEnabled = false
    /**
     * Besides gating the third size choice, a true value stops both save methods from retrying at
     * a smaller size.
     */
    @JvmField
    var optionThreeEnabled = false
    /**
     * Display width in pixels, taken in onCreate.
     */
    var screenWidth = 0
    /**
     * Dialog opened by the save button. A showing one is dismissed before a new one replaces it.
     */
    @JvmField
    var saveDialog: Dialog? = null
    /**
     * Set true right after a file is written and cleared by processInBackground. While it is true,
     * the save methods make no further retry.
     */
    var saved = false
    @JvmField
    var ready = true

    /**
     * Fails fast with a NullPointerException naming the first missing view. On success it wires
     * clicks, insets, the banner, the bitmaps and the slider, then returns before that throw.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A window feature must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Inflated without a parent. The root must be a ConstraintLayout, or the cast fails with
        // ClassCastException before any lookup.
        val contentView: View = getLayoutInflater().inflate(R.layout.view_smoothscreenlayout, null, false)
        var rootLayout = contentView as ConstraintLayout

        // Holds the id of the view being looked up, for the error message below
        var missingId: Int = R.id.adLayout
        // Each lookup is nested inside the previous one, so the first missing view stops the
        // chain. The throw at the end then names that view through missingId.
        var adLayout = ViewBindings.findChildViewById<View>(contentView, missingId) as MaterialCardView?

        if (adLayout != null) {
            missingId = R.id.adLinearLayout
            var adLinearLayout = ViewBindings.findChildViewById<View>(contentView, missingId) as FrameLayout?
            if (adLinearLayout != null) {
                missingId = R.id.back_button
                var backButton = ViewBindings.findChildViewById<View>(contentView, missingId) as ImageButton?

                if (backButton != null) {
                    missingId = R.id.canvasLayout
                    var canvasLayout = ViewBindings.findChildViewById<View>(contentView, missingId) as RelativeLayout?
                    if (canvasLayout != null) {
                        missingId = R.id.imageView
                        var imageArea = ViewBindings.findChildViewById<View>(contentView, missingId) as RelativeLayout?

                        if (imageArea != null) {
                            missingId = R.id.ivErase
                            var eraseText = ViewBindings.findChildViewById<View>(contentView, missingId) as TextView?

                            if (eraseText != null) {
                                missingId = R.id.ivEraseResult
                                var eraseResultImage = ViewBindings.findChildViewById<View>(contentView, missingId) as ImageView?

                                if (eraseResultImage != null) {
                                    missingId = R.id.rlFlip
                                    var flipImage = ViewBindings.findChildViewById<View>(contentView, missingId) as ImageView?

                                    if (flipImage != null) {
                                        missingId = R.id.rlMain
                                        var mainLayout =
                                            ViewBindings.findChildViewById<View>(contentView, missingId) as RelativeLayout?

                                        if (mainLayout != null) {
                                            missingId = R.id.save
                                            var saveButton =
                                                ViewBindings.findChildViewById<View>(contentView, missingId) as ImageButton?

                                            if (saveButton != null) {
                                                missingId = R.id.seekBar
                                                var seekBar =
                                                    ViewBindings.findChildViewById<View>(contentView, missingId) as SeekBar?

                                                if (seekBar != null) {
                                                    missingId = R.id.tvseekBarValue
                                                    var tvSeekBarValue =
                                                        ViewBindings.findChildViewById<View>(contentView, missingId) as TextView?

                                                    if (tvSeekBarValue != null) {
                                                        // Created only once every lookup above has
                                                        // succeeded, so the views passed in are non-null.
                                                        binding = ActivitySmoothBinding(
                                                            rootLayout,
                                                            adLinearLayout,
                                                            eraseResultImage,
                                                            flipImage,
                                                            mainLayout,
                                                            seekBar,
                                                            3
                                                        )
                                                        // The content view is set only after the checks, so
                                                        // a missing view throws before anything is shown.
                                                        setContentView(rootLayout)
                                                        backButton.setOnClickListener(this)
                                                        saveButton.setOnClickListener(this)
                                                        // mainView is not part of the checked chain. If the
                                                        // layout lacks it, the !! below throws a plain
                                                        // NullPointerException without the resource name.
                                                        val mainView =
                                                            findViewById<View?>(R.id.mainView)
                                                        ViewCompat.setOnApplyWindowInsetsListener(
                                                            mainView!!,
                                                            CompositeDispatcher(21)
                                                        )

                                                        // Banner colours are set on the helper before load
                                                        // is called. If AppStartupController.remoteData is
                                                        // null, the unit argument passed to load is null.
                                                        BannerAdHelper(
                                                            this,
                                                            binding.adLayout as FrameLayout
                                                        ).apply {
                                                            backgroundColor = Color.parseColor("#47617C")
                                                            textColor = getColor(R.color.white)
                                                            buttonColor = getColor(R.color.white)
                                                            load(
                                                                AppStartupController.remoteData?.Smooth_Screen_Bottom,
                                                                AdSize.BANNER
                                                            )
                                                        }

                                                        // Analytics failures are caught so they cannot stop
                                                        // the rest of the setup.
                                                        try {
                                                            Analytics.logEvent(
                                                                this,
                                                                this,
                                                                "SmoothActivity_onCreate"
                                                            )
                                                        } catch (e: Exception) {
                                                            e.printStackTrace()
                                                        }

                                                        mContext = this
                                                        // If imageUri is null, the !! throws and the catch
                                                        // only logs it. maskBitmap then stays null, and the
                                                        // shared resultBitmap keeps whatever it held before,
                                                        // so applySmoothMask later fails on maskBitmap!! and
                                                        // returns null.
                                                        try {
                                                            // The source is loaded with its longest side limited
                                                            // to the larger of bitmapWidth and bitmapHeight, for
                                                            // example 1080 for a 1080 x 720 result.
                                                            maskBitmap =
                                                                BitmapUtils.loadBitmap(
                                                                    BackgroundRemoverActivity.imageUri!!,
                                                                    mContext,
                                                                    maxOf(
                                                                        BackgroundRemoverActivity.bitmapWidth,
                                                                        BackgroundRemoverActivity.bitmapHeight
                                                                    )
                                                                )
                                                            // Plain assignment: the shared field now refers to
                                                            // the same object as
                                                            // BackgroundRemoverActivity.resultBitmap, not a
                                                            // copy. This is why onDestroy compares identity
                                                            // before recycling.
                                                            resultBitmap =
                                                                BackgroundRemoverActivity.resultBitmap
                                                        } catch (e: Exception) {
                                                            e.printStackTrace()
                                                        }

                                                        val displayMetrics = DisplayMetrics()
                                                        windowManager.defaultDisplay.getMetrics(
                                                            displayMetrics
                                                        )
                                                        // For example, a 1920 px tall display on which 47 dp
                                                        // converts to 141 px gives 1779.
                                                        availableHeight =
                                                            displayMetrics.heightPixels - BitmapUtils.dpToPx(
                                                                mContext,
                                                                47
                                                            )
                                                        screenWidth = displayMetrics.widthPixels

                                                        (binding.canvasLayout as RelativeLayout).post(ViewTask(this, 2))
                                                        val touchBlocker = TouchBlocker()
                                                        touchBlocker.enabled = true
                                                        (binding.imageView as ImageView).setOnTouchListener(touchBlocker)
                                                        (binding.seekBar as SeekBar).setProgress(0)
                                                        (binding.seekBar as SeekBar).setOnSeekBarChangeListener(
                                                            SeekBarListener(this, 3)
                                                        )
                                                        // Leaves onCreate, so the throw after the chain runs
                                                        // only when a lookup has failed.
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/name form, and that form goes into the
        // message.
        val resourceName: String = contentView.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Returns a new bitmap the size of the input in which maskBitmap survives only inside both the
     * grown and the shrunk outline, with edges softened by radius. A null input, a failed step or an
     * OutOfMemoryError returns null.
     */
    fun applySmoothMask(bitmap: Bitmap?, radius: Int): Bitmap? {
        try {
            // Blank output with the input's size and config. It is null when the input or its
            // config is null.
            val createBitmap = if (bitmap != null && bitmap.getConfig() != null) {
                Bitmap.createBitmap(
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    bitmap.getConfig()!!
                )
            } else {
                null
            }
            // maskBitmap must already be loaded; if it is null, the !! throws and the method
            // returns null. Scaling with filtering off copies pixels without smoothing.
            val scaledBitmap = if (bitmap != null) {
                Bitmap.createScaledBitmap(
                    maskBitmap!!,
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    false
                )
            } else {
                null
            }
            // The field keeps the scaled copy, so later calls and onDestroy work on it. A null
            // input sets maskBitmap to null here, which makes the maskBitmap!! below throw and
            // makes later calls return null too.
            maskBitmap = scaledBitmap
            // radius must be under half the width and height. Otherwise the shrunk size in
            // buildOutlineMasks is zero or negative, createScaledBitmap throws, and this method
            // returns null.
            val buildOutlineMasks: Array<Bitmap?> = buildOutlineMasks(bitmap, radius)
            // Keep the mask only inside the grown outline
            val canvas = Canvas()
            canvas.setBitmap(createBitmap)
            val paint = Paint()
            paint.setAntiAlias(true)
            if (buildOutlineMasks[1] != null) {
                canvas.drawBitmap(buildOutlineMasks[1]!!, 0.0f, 0.0f, paint)
            }
            // SRC_IN keeps the source only where the destination has alpha and scales it by that
            // alpha. For example, a mask pixel of alpha 255 over a grown-outline alpha of 128
            // comes out at about 128.
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
            canvas.drawBitmap(maskBitmap!!, 0.0f, 0.0f, paint)
            // Second output, the same size as the input, which receives the final clipped image.
            val createBitmap2 = if (bitmap != null && bitmap.getConfig() != null) {
                Bitmap.createBitmap(
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    bitmap.getConfig()!!
                )
            } else {
                null
            }
            // Then clip that result to the shrunk outline
            val canvas2 = Canvas()
            canvas2.setBitmap(createBitmap2)
            val paint2 = Paint()
            paint2.setAntiAlias(true)
            if (buildOutlineMasks[0] != null) {
                canvas2.drawBitmap(buildOutlineMasks[0]!!, 0.0f, 0.0f, paint2)
            }
            // In the second pass the first result is multiplied by the shrunk outline's alpha.
            // Where the shrunk outline is 64 and the first result is 128, about 32 remains, so
            // edges fade inward.
            paint2.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
            if (createBitmap != null) {
                canvas2.drawBitmap(createBitmap, 0.0f, 0.0f, paint2)
            }
            // Only the two outline masks are recycled here; the returned bitmap is handed to the
            // caller.
            if (buildOutlineMasks[0] != null) {
                buildOutlineMasks[0]!!.recycle()
            }
            if (buildOutlineMasks[1] != null) {
                buildOutlineMasks[1]!!.recycle()
            }
            return createBitmap2
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } catch (e2: OutOfMemoryError) {
            e2.printStackTrace()
            return null
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled and runs TaskRunnable with taskKind on a
     * new thread. saved is cleared first so a previous save cannot suppress the retry checks in the
     * save methods.
     */
    fun processInBackground(taskKind: Int) {
        // Cleared before the worker starts, so only a write made by this run can set it again.
        saved = false
        // Indeterminate progress dialog whose message follows isSaveMode.
        val show: Dialog = ProgressDialog.show(
            mContext,
            "",
            if (isSaveMode) getString(R.string.saving_image) else getString(R.string.loading_image),
            true
        )
        // Neither back nor an outside tap can close it, so it stays until code dismisses it.
        show.setCancelable(false)
        // TaskRunnable gets this activity, taskKind and the dialog, and runs on a new thread
        // rather than the UI thread.
        Thread(TaskRunnable(this, taskKind, 1, show)).start()
        show.setOnDismissListener(DismissListener(this, 2))
    }


    /**
     * maxSide is the longest side the source is loaded at. On the failure paths the method
     * restores resultBitmap and calls itself at 90 % of maxSide, for example 2000, then 1800, then
     * 1620. It stops once saved is true or optionThreeEnabled is set.
     */
    fun saveJpgImage(file: File, maxSide: Int) {
        Log.i("texting", "In saveJPGImage $maxSide")
        try {
            // If imageUri is null, the !! throws outside the inner try. The last catch only logs
            // it, and no retry happens.
            val loadBitmap: Bitmap? =
                BitmapUtils.loadBitmap(BackgroundRemoverActivity.imageUri!!, mContext, maxSide)
            try {
                // A null loadBitmap throws here. The inner Throwable handler then restores
                // resultBitmap and retries at 90 %.
                var width = loadBitmap!!.width.toFloat()
                var height = loadBitmap.height.toFloat()
                if (cutoutBitmap == null || cutoutBitmap!!.isRecycled) {
                    cutoutBitmap = BitmapFactory.decodeResource(resources, R.drawable.jpg_watermark)
                }
                val bitmap1: Bitmap = cutoutBitmap!!
                var width2 = bitmap1.width.toFloat()
                var height2 = bitmap1.height.toFloat()
                // Aspect ratios of the cutout, width over height and height over width, used to
                // keep its shape when it is fitted.
                val width2Y = width2 / height2
                val height2X = height2 / width2
                // resultBitmap is replaced with a copy scaled to the loaded size, so it matches
                // loadBitmap pixel for pixel before blending. The handlers below restore it
                // afterwards.
                resultBitmap = Bitmap.createScaledBitmap(
                    resultBitmap!!,
                    loadBitmap.width,
                    loadBitmap.height,
                    true
                )
                resultBitmap = BitmapUtils.blend(
                    loadBitmap,
                    resultBitmap!!
                )
                loadBitmap.recycle()
                // Shrink the cutout so it fits inside the loaded image
                if (width2 > width) {
                    cutoutBitmap = Bitmap.createScaledBitmap(
                        bitmap1,
                        width.toInt(),
                        (height2X * width).toInt(),
                        false
                    )
                } else if (height2 > height) {
                    cutoutBitmap = Bitmap.createScaledBitmap(
                        bitmap1,
                        (width2Y * height).toInt(),
                        height.toInt(),
                        false
                    )
                }
                // JPEG has no alpha channel, so the output is filled white before resultBitmap is
                // drawn; transparent areas then come out white.
                val createBitmap: Bitmap? = if (resultBitmap!!.getConfig() != null) {
                    Bitmap.createBitmap(
                        resultBitmap!!.getWidth(),
                        resultBitmap!!.getHeight(),
                        resultBitmap!!.getConfig()!!
                    )
                } else {
                    null
                }
                if (createBitmap != null) {
                    Canvas(createBitmap).apply {
                        drawColor(Color.WHITE)
                        drawBitmap(resultBitmap!!, 0.0f, 0.0f, null)
                        // The cutout sits flush with the bottom-right corner: on a 300 x 500
                        // image, a 300 x 75 cutout is drawn at (0, 425).
                        drawBitmap(
                            cutoutBitmap!!,
                            width - cutoutBitmap!!.getWidth(),
                            height - cutoutBitmap!!.getHeight(),
                            null
                        )
                    }
                }

                if (!file.exists()) {
                    file.createNewFile()
                }
                // use closes the stream even when compress or flush throws.
                FileOutputStream(file).use { fileOutputStream ->
                    createBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                    fileOutputStream.flush()
                }
                if (createBitmap != null) {
                    createBitmap.recycle()
                }
                cutoutBitmap!!.recycle()
                // Set only after the write, so on the success path the retry check below does not
                // fire.
                saved = true
                // Asks the media scanner to index the new file so gallery apps can list it.
                sendBroadcast(
                    Intent(
                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(
                            file
                        )
                    )
                )
                try {
                    Log.i("texting", "In Finally")
                    loadBitmap.recycle()
                    // Restores resultBitmap for the screen. At slider 0 it becomes the remover's
                    // own bitmap; otherwise it is a fresh applySmoothMask result with the slider
                    // value as radius.
                    resultBitmap =
                        if ((binding.seekBar as SeekBar).getProgress() == 0) BackgroundRemoverActivity.resultBitmap else applySmoothMask(
                            BackgroundRemoverActivity.resultBitmap,
                            (binding.seekBar as SeekBar).getProgress()
                        )
                    // On this path saved is already true, so only the restore above takes effect.
                    if (!optionThreeEnabled && !saved) {
                        saveJpgImage(file, (maxSide.toFloat() * 0.9f).toInt())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: OutOfMemoryError) {
                // The outer handler restores resultBitmap and retries at a smaller size.
                throw e
            } catch (th: Throwable) {
                // Any other failure inside, such as a null loadBitmap, recycles what was loaded,
                // restores resultBitmap and retries at 90 % unless a flag stops it.
                Log.i("texting", "In Finally")
                loadBitmap?.recycle()
                resultBitmap =
                    if ((binding.seekBar as SeekBar).getProgress() == 0) BackgroundRemoverActivity.resultBitmap else applySmoothMask(
                        BackgroundRemoverActivity.resultBitmap,
                        (binding.seekBar as SeekBar).getProgress()
                    )
                if (!optionThreeEnabled && !saved) {
                    saveJpgImage(file, (maxSide.toFloat() * 0.9f).toInt())
                }
            }
        } catch (e3: OutOfMemoryError) {
            // An OutOfMemoryError from loading, or one rethrown from inside, leads to a restore
            // and a retry at a smaller size.
            e3.printStackTrace()
            Log.i("texting", "In OutOfMemoryError " + e3.message)
            Log.i("texting", "In Finally")
            resultBitmap =
                if ((binding.seekBar as SeekBar).getProgress() == 0) BackgroundRemoverActivity.resultBitmap else applySmoothMask(
                    BackgroundRemoverActivity.resultBitmap,
                    (binding.seekBar as SeekBar).getProgress()
                )
            if (!optionThreeEnabled && !saved) {
                saveJpgImage(file, (maxSide.toFloat() * 0.9f).toInt())
            }
        } catch (th2: Throwable) {
            // Any other outer failure, such as a null imageUri, is only logged, with no restore
            // and no retry.
            Log.i("texting", "In Finally")
        }
    }


    /**
     * Same flow as saveJpgImage without the cutout overlay or the white fill, so PNG keeps the
     * transparency of resultBitmap. The retry rule is the same: 90 % of maxSide until saved or
     * optionThreeEnabled.
     */
    fun savePngImage(file: File, maxSide: Int) {
        Log.i("texting", "In savePNGImage $maxSide")

        try {
            val loadBitmap: Bitmap? =
                BitmapUtils.loadBitmap(BackgroundRemoverActivity.imageUri!!, mContext, maxSide)

            try {
                // Scaled to the loaded size with filtering, then blended. resultBitmap itself is
                // compressed; there is no separate output bitmap.
                resultBitmap = Bitmap.createScaledBitmap(
                    resultBitmap!!,
                    loadBitmap!!.getWidth(),
                    loadBitmap.getHeight(),
                    true
                )

                resultBitmap = BitmapUtils.blend(loadBitmap, resultBitmap!!)

                loadBitmap.recycle()

                if (!file.exists()) {
                    file.createNewFile()
                }

                // PNG is lossless, so the quality value of 100 is ignored by compress.
                FileOutputStream(file).use { fileOutputStream ->
                    resultBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                    fileOutputStream.flush()
                }
                saved = true
                sendBroadcast(
                    Intent(
                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)
                    )
                )

                try {
                    Log.i("texting", "In Finally")
                    loadBitmap.recycle()
                    // saved is already true here, so restoring resultBitmap is the only effect,
                    // and no retry follows.
                    resultBitmap =
                        if ((binding.seekBar as SeekBar).getProgress() == 0) BackgroundRemoverActivity.resultBitmap else applySmoothMask(
                            BackgroundRemoverActivity.resultBitmap,
                            (binding.seekBar as SeekBar).getProgress()
                        )
                    if (!optionThreeEnabled && !saved) {
                        savePngImage(file, (maxSide.toFloat() * 0.9f).toInt())
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            } catch (e: OutOfMemoryError) {
                // The outer handler restores resultBitmap and retries at a smaller size.
                throw e
            } catch (th: Throwable) {
                Log.i("texting", "In Finally")
                // Reached for a null loadBitmap or any non-memory failure inside. It recycles,
                // restores and retries at 90 % under the same flag rule.
                loadBitmap?.recycle()
                resultBitmap =
                    if ((binding.seekBar as SeekBar).getProgress() == 0) BackgroundRemoverActivity.resultBitmap else applySmoothMask(
                        BackgroundRemoverActivity.resultBitmap,
                        (binding.seekBar as SeekBar).getProgress()
                    )
                if (!optionThreeEnabled && !saved) {
                    savePngImage(file, (maxSide.toFloat() * 0.9f).toInt())
                }
            }
        } catch (e3: OutOfMemoryError) {
            e3.printStackTrace()
            Log.i("texting", "In OutOfMemoryError " + e3.message)
            Log.i("texting", "In Finally")
            // Memory failures end here too, whether from loading or rethrown from inside, and lead
            // to a retry at a smaller size.
            resultBitmap =
                if ((binding.seekBar as SeekBar).getProgress() == 0) BackgroundRemoverActivity.resultBitmap else applySmoothMask(
                    BackgroundRemoverActivity.resultBitmap,
                    (binding.seekBar as SeekBar).getProgress()
                )
            if (!optionThreeEnabled && !saved) {
                savePngImage(file, (maxSide.toFloat() * 0.9f).toInt())
            }
        } catch (th2: Throwable) {
            // Only logged; resultBitmap is left as it was.
            Log.i("texting", "In Finally")
        }
    }


    fun showSizeDialog() {
        try {
            // The sizes shown come from options.outWidth and outHeight as returned by
            // BitmapUtils.loadBounds.
            val options = BitmapUtils.loadBounds(mContext, BackgroundRemoverActivity.imageUri!!)
            val originalWidth = options.outWidth
            val originalHeight = options.outHeight
            // The reduced choice is 60 % of each side, truncated. 4000 x 3000 gives 2400 x 1800,
            // and a side of 1001 gives 600.
            val reducedWidth = (originalWidth.toFloat() * 0.6f).toInt()
            val reducedHeight = (originalHeight.toFloat() * 0.6f).toInt()
            Dialog(mContext).apply {
                // Stored in sizeDialog before it is set up, so onDestroy can dismiss it while it
                // is showing.
                sizeDialog = this
                // requestFeature must come before setContentView on the dialog's window, or it
                // throws.
                window!!.requestFeature(Window.FEATURE_NO_TITLE)
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setContentView(R.layout.custom_dialog_size)
                findViewById<TextView>(R.id.title).text = getString(R.string.select_size)
                findViewById<TextView>(R.id.sub_title).text = getString(R.string.select_size_bottom)
                findViewById<TextView>(R.id.text_original).apply {
                    text =
                        this@SmoothActivity.resources.getString(R.string.original) + "\n" + originalWidth + " x " + originalHeight
                    // Only enabled choices get a listener and the green background. Disabled ones
                    // get black text and do nothing when tapped.
                    if (originalSizeEnabled) {
                        setOnClickListener(
                            SmoothDialogClickListener(
                                this@SmoothActivity,
                                originalWidth,
                                originalHeight,
                                0
                            )
                        )
                        setBackgroundColor(Color.parseColor("#0de57e"))
                        setTextColor(Color.WHITE)
                    } else {
                        setTextColor(Color.parseColor("#000000"))
                    }
                }
                findViewById<TextView>(R.id.text_reduce_size).apply {
                    text = this@SmoothActivity.resources.getString(R.string.reduced_size) + "\n" + reducedWidth + " x " + reducedHeight

                    if (reducedSizeEnabled) {
                        setOnClickListener(
                            SmoothDialogClickListener(
                                this@SmoothActivity,
                                reducedWidth,
                                reducedHeight,
                                1
                            )
                        )
                        setBackgroundColor(Color.parseColor("#0de57e"))
                        setTextColor(Color.WHITE)
                    } else {
                        setTextColor(Color.parseColor("#000000"))
                    }
                }
                findViewById<TextView>(R.id.text_resolution).apply {
                    text = this@SmoothActivity.resources.getString(R.string.size_hd)

                    // The third choice also passes the reduced size; only index 2 tells it apart
                    // from the second choice.
                    if (optionThreeEnabled) {
                        setOnClickListener(
                            SmoothDialogClickListener(
                                this@SmoothActivity,
                                reducedWidth,
                                reducedHeight,
                                2
                            )
                        )
                        setBackgroundColor(Color.parseColor("#0de57e"))
                        setTextColor(Color.WHITE)
                    } else {
                        setTextColor(Color.parseColor("#000000"))
                    }
                }
                window!!.attributes.windowAnimations = R.style.DialogAnimation
                sizeDialog?.show()
            }
        } catch (e: Exception) {
            // Any failure, including a null imageUri, is logged, and no dialog is shown.
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // The AdManager singleton is created on first use and reused after that.
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(15)
        }
        // super.onBackPressed is not called, so leaving the screen depends on the
        // SmoothNavigationAction passed to showThenRun.
        AdManager.instance?.showThenRun(
            this,
            SmoothNavigationAction(this, 2)
        )
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.save -> {
                try {
                    Analytics.logEvent(this, this, "SmoothActivity_ImageSavedButton_Clicked")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Enabling all three choices also means the save methods stop retrying, since a
                // retry needs optionThreeEnabled to be false.
                originalSizeEnabled = true
                reducedSizeEnabled = true
                optionThreeEnabled = true
                isSaveMode = true
                // A dialog still showing from an earlier tap is dismissed before the field is
                // replaced, so it does not stay on screen without a reference.
                val dialog = saveDialog
                if (dialog != null && dialog.isShowing()) {
                    saveDialog!!.dismiss()
                }
                saveDialog = Dialog(mContext)
                saveDialog!!.apply {
                    window!!.requestFeature(Window.FEATURE_NO_TITLE)
                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setContentView(R.layout.custom_dialog_size)
                    // Uses the same layout as showSizeDialog, but every choice gets a
                    // SmoothSaveClickListener with index 0, 1 or 2, and the texts are left as the
                    // layout sets them.
                    findViewById<TextView>(R.id.text_original).setOnClickListener(SmoothSaveClickListener(this@SmoothActivity, 0))
                    findViewById<TextView>(R.id.text_reduce_size).setOnClickListener(SmoothSaveClickListener(this@SmoothActivity, 1))
                    findViewById<TextView>(R.id.text_resolution).setOnClickListener(SmoothSaveClickListener(this@SmoothActivity, 2))
                    window!!.attributes.windowAnimations = R.style.DialogAnimation
                    show()
                }

            }

            R.id.back_button -> {
                try {
                    Analytics.logEvent(this, this, "SmoothActivity_onBackPressed")
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                // The back button goes through the same ad-then-navigate path as the system back
                // key.
                onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        // Each bitmap is recycled and then nulled, so later null checks treat it as gone.
        if (maskBitmap != null) {
            maskBitmap!!.recycle()
            maskBitmap = null
        }
        if (cutoutBitmap != null) {
            cutoutBitmap!!.recycle()
            cutoutBitmap = null
        }
        // resultBitmap lives in the companion, so clearing it also affects any other reader of
        // SmoothActivity.resultBitmap.
        if (resultBitmap != null) {
            // At slider 0 resultBitmap is the remover's own bitmap, which that screen still shows.
            if (resultBitmap !== BackgroundRemoverActivity.resultBitmap) resultBitmap!!.recycle()
            resultBitmap = null
        }
        if (sizeDialog != null && sizeDialog!!.isShowing()) {
            sizeDialog!!.dismiss()
        }
        // System.gc only requests a collection, and the runtime may ignore it.
        System.gc()
        super.onDestroy()
    }

    companion object {
        /**
         * Static and exposed to Java as a plain field, so it outlives any single activity
         * instance. onCreate sets it, and the save methods and onDestroy replace it.
         */
        @JvmField
        var resultBitmap: Bitmap? = null

        // Blurs the alpha of the bitmap, then returns it shrunk (index 0) and grown (index 1) by the radius
        fun buildOutlineMasks(bitmap: Bitmap?, radius: Int): Array<Bitmap?> {
            // When bitmap is null, every step below is skipped and both entries of the result are
            // null.
            val createBitmap =
                if (bitmap != null && bitmap.getConfig() != null) Bitmap.createBitmap(
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    bitmap.getConfig()!!
                ) else null
            // extractAlpha gives an alpha-only copy. Drawn with the default black paint and the
            // blur filter, it leaves createBitmap holding a blurred silhouette of the input.
            val extractAlpha = bitmap?.extractAlpha()
            val canvas = Canvas()
            canvas.setBitmap(createBitmap)
            val paint = Paint()
            paint.setAntiAlias(true)
            // The blur radius must be greater than 0. Callers avoid calling this at slider value 0.
            paint.setMaskFilter(BlurMaskFilter(radius.toFloat(), BlurMaskFilter.Blur.NORMAL))
            if (extractAlpha != null) {
                canvas.drawBitmap(extractAlpha, 0.0f, 0.0f, paint)
            }
            // Target for the shrunk outline, with the same size and config as the blurred
            // silhouette.
            var createBitmap2: Bitmap? = null
            if (createBitmap != null) {
                val config = createBitmap.getConfig()
                if (config != null) {
                    createBitmap2 = Bitmap.createBitmap(
                        createBitmap.getWidth(),
                        createBitmap.getHeight(),
                        config
                    )
                }
            }
            if (createBitmap != null) {
                // Shrunk outline: the blurred alpha is scaled down by 2 * radius on each axis and
                // drawn centred. For a 100 x 80 image with radius = 5 it becomes 90 x 70 at (5, 5).
                val createScaledBitmap = Bitmap.createScaledBitmap(
                    createBitmap,
                    createBitmap.getWidth() - (radius * 2),
                    createBitmap.getHeight() - (radius * 2),
                    true
                )
                // Drawing the shrunk copy at (radius, radius) leaves a transparent border radius
                // pixels wide on every side.
                Canvas().apply {
                    setBitmap(createBitmap2)
                    drawBitmap(
                        createScaledBitmap,
                        radius.toFloat(),
                        radius.toFloat(),
                        null as Paint?
                    )
                }
            }
            // Target for the grown outline, with the same size and config as the blurred
            // silhouette.
            var createBitmap3: Bitmap? = null
            if (createBitmap != null) {
                val config2 = createBitmap.getConfig()
                if (config2 != null) {
                    createBitmap3 = Bitmap.createBitmap(
                        createBitmap.getWidth(),
                        createBitmap.getHeight(),
                        config2
                    )
                }
            }
            if (createBitmap != null) {
                // Grown outline: it is scaled up by 2 * radius and drawn at (-radius, -radius), so the
                // overflow is cropped. 100 x 80 with radius = 5 becomes 110 x 90 at (-5, -5).
                val createScaledBitmap2 = Bitmap.createScaledBitmap(
                    createBitmap,
                    createBitmap.getWidth() + (radius * 2),
                    createBitmap.getHeight() + (radius * 2),
                    true
                )
                // Drawing at (-radius, -radius) keeps the grown copy centred, so the silhouette
                // spreads about radius pixels outward on every side before cropping.
                Canvas().apply {
                    setBitmap(createBitmap3)
                    drawBitmap(
                        createScaledBitmap2,
                        -radius.toFloat(),
                        -radius.toFloat(),
                        null
                    )
                }
            }
            // Index 0 is the shrunk outline and index 1 the grown one. applySmoothMask relies on
            // this order.
            return arrayOf(createBitmap2, createBitmap3)
        }
    }
}
