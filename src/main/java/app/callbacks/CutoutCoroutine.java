/*
 * Kotlin coroutine body, written as a SuspendLambda, that starts a second coroutine,
 * ShowProgressCoroutine, on the main dispatcher for the given BackgroundChangerActivity. create
 * builds a fresh copy bound to a new continuation, and invoke runs that copy at once.
 * invokeSuspend performs the launch and returns Unit without ever suspending.
 */
package app.callbacks;


import com.valtelor.changer.activities.BackgroundChangerActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CutoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackgroundChangerActivity activity;

    public CutoutCoroutine(BackgroundChangerActivity backgroundChangerActivity, Continuation continuation) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, continuation);
        this.activity = backgroundChangerActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CutoutCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CutoutCoroutine cutoutCoroutine = (CutoutCoroutine) create(scope, (Continuation) continuation);
        Object unit = Unit.INSTANCE;
        cutoutCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown here before any work starts.
        ResultKt.throwOnFailure(result);
        BackgroundChangerActivity backgroundChangerActivity = this.activity;
        try {
            // launch returns immediately. The new coroutine runs later on the main thread in a
            // freshly made scope with its own Job, so it is not a child of this coroutine and is
            // not cancelled with it. A failure to start is only printed.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowProgressCoroutine(backgroundChangerActivity, null));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
