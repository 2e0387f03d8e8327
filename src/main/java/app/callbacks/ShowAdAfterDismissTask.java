/*
 * Main-dispatcher tail of the save flow that SaveBitmapCoroutine launches. Like that class, invoke
 * runs invokeSuspend straight through with Unit, so the body never suspends.
 */
package app.callbacks;

import android.app.Dialog;

import com.valtelor.changer.activities.BackgroundChangerActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ads.AdManager;

/**
 * Runs after the image is saved. It clears the pending flag, closes the progress dialog, then
 * shows an ad with a BackgroundChangerNavigator to run afterwards.
 */
public final class ShowAdAfterDismissTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackgroundChangerActivity activity;

    public ShowAdAfterDismissTask(BackgroundChangerActivity backgroundChangerActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = backgroundChangerActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowAdAfterDismissTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShowAdAfterDismissTask task = (ShowAdAfterDismissTask) create(scope, (Continuation) continuation);
        Object unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // isResultPending is cleared first, so it is reset even if the dialog or ad step fails.
        this.activity.isResultPending = false;
        Dialog dialog = this.activity.progressDialog;
        // The dialog is dismissed only if it exists and is still showing, so one already closed
        // elsewhere is left alone.
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = this.activity.progressDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        try {
            // AdManager.instance is created on first use and shared with the other callers of the
            // same static field.
            if (AdManager.instance == null) {
                AdManager.instance = new AdManager(15);
            }
            AdManager adManager = AdManager.instance;
            if (adManager != null) {
                // BackgroundChangerNavigator mode 0 is handed to showAd as the step to go with the
                // ad. Any Throwable from creating or showing the ad is printed rather than
                // propagated.
                adManager.showAd(this.activity, new BackgroundChangerNavigator(this.activity, 0));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        return Unit.INSTANCE;
    }
}
