/*
 * Application subclass whose setup runs once per process before any activity starts. It publishes
 * itself and a set of static flags that other screens read, and decides adsAllowed from the
 * purchase flag and a stored timestamp. It also starts Firebase and Analytics, asks Remote Config
 * to fetch and activate, and applies the saved app locale. attachBaseContext runs before onCreate
 * and routes through initBaseContext. This class never assigns remoteData, so it starts as null,
 * and the screens shown check it for null before using it.
 */
package com.valtelor.changer;

import androidx.core.os.LocaleListCompat;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.valtelor.changer.firebase.RemoteDataModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import listeners.TaskCompleteListener;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.multidex.MultiDex;

public final class AppStartupController extends Application {
    /**
     * Set at the start of onCreate, so it stays null until the framework has created the
     * application.
     */
    public static AppStartupController instance = null;

    public static int backPressCount = 0;
    public static long firstReminderHours = 0;

    public static long secondReminderHours = 0;

    public static long reviewDialogType = 2;

    public static boolean isPurchased = false;
    public static boolean adsAllowed = false;
    public static boolean adsSkipped = false;

    public static RemoteDataModel remoteData = null;
    public static boolean isLanguageSet = false;
    public static boolean isInitialized = false;
    public static boolean refreshHistory = false;

    public final void initBaseContext(Context base) {

        super.attachBaseContext(base);

        MultiDex.install(this);
    }

    public final void fetchRemoteConfig(){

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Firebase reuses cached values that are younger than 3000 seconds (50 minutes) instead of
        // fetching them again.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3000L);
        FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();

        remoteConfig.setConfigSettingsAsync(configSettings);

        // The completion listener is given the config instance and this application; how the
        // fetched values are used is decided inside TaskCompleteListener.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new TaskCompleteListener(remoteConfig, 2, this));
    }

    @Override
    public final void onCreate() {

        super.onCreate();

        try {
            instance = this;
            Context context = this.getApplicationContext();

            //SharedPreferences
            SharedPreferences preferences = this.getSharedPreferences("BackgroundChanger", MODE_PRIVATE);
            @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = preferences.edit();

            preferences = getSharedPreferences("BackgroundChanger", Context.MODE_PRIVATE);
            editor = preferences.edit();
            // Purchasers always get adsAllowed true. Non-purchasers get it only when the stored
            // Timetaken is under 15 minutes old.
            boolean checkpurchased = preferences.getBoolean("isPurchasedItems", false);

            if (!checkpurchased){
                long currentTime = System.currentTimeMillis();
                long demoAllowedLastTime = preferences.getLong("Timetaken", 0);


                // For example, a Timetaken 10 minutes ago gives 600000 ms, which is below 900000,
                // so adsAllowed is true. A missing Timetaken reads as 0, so the difference is the
                // whole epoch time and adsAllowed is false.
                if (currentTime - demoAllowedLastTime >= 15 * 60 * 1000) { // 15 minutes in milliseconds
                    adsAllowed = false;
                    Log.e("isAdDemo","Above the 15 Min");
                } else {
                    adsAllowed = true;
                    Log.e("isAdDemo","Within the 15 Min");
                }
            } else {
                adsAllowed = true;
            }


            FirebaseApp.initializeApp(this);

            FirebaseAnalytics.getInstance(this);


            // If the first initializeApp call left getApps empty, it is called once more; there is no
            // further retry.
            if (FirebaseApp.getApps(this).isEmpty()) {
                FirebaseApp.initializeApp(this);
            }

            fetchRemoteConfig();

            //sellang
            String appLanguage = PreferenceManager.getDefaultSharedPreferences(this).getString("sellang", "");
            LocaleListCompat appLocale;
            if ("".equals(appLanguage)) {
                appLocale = LocaleListCompat.forLanguageTags("en");
            } else {
                appLocale = LocaleListCompat.forLanguageTags(appLanguage);
                isLanguageSet = true;
            }
            AppCompatDelegate.setApplicationLocales(appLocale);

        } catch (NullPointerException exception) {
            exception.printStackTrace();
            Log.e("Exception", exception.getMessage() + "");
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
            Log.e("Exception", exception.getMessage() + "");
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        initBaseContext(base);
        MultiDex.install(this);
    }
}
