/*
 * Runs when the remote-config fetch-and-activate task completes. It copies the active values into
 * AppStartupController's static fields, where the rest of the app reads them.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.valtelor.changer.AppStartupController;
import com.valtelor.changer.firebase.RemoteDataModel;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Reads the activated remote values into AppStartupController once the fetch has finished. An
 * empty ad-settings value keeps every placement at its default, which hides it.
 */
public final class TaskCompleteListener implements OnCompleteListener<Boolean> {
    public final FirebaseRemoteConfig remoteConfig;
    public final int kind;
    public final AppStartupController controller;

    public TaskCompleteListener(FirebaseRemoteConfig remoteConfig, int kind, AppStartupController controller) {
        this.remoteConfig = remoteConfig;
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        // The values are read whether or not the fetch succeeded. After a failure, the getters
        // return the previously activated values or the defaults.
        Log.d("RemoteConfig", "fetchAndActivate successful: " + task.isSuccessful());
        String adSettings = remoteConfig.getString("ad_settings");
        // The Gson call is skipped when the value is empty. In that case remoteData stays null and
        // the fallback below applies.
        RemoteDataModel remoteData = adSettings.isEmpty() ? null : new Gson().fromJson(adSettings, RemoteDataModel.class);
        // Gson.fromJson also returns null for a JSON null literal, so the new-model fallback
        // covers that case as well as an empty value.
        AppStartupController.remoteData = remoteData != null ? remoteData : new RemoteDataModel();
        AppStartupController.reviewDialogType = remoteConfig.getLong("review_dialog_type");
        AppStartupController.firstReminderHours = remoteConfig.getLong("first_reminder_time");
        // The three long values are stored as read, with no range check.
        AppStartupController.secondReminderHours = remoteConfig.getLong("second_reminder_time");
    }
}
