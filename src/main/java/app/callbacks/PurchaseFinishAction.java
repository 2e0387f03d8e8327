package app.callbacks;

import android.app.Activity;

import com.valtelor.changer.activities.InAppPurchaseActivity;

/**
 * Every type does the same thing: it finishes the host activity and returns I5.j_2.a, so type
 * never changes the outcome.
 */
public final class PurchaseFinishAction implements U5.a_2 {

    public final int type;
    public final InAppPurchaseActivity activity;

    public PurchaseFinishAction(InAppPurchaseActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public Object a() {
        Object result = I5.j_2.a;
        Activity host = this.activity;
        switch (this.type) {
            case 0:
                host.finish();
                return result;
            case 1:
                host.finish();
                return result;
            case 2:
                host.finish();
                return result;
            default:
                host.finish();
                return result;
        }
    }
}
