package app.callbacks;

import android.app.Dialog;

import com.valtelor.changer.activities.BackgroundChangerActivity;

import kotlin.ResultKt;

import ads.AdManager;

/**
 * Runs after the image is saved. It clears the pending flag, closes the progress dialog, then
 * shows an ad with a BackgroundChangerNavigator to run afterwards.
 */
public final class ShowAdAfterDismissTask extends O5.h_2 implements U5.p_2 {
    public final BackgroundChangerActivity activity;

    public ShowAdAfterDismissTask(BackgroundChangerActivity backgroundChangerActivity, M5.d continuation) {
        super(2, continuation);
        this.activity = backgroundChangerActivity;
    }

    @Override
    public final M5.d create(Object obj, M5.d continuation) {
        return new ShowAdAfterDismissTask(this.activity, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        ShowAdAfterDismissTask task = (ShowAdAfterDismissTask) create((f6.v_2) obj, (M5.d) obj2);
        Object unit = I5.j_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Cleared before the ad step, so the save no longer counts as pending even if that step
        // throws.
        this.activity.isResultPending = false;
        Dialog dialog = this.activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = this.activity.progressDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        // Any failure while creating or showing the ad is printed and swallowed, so the task still
        // returns normally.
        try {
            if (AdManager.instance == null) {
                AdManager.instance = new AdManager(15);
            }
            AdManager adManager = AdManager.instance;
            if (adManager != null) {
                adManager.showAd(this.activity, new BackgroundChangerNavigator(this.activity, 0));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        return I5.j_2.a;
    }
}
