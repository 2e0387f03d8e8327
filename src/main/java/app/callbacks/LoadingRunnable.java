package app.callbacks;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.ads.AdLoadCallback;
import ads.AppOpenManager;
import com.valtelor.changer.R;
import com.valtelor.changer.AppStartupController;
import com.valtelor.changer.activities.LoadingActivity;

/**
 * Index 0 hides the text view for premium users. Any other index starts the loading ticker, and
 * for non-premium users it also starts ad setup.
 */
public final class LoadingRunnable implements Runnable {
    public final int index;
    public final LoadingActivity activity;

    public LoadingRunnable(LoadingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                // For non-premium users, index 0 leaves the view unchanged.
                if (LoadingActivity.isPremium) {
                    r5.c_2 binding = this.activity.binding;
                    if (binding != null) {
                        ((TextView) binding.w).setVisibility(View.INVISIBLE);
                        return;
                    } else {
                        V5.h_2.h("binding");
                        throw null;
                    }
                }
                return;
            default:
                boolean isPremium = LoadingActivity.isPremium;
                LoadingActivity activity = this.activity;
                if (!isPremium) {
                    r5.c_2 binding = activity.binding;
                    if (binding == null) {
                        V5.h_2.h("binding");
                        throw null;
                    }
                    View textView = (TextView) binding.w;
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }
                    // Non-premium users get a ticker step of 45, and premium users get 40.
                    LoadingProgressTicker ticker = new LoadingProgressTicker(activity, 45L, 0);
                    activity.timeoutRunnable = ticker;
                    // With no handler, the ticker is stored on the activity but never posted.
                    Handler handler = activity.handler;
                    if (handler != null) {
                        handler.post(ticker);
                    }
                    String string = activity.getString(R.string.interstitial_ad_unit);
                    V5.h_2.d(string, "getString(...)");
                    // The ad request is sent at most once. It is skipped while a consent callback
                    // is set, and isInitialized keeps later runs from repeating it.
                    if (LoadingActivity.consentCallback == null && !activity.isInitialized) {
                        activity.isInitialized = true;
                        V2.d requestBuilder = new V2.d();
                        g3.a_2.a(activity, string, new V2.e_2(requestBuilder), new AdLoadCallback(activity, 2));
                    }
                    AppStartupController instance = AppStartupController.instance;
                    // An AppOpenManager is created only when the startup controller exists. This
                    // code keeps no reference to it.
                    if (instance != null) {
                        new AppOpenManager(instance);
                    }
                } else {
                    LoadingProgressTicker ticker = new LoadingProgressTicker(activity, 40L, 0);
                    activity.timeoutRunnable = ticker;
                    Handler handler = activity.handler;
                    if (handler != null) {
                        handler.post(ticker);
                    }
                }
        }
    }

}
