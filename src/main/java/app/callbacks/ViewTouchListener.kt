/*
 * Handles raw touches for three kinds of target: type 0 hides the soft keyboard in
 * TextEditorActivity, type 1 resizes an AutofitTextRel sticker by dragging, and other types
 * forward the event to an AdTouchHost's touch handler. During a resize, ACTION_DOWN stores the
 * starting touch point, size and margins on the view. ACTION_MOVE works out the new size from
 * those stored values rather than from the previous move, and ACTION_UP records the final size in
 * savedWidth and savedHeight.
 */
package app.callbacks

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import app.adview.AdTouchHost
import com.valtelor.changer.activities.TextEditorActivity
import com.valtelor.changer.customviews.AutofitTextRel
import com.google.android.gms.internal.ads.J4_2

/**
 * Dispatches on type, and each branch casts target to a different class, so type must match the
 * target: 0 TextEditorActivity, 1 AutofitTextRel, anything else AdTouchHost.
 */
class ViewTouchListener(val target: Any, val type: Int) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val activity = target as TextEditorActivity
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden only while it is accepting text. False is returned so the
                // touch still reaches other handlers.
                if (imm.isAcceptingText) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus()!!.getWindowToken(), 0)
                }
                return false
            }
            1 -> {
                var x: Int
                var y: Int
                x = event.rawX.toInt()
                y = event.rawY.toInt()
                val view = target as AutofitTextRel
                val layoutParams = view.getLayoutParams() as RelativeLayout.LayoutParams
                when (event.action) {
                    // Start values are captured once per gesture, and every later move measures
                    // from them, so moves do not accumulate.
                    MotionEvent.ACTION_DOWN -> {
                        view.invalidate()
                        view.downY = y
                        view.downX = x
                        view.startWidth = view.getWidth()
                        view.startHeight = view.getHeight()
                        view.getLocationOnScreen(IntArray(2))
                        view.startLeft = layoutParams.leftMargin
                        view.startTop = layoutParams.topMargin
                    }

                    MotionEvent.ACTION_MOVE -> {
                        var angle = Math.toDegrees(
                            Math.atan2(
                                (y - view.downY).toDouble(),
                                (x - view.downX).toDouble()
                            )
                        ).toFloat()
                        // atan2 gives angles from -180 to 180 degrees, so negative angles are
                        // shifted into the 0 to 360 range.
                        if (angle < 0.0f) {
                            angle += 360.0f
                        }
                        // angle of the drag relative to the view's own rotation
                        val relativeAngle = angle - view.rotation
                        val deltaXDown: Int = x - view.downX
                        val deltaYDown: Int = y - view.downY
                        val distDownCur: Double =
                            java.lang.Math.sqrt((deltaXDown * deltaXDown + deltaYDown * deltaYDown).toDouble())
                        // The drag length is split along the sticker's rotated axes. For example,
                        // with rotation 0 and a drag from (100,100) to (130,100), the angle is 0,
                        // the distance 30, newWidth 30 and newHeight 0.
                        var newWidth: Int = (distDownCur * java.lang.Math.cos(Math.toRadians(relativeAngle.toDouble()))).toInt()
                        var newHeight: Int = (java.lang.Math.sin(
                            Math.toRadians(relativeAngle.toDouble())
                        ) * java.lang.Math.sqrt(
                            (newWidth * newWidth + deltaYDown * deltaYDown).toDouble()
                        )).toInt()
                        // The growth is doubled while the margin is pulled back by the single
                        // amount, so the sticker grows equally on both sides. In the example,
                        // width rises by 60 and leftMargin drops by 30.
                        val newWidth2: Int = view.startWidth + 2 * newWidth
                        val newHeight2: Int = view.startHeight + 2 * newHeight
                        // Each axis changes only while its new size stays above minSize, so one
                        // axis can stop while the other keeps changing.
                        if (newWidth2 > view.minSize) {
                            layoutParams.width = newWidth2
                            layoutParams.leftMargin = view.startLeft - newWidth
                        }
                        if (newHeight2 > view.minSize) {
                            layoutParams.height = newHeight2
                            layoutParams.topMargin = view.startTop - newHeight
                        }
                        view.setLayoutParams(layoutParams)
                        // When bgDrawable is anything but "0", the size is saved during the drag
                        // and the background is reapplied so it follows the new size.
                        if (view.bgDrawable != "0") {
                            view.savedWidth = view.getLayoutParams().width
                            view.savedHeight = view.getLayoutParams().height
                            view.setBgDrawable(view.bgDrawable)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        view.savedWidth = view.getLayoutParams().width
                        view.savedHeight = view.getLayoutParams().height
                    }

                    else -> {}
                }
                // Returning true keeps the sticker receiving the rest of the gesture.
                return true
            }
            else -> {
                val touchHandler: J4_2? = (target as AdTouchHost).touchHandler
                // The event is passed on only when a handler is present, and false is returned
                // either way.
                if (touchHandler != null) {
                    touchHandler.b.a(event)
                }
                return false
            }
        }
    }
}
