package app.callbacks;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.BackgroundChangerActivity;

import kotlin.ResultKt;

/**
 * First step of the save chain. It hides text borders, shows the progress dialog with its message,
 * then launches SaveBitmapCoroutine.
 */
public final class ShowProgressCoroutine extends O5.h_2 implements U5.p_2 {
    public final BackgroundChangerActivity activity;

    public ShowProgressCoroutine(BackgroundChangerActivity backgroundChangerActivity, M5.d continuation) {
        super(2, continuation);
        this.activity = backgroundChangerActivity;
    }

    @Override
    public final M5.d create(Object obj, M5.d continuation) {
        return new ShowProgressCoroutine(this.activity, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        ShowProgressCoroutine task = (ShowProgressCoroutine) create((f6.v_2) obj, (M5.d) obj2);
        Object unit = I5.j_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BackgroundChangerActivity backgroundChangerActivity = this.activity;
        backgroundChangerActivity.hideTextBorders();
        ProgressDialog progressDialog = backgroundChangerActivity.progressDialog;
        V5.h_2.b(progressDialog);
        progressDialog.setMessage(backgroundChangerActivity.getString(R.string.saving_image));
        Dialog dialog = backgroundChangerActivity.progressDialog;
        V5.h_2.b(dialog);
        dialog.show();
        // The capture starts only after the dialog is shown. The chain ends in
        // ShowAdAfterDismissTask, which dismisses that dialog.
        f6.x_2.l(f6.x_2.a(f6.F_2.b), null, new SaveBitmapCoroutine(backgroundChangerActivity, null), 3);
        return I5.j_2.a;
    }
}
