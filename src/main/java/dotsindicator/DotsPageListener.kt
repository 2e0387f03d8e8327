/*
 * Serves several unrelated jobs from one class, where the chosen constructor decides what target
 * holds and what the two integer fields mean. With a WormDotsIndicator they track the last left
 * and right dots; with a Context they cache a Play services version and protocol; with a View they
 * give a fixed height and extra top padding. Each method casts target to the type it expects, so
 * calling it on an instance built by another constructor throws ClassCastException. onPageScrolled
 * updates the worm on each scroll, the two synchronized getters compute once and cache, and f
 * applies insets to the view.
 */
package dotsindicator

import C3.b_2
import E3.d
import F.n
import F.q_2
import M3.m_2
import V.r_2
import V.w0_2
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.XmlResourceParser
import android.util.Log
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class DotsPageListener : r_2 {
    /**
     * Its meaning depends on the constructor: the last left dot for the worm, a cached version
     * code where 0 means not looked up, or a fixed height where a negative value turns resizing
     * off.
     */
    @JvmField
    var pageIndex: Int = 0

    /**
     * Likewise: the last right dot for the worm, a cached protocol where 0 means not computed,
     * extra top padding for insets, or a resource id read from XML.
     */
    @JvmField
    var pageCount: Int = 0

    /**
     * Holds whatever the chosen constructor was given, and nothing records its type, so each
     * method must be paired with the matching constructor.
     */
    @JvmField
    val target: Any

    constructor(pageIndex: Int, pageCount: Int, target: m_2) {
        this.pageIndex = pageIndex
        this.pageCount = pageCount
        this.target = target
    }

    constructor(target: View, pageIndex: Int, pageCount: Int) {
        this.pageIndex = pageIndex
        this.target = target
        this.pageCount = pageCount
    }

    /**
     * pageIndex keeps its default of 0 and pageCount is set to 0, so version and defaultProtocol
     * both start uncached.
     */
    constructor(
        context: Context
    ) {
        pageCount = 0
        target = context
    }

    constructor(target: ByteArray, pageIndex: Int, pageCount: Int) {
        this.target = target
        this.pageIndex = pageIndex
        this.pageCount = pageCount
    }

    /**
     * Reads the styled attributes of the parser's current element. Attribute index 0 sets
     * pageIndex to a resource id and index 1 sets pageCount; pageCount starts at -1, so it stays
     * there when that attribute is missing.
     */
    constructor(context: Context, parser: XmlResourceParser) {
        target = ArrayList<Any>()
        pageCount = -1
        val att = Xml.asAttributeSet(parser)
        val a = context.obtainStyledAttributes(att, q_2.h)
        val count = a.indexCount
        for (ix in 0 until count) {
            when (val attr: Int = a.getIndex(ix)) {
                0 -> {
                    pageIndex = a.getResourceId(attr, pageIndex)
                }
                1 -> {
                    pageCount = a.getResourceId(attr, pageCount)
                    val type: String = context.resources.getResourceTypeName(pageCount)
                    val name: String = context.resources.getResourceName(pageCount)
                    // Only layout resources are inflated. The root must be a ConstraintLayout or
                    // the cast throws, and it is inflated with no parent, so it is not attached
                    // anywhere.
                    if ("layout" == type) {
                        val sv = LayoutInflater.from(context).inflate(pageCount, null) as ConstraintLayout
                        val clh = n()
                        clh.b(sv)
                    }
                }
            }
        }
        // The TypedArray has to be recycled after use so its storage can be reused.
        a.recycle()
    }

    /**
     * A -1 in pageIndex tells onPageScrolled that no earlier position has been seen yet.
     */
    constructor(target: WormDotsIndicator) {
        this.target = target
        pageIndex = -1
        pageCount = -1
    }

    // Moves the worm between the two dots around the scroll position.
    fun onPageScrolled(position: Int, positionOffset: Float) {
        val wormDotsIndicator = target as WormDotsIndicator
        val dotsCount = wormDotsIndicator.v.size

        // Adds the page and its fraction: position 1 with offset 0.5 gives 1.5, so left becomes 1
        // and right becomes 2.
        val realPosition = position + positionOffset

        // On the last dot the position is pulled just below it. With 5 dots, position 4 and offset
        // 0 give 4.0, which becomes 3.9999; left is then 3 and right 4, so the bounds check passes
        // and the worm rests on dot 4 instead of skipping the update.
        val positionWithMaxPixel = if (realPosition == (dotsCount - 1).toFloat())
            realPosition - 0.0001f
        else
            realPosition
        var left = positionWithMaxPixel.toInt()
        var right = left + 1

        // Skips the update when right would run past the last dot or left is negative; with zero
        // or one dot, nothing ever moves.
        if (right.toFloat() <= (dotsCount - 1).toFloat() && left >= 0) {
            val currentOffset = positionWithMaxPixel % 1
            val leftDotPosition = (wormDotsIndicator.v[left].parent as ViewGroup).left.toFloat()
            val rightDotPosition = (wormDotsIndicator.v[if (right == -1) left else right].parent as ViewGroup).left.toFloat()

            val head: Float
            var tail: Float

            // Branches are tested in order, so an offset of exactly 0.1 takes the first one. Early
            // and late in a swipe the worm is one dot wide on the left or right dot; in between it
            // stretches across the gap. For example, dots at 0 and 40 with size 20 give tail 0 and
            // head 60.
            when {
                currentOffset in 0f..0.1f -> {
                    tail = leftDotPosition
                    head = wormDotsIndicator.dotsSize
                }
                currentOffset in 0.1f..0.9f -> {
                    tail = leftDotPosition
                    head = wormDotsIndicator.dotsSize + (rightDotPosition - leftDotPosition)
                }
                else -> {
                    tail = rightDotPosition
                    head = wormDotsIndicator.dotsSize
                }
            }

            wormDotsIndicator.H?.a(tail)
            wormDotsIndicator.I?.a(head)

            // Steps over the dots left behind since the last call; no per-dot work is done.
            if (pageIndex != -1) {
                if (left > pageIndex) {
                    (pageIndex until left).forEach {
                    }
                }
                if (right < pageCount) {
                    (left + 2..pageCount).forEach {
                    }
                }
            }

            // Stores this call's pair for the next call to compare against; this also overwrites
            // the -1 set by the WormDotsIndicator constructor.
            pageIndex = left
            pageCount = right
        }
    }

    @get:Synchronized
    val version: Int
        get() {
            // A value of 0 means the version is not yet known, so the lookup repeats on each call
            // until a PackageInfo comes back. A NameNotFoundException is logged and 0 is returned.
            if (pageIndex == 0) {
                var info: PackageInfo? = null
                try {
                    info = d.a(target as Context).d(0, "com.google.android.gms")
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.w("Metadata", "Failed to find package " + e.toString())
                }
                if (info != null) {
                    pageIndex = info.versionCode
                }
            }
            return pageIndex
        }

    @get:Synchronized
    val defaultProtocol: Int
        get() {
            var r = 1
            // Any non-zero cached value is returned at once. A failed permission check returns 0
            // without caching it, so the check runs again next time.
            if (pageCount != 0) {
                return pageCount
            } else {
                val packageManager: PackageManager = (target as Context).packageManager
                val proxyState1: PackageManager = d.a(target as Context).v.packageManager
                val proxyState: Int = proxyState1.checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms")
                // -1 is PackageManager.PERMISSION_DENIED.
                if (proxyState == -1) {
                    Log.e("Metadata", "Google Play services missing or without correct permission.")
                    return 0
                } else {
                    // When b_2.h() is false, a service in the Play services package that handles
                    // the REGISTER intent yields protocol 1.
                    if (!b_2.h()) {
                        val resolveIntent = Intent("com.google.android.c2dm.intent.REGISTER")
                        resolveIntent.setPackage("com.google.android.gms")
                        val resolveInfo1: List<ResolveInfo>? = packageManager.queryIntentServices(resolveIntent, 0)
                        if (resolveInfo1 != null && !resolveInfo1.isEmpty()) {
                            pageCount = r
                            return r
                        }
                    }

                    // Otherwise a receiver for TOKEN_REQUEST yields 2. If neither resolves, the
                    // result is 2 when b_2.h() is true and 1 otherwise, and that fallback is
                    // cached too.
                    val unregisterIntent = Intent("com.google.iid.TOKEN_REQUEST")
                    unregisterIntent.setPackage("com.google.android.gms")
                    val resolveInfo2: List<ResolveInfo>? = packageManager.queryBroadcastReceivers(unregisterIntent, 0)
                    if (resolveInfo2 != null && !resolveInfo2.isEmpty()) {
                        pageCount = 2
                        return 2
                    } else {
                        Log.w("Metadata", "Failed to resolve IID implementation package, falling back")
                        if (b_2.h()) r = 2
                        pageCount = r
                        return r
                    }
                }
            }
        }

    override fun f(v: View, insets: w0_2): w0_2? {
        // For example, pageIndex 100, pageCount 8 and a top of 24 give a height of 124 and a top
        // padding of 32.
        val top: Int = insets.a.f(7).b
        val targetView = target as View
        // Grows the fixed height and the top padding by the top system inset.
        if (pageIndex >= 0) {
            val fixedHeight: Int = pageIndex
            targetView.layoutParams.height = fixedHeight + top
            // Reassigning layoutParams makes the view request a new layout with the changed
            // height.
            targetView.layoutParams = targetView.layoutParams
        }
        // The padding is built from pageCount, not from the current padding, so repeated inset
        // dispatches do not pile up.
        targetView.setPadding(targetView.paddingLeft, top + pageCount, targetView.paddingRight, targetView.paddingBottom)

        return insets
    }


}
