/*
 * Static helpers for the review prompt: a main-thread handler, two shared dialog slots, and what
 * follows each answer. A high rating goes through Play's in-app review and falls back to the store
 * page. A low rating only shows a thank-you toast.
 */
package review;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * The home screen's one-time review prompt: the like/dislike dialog, the five-star dialog and what
 * their answers lead to.
 */
public final class ReviewDialogs {
    /**
     * Static slots, so each holds the last dialog stored in it until it is replaced.
     */
    public static Dialog feedbackDialog;
    public static Dialog starRatingDialog;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private ReviewDialogs() {
    }

    /**
     * Loads the raw animation resource into the view and starts it at once.
     */
    public static void playAnimation(LottieAnimationView animationView, Context context, int rawRes) {
        animationView.setAnimation(rawRes);
        animationView.playAnimation();
    }

    /**
     * Asks Play for the in-app review; when Play cannot give one, the store page opens instead.
     */
    public static void handleHighRating(Context context) {
        ReviewManager manager = ReviewManagerFactory.create(context);
        // The request is asynchronous. This listener runs when Play answers.
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            // The review flow needs an Activity, so both a non-Activity context and a failed
            // request go to the store page. Play decides whether the review card actually appears.
            if (task.isSuccessful() && context instanceof Activity) {
                manager.launchReviewFlow((Activity) context, task.getResult());
            } else {
                openStorePage(context);
            }
        });
    }

    public static void handleLowRating(Activity activity) {
        Toast.makeText(activity, "Thanks for your feedback.", Toast.LENGTH_SHORT).show();
    }

    private static void openStorePage(Context context) {
        try {
            // The link is built from the running package name, so it points at this app's own
            // store listing.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
