/*
 * Runs a full-screen editing screen: it shows a background image, lists PNG files saved in a
 * downloads subfolder, offers sticker and effect lists, lays text views over a canvas, and
 * includes its own gallery browser built from the device's image store. onCreate binds every view
 * by hand and fills the gallery. setupViews then loads animations, checks for OpenGL ES 2.0,
 * measures the screen and wires the three horizontal lists to adapters whose picks come back
 * through small listener objects. Four tabs (cutout 0, background 1, sticker 2, text 3) swap the
 * bottom panel's content, and onActivityResult routes image picks, crop results and text editor
 * results into currentBitmap or the text container. Several views, flags and the folder list live
 * in the companion object, so they are shared with the listener classes and with any other
 * instance; onResume clears the editing locks and onDestroy recycles the bitmaps.
 */
package com.valtelor.changer.activities

import android.content.Context
import app.ui.FolderAdapter
import app.ui.SelectionListAdapter as GalleryFoldersAdapter
import app.ui.ImageAdapter
import ads.AdManager
import analytics.Analytics
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ads.BannerAdHelper
import ads.AdSize as BannerType
import com.valtelor.changer.AppStartupController
import com.valtelor.changer.R
import com.valtelor.changer.model.ModelGalleryImagesFolder
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.valtelor.changer.customviews.AutofitTextRel as CustomTextView
import app.databinding.ActivityBackgroundChangerBinding
import includes.IncludedLayoutBinding
import listeners.CompositeDispatcher as WindowInsetsHandler
import java.io.File
import java.io.IOException
import java.util.Collections
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.callbacks.AnimationVisibilityListener
import app.callbacks.BackgroundChangerRunnable
import app.callbacks.BackgroundChangerTouchListener
import app.callbacks.BackgroundChangerClickListener as ChangerClickListener
import app.callbacks.AnimationEndListener as ChildAnimationListener
import app.callbacks.CutoutCoroutine
import app.callbacks.CutoutDismissListener
import app.callbacks.FlagResetRunnable as DelayedTask
import app.callbacks.EnableClicksRunnable as FlagResetRunnable
import app.callbacks.GestureListener
import app.callbacks.ColorPickerListener as IconPickListener
import app.callbacks.ImagePickCallback as ImageAdapterListener
import app.callbacks.MultiTaskRunnable
import app.callbacks.NoOpTouchListener
import app.callbacks.BackgroundChangerNavigator as PendingCallback
import sticker.ActivityResultHelper
import touch.RotationTouchListener as CutoutTouchHandler
import sticker.ResultSupplierCompat
import app.models.TextInfo
import utils.BitmapUtils

/**
 * One class takes the click, seek bar, touch-callback, activity-result and coroutine-scope roles;
 * DEPRECATION is suppressed because it uses ProgressDialog, the no-argument Handler,
 * Resources.getColor(int), defaultDisplay and onBackPressed.
 */
@Suppress("DEPRECATION")
class BackgroundChangerActivity : Activity(), View.OnClickListener, SeekBar.OnSeekBarChangeListener,
    ActivityResultHelper, ResultSupplierCompat, CoroutineScope {
    /**
     * Built by hand in onCreate from the inflated layout; every method that touches a view goes
     * through it, so none of them may run before onCreate assigns it.
     */
    lateinit var binding: ActivityBackgroundChangerBinding
    /**
     * Display width in pixels, set in setupViews; it stays 0 until then, and onActivityResult
     * scales loaded bitmaps against it.
     */
    @JvmField
    var screenWidth: Int = 0
    /**
     * Display height minus the pixel value of 47 dp, also set in setupViews; with screenWidth it
     * forms the box that loaded bitmaps are fitted to.
     */
    var screenHeight: Int = 0
    /**
     * Request code shared by the launch in openTextEditor and the text branches of
     * onActivityResult; both sides must use this same value.
     */
    val textEditorRequestCode: Int = 234
    /**
     * Current bottom tab: 0 cutout, 1 background, 2 sticker, 3 text, as set by showDefaultTab and
     * the onClick tab branches; a tab branch redraws only when this differs or the panel is
     * hidden.
     */
    var selectedTab: Int = 0
    @JvmField
    var selectedPosition: Int = -1
    /**
     * Decides whether a text editor result updates the last text view or adds a new one;
     * addTextFromExtras and the non-OK result path reset it to false.
     */
    var isEditingExistingText: Boolean = false
    /**
     * Scratch flag for the folder search in setupGallery: true when the current row's folder name
     * matched an entry already in the list.
     */
    var isFolderFound = false
    /**
     * Cleared whenever a result arrives and again in onResume.
     */
    @JvmField
    var isResultPending = false
    /**
     * Guards openTextEditor against launching the editor twice; onResume clears it when the
     * activity comes back to the front.
     */
    var isTextEditorOpen = false
    /**
     * Cleared after showExitDialog shows its dialog and again in onResume.
     */
    var isDialogShown = false

    /**
     * Main-thread scope that backs this activity's CoroutineScope role; startImageProcessing
     * launches on its own IO scope instead of this one.
     */
    val coroutineHolder = MainScope()
    override val coroutineContext: CoroutineContext
        get() = coroutineHolder.coroutineContext

    @JvmField
    var isInitialized = false
    /**
     * Gate for startImageProcessing; it starts true and is set true again each time a background
     * bitmap is placed.
     */
    @JvmField
    var isBitmapReady = true
    /**
     * Gate for the delete-last-item action in onClick; startImageProcessing and that action clear
     * it, and enableTouchEditing sets it back.
     */
    @JvmField
    var canOpenPanel = true
    /**
     * Uri of the last image handed to the editor; the 9062 result prefers it over the returned
     * data, while the 1010 and 5 results overwrite it.
     */
    @JvmField
    var imageUri: Uri? = null
    /**
     * Bitmap currently shown as the background; replaced on each pick and recycled in onDestroy.
     */
    var currentBitmap: Bitmap? = null
    /**
     * Deleted in onDestroy if the file still exists.
     */
    @JvmField
    var tempFile: File? = null
    /**
     * Prepared in onCreate as a non-cancelable dialog with the changeBackLoader message;
     * startImageProcessing dismisses it if launching the coroutine fails.
     */
    @JvmField
    var progressDialog: ProgressDialog? = null
    var pendingDialog: Dialog? = null
    @JvmField
    var permissionDialog: Dialog? = null
    /**
     * Replaced by a fresh Dialog on every showExitDialog call, which first dismisses the old one
     * if it is still showing.
     */
    @JvmField
    var exitDialog: Dialog? = null
    /**
     * Loaded in setupViews; showToolbar plays it on the bottom panel and on the arrow button.
     */
    var showAnimation: Animation? = null
    /**
     * One instance shared by hideBottomPanel and animateTopPanel. Each sets its own listener on
     * it, so the listener set last receives the callbacks for every view playing it.
     */
    var slideOutAnimation: Animation? = null

    /**
     * Played on the last child of the text container when it is deleted; its listener is replaced
     * on every delete.
     */
    var scaleAnimation: Animation? = null
    @JvmField
    var fadeAnimation: Animation? = null

    /**
     * Adapter of the horizontal effect list, built from iconIds.
     */
    var effectAdapter: FolderAdapter? = null

    /**
     * Adapter of the cutout list, fed with the PNG uris from listSavedImageUris; showDefaultTab
     * and the cutout tab read its item count, so it must be set before either runs.
     */
    var folderAdapter: ImageAdapter? = null
    /**
     * Adapter of the horizontal sticker list, built from stickerIds.
     */
    var stickerAdapter: ImageAdapter? = null

    /**
     * Set to this in onCreate after the banner setup; any method that uses it must run after that
     * assignment.
     */
    lateinit var mContext: BackgroundChangerActivity

    @JvmField
    var sourceValue: String? = null

    /**
     * File path taken from the "path" extra when the "value" extra equals "0".
     */
    var imagePath: String? = null

    /**
     * Rebuilds the shared galleryFolders list from every image row in external MediaStore and
     * shows it in the folder list. Rows arrive newest first by date taken, so each folder's path
     * list is newest first and folders appear in the order of their newest image. The folder
     * screen's back button is wired to ChangerClickListener code 8.
     */
    fun setupGallery() {
        binding.galleryFoldersLayout.backButton.setOnClickListener(ChangerClickListener(this, 8))
        // The list lives in the companion object, so clearing it here also empties it for every
        // other holder of the same reference.
        val galleryFolders = BackgroundChangerActivity.galleryFolders
        galleryFolders.clear()

        Log.d("checkRV", "CHECK 1")
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        )
        val orderBy = MediaStore.Images.Media.DATE_TAKEN
        // Only the file path and bucket name columns are read, and no selection is given, so every
        // image row on external storage comes back.
        val cursor = applicationContext.contentResolver.query(
            uri,
            projection,
            null,
            null,
            "$orderBy DESC",
        )
        // A null cursor from the query throws NullPointerException here, which the catch around
        // setupGallery in onCreate absorbs.
        val columnIndexData = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        val columnIndexFolderName =
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        // Each row is either appended to the folder with the same bucket name or starts a new
        // folder.
        while (cursor.moveToNext()) {
            val absolutePathOfImage = cursor.getString(columnIndexData)
            // Linear search over the folders built so far; on a match the loop breaks with i at
            // that folder, otherwise it ends with i equal to the list size. For rows in folders A,
            // B, A: the first A adds folder 0, B adds folder 1, and the second A breaks at i = 0
            // and appends to folder 0.
            var i: Int = 0
            while (i < galleryFolders.size) {
                if (galleryFolders[i].name == cursor.getString(columnIndexFolderName)) {
                    isFolderFound = true
                    break
                } else {
                    isFolderFound = false
                }
                i++
            }
            // Each append builds a new list holding the old paths plus the new one and assigns it
            // back, rather than adding to the list the folder already holds.
            if (this.isFolderFound) {
                try {
                    val arrayList = ArrayList<String>()
                    arrayList.addAll(galleryFolders[i].imagesPathList)
                    arrayList.add(absolutePathOfImage)
                    galleryFolders[i].imagesPathList = arrayList
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            } else {
                // A folder seen for the first time starts with a one-path list.
                val arrayList = ArrayList<String>()
                arrayList.add(absolutePathOfImage)
                galleryFolders.add(
                    ModelGalleryImagesFolder(
                        cursor.getString(columnIndexFolderName),
                        arrayList,
                    ),
                )
            }
        }
        cursor.close()
        // Despite the variable name, a default LinearLayoutManager lays the folders out in a
        // single vertical column.
        val gridLayoutManager = LinearLayoutManager(mContext)
        binding.galleryFoldersLayout.foldersRecycler.layoutManager = gridLayoutManager
        val folderAdapter =
            GalleryFoldersAdapter(
                mContext,
                galleryFolders,
            )
        binding.galleryFoldersLayout.foldersRecycler.adapter = folderAdapter
        Log.d("checkRV", galleryFolders.toString())
        // The companion editor lock is cleared once the gallery has been rebuilt.
        if (isEditorLocked) {
            isEditorLocked = false
            Log.d("bgchanger", "It's")
        }
        Log.d("checkRV", "CHECK 2")
    }

    /**
     * Shows a non-cancelable loading dialog, then decodes and applies the image at uri. The
     * one-slot array is the hand-off between MultiTaskRunnable and CutoutDismissListener, which
     * both receive it together with the uri, so a bitmap produced on the worker thread can be
     * picked up on the main thread. Only errors raised while setting this up on the calling thread
     * are caught here, not failures inside the worker.
     */
    fun processPickedImage(uri: Uri?) {
        try {
            // ProgressDialog.show with indeterminate set to true displays the dialog at once,
            // before the worker starts.
            val loadingDialog =
                ProgressDialog.show(this, "", getString(R.string.loading_please_wait), true)
            loadingDialog.setCancelable(false)
            val imageHolder = arrayOf<Bitmap?>(null)
            // Load the image off the main thread, then apply it once the dialog is dismissed
            Thread(MultiTaskRunnable(this, imageHolder, uri, loadingDialog, 0)).start()
            loadingDialog.setOnDismissListener(CutoutDismissListener(imageHolder, this, uri))
        } catch (th2: OutOfMemoryError) {
            th2.printStackTrace()
            Log.e("EXCEPTION", "Error is " + th2.message)
            Log.d("1234asbcd", "OutOfMemoryError    Error is " + th2.message)
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
            Log.e("EXCEPTION", "Error is " + ex.message)
            Log.d("1234asbcd", "OutOfMemoryError    Error is " + ex.message)
        }
    }

    /**
     * Starts CutoutCoroutine on an IO-dispatcher scope when a background is ready, first blocking
     * the process button and the delete action and hiding the cancel layer and preview views. When
     * no bitmap is ready it only shows a toast. In both cases FlagResetRunnable code 1 is posted
     * 10 ms later.
     */
    fun startImageProcessing() {
        try {
            if (this.isBitmapReady) {
                binding.processButton.isClickable = false
                this.canOpenPanel = false
                binding.cancelLayerImage.visibility = View.INVISIBLE
                binding.previewImage.visibility = View.INVISIBLE
                try {
                    // A fresh scope that is not tied to the activity's MainScope; the cast adapts
                    // CutoutCoroutine to the block type that launch expects.
                    CoroutineScope(Dispatchers.IO).launch(block = CutoutCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
                } catch (th2: Throwable) {
                    // If launching throws, a showing progress dialog is dismissed so the screen is
                    // not left behind it.
                    val dialog = progressDialog
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                    th2.printStackTrace()
                }
            } else {
                Toast.makeText(mContext, "Process Not Ready Yet. Please Try Again.", Toast.LENGTH_SHORT).show()
            }
            Handler().postDelayed(FlagResetRunnable(this, 1), 10L)
        } catch (th3: Throwable) {
            th3.printStackTrace()
        }
    }

    /**
     * Selects the cutout tab (0) and shows its options panel. resetTabColors runs first, then the
     * cutout tab is drawn on and the other three off. An empty cutout adapter shows the no-cutout
     * text and opens the dialog built by showExitDialog. folderAdapter must already be assigned;
     * setupViews sets it just before calling this.
     */
    fun showDefaultTab() {
        try {
            selectedTab = 0
            this.resetTabColors()
            binding.tabCutoutIcon.setBackgroundResource(R.drawable.ic_cutout_on)
            binding.tabCutoutFrame.setBackgroundResource(R.drawable.tab_frame_on)
            binding.tabCutoutLabel.setTextColor(this.resources.getColor(R.color.colorPrimary))
            binding.tabBackgroundIcon.setBackgroundResource(R.drawable.ic_background_off)
            binding.tabBackgroundFrame.setBackgroundResource(R.drawable.tab_frame_off)
            binding.tabBackgroundLabel.setTextColor(this.resources.getColor(R.color.white))
            binding.tabStickerFrame.setBackgroundResource(R.drawable.tab_frame_off)
            binding.tabStickerIcon.setBackgroundResource(R.drawable.ic_sticker_off)
            binding.tabStickerLabel.setTextColor(this.resources.getColor(R.color.white))
            binding.tabTextFrame.setBackgroundResource(R.drawable.tab_frame_off)
            binding.tabTextIcon.setBackgroundResource(R.drawable.ic_text_off)
            binding.tabTextLabel.setTextColor(this.resources.getColor(R.color.white))
            // Only the cutout options and the arrow are shown; the background options and the
            // sticker list are hidden.
            binding.cutoutOptionsLayout.visibility = View.VISIBLE
            binding.bottomPanel.visibility = View.VISIBLE
            binding.backgroundOptionsLayout.visibility = View.GONE
            binding.stickerRecycler.visibility = View.GONE
            binding.panelArrowButton.visibility = View.VISIBLE
            if (this.folderAdapter!!.itemCount == 0) {
                binding.noCutoutText.visibility = View.VISIBLE
                this.showExitDialog()
            } else {
                binding.noCutoutText.visibility = View.GONE
            }
            // The top panel slides out if it is visible, then showToolbar slides the bottom panel
            // in.
            this.animateTopPanel()
            this.showToolbar()
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Puts all four tab labels in white and all four icons in their reset drawables. Callers paint
     * the selected tab afterwards, so this must run before the tab-specific calls, not after them.
     */
    fun resetTabColors() {
        try {
            binding.tabCutoutLabel.setTextColor(resources.getColor(R.color.white))
            binding.tabBackgroundLabel.setTextColor(resources.getColor(R.color.white))
            binding.tabStickerLabel.setTextColor(resources.getColor(R.color.white))
            binding.tabTextLabel.setTextColor(resources.getColor(R.color.white))
            binding.tabCutoutIcon.setBackgroundResource(R.drawable.ic_cutout_reset)
            binding.tabBackgroundIcon.setBackgroundResource(R.drawable.ic_background_reset)
            binding.tabStickerIcon.setBackgroundResource(R.drawable.ic_sticker_reset)
            binding.tabTextIcon.setBackgroundResource(R.drawable.ic_text_reset)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Slides the bottom panel and its arrow out with the shared slide-out animation and rotates
     * the arrow to 180 degrees over 500 ms. AnimationVisibilityListener code 1 is attached before
     * starting. showToolbar later rotates the arrow to -360, an absolute angle, so the two calls
     * move the arrow between those two positions.
     */
    fun hideBottomPanel() {
        try {
            slideOutAnimation!!.setAnimationListener(AnimationVisibilityListener(this, 1))
            binding.bottomPanel.startAnimation(slideOutAnimation)
            binding.panelArrowButton.startAnimation(slideOutAnimation)
            binding.panelArrowButton.animate().setDuration(500).rotation(180f).start()
        } catch (th2: OutOfMemoryError) {
            th2.printStackTrace()
            Log.e("EXCEPTION", "Error is " + th2.message)
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
            Log.e("EXCEPTION", "Error is " + ex.message)
        }
    }

    /**
     * Slides the top panel out only when it is visible; a hidden or gone panel is left untouched.
     * Listener code 0 is set after the animation starts and replaces whatever hideBottomPanel set
     * on the same animation object.
     */
    fun animateTopPanel() {
        try {
            if (binding.topPanel.visibility == View.VISIBLE) {
                binding.topPanel.startAnimation(slideOutAnimation)
                slideOutAnimation!!.setAnimationListener(AnimationVisibilityListener(this, 0))
            }
        } catch (th2: OutOfMemoryError) {
            th2.printStackTrace()
            Log.e("EXCEPTION", "Error is " + th2.message)
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
            Log.e("EXCEPTION", "Error is " + ex.message)
        }
    }

    /**
     * Dispatches each returned result by request code. 9072 and 9062 load a background image into
     * currentBitmap, the text editor code adds or updates a text view, 1010 sends the picked uri
     * to CropActivity under code 5, and 5 passes the cropped uri on to BackgroundRemoverActivity.
     * The codes are tested in separate ifs, not else-if, and the text editor code is the only one
     * handled when the result is not RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cleared for every result, whether or not it is OK.
        isResultPending = false
        if (resultCode == RESULT_OK) {
            if (requestCode == 9072) {
                try {
                    // The load is bounded by the longer screen side; for a 1080 x 2199 fit box the
                    // limit passed is 2199.
                    currentBitmap = BitmapUtils.loadBitmap(
                        data!!.data!!,
                        mContext,
                        if (this.screenWidth <= this.screenHeight) this.screenHeight else this.screenWidth,
                    )
                    // A null load is turned into an exception so the generic Exception catch below
                    // logs it and the screen stays as it was.
                    if (currentBitmap == null) {
                        throw Exception()
                    }
                    // The bitmap is resized to the screen box when it is wider or taller than the
                    // box, or smaller on both sides; one that fits with one side exactly equal is
                    // kept. With a 1080 x 2199 box, 1080 x 1500 is kept, while 800 x 1200 and 1200
                    // x 900 are resized.
                    if (currentBitmap!!.getWidth() <= this.screenWidth) {
                        if (currentBitmap!!.getHeight() <= this.screenHeight) {
                            if (currentBitmap!!.getWidth() < this.screenWidth && currentBitmap!!.getHeight() < this.screenHeight) {
                                currentBitmap = BitmapUtils.resizeBitmap(
                                    currentBitmap,
                                    this.screenWidth,
                                    this.screenHeight,
                                )
                            }
                        } else {
                            currentBitmap = BitmapUtils.resizeBitmap(
                                currentBitmap,
                                this.screenWidth,
                                this.screenHeight,
                            )
                        }
                    } else {
                        currentBitmap = BitmapUtils.resizeBitmap(
                            currentBitmap,
                            this.screenWidth,
                            this.screenHeight,
                        )
                    }
                    binding.backgroundImageView.setImageBitmap(currentBitmap)
                    val layoutParams = RelativeLayout.LayoutParams(
                        currentBitmap!!.getWidth(),
                        currentBitmap!!.getHeight(),
                    )
                    // The container takes the bitmap's exact size and is centred.
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                    binding.imageContainer.layoutParams = layoutParams
                    // A transparent background, so only the bitmap shows inside the container.
                    binding.imageContainer.setBackgroundColor(Color.TRANSPARENT)
                    // Marks the background as ready so startImageProcessing will go ahead.
                    this.isBitmapReady = true
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                    Toast.makeText(mContext, this.resources.getString(R.string.less_memory), Toast.LENGTH_SHORT)
                        .show()
                    if (requestCode == 9062) {
                        try {
                            currentBitmap = BitmapUtils.loadBitmap(
                                this.imageUri!!,
                                mContext,
                                if ((this.screenWidth > this.screenHeight)) this.screenHeight else this.screenWidth,
                            )
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        if ((currentBitmap == null)) {
                            currentBitmap = BitmapUtils.resizeBitmap(
                                currentBitmap,
                                this.screenWidth,
                                this.screenHeight,
                            )
                            binding.backgroundImageView.setImageBitmap(currentBitmap)
                            val layoutParams2 = RelativeLayout.LayoutParams(
                                currentBitmap!!.getWidth(),
                                currentBitmap!!.getHeight(),
                            )
                            layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                            binding.imageContainer.layoutParams = layoutParams2
                            binding.imageContainer.setBackgroundColor(Color.TRANSPARENT)
                            binding.imageContainer.invalidate()
                            this.isBitmapReady = true
                        } else {
                            try {
                                throw Exception()
                            } catch (ex2: Exception) {
                                ex2.printStackTrace()
                            }
                        }
                    }
                } catch (e2: OutOfMemoryError) {
                    e2.printStackTrace()
                    Toast.makeText(mContext, this.resources.getString(R.string.less_memory), Toast.LENGTH_LONG)
                        .show()
                    if (requestCode == 9062) {
                        try {
                            currentBitmap = BitmapUtils.loadBitmap(
                                this.imageUri!!,
                                mContext,
                                if ((this.screenWidth > this.screenHeight)) this.screenHeight else this.screenWidth,
                            )
                        } catch (e3: IOException) {
                            e3.printStackTrace()
                        }
                        currentBitmap = BitmapUtils.resizeBitmap(
                            currentBitmap,
                            this.screenWidth,
                            this.screenHeight,
                        )
                        binding.backgroundImageView.setImageBitmap(currentBitmap)
                        val layoutParams3 = RelativeLayout.LayoutParams(
                            currentBitmap!!.getWidth(),
                            currentBitmap!!.getHeight(),
                        )
                        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                        binding.imageContainer.layoutParams = layoutParams3
                        binding.imageContainer.setBackgroundColor(Color.TRANSPARENT)
                        binding.imageContainer.invalidate()
                        this.isBitmapReady = true
                    }
                    if (requestCode == this.textEditorRequestCode) {
                        addTextFromExtras(data!!, this.isEditingExistingText)
                    }
                    super.onActivityResult(requestCode, resultCode, data)
                } catch (e3: IOException) {
                    e3.printStackTrace()
                } catch (e4: Exception) {
                    e4.printStackTrace()
                }
            }
            // The stored imageUri wins; the returned data is used only when no uri was stored
            // before.
            if (requestCode == 9062) {
                try {
                    if ((imageUri == null) && ((data != null) && data.data != null)) {
                        imageUri = data.data
                    }
                } catch (th: Throwable) {
                    Log.d("checkUri", th.message!!)
                    th.printStackTrace()
                }
                try {
                    if (imageUri != null) {
                        // Here the load limit is the shorter screen side, unlike the 9072 path;
                        // the same fit-or-resize rule then applies.
                        currentBitmap = BitmapUtils.loadBitmap(
                            imageUri!!,
                            mContext,
                            if ((this.screenWidth > this.screenHeight)) this.screenHeight else this.screenWidth,
                        )
                        if (currentBitmap!!.getWidth() <= this.screenWidth) {
                            if (currentBitmap!!.getHeight() <= this.screenHeight) {
                                if (currentBitmap!!.getWidth() < this.screenWidth && currentBitmap!!.getHeight() < this.screenHeight) {
                                    currentBitmap = BitmapUtils.resizeBitmap(
                                        currentBitmap,
                                        this.screenWidth,
                                        this.screenHeight,
                                    )
                                }
                            } else {
                                currentBitmap = BitmapUtils.resizeBitmap(
                                    currentBitmap,
                                    this.screenWidth,
                                    this.screenHeight,
                                )
                            }
                        } else {
                            currentBitmap = BitmapUtils.resizeBitmap(
                                currentBitmap,
                                this.screenWidth,
                                this.screenHeight,
                            )
                        }
                        binding.backgroundImageView.setImageBitmap(currentBitmap)
                        val layoutParams4 = RelativeLayout.LayoutParams(
                            currentBitmap!!.getWidth(),
                            currentBitmap!!.getHeight(),
                        )
                        layoutParams4.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                        binding.imageContainer.layoutParams = layoutParams4
                        binding.imageContainer.setBackgroundColor(Color.TRANSPARENT)
                        binding.imageContainer.invalidate()
                        // Marks the background as ready, as on the 9072 path.
                        this.isBitmapReady = true
                    } else {
                        // Without any uri the user is asked to pick from the gallery and nothing
                        // else changes.
                        Toast.makeText(
                            mContext,
                            "Please select image from gallery! ",
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                } catch (th2: OutOfMemoryError) {
                    th2.printStackTrace()
                    Log.e("EXCEPTION", "Error is " + th2.message)
                } catch (ex3: RuntimeException) {
                    ex3.printStackTrace()
                    Log.e("EXCEPTION", "Error is " + ex3.message)
                }
            }
            // For an OK text editor result this call and the one after the OK branch both run for
            // the same result, in that order.
            if (requestCode == this.textEditorRequestCode) {
                try {
                    addTextFromExtras(data!!, this.isEditingExistingText)
                } catch (th3: OutOfMemoryError) {
                    th3.printStackTrace()
                    Log.e("EXCEPTION", "Error is " + th3.message)
                } catch (ex4: RuntimeException) {
                    ex4.printStackTrace()
                    Log.e("EXCEPTION", "Error is " + ex4.message)
                }
            }

            // The picked uri is kept in imageUri and sent to CropActivity; its result comes back
            // under code 5.
            if (requestCode == 1010) {
                imageUri = data!!.data

                val intent = Intent(mContext, CropActivity::class.java)
                intent.data = imageUri
                startActivityForResult(intent, 5)
            }

            // The cropped uri replaces imageUri and opens BackgroundRemoverActivity with
            // startActivity, so no result returns from that screen.
            if (requestCode == 5) {
                try {
                    imageUri = data!!.data
                    val intent = Intent(mContext, BackgroundRemoverActivity::class.java)
                    intent.data = imageUri
                    startActivity(intent)
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
            }
        } else if (requestCode == this.textEditorRequestCode) {
            this.isEditingExistingText = false
        }
        if (requestCode == this.textEditorRequestCode && data != null) {
            try {
                // Here a new text view is added while editing, otherwise the last one is updated
                addTextFromExtras(data, !this.isEditingExistingText)
            } catch (e4: OutOfMemoryError) {
                e4.printStackTrace()
                Log.e("EXCEPTION", "Error is " + e4.message)
            } catch (e5: RuntimeException) {
                e5.printStackTrace()
                Log.e("EXCEPTION", "Error is " + e5.message)
            }
        }
    }

    /**
     * Reads the text editor result and either updates the last text view
     * ([replaceLast]) or adds a new one to the text container.
     */
    private fun addTextFromExtras(data: Intent, replaceLast: Boolean) {
        // The keys match those openTextEditor puts in its bundle; the defaults here apply only
        // when the editor leaves a key out. extras!! throws when the result carries no extras.
        val extras = data.extras
        val textInfo = TextInfo()
        textInfo.xPos = extras!!.getInt("x1", 0)
        textInfo.yPos = extras.getInt("y1", 0)
        // Width and height default to 200 dp, the same box size openTextEditor sends.
        textInfo.width = extras.getInt("mWidth", BitmapUtils.dpToPx(mContext, 200))
        textInfo.height = extras.getInt("mHeight", BitmapUtils.dpToPx(mContext, 200))
        textInfo.text = extras.getString("text", "")
        textInfo.fontName = extras.getString("fontName", "")
        textInfo.textColor = extras.getInt("tColor", Color.parseColor("#4149b6"))
        textInfo.textAlpha = extras.getInt("tAlpha", 100)
        textInfo.shadowColor = extras.getInt("shadowColor", Color.parseColor("#7641b6"))
        textInfo.shadowProg = extras.getInt("shadowProg", 5)
        textInfo.bgColor = extras.getInt("bgColor", 0)
        textInfo.bgDrawable = extras.getString("bgDrawable", "0")
        textInfo.bgAlpha = extras.getInt("bgAlpha", 255)
        textInfo.rotation = extras.getFloat("rotation", 0.0f)
        // Replacing expects the container's last child to be a CustomTextView; with no children,
        // or another view type last, the cast throws.
        if (replaceLast) {
            val lastTextView =
                binding.textStickerContainer.getChildAt(binding.textStickerContainer.childCount - 1)
                    as CustomTextView
            lastTextView.setTextInfo(textInfo)
            // Clearing the flag means the next result adds a new view unless the flag is set
            // again.
            this.isEditingExistingText = false
            return
        }
        // New text views are appended at the end of the container, so the newest is the last
        // child, which replaceLast and the delete action rely on.
        val customTextView = CustomTextView(mContext)
        binding.textStickerContainer.addView(customTextView)
        customTextView.setTextInfo(textInfo)
        // The touch handler reports back to this activity and shares the companion
        // gestureDetector, which setupViews must have created first.
        val touchListener = CutoutTouchHandler()
        touchListener.isTextView = true
        touchListener.onTouchCallbackListener = this
        touchListener.gestureDetector = gestureDetector
        customTextView.setOnTouchListener(touchListener)
    }

    /**
     * Steps back through the in-screen gallery first: from the folder list to the editor, or from
     * an image grid to the folder list. Only when neither is visible does it lazily create the
     * shared AdManager with 15 and show an ad, handing it PendingCallback code 1. super is not
     * called here, so leaving the screen is left to that call.
     */
    override fun onBackPressed() {
        if (binding.galleryFoldersLayout.foldersLayout.visibility == View.VISIBLE) {
            binding.galleryFoldersLayout.foldersLayout.visibility = View.GONE
            binding.galleryImagesLayout.imagesLayout.visibility = View.GONE
            binding.editorRoot.visibility = View.VISIBLE
            return
        }
        if (binding.galleryImagesLayout.imagesLayout.visibility == View.VISIBLE) {
            binding.galleryFoldersLayout.foldersLayout.visibility = View.VISIBLE
            binding.galleryImagesLayout.imagesLayout.visibility = View.GONE
            binding.editorRoot.visibility = View.GONE
            return
        }
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(15)
        }

        val adManager = AdManager.instance

        adManager?.showAd(this, PendingCallback(this, 1))
    }

    /**
     * Handles the panel toggle, the four tab buttons and the delete-last-item action by view id.
     * Each tab branch redraws only when the panel is hidden or a different tab is selected, so
     * tapping the current tab with the panel open does nothing, except on the cutout tab, which
     * then opens the dialog from showExitDialog.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.panelToggle || id == R.id.panelArrow) {
            // Toggle the bottom panel
            if (binding.bottomPanel.visibility == View.VISIBLE) {
                hideBottomPanel()
            } else {
                showToolbar()
                animateTopPanel()
            }
        } else if (id == R.id.tabBackgroundIcon || id == R.id.tabBackgroundArea || id == R.id.backgroundOptions) {
            // Background tab
            try {
                // Each tab answers to three ids, its icon, its touch area and an outer or options
                // view, so a tap anywhere in the tab selects it.
                if (binding.bottomPanel.visibility == View.GONE || selectedTab != 1) {
                    selectedTab = 1
                    this.resetTabColors()
                    binding.tabBackgroundIcon.setBackgroundResource(R.drawable.ic_background_on)
                    binding.tabBackgroundFrame.setBackgroundResource(R.drawable.tab_frame_on)
                    binding.tabBackgroundLabel.setTextColor(this.resources.getColor(R.color.colorPrimary))
                    binding.cutoutOptionsLayout.visibility = View.GONE
                    binding.tabCutoutIcon.setBackgroundResource(R.drawable.ic_cutout_off)
                    binding.tabCutoutFrame.setBackgroundResource(R.drawable.tab_frame_off)
                    binding.tabCutoutLabel.setTextColor(this.resources.getColor(R.color.white))
                    binding.tabStickerFrame.setBackgroundResource(R.drawable.tab_frame_off)
                    binding.tabStickerIcon.setBackgroundResource(R.drawable.ic_sticker_off)
                    binding.tabStickerLabel.setTextColor(this.resources.getColor(R.color.white))
                    binding.tabTextFrame.setBackgroundResource(R.drawable.tab_frame_off)
                    binding.tabTextIcon.setBackgroundResource(R.drawable.ic_text_off)
                    binding.tabTextLabel.setTextColor(this.resources.getColor(R.color.white))
                    binding.backgroundOptionsLayout.visibility = View.VISIBLE
                    binding.bottomPanel.visibility = View.VISIBLE
                    // The background tab shows only the background options; the sticker list and
                    // no-cutout text are hidden.
                    binding.stickerRecycler.visibility = View.GONE
                    binding.noCutoutText.visibility = View.GONE
                    binding.panelArrowButton.visibility = View.VISIBLE
                    this.animateTopPanel()
                    this.showToolbar()
                }
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            }
        } else if (id == R.id.tabCutoutIcon || id == R.id.tabCutoutArea || id == R.id.tabCutoutOuter) {
            // Cutout tab
            try {
                if (binding.bottomPanel.visibility == View.GONE || selectedTab != 0) {
                    this.selectedTab = 0
                    this.resetTabColors()
                    binding.tabCutoutIcon.setBackgroundResource(R.drawable.ic_cutout_on)
                    binding.tabCutoutFrame.setBackgroundResource(R.drawable.tab_frame_on)
                    binding.tabCutoutLabel.setTextColor(this.resources.getColor(R.color.colorPrimary))
                    binding.tabBackgroundIcon.setBackgroundResource(R.drawable.ic_background_off)
                    binding.tabBackgroundFrame.setBackgroundResource(R.drawable.tab_frame_off)
                    binding.tabBackgroundLabel.setTextColor(this.resources.getColor(R.color.white))
                    binding.tabStickerFrame.setBackgroundResource(R.drawable.tab_frame_off)
                    binding.tabStickerIcon.setBackgroundResource(R.drawable.ic_sticker_off)
                    binding.tabStickerLabel.setTextColor(this.resources.getColor(R.color.white))
                    binding.tabTextFrame.setBackgroundResource(R.drawable.tab_frame_off)
                    binding.tabTextIcon.setBackgroundResource(R.drawable.ic_text_off)
                    binding.tabTextLabel.setTextColor(this.resources.getColor(R.color.white))
                    binding.cutoutOptionsLayout.visibility = View.VISIBLE
                    binding.bottomPanel.visibility = View.VISIBLE
                    binding.backgroundOptionsLayout.visibility = View.GONE
                    binding.stickerRecycler.visibility = View.GONE
                    binding.panelArrowButton.visibility = View.VISIBLE
                    // Same empty-adapter check as showDefaultTab: no cutouts shows the hint text
                    // and the dialog.
                    if (this.folderAdapter!!.itemCount == 0) {
                        binding.noCutoutText.visibility = View.VISIBLE
                        this.showExitDialog()
                    } else {
                        binding.noCutoutText.visibility = View.GONE
                    }
                    this.animateTopPanel()
                    this.showToolbar()
                } else {
                    // Tapping the cutout tab while it is already open opens the dialog again.
                    this.showExitDialog()
                }
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            }
        } else if (id == R.id.tabStickerIcon || id == R.id.tabStickerArea || id == R.id.tabStickerOuter) {
            // Sticker tab
            try {
                if (binding.bottomPanel.visibility == View.GONE || selectedTab != 2) {
                    selectedTab = 2
                    this.resetTabColors()
                    binding.tabStickerFrame.setBackgroundResource(R.drawable.tab_frame_on)
                    binding.tabStickerIcon.setBackgroundResource(R.drawable.ic_sticker_on)
                    binding.tabStickerLabel.setTextColor(this.resources.getColor(R.color.colorPrimary))
                    binding.tabBackgroundIcon.setBackgroundResource(R.drawable.ic_background_off)
                    binding.tabBackgroundFrame.setBackgroundResource(R.drawable.tab_frame_off)
                    binding.tabBackgroundLabel.setTextColor(this.resources.getColor(R.color.white))
                    binding.tabCutoutIcon.setBackgroundResource(R.drawable.ic_cutout_off)
                    binding.tabCutoutFrame.setBackgroundResource(R.drawable.tab_frame_off)
                    binding.tabCutoutLabel.setTextColor(this.resources.getColor(R.color.white))
                    binding.tabTextFrame.setBackgroundResource(R.drawable.tab_frame_off)
                    binding.tabTextIcon.setBackgroundResource(R.drawable.ic_text_off)
                    binding.tabTextLabel.setTextColor(this.resources.getColor(R.color.white))
                    binding.cutoutOptionsLayout.visibility = View.GONE
                    binding.backgroundOptionsLayout.visibility = View.GONE
                    // The sticker tab shows only the sticker list, hiding both option layouts and
                    // the no-cutout text.
                    binding.stickerRecycler.visibility = View.VISIBLE
                    binding.noCutoutText.visibility = View.GONE
                    binding.bottomPanel.visibility = View.VISIBLE
                    binding.panelArrowButton.visibility = View.VISIBLE
                    this.animateTopPanel()
                    this.showToolbar()
                }
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            }
        } else if (id == R.id.tabTextIcon || id == R.id.tabTextArea || id == R.id.tabTextOuter) {
            // Text tab
            try {
                // The text tab hides the top panel, the toggle image and the arrow instead of
                // showing options, then hands off to openTextEditor; resetTabColors is not called
                // on this path.
                if (binding.bottomPanel.visibility == View.GONE || selectedTab != 3) {
                    this.selectedTab = 3
                    binding.previewImage.visibility = View.VISIBLE
                    binding.tabTextFrame.setBackgroundResource(R.drawable.tab_frame_on)
                    binding.tabTextIcon.setBackgroundResource(R.drawable.ic_text_on)
                    binding.tabTextLabel.setTextColor(this.resources.getColor(R.color.colorPrimary))
                    binding.tabBackgroundIcon.setBackgroundResource(R.drawable.ic_background_off)
                    binding.tabBackgroundFrame.setBackgroundResource(R.drawable.tab_frame_off)
                    binding.tabBackgroundLabel.setTextColor(this.resources.getColor(R.color.white))
                    binding.panelArrowButton.visibility = View.INVISIBLE
                    binding.previewImage.visibility = View.GONE
                    binding.panelToggleImage.visibility = View.GONE
                    binding.topPanel.visibility = View.GONE
                    binding.tabStickerFrame.setBackgroundResource(R.drawable.tab_frame_off)
                    binding.tabStickerIcon.setBackgroundResource(R.drawable.ic_sticker_off)
                    binding.tabStickerLabel.setTextColor(this.resources.getColor(R.color.white))
                    binding.tabCutoutIcon.setBackgroundResource(R.drawable.ic_cutout_off)
                    binding.tabCutoutFrame.setBackgroundResource(R.drawable.tab_frame_off)
                    binding.tabCutoutLabel.setTextColor(this.resources.getColor(R.color.white))
                    this.openTextEditor()
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        } else if (id == R.id.deleteLastItem) {
            try {
                // Repeat taps are ignored while canOpenPanel is false; it is cleared here before
                // FlagResetRunnable code 2 is posted 10 ms later.
                if (!this.canOpenPanel) return
                this.canOpenPanel = false

                Handler().postDelayed(FlagResetRunnable(this, 2), 10L)
                binding.previewImage.visibility = View.VISIBLE
                binding.panelToggleImage.visibility = View.GONE
                this.animateTopPanel()

                // Targets the last child of the container; with an empty container getChildAt
                // returns null and the resulting NullPointerException lands in the
                // RuntimeException catch.
                val lastChild =
                    binding.textStickerContainer.getChildAt(binding.textStickerContainer.childCount - 1)
                lastChild.startAnimation(scaleAnimation)
                // The listener is set on the shared animation after it starts and receives the
                // child being animated.
                scaleAnimation!!.setAnimationListener(ChildAnimationListener(this, lastChild))
            } catch (ex1: OutOfMemoryError) {
                ex1.printStackTrace()
                Log.e("EXCEPTION", "Error is " + ex1.message)
            } catch (ex: RuntimeException) {
                ex.printStackTrace()
                Log.e("EXCEPTION", "Error is " + ex.message)
            }
        }
    }

    /**
     * Sets up a full-screen window, binds the layout by hand, starts the bottom banner, publishes
     * views to the companion object and builds the gallery. It then branches on the "value" extra:
     * "0" loads the file from the "path" extra before setupViews, anything else goes straight to
     * setupViews. Errors in gallery and view setup are logged, not rethrown, so the activity can
     * stay open only partly set up.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Inflated without a parent so it can be bound before it becomes the content view.
        val contentView = getLayoutInflater().inflate(R.layout.activity_background_changer, null, false)
        // Bind every required view, remembering the id of the first one that is missing
        var missingId = 0
        // The run block returns null at the first missing view, leaving missingId on that view's
        // id. Views looked up without a val only need to exist; they are not stored in the
        // binding.
        val boundViews = run bind@{
            missingId = R.id.galleryFolders
            val foldersView = ViewBindings.findChildViewById<View>(contentView, missingId) ?: return@bind null
            val galleryFoldersLayout = IncludedLayoutBinding.bindFolders(foldersView)
            missingId = R.id.galleryImages
            val imagesView = ViewBindings.findChildViewById<View>(contentView, missingId) ?: return@bind null
            val galleryImagesLayout = IncludedLayoutBinding.bindImages(imagesView)
            missingId = R.id.adCard
            ViewBindings.findChildViewById<MaterialCardView>(contentView, missingId) ?: return@bind null
            missingId = R.id.adLayout
            val adLayout = ViewBindings.findChildViewById<FrameLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.changerHintText
            ViewBindings.findChildViewById<TextView>(contentView, missingId) ?: return@bind null
            missingId = R.id.changerShare
            val optionImageView = ViewBindings.findChildViewById<ImageView>(contentView, missingId) ?: return@bind null
            missingId = R.id.changerBack
            val optionImageButton = ViewBindings.findChildViewById<ImageButton>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabBackgroundIcon
            val tabBackgroundIcon = ViewBindings.findChildViewById<ImageButton>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabBackgroundArea
            ViewBindings.findChildViewById<RelativeLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabCutoutIcon
            val tabCutoutIcon = ViewBindings.findChildViewById<ImageButton>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabCutoutArea
            ViewBindings.findChildViewById<RelativeLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.panelToggle
            val panelToggleImage = ViewBindings.findChildViewById<ImageView>(contentView, missingId) ?: return@bind null
            missingId = R.id.changerSave
            val processButton = ViewBindings.findChildViewById<ImageView>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabStickerIcon
            val tabStickerIcon = ViewBindings.findChildViewById<ImageButton>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabStickerArea
            ViewBindings.findChildViewById<RelativeLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabTextIcon
            val tabTextIcon = ViewBindings.findChildViewById<ImageButton>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabTextArea
            ViewBindings.findChildViewById<RelativeLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabTextOuter
            ViewBindings.findChildViewById<RelativeLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.panelArrow
            val panelArrowButton = ViewBindings.findChildViewById<ImageButton>(contentView, missingId) ?: return@bind null
            missingId = R.id.changerNoteText
            ViewBindings.findChildViewById<TextView>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabBackgroundFrame
            val tabBackgroundFrame = ViewBindings.findChildViewById<FrameLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabCutoutFrame
            val tabCutoutFrame = ViewBindings.findChildViewById<FrameLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabTextFrame
            val tabTextFrame = ViewBindings.findChildViewById<FrameLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabBar
            ViewBindings.findChildViewById<LinearLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.canvasArea
            ViewBindings.findChildViewById<RelativeLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.backgroundImage
            val backgroundImageView = ViewBindings.findChildViewById<ImageView>(contentView, missingId) ?: return@bind null
            missingId = R.id.iap_close_left
            val cancelLayerImage = ViewBindings.findChildViewById<ImageView>(contentView, missingId) ?: return@bind null
            missingId = R.id.deleteLastItem
            val previewImage = ViewBindings.findChildViewById<ImageView>(contentView, missingId) ?: return@bind null
            missingId = R.id.stickerSlot2
            val fontImage = ViewBindings.findChildViewById<ImageView>(contentView, missingId) ?: return@bind null
            missingId = R.id.stickerSlot3
            val shadowImage = ViewBindings.findChildViewById<ImageView>(contentView, missingId) ?: return@bind null
            missingId = R.id.stickerSlot4
            val opacityImage = ViewBindings.findChildViewById<ImageView>(contentView, missingId) ?: return@bind null
            missingId = R.id.stickerSlot5
            val rotationImage = ViewBindings.findChildViewById<ImageView>(contentView, missingId) ?: return@bind null
            missingId = R.id.stickerSlot1
            val colorImage = ViewBindings.findChildViewById<ImageView>(contentView, missingId) ?: return@bind null
            missingId = R.id.backgroundOptions
            val backgroundOptionsLayout = ViewBindings.findChildViewById<LinearLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.cutoutOptions
            val cutoutOptionsLayout = ViewBindings.findChildViewById<LinearLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.toolsPanel
            val topPanel = ViewBindings.findChildViewById<LinearLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.progressSpinner
            ViewBindings.findChildViewById<SpinKitView>(contentView, missingId) ?: return@bind null
            // The root must be a ConstraintLayout; anything else throws ClassCastException rather
            // than the missing-view error.
            val rootLayout = contentView as ConstraintLayout
            missingId = R.id.editorRoot
            val editorRoot = ViewBindings.findChildViewById<ConstraintLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabBackgroundOuter
            ViewBindings.findChildViewById<RelativeLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabCutoutOuter
            ViewBindings.findChildViewById<RelativeLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.imageContainer
            val imageContainer = ViewBindings.findChildViewById<RelativeLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.changerHeader
            val editorLayout = ViewBindings.findChildViewById<RelativeLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.bottomPanel
            val bottomPanel = ViewBindings.findChildViewById<RelativeLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabStickerOuter
            ViewBindings.findChildViewById<RelativeLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabStickerFrame
            val tabStickerFrame = ViewBindings.findChildViewById<FrameLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.textStickerContainer
            val textStickerContainer = ViewBindings.findChildViewById<RelativeLayout>(contentView, missingId) ?: return@bind null
            missingId = R.id.cutoutRecycler
            val cutoutRecycler = ViewBindings.findChildViewById<RecyclerView>(contentView, missingId) ?: return@bind null
            missingId = R.id.effectRecycler
            val effectRecycler = ViewBindings.findChildViewById<RecyclerView>(contentView, missingId) ?: return@bind null
            missingId = R.id.stickerRecycler
            val stickerRecycler = ViewBindings.findChildViewById<RecyclerView>(contentView, missingId) ?: return@bind null
            missingId = R.id.stickerHintText
            ViewBindings.findChildViewById<TextView>(contentView, missingId) ?: return@bind null
            missingId = R.id.colorSeekBar
            val colorSeekBar = ViewBindings.findChildViewById<SeekBar>(contentView, missingId) ?: return@bind null
            missingId = R.id.shadowSeekBar
            val shadowSeekBar = ViewBindings.findChildViewById<SeekBar>(contentView, missingId) ?: return@bind null
            missingId = R.id.textSeekBar
            val textSeekBar = ViewBindings.findChildViewById<SeekBar>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabBackgroundLabel
            val tabBackgroundLabel = ViewBindings.findChildViewById<TextView>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabCutoutLabel
            val tabCutoutLabel = ViewBindings.findChildViewById<TextView>(contentView, missingId) ?: return@bind null
            missingId = R.id.changerTitle
            val titleText = ViewBindings.findChildViewById<TextView>(contentView, missingId) ?: return@bind null
            missingId = R.id.noCutoutText
            val noCutoutText = ViewBindings.findChildViewById<TextView>(contentView, missingId) ?: return@bind null
            missingId = R.id.galleryText
            val galleryText = ViewBindings.findChildViewById<MaterialTextView>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabStickerLabel
            val tabStickerLabel = ViewBindings.findChildViewById<TextView>(contentView, missingId) ?: return@bind null
            missingId = R.id.tabTextLabel
            val tabTextLabel = ViewBindings.findChildViewById<TextView>(contentView, missingId) ?: return@bind null
            missingId = R.id.textHintText
            ViewBindings.findChildViewById<TextView>(contentView, missingId) ?: return@bind null
            // Arguments are positional, so their order must match the binding class's constructor;
            // swapping two views of the same type would bind the wrong ones without any error.
            ActivityBackgroundChangerBinding(
                rootLayout, galleryFoldersLayout, galleryImagesLayout, adLayout,
                optionImageView, optionImageButton, tabBackgroundIcon, tabCutoutIcon, panelToggleImage,
                processButton, tabStickerIcon, tabTextIcon, panelArrowButton,
                tabBackgroundFrame, tabCutoutFrame, tabTextFrame, backgroundImageView, cancelLayerImage,
                previewImage, fontImage, shadowImage, opacityImage, rotationImage,
                colorImage, backgroundOptionsLayout, cutoutOptionsLayout, topPanel,
                editorRoot, imageContainer, editorLayout, bottomPanel,
                tabStickerFrame, textStickerContainer, cutoutRecycler, effectRecycler,
                stickerRecycler, colorSeekBar, shadowSeekBar, textSeekBar, tabBackgroundLabel, tabCutoutLabel,
                titleText, noCutoutText, galleryText, tabStickerLabel, tabTextLabel,
            )
        }
        // The resource name of the first missing id goes into the exception, which is not caught
        // here and stops the activity.
        if (boundViews == null) {
            throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(missingId),
            )
        }
        binding = boundViews
        setContentView(contentView)
        // Looked up after setContentView, since before it the window holds no views to search.
        val mainView = findViewById<View>(R.id.main_root)
        ViewCompat.setOnApplyWindowInsetsListener(mainView, WindowInsetsHandler(8))
        Analytics.logEvent(this, this, "BackgrounChanger_OnCreate")

        // The banner loads into adLayout with the remote id for this screen; remoteData may be
        // null, in which case a null id is passed to load.
        val adHelperBottom = BannerAdHelper(this, binding.adLayout)
        adHelperBottom.placeholderColor =
            Color.parseColor("#47617C")
        val bottomBgColor = this.getColor(R.color.colorPrimary)
        val bottomAccentColor = this.getColor(R.color.colorPrimary)

        adHelperBottom.backgroundColor = bottomBgColor
        adHelperBottom.accentColor = bottomAccentColor
        adHelperBottom.load(
            AppStartupController.remoteData?.BG_Changer_Bottom,
            BannerType.BANNER
        )

        // mContext is usable from here on; the dialog, the gallery and setupViews all depend on
        // it.
        this.mContext = this
        exitDialog = Dialog(mContext)

        val sharedPreferences = mContext.getSharedPreferences("BackgroundChanger", Context.MODE_PRIVATE)
        sharedPreferences.edit()

        // These companion fields hold this instance's views for code outside the class; a later
        // onCreate of another instance overwrites them.
        stickerContainer = binding.textStickerContainer
        toolbarLayout = binding.editorLayout
        backgroundPreviewView = binding.previewImage
        cancelButtonLayer = binding.cancelLayerImage
        colorTabView = binding.colorImage
        fontTabView = binding.fontImage
        shadowTabView = binding.shadowImage
        opacityTabView = binding.opacityImage
        rotationTabView = binding.rotationImage
        // Built but not shown here; startImageProcessing dismisses it if its launch fails.
        this.progressDialog = ProgressDialog(mContext)
        this.progressDialog!!.setMessage(this.getString(R.string.changeBackLoader))
        this.progressDialog!!.setCancelable(false)
        binding.bottomPanel.visibility = View.VISIBLE
        // The "value" extra is required: when it is missing the non-null assertion throws before
        // the gallery is built.
        this.intent.getStringExtra("value")!!
        this.intent.getBooleanExtra("showAd", false)
        try {
            try {
                // A NullPointerException inside gallery setup, such as from a null cursor, is
                // logged and the rest of onCreate still runs.
                this.setupGallery()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

            // The image grid's back button is handled by ChangerClickListener code 5.
            binding.galleryImagesLayout.backButton.setOnClickListener(ChangerClickListener(this, 5))

            // "value" == "0" means a file path arrives in the "path" extra. A null path throws into
            // the outer catch, and setupViews is then skipped entirely.
            if (this.intent.getStringExtra("value") == "0") {
                this.imagePath = this.intent.getStringExtra("path")
                val file = File(this.imagePath!!)
                val uri = Uri.fromFile(file)
                this.processPickedImage(uri)
                // Only IndexOutOfBoundsException from setupViews is caught on this path; any other
                // error reaches the outer Throwable catch.
                try {
                    this.setupViews()
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    this.setupViews()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * Snaps a released seek bar off certain values: the color bar moves from 14 to 13, and any
     * other bar this listens to moves from 24 through 27 to 26. The listener is detached around
     * setProgress so the change does not call back into this class. A non-color bar released at 25
     * ends at 26, while one at 14 or 28 is left alone.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        try {
            val progress = seekBar.progress
            if (seekBar.id == R.id.colorSeekBar) {
                // Only the exact value 14 is moved on the color bar; every other value stays.
                if (progress == 14) {
                    seekBar.setOnSeekBarChangeListener(null as SeekBar.OnSeekBarChangeListener?)
                    seekBar.setProgress(13)
                    seekBar.setOnSeekBarChangeListener(this)
                    return
                }
                return
            } else if (24 > progress || progress >= 28) {
                return
            } else {
                seekBar.setOnSeekBarChangeListener(null as SeekBar.OnSeekBarChangeListener?)
                seekBar.setProgress(26)
                seekBar.setOnSeekBarChangeListener(this)
                return
            }
        } catch (th2: OutOfMemoryError) {
            th2.printStackTrace()
            Log.e("EXCEPTION", "Error is " + th2.message)
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
            Log.e("EXCEPTION", "Error is " + ex.message)
        }
    }

    /**
     * Finishes screen setup after binding: click handlers, animations, fonts, the three horizontal
     * lists and the screen size. It throws IllegalStateException when the device lacks OpenGL ES
     * 2.0, which skips everything after that check. With the "value" extra "0" the cutout picks
     * use ImageAdapterListener code 1; otherwise they use code 2, and BackgroundChangerRunnable is
     * posted to the image container.
     */
    fun setupViews() {
        try {
            // The gallery text and the process button go to ChangerClickListener codes 9 and 0; a
            // failure here is logged and setup goes on.
            binding.galleryText.setOnClickListener(ChangerClickListener(this, 9))
            binding.processButton.setOnClickListener(ChangerClickListener(this, 0))
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        // The animations must be loaded before showDefaultTab runs further down, since it plays
        // showAnimation and slideOutAnimation.
        showAnimation = AnimationUtils.loadAnimation(this.applicationContext, R.anim.show_anim)
        slideOutAnimation =
            AnimationUtils.loadAnimation(this.applicationContext, R.anim.slide_out_anim)
        fadeAnimation = AnimationUtils.loadAnimation(this.applicationContext, R.anim.fade_anim)

        scaleAnimation = AnimationUtils.loadAnimation(this.applicationContext, R.anim.scale_anim)
        AnimationUtils.loadAnimation(this.applicationContext, R.anim.slide_in_fast)
        // Image filters need OpenGL ES 2.0
        if ((mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).deviceConfigurationInfo.reqGlEsVersion < 131072) {
            throw IllegalStateException("OpenGL ES 2.0 is not supported on this phone.")
        }
        val imageFilter = GPUImageFilter()
        GPUImageRenderer(imageFilter)
        // A missing asset makes createFromAsset throw, ending setupViews before the lists are
        // built.
        val erasTypeface =
            Typeface.createFromAsset(mContext.getAssets(), "Eras_Demi_ITC.ttf")
        binding.titleText.setTypeface(erasTypeface)
        binding.tabCutoutLabel.setTypeface(erasTypeface)
        binding.tabBackgroundLabel.setTypeface(erasTypeface)
        binding.tabStickerLabel.setTypeface(erasTypeface)
        binding.tabTextLabel.setTypeface(erasTypeface)
        binding.noCutoutText.setTypeface(erasTypeface)
        // Touches on the background image go to BackgroundChangerTouchListener code 0.
        binding.backgroundImageView.setOnTouchListener(BackgroundChangerTouchListener(this, 0))
        binding.topPanel.setOnTouchListener(NoOpTouchListener())

        binding.stickerRecycler.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.stickerRecycler.layoutManager = linearLayoutManager
        // Sticker picks come back through IconPickListener.
        this.stickerAdapter = ImageAdapter(mContext, stickerIds)
        binding.stickerRecycler.adapter = stickerAdapter
        stickerAdapter!!.listener = IconPickListener(
            this,
        )
        binding.cutoutRecycler.setHasFixedSize(true)
        val linearLayoutManager2 = LinearLayoutManager(mContext)
        linearLayoutManager2.orientation = LinearLayoutManager.HORIZONTAL
        binding.cutoutRecycler.layoutManager = linearLayoutManager2
        // Same test onCreate uses to decide whether a file path was passed in.
        val hasImagePath = getIntent().getStringExtra("value") == "0"
        val effectIconIds = iconIds
        if (hasImagePath) {
            val downloadsPath =
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS,
                ).toString()
            // The cutouts are the PNGs in the Background_Eraser subfolder of the public Downloads
            // folder, newest first.
            val listSavedImageUris = listSavedImageUris(downloadsPath)
            this.folderAdapter =
                ImageAdapter(
                    mContext,
                    listSavedImageUris,
                )
            binding.cutoutRecycler.adapter = folderAdapter
            // folderAdapter is assigned just above because showDefaultTab reads its item count.
            this.showDefaultTab()
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(
                displayMetrics,
            )
            val heightPixels = displayMetrics.heightPixels
            this.screenWidth = displayMetrics.widthPixels
            // The fit box height leaves out 47 dp; if dpToPx returns 141, a 2340-pixel display
            // gives 2199.
            this.screenHeight = heightPixels - BitmapUtils.dpToPx(mContext, 47)

            this.folderAdapter!!.listener = ImageAdapterListener(this, 1)
            this.effectAdapter = FolderAdapter(mContext, effectIconIds)
            binding.effectRecycler.adapter = effectAdapter
            binding.effectRecycler.setItemViewCacheSize(100)
            effectAdapter!!.listener = IconPickListener(
                this,
            )
        } else {
            val downloadsPath =
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS,
                ).toString()
            val listSavedImageUris2 = listSavedImageUris(downloadsPath)
            this.folderAdapter = ImageAdapter(
                mContext,
                listSavedImageUris2,
            )
            binding.cutoutRecycler.adapter = folderAdapter

            folderAdapter!!.listener = ImageAdapterListener(this, 2)
            this.showDefaultTab()
            val displayMetrics2 = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(
                displayMetrics2,
            )
            val heightPixels2 = displayMetrics2.heightPixels
            this.screenWidth = displayMetrics2.widthPixels
            this.screenHeight = heightPixels2 - BitmapUtils.dpToPx(mContext, 47)
            val fromMain = getIntent().getBooleanExtra("fromMain", false)
            // Posting queues the runnable on the main thread, so it runs after onCreate returns
            // rather than inside setupViews.
            binding.imageContainer.post(
                BackgroundChangerRunnable(
                    this,
                    fromMain,
                    listSavedImageUris2,
                    0,
                ),
            )
        }
        // optionImageButton and optionImageView are handled by ChangerClickListener codes 1 and 2.
        binding.optionImageButton.setOnClickListener(ChangerClickListener(this, 1))
        binding.optionImageView.setOnClickListener(ChangerClickListener(this, 2))
        try {
            // The companion detector is shared with every text view added later in
            // addTextFromExtras.
            gestureDetector = GestureDetector(mContext, GestureListener(this, 0))
        } catch (th2: OutOfMemoryError) {
            th2.printStackTrace()
            Log.e("EXCEPTION", "Error is " + th2.message)
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
            Log.e("EXCEPTION", "Error is " + ex.message)
        }
        // The effect list keeps up to 100 item views cached, so scrolling back does not rebind
        // them.
        binding.effectRecycler.setHasFixedSize(true)
        binding.effectRecycler.setItemViewCacheSize(100)
        val linearLayoutManager3 = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.effectRecycler.layoutManager = linearLayoutManager3
        this.effectAdapter = FolderAdapter(
            mContext,
            effectIconIds,
        )
        binding.effectRecycler.adapter = effectAdapter
        // Effect picks go through ImageAdapterListener code 0.
        effectAdapter!!.listener = ImageAdapterListener(this, 0)
    }

    /**
     * Builds and shows a fresh untitled dialog from the dialogbox layout on each call, dismissing
     * a previous one that is still showing so the two do not stack. Cancel goes to
     * ChangerClickListener code 6 and OK to code 7. The window background is made transparent so
     * only the layout itself draws.
     */
    fun showExitDialog() {
        try {
            if ((exitDialog != null) && exitDialog!!.isShowing) {
                exitDialog!!.dismiss()
            }
            exitDialog = Dialog(mContext)
            exitDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (exitDialog!!.window != null) {
                exitDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            exitDialog!!.setContentView(R.layout.dialogbox)

            // Both buttons must exist in dialogbox; a missing one throws, and the Exception catch
            // logs it, leaving the dialog unshown.
            val okButton: Button = exitDialog!!.findViewById<Button>(R.id.dialogOk)
            exitDialog!!.findViewById<Button>(R.id.dialogCancel)
                .setOnClickListener(ChangerClickListener(this, 6))

            okButton.setOnClickListener(ChangerClickListener(this, 7))

            exitDialog!!.show()
            this.isDialogShown = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns from the gallery screens to the editor. A non-null uri is shown as the background
     * and marked ready, then DelayedTask code 0 is posted after one second; a null uri still
     * switches screens but keeps the old image.
     */
    fun showImage(uri: Uri?) {
        binding.galleryFoldersLayout.foldersLayout.visibility = View.GONE
        binding.galleryImagesLayout.imagesLayout.visibility = View.GONE
        binding.editorRoot.visibility = View.VISIBLE
        if (uri != null) {
            binding.backgroundImageView.setImageURI(uri)
            isBitmapReady = true
            Handler().postDelayed(DelayedTask(0), 1000)
        }
    }

    /**
     * Shows the folder list in place of the editor and records a marker string in the
     * sharedPreferencesEditorGaleryScreen preferences; apply writes it in the background.
     */
    fun openGalleryScreen() {
        binding.galleryFoldersLayout.foldersLayout.visibility = View.VISIBLE
        binding.editorRoot.visibility = View.GONE
        val editor = getSharedPreferences("sharedPreferencesEditorGaleryScreen", Context.MODE_PRIVATE).edit()
        editor.putString("OpenGalleryScreen", "OpenGalleryScreen")
        editor.apply()
    }

    /**
     * Turns off the border of every CustomTextView in the text container; children of other types
     * are skipped.
     */
    fun hideTextBorders() {
        try {
            val childCount = binding.textStickerContainer.childCount
            var i = 0
            while (i < childCount) {
                val childAt = binding.textStickerContainer.getChildAt(i)
                if (childAt is CustomTextView) {
                    childAt.setBorderVisibility(false)
                    Log.d("child_value", "removeImageControl: Text")
                }
                i++
            }
        } catch (th: OutOfMemoryError) {
            th.printStackTrace()
            Log.e("EXCEPTION", "Error is " + th.message)
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
            Log.e("EXCEPTION", "Error is " + ex.message)
        }
    }

    /**
     * Decodes a drawable resource, resizes it with 3000 as both width and height arguments, and
     * shows it centred in a container sized exactly to the result. A null result leaves the screen
     * unchanged; out-of-memory and null-pointer errors are logged.
     */
    fun setBackgroundImage(resId: Int) {
        try {
            currentBitmap = BitmapFactory.decodeResource(this.resources, resId)
            currentBitmap =
                BitmapUtils.resizeBitmap(currentBitmap, 3000, 3000)
            if (currentBitmap != null) {
                binding.backgroundImageView.setImageBitmap(currentBitmap)
                val layoutParams = RelativeLayout.LayoutParams(
                    currentBitmap!!.getWidth(),
                    currentBitmap!!.getHeight(),
                )
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                binding.imageContainer.layoutParams = layoutParams
                binding.imageContainer.setBackgroundColor(Color.TRANSPARENT)
                this.isBitmapReady = true
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            Log.e("_e", "setBackgroundImage: " + e.message)
        } catch (ex: OutOfMemoryError) {
            ex.printStackTrace()
            Log.e("_e", "bg: " + ex.message)
        }
    }

    /**
     * Starts TextEditorActivity for a new text with a default 200 dp box centred in the text
     * container, white text with a black shadow and no background, and waits for the result under
     * textEditorRequestCode. isTextEditorOpen stops a second launch until onResume clears it.
     */
    fun openTextEditor() {
        try {
            if (!this.isTextEditorOpen) {
                this.isTextEditorOpen = true
                binding.previewImage.visibility = View.VISIBLE
                // The bottom panel is hidden while the editor is open.
                binding.bottomPanel.visibility = View.GONE
                val intent =
                    Intent(mContext, TextEditorActivity::class.java)
                val bundle = Bundle()
                // x1 is half the container width minus 100 dp, which centres the 200 dp box: for a
                // 1080-pixel container and 100 dp of 300 pixels, x1 is 240 and the 600-pixel box
                // spans 240 to 840. y1 uses the height the same way.
                bundle.putInt(
                    "x1",
                    (binding.textStickerContainer.width / 2) - BitmapUtils.dpToPx(
                        mContext,
                        100,
                    ),
                )
                bundle.putInt(
                    "y1",
                    (binding.textStickerContainer.height / 2) - BitmapUtils.dpToPx(
                        mContext,
                        100,
                    ),
                )
                bundle.putInt("mWidth", BitmapUtils.dpToPx(mContext, 200))
                bundle.putInt("mHeight", BitmapUtils.dpToPx(mContext, 200))
                bundle.putString("text", "")
                bundle.putString("fontName", "")
                bundle.putInt("tColor", Color.WHITE)
                bundle.putInt("tAlpha", 100)
                bundle.putInt("shadowColor", Color.BLACK)
                bundle.putInt("shadowProg", 5)
                bundle.putInt("bgDrawable", 0)
                bundle.putInt("bgColor", 0)
                bundle.putInt("bgAlpha", 255)
                bundle.putFloat("rotation", 0.0f)
                intent.putExtras(bundle)
                this.startActivityForResult(intent, this.textEditorRequestCode)
            }
        } catch (th2: OutOfMemoryError) {
            th2.printStackTrace()
            Log.e("EXCEPTION", "Error is " + th2.message)
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
            Log.e("EXCEPTION", "Error is " + ex.message)
        }
    }

    /**
     * Makes the bottom panel visible, plays showAnimation on it and on the arrow, and rotates the
     * arrow to -360 degrees over 500 ms. Any failure, including a null animation before setupViews
     * loads it, is logged.
     */
    fun showToolbar() {
        try {
            binding.bottomPanel.visibility = View.VISIBLE
            binding.bottomPanel.startAnimation(showAnimation)
            binding.panelArrowButton.startAnimation(showAnimation)
            binding.panelArrowButton.animate().setDuration(500).rotation(-360f).start()
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * Recycles the companion cachedBitmap and this instance's currentBitmap, then deletes
     * tempFile, all before super.onDestroy. Because cachedBitmap is shared, destroying any
     * instance recycles it for all of them.
     */
    override fun onDestroy() {
        try {
            if (cachedBitmap != null) {
                cachedBitmap!!.recycle()
                cachedBitmap = null
            }
            if (currentBitmap != null) {
                currentBitmap!!.recycle()
                currentBitmap = null
            }
            if (tempFile != null) {
                if (tempFile!!.exists()) {
                    tempFile!!.delete()
                }
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Empty: values are only adjusted when a drag ends, in onStopTrackingTouch.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    /**
     * Runs each time the screen returns to the front and clears every lock and guard flag,
     * re-enabling the process button that startImageProcessing disabled, so a screen left
     * mid-action starts fresh.
     */
    override fun onResume() {
        super.onResume()
        isResultPending = false
        isColorTabLocked = false
        isFontTabLocked = false
        isShadowTabLocked = false
        isOpacityTabLocked = false
        isRotationTabLocked = false
        isTextEditorOpen = false
        isDialogShown = false
        binding.processButton.isClickable = true
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * The touch callbacks from the CutoutTouchHandler are accepted but do nothing here.
     */
    override fun onTouchCallBack(v: View?) {
    }

    override fun onTouchCallbackTwo(view: View) {
    }

    fun onTouchDown(stickerTouchView: View?) {
    }

    /**
     * Re-allows the delete action and any other canOpenPanel check.
     */
    fun enableTouchEditing() {
        canOpenPanel = true
    }

    /**
     * Consumes every touch that the views do not handle, so none falls through to the default
     * activity handling.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        return true
    }

    fun onTouchUp(stickerTouchView: View?) {
    }

    override fun onTouchUpCallBack(v: View?) {
    }

    override fun onTouchUpCallbackTwo(view: View) {
    }

    /**
     * Static state shared by every instance and by the listener classes: the cached bitmap, the
     * gesture detector, views published in onCreate, tab lock flags and the gallery folder list.
     */
    companion object {
        /**
         * Recycled and cleared in onDestroy.
         */
        @JvmField
        var cachedBitmap: Bitmap? = null

        /**
         * Set in setupViews and handed to the touch handler of each new text view.
         */
        var gestureDetector: GestureDetector? = null
        /**
         * Views published by onCreate; they point at the most recently created instance.
         */
        @JvmField
        var stickerContainer: RelativeLayout? = null
        @JvmField
        var toolbarLayout: RelativeLayout? = null

        @JvmField
        var backgroundPreviewView: ImageView? = null
        @JvmField
        var cancelButtonLayer: ImageView? = null
        var colorTabView: ImageView? = null
        var fontTabView: ImageView? = null
        var shadowTabView: ImageView? = null
        var opacityTabView: ImageView? = null
        var rotationTabView: ImageView? = null

        @JvmField
        var isTabLocked: Boolean = false

        /**
         * Per-tab locks; onResume resets all five to false.
         */
        @JvmField
        var isColorTabLocked: Boolean = false
        @JvmField
        var isFontTabLocked: Boolean = false
        @JvmField
        var isShadowTabLocked: Boolean = false
        @JvmField
        var isOpacityTabLocked: Boolean = false
        @JvmField
        var isRotationTabLocked: Boolean = false

        /**
         * Cleared by setupGallery once the folders are rebuilt.
         */
        @JvmField
        var isEditorLocked: Boolean = false

        /**
         * Filled by setupGallery; as a val the same list object is reused and cleared on each
         * rebuild.
         */
        val galleryFolders = ArrayList<ModelGalleryImagesFolder>()

        /**
         * Lists the PNG files saved in the "Background_Eraser" folder below [parentPath],
         * newest first. Returns null if reading the folder fails.
         */
        @JvmStatic
        fun listSavedImageUris(parentPath: String?): ArrayList<Uri>? {
            var result: ArrayList<Uri>?
            try {
                val times = ArrayList<Long?>()
                val urisByTime = HashMap<Long?, Uri?>()
                // A child beginning with "/" is still placed under parentPath by the two-argument
                // File constructor; with a null parentPath the folder becomes the absolute path
                // /Background_Eraser.
                val folder = File(parentPath, "/Background_Eraser")
                // A missing folder, or a path that is not a directory, falls through to the empty
                // result.
                if (folder.isDirectory) {
                    val listFiles = folder.listFiles()
                    if (listFiles != null && listFiles.isNotEmpty()) {
                        for (file in listFiles) {
                            if (!file.isDirectory) {
                                if (!file.absolutePath.endsWith("png") && !file.absolutePath.endsWith(
                                        "PNG",
                                    )
                                ) {
                                    continue
                                }
                                // Files are keyed by lastModified. A PNG whose timestamp is taken
                                // already goes one millisecond earlier, so both stay. The
                                // suffix test is case-sensitive: "png" and "PNG" match, "Png" does
                                // not. Any name ending in those letters matches, even without a
                                // dot.
                                var lastModified = file.lastModified()
                                while (urisByTime.containsKey(lastModified)) lastModified--
                                urisByTime.put(lastModified, Uri.fromFile(file))
                            }
                        }
                    }
                }
                // No PNGs yields an empty list, not null; null is kept for a caught exception.
                if (urisByTime.size == 0) {
                    return ArrayList()
                }
                times.addAll(urisByTime.keys)
                // Keys sort ascending and are read back from the end: times 100, 300, 200 sort to
                // 100, 200, 300 and produce the uris for 300, 200, then 100.
                if (times.size > 1) {
                    Collections.sort(times as ArrayList<Long>)
                }
                val newestFirst = ArrayList<Uri>()
                var index = times.size - 1
                while (index >= 0) {
                    // Each key was taken from the map, so the lookup finds its uri.
                    newestFirst.add(urisByTime.get(times[index])!!)
                    index--
                }
                result = newestFirst
            } catch (e: Exception) {
                e.printStackTrace()
                result = null
            }
            return result
        }
    }

    /**
     * Icons for the effect list, in the order FolderAdapter shows them; 23 entries, the first
     * being none_icon.
     */
    val iconIds: IntArray =
        intArrayOf(
            R.drawable.none_icon,
            R.drawable.adjustment,
            R.drawable.brush,
            R.drawable.eff1,
            R.drawable.eff2,
            R.drawable.eff3,
            R.drawable.eff4,
            R.drawable.eff5,
            R.drawable.eff7,
            R.drawable.effect_icon,
            R.drawable.eff6,
            R.drawable.eff12,
            R.drawable.eff13,
            R.drawable.eff14,
            R.drawable.eff15,
            R.drawable.eff16,
            R.drawable.eff17,
            R.drawable.eff18,
            R.drawable.effect_1,
            R.drawable.effect_2,
            R.drawable.effect_3,
            R.drawable.effect_4,
            R.drawable.effect_5,
        )

    /**
     * Drawables offered in the sticker list, shown in this order by ImageAdapter.
     */
    val stickerIds: IntArray =
        intArrayOf(
            R.drawable.crop_sticker,
            R.drawable.custom_sticker_background,
            R.drawable.custom_sticker_background2,
            R.drawable.box_square_blk,
            R.drawable.box_square_green,
            R.drawable.box_square_red,
            R.drawable.give_it_logo,
            R.drawable.custom_sticker_border1,
            R.drawable.custom_sticker_border2,
            R.drawable.custom_sticker_shape1,
            R.drawable.custom_sticker_shape2,
            R.drawable.custom_sticker_shape3,
            R.drawable.custom_sticker_shape4,
            R.drawable.custom_sticker_shape5,
            R.drawable.custom_sticker_shape6,
            R.drawable.custom_sticker_shape7,
            R.drawable.custom_sticker_shape8,
            R.drawable.hit_logo,
            R.drawable.f1,
            R.drawable.f2,
            R.drawable.f3,
            R.drawable.f4,
            R.drawable.f5,
            R.drawable.f6,
            R.drawable.f6,
            R.drawable.bbm_1,
            R.drawable.bbm_2,
            R.drawable.bbm_3,
            R.drawable.bbm_4,
            R.drawable.bbm_5,
            R.drawable.bbm_24,
            R.drawable.bbm_25,
            R.drawable.bbm_6,
            R.drawable.bbm_7,
            R.drawable.bbm_8,
            R.drawable.bbm_9,
            R.drawable.bbm_10,
            R.drawable.bbm_11,
            R.drawable.bbm_12,
            R.drawable.bbm_13,
            R.drawable.bbm_14,
            R.drawable.bbm_15,
            R.drawable.bbm_16,
            R.drawable.bbm_17,
            R.drawable.bbm_18,
            R.drawable.bbm_19,
            R.drawable.bbm_20,
            R.drawable.bbm_21,
            R.drawable.bbm_22,
            R.drawable.bbm_23,
            R.drawable.bbm_26,
            R.drawable.bbm_27,
            R.drawable.bbm_28,
            R.drawable.bbm_29,
            R.drawable.bbm_30,
        )
}
