/*
 * Callable that reads the static BillingHelper.productDetails. When that value is present, it is
 * copied into the activity and PurchaseUiTask mode 2 is posted. When it is null, nothing on the
 * screen changes.
 */
package app.callbacks;

import billing.BillingHelper;

import com.valtelor.changer.activities.InAppPurchaseActivity;

import java.util.concurrent.Callable;

/**
 * Runs once billing has answered on the purchase screen: the offer found is kept in
 * purchaseState and its price shown. Without an offer the Buy button keeps asking for a
 * connection.
 */
public final class ActionCallback implements Callable<Object> {
    public final InAppPurchaseActivity activity;
    public final int kind;

    public ActionCallback(InAppPurchaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        if (BillingHelper.productDetails != null) {
            activity.purchaseState = BillingHelper.productDetails;
            // The UI update is posted through runOnUiThread, so call does not have to run on the
            // main thread.
            activity.runOnUiThread(new PurchaseUiTask(activity, 2));
        }
        // Always returns null; callers get no result value.
        return null;
    }
}
