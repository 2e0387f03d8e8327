/*
 * Routes clicks on the background changer screen to one action chosen by the index fixed at
 * construction, so one class serves many buttons. The actions read and change state on the shared
 * BackgroundChangerActivity. The canOpenPanel and isResultPending flags gate image processing and
 * going back, the permission and exit dialogs are dismissed, and the main menu, options and edit
 * panels are swapped between visible and gone. A back click clears canOpenPanel, and
 * EnableClicksRunnable sets it true again about 10 ms later.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;


import app.databinding.ActivityBackgroundChangerBinding;
import com.valtelor.changer.activities.BackgroundChangerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundChangerClickListener implements View.OnClickListener {
    public final int index;
    public final BackgroundChangerActivity activity;

    public BackgroundChangerClickListener(BackgroundChangerActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BackgroundChangerActivity activity = this.activity;
        switch (this.index) {
            case 0: {
                // Skipped while canOpenPanel is false, such as in the 10 ms after a back click;
                // index 0 and any unlisted index behave alike.
                if (activity.canOpenPanel) {
                    activity.startImageProcessing();
                }
                return;
            }
            case 1: {
                if (activity.canOpenPanel) {
                    // Cleared before onBackPressed, so further taps on this and the other gated
                    // buttons are ignored until the delayed runnable runs.
                    activity.canOpenPanel = false;
                    activity.onBackPressed();
                    // Clicks are re-enabled shortly after going back
                    new Handler().postDelayed(new EnableClicksRunnable(activity, 0), 10L);
                }
                return;
            }
            case 2: {
                // This blocks a second save while one is running. This listener never resets
                // isResultPending, so saving stays blocked until something else clears it.
                if (!activity.isResultPending) {
                    activity.isResultPending = true;
                    activity.startImageProcessing();
                }
                return;
            }
            case 4: {
                // Opens the system details page for this app's own package; the result returns to
                // the activity's onActivityResult with request code 101.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivityForResult(intent, 101);
                Dialog dialog = activity.permissionDialog;
                // Throws if permissionDialog was never set; by then the settings screen has
                // already been requested.
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
            case 3: {
                // Only closes the permission dialog, without opening settings.
                Dialog dialog = activity.permissionDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
            case 5: {
                // Shows the main menu and hides the options and edit panels, which undoes index 8;
                // each binding read throws if binding is not yet set.
                ActivityBackgroundChangerBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.mainMenu.menuLayout.setVisibility(View.VISIBLE);
                ActivityBackgroundChangerBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.subMenu.optionsLayout.setVisibility(View.GONE);
                ActivityBackgroundChangerBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.editPanel.setVisibility(View.GONE);
                return;
            }
            case 6: {
                // Closes the exit dialog and stays on the screen, while index 7 also restores the
                // menus and opens the gallery.
                Dialog dialog = activity.exitDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
            case 7: {
                // The views are restored before the dialog closes and before openGalleryScreen runs.
                // The main menu is shown and the edit panel hidden.
                ActivityBackgroundChangerBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.mainMenu.menuLayout.setVisibility(View.VISIBLE);
                ActivityBackgroundChangerBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.editPanel.setVisibility(View.GONE);
                Dialog dialog = activity.exitDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                activity.openGalleryScreen();
                return;
            }
            case 8: {
                // Swaps the main menu out for the edit panel; index 5 and index 7 swap them back.
                ActivityBackgroundChangerBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.mainMenu.menuLayout.setVisibility(View.GONE);
                ActivityBackgroundChangerBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.editPanel.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                if (activity.canOpenPanel) {
                    activity.startImageProcessing();
                }
                return;
            }
        }
    }
}
