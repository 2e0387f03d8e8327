package app.callbacks;

import android.app.Activity;

import com.valtelor.changer.activities.InAppPurchaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every type does the same thing: it finishes the host activity and returns Unit.INSTANCE, so type
 * never changes the outcome.
 */
public final class PurchaseFinishAction implements Function0<Object> {

    public final int type;
    public final InAppPurchaseActivity activity;

    public PurchaseFinishAction(InAppPurchaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        Object result = Unit.INSTANCE;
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
