/*
 * A DataSetObserver that acts by kind. Kind 0 invokes a Function0 on change, and kind 1 calls e()
 * on a ViewPager for both change and invalidation. Any other kind re-shows a ListPopup that is
 * already showing on change and dismisses it on invalidation.
 */
package app.adapters;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.functions.Function0;

import popup.ListPopup;

public final class PagerDataObserver extends DataSetObserver{
    public final   Object target;
    public final int kind;

    public PagerDataObserver(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void onInvalidated() {
        switch (kind) {
            case 1:
                ((ViewPager) target).e();
                break;
            case 2:
                ListPopup popup = (ListPopup) target;
                popup.dismiss();
                break;
            default:
                super.onInvalidated();
        }
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0:
                super.onChanged();
                ((Function0) target).invoke();
                break;
            case 1:
                ((ViewPager) target).e();
                break;
            default:

                ListPopup popup = (ListPopup) target;
                // show() is called only while the popup window is showing, so a hidden popup stays
                // hidden after data changes.
                if (popup.popupWindow.isShowing())
                    popup.show();

                break;
        }
    }
}
