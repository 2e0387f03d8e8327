package app.callbacks;

import billing.BillingHelper;

import com.valtelor.changer.activities.LoadingActivity;

import java.util.concurrent.Callable;

/**
 * Takes the premium state that billing found into LoadingActivity.isPremium. Always returns null.
 */
public final class LoadingFlagCallable implements Callable {
    @Override
    public final Object call() {
        LoadingActivity.isPremium = BillingHelper.isPurchased;
        return null;
    }
}
