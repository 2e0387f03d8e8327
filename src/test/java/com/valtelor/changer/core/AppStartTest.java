/*
 * Checks that starting the application registers it as the static instance and fills the remote
 * config. The config it reads hides the home banner and leaves ads off.
 */
package com.valtelor.changer.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valtelor.changer.AppStartupController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartReadsRemoteConfig() {
        AppStartupController app = (AppStartupController) RuntimeEnvironment.getApplication();
        // Idling runs the start-up work the application posted to the main looper before the
        // statics are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppStartupController.instance == app);
        assertNotNull(AppStartupController.remoteData);
        assertTrue(AppStartupController.remoteData.getHome_Bottom().getHide());
        assertFalse(AppStartupController.adsAllowed);
    }
}
