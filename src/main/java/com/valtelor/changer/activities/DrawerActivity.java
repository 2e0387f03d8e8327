/*
 * Drawer screen built on a lazily created view binding. It shows or hides the ad container and
 * menu buttons according to premium status, the Drawer_Mid remote entry and the consent
 * requirement. It loads a native ad at the top and a banner at the bottom, and attaches click
 * actions to nine controls. The binding and every click handler are DrawerViewProvider instances
 * that differ only in the integer passed in: DEFAULT_VALUE for the binding, 1 to 9 for the
 * buttons. LoadingActivity.isPremium and AppStartupController.remoteData are read only in
 * onCreate, so later changes do not update this screen.
 */
package com.valtelor.changer.activities;

import listeners.CompositeDispatcher;

import kotlin.Lazy;
import kotlin.LazyKt;

import databinding.ActivityDrawerBinding;

import app.callbacks.DrawerViewProvider;

import androidx.core.view.ViewCompat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.valtelor.changer.AppStartupController;
import com.valtelor.changer.R;
import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;

import ads.BannerAdHelper;
import ads.AdSize;

import ads.AdPosition;

import analytics.Analytics;

public final class DrawerActivity extends AppCompatActivity {



    /**
     * Kotlin lazy holder: the first getValue() builds the ActivityDrawerBinding, and every later
     * call returns that same object.
     */
    public final Lazy bindingHolder;

    public DrawerActivity() {

        super();

        // The binding is not stored here; each getBinding() call goes through
        // bindingHolder.getValue() and casts the result.
        bindingHolder = LazyKt.lazy(
                new DrawerViewProvider(this, DEFAULT_VALUE));
    }

    public final ActivityDrawerBinding getBinding() {

        return (ActivityDrawerBinding) bindingHolder.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This first access creates the binding; all later getBinding() calls in onCreate reuse
        // it.
        setContentView(getBinding().rootView);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main),
                new CompositeDispatcher(11)
        );

        // The mid ad container is hidden for premium users. For other users it is hidden only when
        // remoteData and its Drawer_Mid entry both exist and the entry's hide flag is true.
        // Otherwise it keeps its layout visibility.
        if (!LoadingActivity.isPremium) {

            if (AppStartupController.remoteData != null) {

                if (AppStartupController.remoteData.getDrawer_Mid() != null) {
                    if (Objects.requireNonNull(AppStartupController.remoteData.getDrawer_Mid()).getHide()) {
                        getBinding().adLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else {

            getBinding().adLayout.setVisibility(View.GONE);
        }

        //native ad
        BannerAdHelper adHelper =
                new BannerAdHelper(this, getBinding().adLayout);

        // Gravity and AdPosition.TOP are set only on this native ad helper; the bottom banner
        // helper keeps whatever defaults BannerAdHelper has.
        adHelper.gravity = Gravity.CENTER;
        adHelper.contentGravity = Gravity.CENTER;

        adHelper.backgroundColor = Color.parseColor("#47617C");

        int shimmerColor = getColor(R.color.adTextColor);
        int frameColor = getColor(R.color.adTextColor);

        adHelper.shimmerColor = shimmerColor;
        adHelper.frameColor = frameColor;

        adHelper.position = AdPosition.TOP;

        // loadAd runs even when the container was hidden above. It receives null while remote
        // config is absent, and how a null entry is treated is up to BannerAdHelper.
        adHelper.loadAd(
                AppStartupController.remoteData == null ?
                        null :
                        AppStartupController.remoteData.getDrawer_Mid(),
                AdSize.NATIVE
        );

        //Bottom Banner
        BannerAdHelper adaptiveBottomAdHelper =
                new BannerAdHelper(this, getBinding().adLayout1);
        adaptiveBottomAdHelper.backgroundColor = Color.parseColor("#47617C");

        int shimmerBottomColor = getColor(R.color.adTextColor);
        int frameBottomColor = getColor(R.color.adTextColor);

        adaptiveBottomAdHelper.shimmerColor = shimmerBottomColor;
        adaptiveBottomAdHelper.frameColor = frameBottomColor;

        adaptiveBottomAdHelper.loadAd(
                AppStartupController.remoteData == null ?
                        null :
                        AppStartupController.remoteData.getDrawer_Bottom(),
                AdSize.BANNER
        );

        //Consent
        ConsentInformation consentInformation =
                UserMessagingPlatform.getConsentInformation(this);

        // The consent button is visible only when the privacy options are required; every other
        // status hides it.
        if (consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {

            getBinding().consentBtn.setVisibility(View.VISIBLE);
        } else {

            getBinding().consentBtn.setVisibility(View.GONE);
        }

        //Manage Sub
        if (LoadingActivity.isPremium) {

            getBinding().premiumBtn.setVisibility(View.GONE);
            getBinding().managesubBtn.setVisibility(View.VISIBLE);
        } else {

            getBinding().premiumBtn.setVisibility(View.VISIBLE);
            getBinding().managesubBtn.setVisibility(View.GONE);
        }

        ImageView backPressBtn =
                getBinding().backpressbtn;
        // Each control gets its own DrawerViewProvider, and the integer picks the action: 1 for
        // back through 9 for more apps. Reusing a number would give two controls the same action.
        Analytics.setClickAction(backPressBtn,
                new DrawerViewProvider(this, 1));

        MaterialCardView manageSubBtn =
                getBinding().managesubBtn;
        Analytics.setClickAction(manageSubBtn,
                new DrawerViewProvider(this, 2));

        MaterialCardView consentBtn =
                getBinding().consentBtn;
        Analytics.setClickAction(consentBtn,
                new DrawerViewProvider(this, 3));

        MaterialCardView premiumBtn =
                getBinding().premiumBtn;
        Analytics.setClickAction(premiumBtn,
                new DrawerViewProvider(this, 4));

        MaterialCardView privacyBtn =
                getBinding().privacyBtn;
        Analytics.setClickAction(privacyBtn,
                new DrawerViewProvider(this, 5));

        MaterialCardView shareBtn =
                getBinding().shareBtn;
        Analytics.setClickAction(shareBtn,
                new DrawerViewProvider(this, 6));

        MaterialCardView htuBtn =
                getBinding().htuBtn;
        Analytics.setClickAction(htuBtn,
                new DrawerViewProvider(this, 7));

        MaterialCardView languageBtn =
                getBinding().languageBtn;
        Analytics.setClickAction(languageBtn,
                new DrawerViewProvider(this, 8));

        MaterialCardView moreAppBtn =
                getBinding().moreappBtn;
        Analytics.setClickAction(moreAppBtn,
                new DrawerViewProvider(this, 9));
    }

    /**
     * Passed to DrawerViewProvider to mark the binding-creation case, as opposed to the click
     * cases 1 to 9.
     */
    public static final int DEFAULT_VALUE = 0;
}
