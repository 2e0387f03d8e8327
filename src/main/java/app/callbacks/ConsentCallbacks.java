package app.callbacks;

import com.valtelor.changer.activities.LoadingActivity;

/**
 * Receives both consent results for the loading screen. b() only stores a retry value, and c()
 * carries startup forward.
 */
public final class ConsentCallbacks implements A4.c_2, A4.b_2 {
    public final LoadingActivity activity;

    public ConsentCallbacks(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        this.activity.retryCount = 98;
    }

    @Override
    public void c() {
        boolean isPremium = LoadingActivity.isPremium;
        LoadingActivity activity = this.activity;
        ConsentReadyCallback readyCallback = new ConsentReadyCallback(activity);
        // When this check passes, readyCallback runs at once and no form is loaded.
        if (((M3.V_2) ((M3.P_2) M3.c_2.b(activity).B).a_4()).a()) {
            readyCallback.a();
        } else {
            // Loads the consent form and reports the result to readyCallback
            M3.l_2 formLoader = (M3.l_2) ((M3.P_2) M3.c_2.b(activity).z).a_4();
            M3.C_2.a();
            I3.e_2 successListener = new I3.e_2(activity, readyCallback, 6, false);
            r5.c_2 failureListener = new r5.c_2(readyCallback, 10);
            formLoader.getClass();
            M3.C_2.a();
            M3.m_2 form = (M3.m_2) formLoader.c.get();
            // With no form available, the failure listener gets error code 3 and no form is shown.
            if (form == null) {
                failureListener.j(new M3.U_2(3, "No available form can be built.").a());
            } else {
                M3.d formFactory = (M3.d) formLoader.a.a_4();
                formFactory.getClass();
                M3.c_2 component = formFactory.a;
                M3.Q formConfig = (M3.Q) component.w;
                M3.P_2 formConfigProvider = M3.P_2.b(new M3.g_2(formConfig, 1));
                M3.Q formProvider = new M3.Q(form);
                M3.g_2 delegate = new M3.g_2();
                M3.Q applicationProvider = (M3.Q) component.w;
                M3.P_2 executorProvider = (M3.P_2) component.x;
                M3.u_2 formBuilder = new M3.u_2(applicationProvider, formConfigProvider, (M3.P_2) component.A, (M3.e_2) component.C, delegate, executorProvider);
                M3.q_2 formHolder = new M3.q_2(formConfigProvider, formBuilder);
                M3.P_2 formComponent = M3.P_2.b(new U4.b_2(applicationProvider, (M3.P_2) component.y, formConfigProvider, executorProvider, formProvider, formHolder));
                // delegate.w may be set only once, and a second set throws.
                if (delegate.w != null) {
                    throw new IllegalStateException();
                }
                delegate.w = formComponent;
                ((M3.j_2) delegate.a_4()).b(successListener, failureListener);
            }
        }
    }
}
