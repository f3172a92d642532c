/*
 * Shows the settings screen: it reads stored flags and values from the
 * "Shared_Preferences_Settings" preferences into four switches and three labels, and writes a
 * switch's new state back as soon as it is tapped. The three value rows do not edit preferences
 * here. Tapping one opens a dialog fragment, and the public setters only refresh the matching
 * label. onCreate also requests a native ad, which populateNativeAd fills in and which is then
 * placed in the scanner_admob_native frame. The view fields are assigned in onCreate before any
 * listener is registered, so the setters and onClick rely on onCreate having run first.
 */
package com.drarezo.voicetotext.view.activity;

import androidx.annotation.Nullable;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.FontSizeDialog;
import app.dialog.FontTypeDialog;
import app.dialog.LongestBreakDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.drarezo.voicetotext.R;

/**
 * One click listener serves every control registered in onCreate, and onClick tells them apart by
 * view id.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public RelativeLayout fontSizeLayout,fontTypeLayout,longestBreakLayout;
    public TextView fontSizeText,fontTypeText,longestBreakText;
    public Switch autoSaveSwitch,newNoteOnStartupSwitch,darkThemeSwitch,beepSwitch;
    //    Những thuộc tính hỗ trợ trong quá trình lập trình,không liên quan đến layout
    public AdView adView;
    public InterstitialAd interstitialAd;
    public InterstitialAd secondInterstitialAd ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Forces left-to-right layout whatever the device locale, so the rows keep the same
        // arrangement in right-to-left languages.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        backButton = findViewById(R.id.imv_BackSetting);
        autoSaveSwitch = findViewById(R.id.switchAutoSave);
        newNoteOnStartupSwitch = findViewById(R.id.switch_NewNotOnStartup);
        fontSizeLayout = findViewById(R.id.relative_FontSize);
        fontTypeLayout = findViewById(R.id.relative_FontType);
        darkThemeSwitch = findViewById(R.id.switch_DarkTheme);
        longestBreakLayout =  findViewById(R.id.relative_LongestBreak);
        beepSwitch = findViewById(R.id.switch_Beep);
        fontSizeText = findViewById(R.id.txt_FontSize);
        longestBreakText = findViewById(R.id.txt_LongestBreak);
        fontTypeText = findViewById(R.id.txt_FontType);

        // Switches get a click listener rather than a checked-change listener, so only user taps
        // write preferences. The setChecked calls later in onCreate fire no listener and write
        // nothing.
        backButton.setOnClickListener(this);
        autoSaveSwitch.setOnClickListener(this);
        newNoteOnStartupSwitch.setOnClickListener(this);
        fontSizeLayout.setOnClickListener(this);
        fontTypeLayout.setOnClickListener(this);
        darkThemeSwitch.setOnClickListener(this);
        longestBreakLayout.setOnClickListener(this);
        beepSwitch.setOnClickListener(this);

        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });


        // The native ad's views are built only once the ad has loaded. Until then the frame keeps
        // whatever its own layout declares.
        AdLoader adLoader = new AdLoader.Builder(this,
                "ca-app-pub-0000000000000000/0000000000")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Inflated with no parent, so it is attached to the frame by hand a few
                        // lines below.
                        UnifiedNativeAdView unifiedNativeAdView =
                                (UnifiedNativeAdView) getLayoutInflater().inflate(
                                        R.layout.native_ad_recoveryt, null);
                        populateNativeAd(unifiedNativeAd,unifiedNativeAdView);

                        FrameLayout frameLayout = findViewById(R.id.scanner_admob_native);
                        // Clearing the frame first means a later load replaces the previous ad
                        // view instead of stacking a second one beside it.
                        frameLayout.removeAllViews();
                        frameLayout.addView(unifiedNativeAdView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
        // Every key is read with a default. A fresh install therefore shows all switches off, font
        // size 18, the default_font string and a break of 1.0.
        SharedPreferences sharedPreferences = getSharedPreferences("Shared_Preferences_Settings", MODE_PRIVATE);
        boolean theme = sharedPreferences.getBoolean("DARKTHEME", false);
        boolean newNoteOnStartupBoolean = sharedPreferences.getBoolean("NEWNOTEONSTARTUP", false);
        boolean autoSaveBoolean = sharedPreferences.getBoolean("AUTOSAVE", false);
        boolean peepBoolean = sharedPreferences.getBoolean("PEEP", false);

        // Each switch simply mirrors its stored boolean. With no saved value, the default false
        // leaves it unchecked.
        if (!newNoteOnStartupBoolean)
            newNoteOnStartupSwitch.setChecked(false);
        else
            newNoteOnStartupSwitch.setChecked(true);

        if (!theme)
            darkThemeSwitch.setChecked(false);
        else
            darkThemeSwitch.setChecked(true);

        if (!autoSaveBoolean)
            autoSaveSwitch.setChecked(false);
        else autoSaveSwitch.setChecked(true);

        if (!peepBoolean)
            beepSwitch.setChecked(false);
        else beepSwitch.setChecked(true);

        int fontSizeInt = sharedPreferences.getInt("FONTSIZE", 18);

        // Concatenating with an empty string turns the int into text. Passing the bare int to
        // setText would be taken as a resource id.
        fontSizeText.setText(fontSizeInt + "");

        String fontType = sharedPreferences.getString("FONTTYPE", getResources().getString(R.string.default_font));

        fontTypeText.setText(fontType + "");

        float longestBreak = sharedPreferences.getFloat("LONGESTBREAK", 1.0f);

        // A float prints with its decimal point, so a stored 1.5f shows as "1.5", then a space,
        // then the min string.
        longestBreakText.setText(longestBreak + " " + getResources().getString(R.string.min));
    }


    @Override
    public void onClick(View view) {
        // Any id not listed in a case below falls through with no effect.
        switch (view.getId()){
            // The back icon behaves like the system back key and leaves this screen.
            case R.id.imv_BackSetting: onBackPressed(); break;
            // The three value rows only show a dialog tagged "DIALOG" and write nothing here, so
            // storing the chosen value is up to the dialog.
            case R.id.relative_FontSize:{
                FontSizeDialog fontSizeDialog = new FontSizeDialog();
                fontSizeDialog.show(getSupportFragmentManager(),"DIALOG");
                break;
            }
            case R.id.relative_FontType:{
                FontTypeDialog fontTypeDialog = new FontTypeDialog();
                fontTypeDialog.show(getSupportFragmentManager(),"DIALOG");
                break;
            }
            case R.id.relative_LongestBreak:{
                LongestBreakDialog longestBreakDialog = new LongestBreakDialog();
                longestBreakDialog.show(getSupportFragmentManager(),"DIALOG");
                break;
            }
            // The Switch has already toggled when its click listener runs, so isChecked is the new
            // state. commit writes it synchronously before the branch ends.
            case R.id.switch_NewNotOnStartup:{
                if(newNoteOnStartupSwitch.isChecked()==false)
                    getSharedPreferences("Shared_Preferences_Settings",MODE_PRIVATE).edit()
                            .putBoolean("NEWNOTEONSTARTUP",false).commit();
                else getSharedPreferences("Shared_Preferences_Settings",MODE_PRIVATE).edit()
                        .putBoolean("NEWNOTEONSTARTUP",true).commit();
                break;
            }
            case R.id.switch_DarkTheme:{
                if(darkThemeSwitch.isChecked()==false)
                    getSharedPreferences("Shared_Preferences_Settings",MODE_PRIVATE).edit()
                            .putBoolean("DARKTHEME",false).commit();
                else getSharedPreferences("Shared_Preferences_Settings",MODE_PRIVATE).edit()
                        .putBoolean("DARKTHEME",true).commit();
                break;
            }
            // The beep switch is stored under the key PEEP, which is the same key onCreate reads
            // back.
            case R.id.switch_Beep:{
                if(beepSwitch.isChecked())
                    getSharedPreferences("Shared_Preferences_Settings",MODE_PRIVATE).edit()
                            .putBoolean("PEEP",true).commit();
                else getSharedPreferences("Shared_Preferences_Settings",MODE_PRIVATE).edit()
                        .putBoolean("PEEP",false).commit();
                break;
            }
            case R.id.switchAutoSave:{
                if(autoSaveSwitch.isChecked()==false)
                    getSharedPreferences("Shared_Preferences_Settings",MODE_PRIVATE).edit()
                            .putBoolean("AUTOSAVE",false).commit();
                else getSharedPreferences("Shared_Preferences_Settings",MODE_PRIVATE).edit()
                        .putBoolean("AUTOSAVE",true).commit();
                break;
            }
        }
    }

    /**
     * Only updates the label and saves nothing. The value must be stored under FONTSIZE some other
     * way to show again on the next onCreate.
     */
    public void setFontSizeText(int fontSize){
        fontSizeText.setText(fontSize + "");
    }

    /**
     * Builds the same text as onCreate, so 2.0f gives "2.0", then a space, then the min string.
     */
    public void setLongestBreakText(float time){
        longestBreakText.setText(time + " " + getResources().getString(R.string.min));
    }

    /**
     * Appending an empty string turns a null argument into the text "null" rather than passing
     * null to setText.
     */
    public void setFontTypeText(String fontType){
        fontTypeText.setText(fontType + "");
    }
    /*****************
     * This method populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView the view to be populated
     */
    public void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each asset view is looked up by id in the inflated native_ad_recoveryt layout. The casts
        // below assume those views exist with the matching widget types.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Optional assets are hidden when they are missing.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }
}
