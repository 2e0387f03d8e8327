/*
 * First step of the save flow. It hides the text borders and shows the activity's progress dialog
 * with a saving message. It then launches SaveBitmapCoroutine on the IO dispatcher and returns
 * without waiting. progressDialog must already exist, because checkNotNull throws otherwise. As in
 * the other coroutine classes here, invoke runs invokeSuspend straight through with Unit.
 */
package app.callbacks;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.BackgroundChangerActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ShowProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackgroundChangerActivity activity;

    public ShowProgressCoroutine(BackgroundChangerActivity backgroundChangerActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = backgroundChangerActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowProgressCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShowProgressCoroutine task = (ShowProgressCoroutine) create(scope, (Continuation) continuation);
        Object unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BackgroundChangerActivity backgroundChangerActivity = this.activity;
        // hideTextBorders runs before the save coroutine is launched, and so before
        // SaveBitmapCoroutine renders rlMain.
        backgroundChangerActivity.hideTextBorders();
        ProgressDialog progressDialog = backgroundChangerActivity.progressDialog;
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.setMessage(backgroundChangerActivity.getString(R.string.saving_image));
        Dialog dialog = backgroundChangerActivity.progressDialog;
        Intrinsics.checkNotNull(dialog);
        // show() changes the UI, so this body has to run on the main thread.
        dialog.show();
        // The new scope is not tied to the activity's lifecycle, so the save keeps running after
        // this method returns.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveBitmapCoroutine(backgroundChangerActivity, null));
        return Unit.INSTANCE;
    }
}
