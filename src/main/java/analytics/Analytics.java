/*
 * Stateless static utilities; the private constructor prevents instances. The logging, locale,
 * network and click helpers each have one working method and aliases that forward to it. Changes
 * therefore belong in logEvent, applyLanguage, isNetworkAvailable and setClickAction. canShowAds
 * combines the premium flag from LoadingActivity with the network check.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valtelor.changer.activities.LoadingActivity;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

/**
 * Static helpers the screens share: event logging, the app language, the network state and
 * click handlers.
 */
public final class Analytics {
    private Analytics() {
    }

    /**
     * Logs the bare event name with an empty parameter bundle to the FirebaseAnalytics instance
     * for the context.
     */
    public static void logEvent(Context context, Activity activity, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, new Bundle());
    }

    public static void logScreen(Context context, Activity activity, String event) {
        logEvent(context, activity, event);
    }

    public static void logScreenEvent(Context context, Activity activity, String event) {
        logEvent(context, activity, event);
    }

    public static void logScreenView(Context context, Activity activity, String event) {
        logEvent(context, activity, event);
    }

    public static void setLocale(Context context, String languageTag) {
        applyLanguage(context, languageTag);
    }

    public static void applyLanguage(Context context, String languageTag) {
        // A null or empty tag returns early and leaves the current configuration as it is.
        if (languageTag == null || languageTag.isEmpty()) {
            return;
        }
        // Example: the tag fr-CA gives French (Canada), and both the JVM default locale and this
        // context's resources switch to it.
        Locale locale = Locale.forLanguageTag(languageTag);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Works on a copy of the current configuration, then pushes it back with
        // updateConfiguration.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as offline.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Only an active network that is connected counts; no active network returns false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean canShowAds(Context context) {
        return !LoadingActivity.isPremium && isNetworkAvailable(context);
    }

    public static void setClickAction(View view, Function0<?> action) {
        // The clicked view that Android passes in is ignored; action runs with no arguments on
        // each click.
        view.setOnClickListener(v -> action.invoke());
    }

    public static void setClickListener(View view, Function0<?> action) {
        setClickAction(view, action);
    }
}
