package app.callbacks;


import com.valtelor.changer.activities.BackgroundChangerActivity;

import kotlin.ResultKt;

/**
 * Coroutine body bound to a BackgroundChangerActivity. create copies only the activity, so each
 * run gets a new instance with the given continuation.
 */
public final class CutoutCoroutine extends O5.h_2 implements U5.p_2 {
    public final BackgroundChangerActivity activity;

    public CutoutCoroutine(BackgroundChangerActivity backgroundChangerActivity, M5.d continuation) {
        super(2, continuation);
        this.activity = backgroundChangerActivity;
    }

    @Override
    public final M5.d create(Object obj, M5.d continuation) {
        return new CutoutCoroutine(this.activity, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        // Runs the new instance at once and returns the unit value, whatever invokeSuspend
        // produced.
        CutoutCoroutine cutoutCoroutine = (CutoutCoroutine) create((f6.v_2) obj, (M5.d) obj2);
        Object unit = I5.j_2.a;
        cutoutCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BackgroundChangerActivity backgroundChangerActivity = this.activity;
        // Any Throwable from launching ShowProgressCoroutine is printed, and the body still
        // returns the unit value.
        try {
            Object dispatcher = f6.F_2.a;
            f6.x_2.l(f6.x_2.a(k6.o.a), null, new ShowProgressCoroutine(backgroundChangerActivity, null), 3);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return I5.j_2.a;
    }
}
