/*
 * Runs drawer actions through a Kotlin Function0: each instance is bound to one drawer screen and
 * a kind, and invoke runs the action for that kind. Kind 0 inflates the drawer layout, checks
 * every required child view, and builds the binding from them. The other kinds go back, open store
 * pages, the purchase, language or slider screens, a share chooser, the privacy policy page, or a
 * consent form. The actions that start view or share intents catch and print any exception, so the
 * drawer stays as it was when no app handles the intent.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.DrawerActivity;
import com.valtelor.changer.activities.InAppPurchaseActivity;
import com.valtelor.changer.activities.LanguageActivity;
import com.valtelor.changer.activities.SliderActivity;
import com.google.android.material.card.MaterialCardView;

import java.util.concurrent.Executor;

import databinding.ActivityDrawerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Drawer actions of [DrawerActivity], one per kind; kind 0 inflates the drawer
 * layout and returns its binding.
 */
public final class DrawerViewProvider implements Function0<Object> {
    /**
     * Screen every action runs against; it supplies the inflater for kind 0 and the context for
     * every intent.
     */
    public final DrawerActivity drawerActivity;

    /**
     * Chooses the action in invoke. Negative values also fall to the default branch.
     */
    public final int kind;

    public DrawerViewProvider(DrawerActivity drawerActivity,int kind) {
        this.drawerActivity = drawerActivity;
        this.kind=kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns the inflated binding; every other kind runs an action and returns
        // Unit.INSTANCE.
        switch (kind){
            case 0:
                return inflateBinding(drawerActivity);
            case 1:
                drawerActivity.onBackPressed();
                return Unit.INSTANCE;

            case 2:
                manageSubscriptionClicked(drawerActivity);
                return Unit.INSTANCE;

            case 3:
                showPrivacyOptionsForm(drawerActivity);
                return Unit.INSTANCE;
            case 4:
                handleGetRemoveAdsClick(drawerActivity);
                return Unit.INSTANCE;
            case 5:
                openPrivacyPolicy(drawerActivity);
                return Unit.INSTANCE;
            case 6:
                shareApp(drawerActivity);
              return  Unit.INSTANCE;
            case 7:
                openSliderScreen(drawerActivity);
                return Unit.INSTANCE;
            case 8:
                openLanguageScreen(drawerActivity);
                return Unit.INSTANCE;
            // Any kind above 8 ends up here, so an unlisted kind opens the more-apps page.
            default:
                handleMoreApps(drawerActivity);
                return Unit.INSTANCE;
        }
    }

    private static ActivityDrawerBinding inflateBinding(DrawerActivity activity) {
        // Inflated with a null parent and attachToRoot false, so the root is not added to any view
        // group here.
        View root = activity.getLayoutInflater().inflate(R.layout.activity_drawer, null, false);
        // missingId always holds the id about to be checked, so when a lookup returns null the
        // nesting falls through and the exception names exactly that view. For example, if adCard
        // and adCard1 exist but adLayout does not, missingId is R.id.adLayout when the throw is
        // reached.
        int missingId = R.id.adCard;
        // adCard, adCard1 and the icon views are only checked for presence; they are not passed to
        // the binding.
        if ((MaterialCardView) ViewBindings.findChildViewById(root, R.id.adCard) != null) {
            missingId = R.id.adCard1;
            if ((MaterialCardView) ViewBindings.findChildViewById(root, R.id.adCard1) != null) {
                missingId = R.id.adLayout;
                FrameLayout adLayout = ViewBindings.findChildViewById(root, R.id.adLayout);
                if (adLayout != null) {
                    missingId = R.id.adLayout1;
                    FrameLayout adLayout1 = ViewBindings.findChildViewById(root, R.id.adLayout1);
                    if (adLayout1 != null) {
                        missingId = R.id.backButton;
                        ImageView backButton = ViewBindings.findChildViewById(root, R.id.backButton);
                        if (backButton != null) {
                            missingId = R.id.consentBtn;
                            MaterialCardView consentBtn = ViewBindings.findChildViewById(root, R.id.consentBtn);
                            if (consentBtn != null) {
                                missingId = R.id.htuBtn;
                                MaterialCardView htuBtn = ViewBindings.findChildViewById(root, R.id.htuBtn);
                                if (htuBtn != null) {
                                    missingId = R.id.iconConsent;
                                    if ((ImageView) ViewBindings.findChildViewById(root, R.id.iconConsent) != null) {
                                        missingId = R.id.iconHtu;
                                        if ((ImageView) ViewBindings.findChildViewById(root, R.id.iconHtu) != null) {
                                            missingId = R.id.iconLanguage;
                                            if ((ImageView) ViewBindings.findChildViewById(root, R.id.iconLanguage) != null) {
                                                missingId = R.id.iconLogo;
                                                if ((ImageView) ViewBindings.findChildViewById(root, R.id.iconLogo) != null) {
                                                    missingId = R.id.iconManageSub;
                                                    if ((ImageView) ViewBindings.findChildViewById(root, R.id.iconManageSub) != null) {
                                                        missingId = R.id.iconMoreApps;
                                                        if ((ImageView) ViewBindings.findChildViewById(root, R.id.iconMoreApps) != null) {
                                                            missingId = R.id.iconPremium;
                                                            if ((ImageView) ViewBindings.findChildViewById(root, R.id.iconPremium) != null) {
                                                                missingId = R.id.iconPrivacy;
                                                                if ((ImageView) ViewBindings.findChildViewById(root, R.id.iconPrivacy) != null) {
                                                                    missingId = R.id.iconShare;
                                                                    if ((ImageView) ViewBindings.findChildViewById(root, R.id.iconShare) != null) {
                                                                        missingId = R.id.languageBtn;
                                                                        MaterialCardView languageBtn = ViewBindings.findChildViewById(root, R.id.languageBtn);
                                                                        if (languageBtn != null) {
                                                                            // The root is cast to ConstraintLayout only once the
                                                                            // checks reach this depth; a root of any other type
                                                                            // throws ClassCastException here.
                                                                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                            missingId = R.id.managesubBtn;
                                                                            MaterialCardView managesubBtn = ViewBindings.findChildViewById(root, R.id.managesubBtn);
                                                                            if (managesubBtn != null) {
                                                                                missingId = R.id.moreappBtn;
                                                                                MaterialCardView moreappBtn = ViewBindings.findChildViewById(root, R.id.moreappBtn);
                                                                                if (moreappBtn != null) {
                                                                                    missingId = R.id.premiumBtn;
                                                                                    MaterialCardView premiumBtn = ViewBindings.findChildViewById(root, R.id.premiumBtn);
                                                                                    if (premiumBtn != null) {
                                                                                        missingId = R.id.privacyBtn;
                                                                                        MaterialCardView privacyBtn = ViewBindings.findChildViewById(root, R.id.privacyBtn);
                                                                                        if (privacyBtn != null) {
                                                                                            missingId = R.id.shareBtn;
                                                                                            MaterialCardView shareBtn = ViewBindings.findChildViewById(root, R.id.shareBtn);
                                                                                            if (shareBtn != null) {
                                                                                                // Reached only when every lookup succeeded. The
                                                                                                // binding keeps the root, the two ad frames, the
                                                                                                // back button and the eight card buttons.
                                                                                                return new ActivityDrawerBinding(rootLayout, adLayout, adLayout1,
                                                                                                        backButton, consentBtn, htuBtn, languageBtn, managesubBtn,
                                                                                                        moreappBtn, premiumBtn, privacyBtn, shareBtn);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends here, so a caller of kind 0 gets either a complete binding or this
        // exception, never a partial binding. getResourceName turns the id into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Opens the store's developer page with a view intent. If no app can handle it, startActivity
     * throws ActivityNotFoundException, which is caught and printed.
     */
    private static void handleMoreApps(Context context) {
        String url = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID";
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the static launchSource to "home" before starting the purchase screen, the same value
     * the gallery listeners set.
     */
    private static void handleGetRemoveAdsClick(Context context) {
        try {
            InAppPurchaseActivity.launchSource = "home";
            context.startActivity(new Intent(context, InAppPurchaseActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store's subscription management page with a view intent; a failure to start is
     * printed, not rethrown.
     */
    private static void manageSubscriptionClicked(Context context) {
        try {
            Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions");
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each outcome posts an M3.k_2 that carries the callback and a code: 0 when consentInfo is
     * null, 2 when b() returns 2, 3 when formLoader.d holds nothing, and 1 on the last branch.
     * Only the branch that finds a stored form calls consentForm.a with this screen and the
     * callback.
     */
    private static void showPrivacyOptionsForm(DrawerActivity activity) {
        // onConsentFormDismissed on this listener has an empty body, so no step here runs after
        // the form closes.
        EmptyCallback callback = new EmptyCallback();
        M3.l_2 formLoader = (M3.l_2) ((M3.P_2) M3.c_2.b(activity).z).a_4();
        M3.C_2.a();
        M3.V_2 consentInfo = (M3.V_2) ((M3.P_2) M3.c_2.b(activity).B).a_4();
        // A null result posts code 0 and returns without loading any form.
        if (consentInfo == null) {
            M3.C_2.a.post(new M3.k_2(callback, 0));
        } else if (consentInfo.c.c.get() != null || consentInfo.b() == 2) {
            // b() equal to 2 is tested first, so it wins even when a stored value exists, and code
            // 2 is posted without showing the form.
            if (consentInfo.b() == 2) {
                M3.C_2.a.post(new M3.k_2(callback, 2));
            } else {
                // formLoader.d is read once. A null result posts code 3; otherwise the form is
                // shown and H0.k_2 kind 6 is queued on formLoader.b.
                M3.j_2 consentForm = (M3.j_2) formLoader.d.get();
                if (consentForm == null) {
                    M3.C_2.a.post(new M3.k_2(callback, 3));
                } else {
                    consentForm.a(activity, callback);
                    formLoader.b.execute(new H0.k_2(formLoader, 6));
                }
            }
        } else {
            // Code 1 is posted before the retry decision, so it is sent whether or not a request
            // starts below.
            M3.C_2.a.post(new M3.k_2(callback, 1));
            if (consentInfo.c()) {
                boolean retryInProgress;
                // Flag g is read and set here only while holding consentInfo.e.
                synchronized (consentInfo.e) {
                    retryInProgress = consentInfo.g;
                }

                if (!retryInProgress) {
                    synchronized (consentInfo.e) {
                        // g is set before the request is queued, so a later click that finds g
                        // true skips to the warning below.
                        consentInfo.g = true;
                    }

                    t4.e_2 request = consentInfo.h;
                    C1.c_2 onSuccess = new C1.c_2(consentInfo, 11);
                    C1.c_2 onFailure = new C1.c_2(consentInfo, 13);
                    M3.c_2 loader = consentInfo.b;
                    ((Executor) loader.x).execute(new M3.X_2(loader, activity, request, onSuccess, onFailure, 0));
                    return;
                }
            }

            // Reached when c() is false or g was already true; both values are read again only to
            // put them in the log line.
            boolean updateCalled = consentInfo.c();
            boolean retryInProgress;
            synchronized (consentInfo.e) {
                retryInProgress = consentInfo.g;
            }

            Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateCalled + ", retryRequestIsInProgress=" + retryInProgress);
        }
    }

    /**
     * Builds a plain-text SEND intent whose subject is the app name and whose text is a fixed
     * title plus the store listing for this package, then wraps it in a chooser.
     */
    private static void shareApp(DrawerActivity activity) {
        try {
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.SUBJECT", "" + activity.getString(R.string.app_name));
            // trimIndent drops the blank first line. The common indent is zero because the URL
            // line starts at column 0, so the title line keeps its leading space.
            sendIntent.putExtra("android.intent.extra.TEXT", StringsKt.trimIndent("\n Background Changer , Remover  \n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            Intent chooser = Intent.createChooser(sendIntent, "Select one");
            // Request code 54 comes back to this screen's onActivityResult when the chooser
            // returns.
            activity.startActivityForResult(chooser, 54);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the privacy policy page with a view intent; a failure to start is printed.
     */
    private static void openPrivacyPolicy(Context context) {
        try {
            Intent browserIntent = new Intent("android.intent.action.VIEW");
            browserIntent.setData(Uri.parse("https://developer.example/privacy-policy"));
            context.startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This start and the slider start below have no try/catch, so a failure propagates to the
     * caller of invoke.
     */
    private static void openLanguageScreen(Context context) {
        context.startActivity(new Intent(context, LanguageActivity.class));
    }

    /**
     * Starts the slider without extras and without setting SliderActivity.sourceScreen, unlike the
     * feedback path in ActivityClickListener.
     */
    private static void openSliderScreen(Context context) {
        context.startActivity(new Intent(context, SliderActivity.class));
    }
}
