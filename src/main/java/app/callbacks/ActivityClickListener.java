/*
 * Routes clicks from several screens through one listener. The constructor stores a screen object
 * and a kind, and onClick switches on the kind, casts the stored object to the screen that kind
 * belongs to, and runs that screen's action. Kinds 0 to 5 cover the crop, feedback, pinch, privacy
 * policy, share and slider screens; any other kind does nothing. Kinds 1 and 2 store a flag in
 * shared preferences before finishing their screen, and kind 1 also sets a static field on the
 * slider screen before navigating to it.
 */
package app.callbacks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;


import analytics.Analytics;
import com.valtelor.changer.R;
import com.valtelor.changer.activities.CropActivity;
import com.valtelor.changer.activities.FeedbackActivity;
import com.valtelor.changer.activities.HomeActivity;
import com.valtelor.changer.activities.PinchActivity;
import com.valtelor.changer.activities.PrivacyPolicyActivity;
import com.valtelor.changer.activities.ShareActivity;
import com.valtelor.changer.activities.SliderActivity;
import tasks.BackgroundTask;

public final class ActivityClickListener implements View.OnClickListener {
   /**
    * Screen the click acts on. Its runtime class must match the class the chosen kind casts it to,
    * or onClick throws ClassCastException.
    */
   public final Object target;

    /**
     * Selects the branch in onClick; any value outside 0 to 5 makes a click do nothing.
     */
    public final int kind;

    public ActivityClickListener(Object target,int kind) {
        this.kind=kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind){
            case 0: {
                CropActivity cropActivity = (CropActivity) target;
                // RuntimeExceptions from showing the dialog or starting the thread are printed and
                // swallowed, so a failed click leaves the screen as it was.
                try {
                    try {
                        Analytics.logEvent(cropActivity, cropActivity, "CropActivity_BitmapSaved");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Indeterminate dialog with an empty title. It is made non-cancelable, handed
                    // to the background task of kind 4, and its dismissal fires DismissListener
                    // kind 1.
                    Dialog dialog = ProgressDialog.show(cropActivity.mContext, "", cropActivity.getString(R.string.processing_image), true);
                    dialog.setCancelable(false);
                    new Thread(new BackgroundTask(cropActivity, 4, dialog)).start();
                    dialog.setOnDismissListener(new DismissListener(cropActivity, 1));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                // apply() writes asynchronously but updates the in-memory value at once, so the
                // read of the same file a few lines below already sees the new flag.
                SharedPreferences sharedPreferences = feedbackActivity.activity.getSharedPreferences("BackgroundChanger", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("isFeedbackShowed", true);
                editor.apply();
                SharedPreferences preferences = feedbackActivity.activity.getSharedPreferences("BackgroundChanger", Context.MODE_PRIVATE);
                Intent intent;
                // The key defaults to false, so a user for whom it was never stored goes to the
                // slider; only a stored true leads straight to the home screen.
                if (!preferences.getBoolean("HowToUseOnceViewed", false)) {
                    try {
                        Analytics.logEvent(feedbackActivity, feedbackActivity, "Moved_FeedBackActivity_to_SliderActivity");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The slider reads this on its last page: any non-empty value makes it call
                    // completeOnboarding(true) (see kind 5).
                    SliderActivity.sourceScreen = "splash";
                    intent = new Intent(feedbackActivity.activity, SliderActivity.class);
                    intent.putExtra("isFromHome", true);
                    // SINGLE_TOP reuses a slider instance already on top of the stack instead of
                    // creating another one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else {
                    try {
                        Analytics.logEvent(feedbackActivity, feedbackActivity, "Moved_FeedBackActivity_to_HomeActivity");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent = new Intent(feedbackActivity.activity, HomeActivity.class);
                }
                feedbackActivity.startActivity(intent);
                // Finishing removes the feedback screen from the back stack, so Back does not
                // return to it from either destination.
                feedbackActivity.finish();
                break;
            }
            case 2: {
                PinchActivity pinchActivity = (PinchActivity) target;
                SharedPreferences.Editor editor = pinchActivity.helper.editor;
                editor.putBoolean("pinchScreen", true);
                // commit() writes synchronously before the screen finishes, unlike the apply()
                // used in kind 1.
                editor.commit();
                pinchActivity.finish();
                break;
            }
            case 3:
                ((PrivacyPolicyActivity) target).onBackPressed();
                break;
            case 4:
                ((ShareActivity) target).dialog.dismiss();
                break;
            case 5: {
                SliderActivity sliderActivity = (SliderActivity) target;
                // Page 2 is treated as the last page. A click on page 0 or 1 advances to page 1 or
                // 2; a click on page 2 ends onboarding instead.
                int page = sliderActivity.pageIndex;
                if (page == 2) {
                    // Only an empty sourceScreen gives false; any other value, null included,
                    // gives true.
                    if ("".equals(SliderActivity.sourceScreen)) {
                        sliderActivity.completeOnboarding(false);
                    } else {
                        sliderActivity.completeOnboarding(true);
                    }
                } else {
                    sliderActivity.binding.sliderPager.setCurrentItem(page + 1);
                }
                break;
            }
        }
    }

}
