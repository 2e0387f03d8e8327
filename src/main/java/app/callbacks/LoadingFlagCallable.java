package app.callbacks;

import com.valtelor.changer.activities.LoadingActivity;

import java.util.concurrent.Callable;

/**
 * Always returns null. Reading isPremium has no effect on the result.
 */
public final class LoadingFlagCallable implements Callable {
    @Override
    public final Object call() {
        boolean isPremium = LoadingActivity.isPremium;
        return null;
    }
}
