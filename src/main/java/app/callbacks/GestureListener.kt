/*
 * Turns gesture callbacks into actions on one of two targets chosen by type. With 0 the target is
 * a BackgroundChangerActivity, whose double tap reopens the topmost text sticker in
 * TextEditorActivity; with any other value it is a TouchImageView that zooms, flings, clicks and
 * long-clicks. onDoubleTap and onDoubleTapEvent treat every non-zero type as the image view, while
 * onFling, onLongPress and onSingleTapConfirmed act only for 1 and fall back to the default
 * listener otherwise. The image branches share state held on the view: its doubleTapListener,
 * state, zoom limits and current fling.
 */
package app.callbacks

import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import app.models.TextInfo
import com.valtelor.changer.activities.BackgroundChangerActivity
import com.valtelor.changer.activities.TextEditorActivity
import com.valtelor.changer.customviews.AutofitTextRel
import com.valtelor.changer.customviews.DoubleTapZoom
import com.valtelor.changer.customviews.FlingRunner
import com.valtelor.changer.customviews.ImageState
import com.valtelor.changer.customviews.TouchImageView

class GestureListener(val target: KeyEvent.Callback, val type: Int) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val activity = target as BackgroundChangerActivity
                // The flag is set on the activity before the editor is launched, marking the edit
                // as one of an existing sticker.
                activity.isEditingExistingText = true
                // The last child of textContainer is the one added most recently. Its TextInfo
                // fields are copied into the bundle under fixed keys, with the position truncated
                // from float to int.
                val lastTextSticker = activity.binding.textContainer
                    .getChildAt(activity.binding.textContainer.childCount - 1) as AutofitTextRel
                val textInfo: TextInfo = lastTextSticker.getTextInfo()

                val context = activity.mContext
                val editorIntent = Intent(context, TextEditorActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("x1", textInfo.x.toInt())
                bundle.putInt("y1", textInfo.y.toInt())
                bundle.putInt("mWidth", textInfo.width)
                bundle.putInt("mHeight", textInfo.height)
                bundle.putString("text", textInfo.text)
                bundle.putString("fontName", textInfo.fontName)
                bundle.putInt("tColor", textInfo.textColor)
                bundle.putInt("tAlpha", textInfo.textAlpha)
                bundle.putInt("shadowColor", textInfo.shadowColor)
                bundle.putInt("shadowProg", textInfo.shadowProgress)
                bundle.putString("bgDrawable", textInfo.bgDrawable)
                bundle.putInt("bgColor", textInfo.bgColor)
                bundle.putInt("bgAlpha", textInfo.bgAlpha)
                bundle.putFloat("rotation", textInfo.rotation)
                editorIntent.putExtras(bundle)

                // The result comes back to the activity under textEditorRequestCode.
                activity.startActivityForResult(editorIntent, activity.textEditorRequestCode)
                return true
            }
            else -> {
                var handled = false
                val view = target as TouchImageView
                // A registered doubleTapListener is told first, but its answer is replaced by true
                // whenever the zoom below runs.
                if (view.doubleTapListener != null) {
                    handled = view.doubleTapListener!!.onDoubleTap(e)
                }
                // Zoom only toggles while the view is idle. At minScale it animates to maxScale,
                // and otherwise back to minScale, centred on the tap; for example, with limits 1
                // and 3, zoom 1 goes to 3 and zoom 2 goes to 1.
                if (view.state == ImageState.NONE) {
                    val targetZoom =
                        if (view.currentZoom == view.minScale) view.maxScale else view.minScale
                    val doubleTap = DoubleTapZoom(
                        view,
                        targetZoom,
                        e.x,
                        e.y,
                        false
                    )
                    view.postOnAnimation(doubleTap)
                    handled = true
                }
                return handled
            }
        }
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        when (type) {
            // Type 0 claims every double-tap event, so the detector treats it as handled.
            0 -> {
                return true
            }
            else -> {
                var handled = false
                val view = target as TouchImageView
                if (view.doubleTapListener != null) {
                    handled = view.doubleTapListener!!.onDoubleTapEvent(e)
                }
                return handled
            }
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        when (type) {
            0 -> {
                // Returning true from onDown tells the detector the gesture is wanted, whereas the
                // default listener returns false.
                return true
            }
            else -> {
                return super.onDown(e)
            }
        }
    }

    override fun onFling(
        e1: MotionEvent?, e2: MotionEvent, velocityX: Float,
        velocityY: Float
    ): Boolean {
        when (type) {
            1 -> {
                val view = target as TouchImageView
                if (view.fling != null) {
                    val fling = view.fling!!
                    // stop a running fling before starting a new one
                    if (fling.scroller != null) {
                        fling.imageView.setImageState(ImageState.NONE)
                        fling.scroller!!.overScroller().forceFinished(true)
                    }
                }
                // The new runner starts with the fling velocities truncated to int and is posted
                // to run on the next animation frame. The value returned is still the default
                // listener's false.
                view.fling = FlingRunner(
                    view, velocityX.toInt(),  // x
                    velocityY.toInt() // y
                )
                view.postOnAnimation(view.fling)
            }
            else -> {

            }
        }
        return super.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onLongPress(e: MotionEvent) {
        when (type) {
            // A long press on the image view fires its long-click listeners.
            1 -> {
                (target as TouchImageView).performLongClick()
            }
            else -> {
                super.onLongPress(e)
            }
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (type) {
            1 -> {
                val view = target as TouchImageView
                // When a double-tap listener is set, it decides single taps in place of the view's
                // own click handling.
                if (view.doubleTapListener != null) {
                    val consumed = view.doubleTapListener!!.onSingleTapConfirmed(e)
                    return consumed
                } else {
                    return view.performClick()
                }
            }
            else -> {
                return super.onSingleTapConfirmed(e)
            }
        }
    }
}
