/*
 * Sets a view's padding from the window insets each time they are dispatched to it. It then
 * returns the same insets untouched, so later listeners and child views still receive them. Each
 * instance serves the one kind value given at construction.
 */
package listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Window-insets listener of the screens. It branches on kind, and kinds not matched fall into the
 * default branch.
 */
public final class CompositeDispatcher implements OnApplyWindowInsetsListener {

    /**
     * Chooses the switch branch; it is final and set once at construction.
     */
    public final int kind;

    public CompositeDispatcher(int kind) {
        this.kind = kind;
    }

    // pads the view by the system bar insets (type mask 7)
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Kinds 8 to 20 and the default differ only in which screen they serve. Every branch
        // applies the same padding and returns the insets unchanged.
        switch (this.kind) {
            // The view null check runs first, so a null view fails before any inset lookup or
            // padding change.
            case 8: {
                Intrinsics.checkNotNullParameter(view, "v");
                // Insets are in pixels. With a top of 63, a bottom of 126 and zero sides, the view
                // ends with padding (0, 63, 0, 126).
                Insets insets = windowInsetsCompat.getInsets(7);
                // Fails fast if getInsets ever returns null.
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                // setPadding replaces all four sides, so padding from the layout is overwritten,
                // not added to. A later dispatch recomputes the padding from the new insets rather
                // than accumulating it.
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                // The insets are returned unconsumed, so child views still receive the same
                // values.
                return windowInsetsCompat;
            }
            // Identical to kind 8. Each case is its own copy, so a change must be made in every
            // case meant to share it.
            case 9: {
                Intrinsics.checkNotNullParameter(view, "v");
                Insets insets = windowInsetsCompat.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            // Same padding steps as kind 8.
            case 10: {
                Intrinsics.checkNotNullParameter(view, "v");
                Insets insets = windowInsetsCompat.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 11: {
                Intrinsics.checkNotNullParameter(view, "v");
                Insets insets = windowInsetsCompat.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 12: {
                Intrinsics.checkNotNullParameter(view, "v");
                Insets insets = windowInsetsCompat.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 13: {
                Intrinsics.checkNotNullParameter(view, "v");
                Insets insets = windowInsetsCompat.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 14: {
                Intrinsics.checkNotNullParameter(view, "v");
                Insets insets = windowInsetsCompat.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 15: {
                Intrinsics.checkNotNullParameter(view, "v");
                Insets insets = windowInsetsCompat.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 16: {
                Intrinsics.checkNotNullParameter(view, "v");
                Insets insets = windowInsetsCompat.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 17: {
                Intrinsics.checkNotNullParameter(view, "v");
                Insets insets = windowInsetsCompat.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 18: {
                Intrinsics.checkNotNullParameter(view, "v");
                Insets insets = windowInsetsCompat.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 19: {
                Intrinsics.checkNotNullParameter(view, "v");
                Insets insets = windowInsetsCompat.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 20: {
                Intrinsics.checkNotNullParameter(view, "v");
                Insets insets = windowInsetsCompat.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            // An unlisted kind still gets the same padding; nothing here rejects it.
            default: {
                Intrinsics.checkNotNullParameter(view, "v");
                Insets insets = windowInsetsCompat.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
        }
    }
}
