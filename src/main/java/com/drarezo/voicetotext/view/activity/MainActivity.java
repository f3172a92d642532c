/*
 * Runs the dictation screen, where the mic button starts the platform SpeechRecognizer and each
 * recognized phrase is added to the editor, or that phrase's dictionary replacement if one
 * matches. After each result, and after each recognizer error, listening restarts itself until the
 * user stops it, picks a new language, or a break timer read from settings runs out. Settings from
 * two SharedPreferences files are re-read in onResume before the recognizer intent is rebuilt.
 * Editor text and note name are written back in onStop and restored in onCreate. Notes are saved
 * through FileRepository by their shown name, and the listener objects reach activity state
 * through static get/set helpers that take the activity.
 */
package com.drarezo.voicetotext.view.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.dialog.EditFileNameDialog;
import app.dialog.ExportFileDialog;
import app.dialog.GuideNoteDialog;
import app.dialog.PrivacyInfoDialog;
import app.toast.CustomToast;
import app.voice.core.data.DictionaryDatabase;
import app.voice.core.dialog.ConnectionDialog;
import app.voice.core.dialog.LanguageDialog;
import app.voice.core.dialog.NewNoteDialog;
import app.voice.core.model.DictionaryEntry;
import app.voice.core.model.FileItem;
import app.voice.core.repository.FileRepository;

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
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarezo.voicetotext.R;
import com.pushpole.sdk.PushPole;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click, drawer and dialog callback target, so the rename, language and new-note
 * dialogs hand their results back to this instance through the listener methods below.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, EditFileNameDialog.RenameListener, View.OnClickListener, LanguageDialog.Listener, NewNoteDialog.Listener {

    public static final int REQUEST_DELAY_LONG = 1000;
    public static final int REQUEST_DELAY_SHORT = 200;
    public static final int REQUEST_DELAY_MEDIUM = 400;
    public static final int REQUEST_CODE_PRIMARY = 1000;
    public static final int REQUEST_CODE_SECONDARY = 1001;
    /**
     * Request code sent with both the microphone request and the storage request in onClick.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;

    public TextView fileNameView;
    public EditText textEditor;
    public RelativeLayout fileLayout;
    public TextView languageView;
    public ImageView micButton;
    public ImageView keyboardButton;
    public ImageView copyButton;
    public ImageView shareButton;
    public ImageView saveButton;
    /**
     * Repository of saved notes; the save button and autosave look notes up by name, while the
     * new-note actions look them up by content.
     */
    public FileRepository noteStore;
    /**
     * Holds user settings such as AUTOSAVE, DARKTHEME, FONTSIZE, FONTTYPE, PEEP, LONGESTBREAK,
     * NEWNOTEONSTARTUP and GUIDE.
     */
    public SharedPreferences settingsPrefs;
    /**
     * Holds the editor text and note name written in onStop, plus the recognition language read in
     * applyLanguage.
     */
    public SharedPreferences mainPrefs;
    public Boolean darkTheme;
    public LinearLayout contentLayout;
    /**
     * Created on the first initSpeechRecognizer call, reused across resumes, and released in
     * onDestroy.
     */
    public SpeechRecognizer speechRecognizer;
    /**
     * Rebuilt on every resume from the stored language; onLanguageSelected overwrites its language
     * extra in place, and that extra is used by the next startListening.
     */
    public Intent recognizerIntent;
    public DictionaryDatabase keywordStore;
    /**
     * Top recognition result from the latest onResults; the dictionary check and the appended text
     * both read it.
     */
    public String spokenText;
    /**
     * Set to true by onResults once a dictionary entry has matched, so the raw spoken phrase is
     * not appended as well.
     */
    public Boolean breakEnabled;
    /**
     * When true, restoreNote leaves the editor as laid out instead of reloading the last text and
     * name.
     */
    public Boolean newNoteOnStartup;
    public String fontType;
    public Typeface typeface;
    public String savedEditText;
    public Boolean autoSave;
    /**
     * Beep setting. It decides whether the music stream is muted or set to its maximum when
     * dictation starts, and what volume each stop path sets.
     */
    public Boolean peepEnabled;
    public AlarmManager alarmManager;
    public PendingIntent pendingIntent;
    public Intent alarmIntent;
    public Calendar calendar;
    public String language;
    /**
     * Made by startBreakTimer on the first no-match or speech timeout; when it runs out, dictation
     * stops.
     */
    public CountDownTimer breakTimer;
    public int fontSize;
    // The music volume from before dictation changed it; null once it is put back
    public Integer musicVolume;
    public List<FileItem> savedNotes = new ArrayList<>();
    /**
     * True from a mic start until a stop path clears it; the delayed retry in onError checks it,
     * so a retry scheduled before a stop does nothing.
     */
    public Boolean listening = false;
    public List<DictionaryEntry> dictionaryEntries = new ArrayList<>();
    /**
     * Text last added to the editor, with its trailing space, written in onResults.
     */
    public String lastPhrase = "";
    public Boolean resultsPending = false;
    /**
     * True only after startBreakTimer has run and until a result or a new start clears it; every
     * breakTimer.cancel() is guarded by it, since breakTimer stays null until the first timer is
     * made.
     */
    public Boolean breakActive = false;
    public Boolean resultHandled = false;
    public String savedFileText;
    public AlertDialog.Builder dialogBuilder;
    public String[] languageCodes;
    public String[] languageNames;
    public String savedText;
    public String noteNameSaved = "";
    public boolean mainStarted = false;
    public AdView adView;
    public InterstitialAd backAd;
    public InterstitialAd copyAd;
    public InterstitialAd textSavedAd;
    public ImageView imageView;
    public FirebaseAnalytics firebaseAnalytics;


    /**
     * Sets up ads, the drawer and both stores, then restores the last note. Intent extras can
     * replace that note, and an empty name falls back to the default one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PushPole.initialize(this, true);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Each interstitial is loaded here and reloaded when it closes, so the isLoaded checks
        // before show() find a fresh ad after the first one has been seen.
        backAd = new InterstitialAd(this);
        backAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        backAd.loadAd(new AdRequest.Builder().build());
        backAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                getBackAd(MainActivity.this).loadAd(new AdRequest.Builder().build());
            }
        });
        copyAd = new InterstitialAd(this);
        copyAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        copyAd.loadAd(new AdRequest.Builder().build());
        copyAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                getCopyAd(MainActivity.this).loadAd(new AdRequest.Builder().build());
            }
        });

        textSavedAd = new InterstitialAd(this);
        textSavedAd.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
        textSavedAd.loadAd(new AdRequest.Builder().build());
        textSavedAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                getTextSavedAd(MainActivity.this).loadAd(new AdRequest.Builder().build());
            }
        });
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Native ad
        AdLoader adLoader = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000004")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Show the ad.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView)
                                getLayoutInflater().inflate(R.layout.native_ad_recoveryt, null);
                        populateNativeAd(unifiedNativeAd, adView);
                        FrameLayout frameLayout =
                                findViewById(R.id.scanner_admob_native);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Must run before restoreNote and the intent handling below, since they write into
        // textEditor and fileNameView.
        bindViews();
        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // NavigationDrawer
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Syncs the toolbar icon with the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        noteStore = new FileRepository(this);
        keywordStore = new DictionaryDatabase(this);
        // First load of dictionary entries; initSpeechRecognizer reloads them on every resume.
        dictionaryEntries = keywordStore.getAllEntries();
        settingsPrefs = getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE);
        mainPrefs = getSharedPreferences("Shared_Preferences_Main", Context.MODE_PRIVATE);
        // Restores the last text and name first, so a note passed in the intent can replace them
        // afterwards.
        restoreNote();
        Intent intent = getIntent();
        savedText = intent.getStringExtra("MYTEXT");
        noteNameSaved = intent.getStringExtra("NAMETEXTSAVED");
        // A "NAMETEXTSAVED" extra replaces both the restored text and the name; the text is set to
        // whatever "MYTEXT" holds.
        if (noteNameSaved != null) {
            textEditor.setText(savedText);
            fileNameView.setText(noteNameSaved);
        }

        // Covers a restore that gave an empty name, for example a stored blank name, by setting
        // the default name resource.
        if (fileNameView.getText().toString().isEmpty()) {
            noteNameSaved = getResources().getString(R.string.name_file);
            fileNameView.setText(noteNameSaved);
        }

        SharedPreferences settingsPreferences = getSharedPreferences("Shared_Preferences_Settings", MODE_PRIVATE);
        // GUIDE defaults to true, so the guide dialog opens on every create while the key is
        // absent or true.
        boolean startUp = settingsPreferences.getBoolean("GUIDE", true);
        if (startUp) {
            GuideNoteDialog guideMain = new GuideNoteDialog();
            guideMain.show(getSupportFragmentManager(), "DIALOG");
        }

    }

    /**
     * These static helpers let the anonymous listener and timer objects read and write the same
     * activity fields the instance methods use.
     */
    public static InterstitialAd getBackAd(MainActivity mainActivity) {
        return mainActivity.backAd;
    }

    public static InterstitialAd getCopyAd(MainActivity mainActivity) {
        return mainActivity.copyAd;
    }

    /**
     * Opened from the toolbar's action_Save item. OK only closes the dialog, and the rate button
     * opens this app's store page.
     */
    private void showGuideDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("\n" +
                " \n" +
                " ✅ راهنمای کار با گفتار به نوشتار حرفه ای\n" +
                "\n" +
                " در این بخش شما میتوانید به سادگی و با سرعت بالا صحبت کنید و در لحظه متن تایپ شده ی صحبت های خود را به فارسی و یا دیگر زبان ها دریافت نمایید.\n" +
                "\n" +
                " ◾️ برای شروع روی دکمه میکروفون 🎙  پایین صفحه کلیک و صحبت کنید... بعد از اتمام صحبت حتما چند لحظه مکث کنید و سپس دکمه توقف⏹  را انتخاب نمایید. \n" +
                "\n" +
                " با کلیک روی دکمه اشتراک گذاری میتوانید متن خود را در شبکه های اجتماعی یا اپلیکیشن های مختلف به اشتراک بگذارید. \n" +
                "\n" +
                "  ◾ در این نسخه از برنامه، با کلیک روی دکمه ذخیره 💾، متن شما در بخش آرشیو  ذخیره میشود .\n" +
                "\n" +
                "  ");
        alertDialog.setMessage(getApplicationContext().getString(R.string.Guide));
        alertDialog.setPositiveButton(getApplicationContext().getString(R.string.Okinfo), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.setNegativeButton(getApplicationContext().getString(R.string.Rateapp), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intentDialogRate = new Intent(Intent.ACTION_VIEW);
                intentDialogRate.setData(Uri.parse("market://details?id=com.example.voicetotext"));
                // Limits the intent to the Play Store app; if that app is missing, startActivity
                // throws ActivityNotFoundException.
                intentDialogRate.setPackage("com.android.vending");
                startActivity(intentDialogRate);
            }
        });
        alertDialog.create().show();
    }

    /**
     * Builds a list of only the permissions not yet granted and asks for all of them in one
     * request with code 123; nothing is asked when both are granted.
     */
    private void requestAudioPermissions() {
        int recordPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int writePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> permissionsNeeded = new ArrayList<>();
        if (recordPermissionCheck != PackageManager.PERMISSION_GRANTED)
            permissionsNeeded.add(Manifest.permission.RECORD_AUDIO);

        if (writePermissionCheck != PackageManager.PERMISSION_GRANTED)
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        String[] permissions = null;
        if (!permissionsNeeded.isEmpty())
            permissions = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
        if (permissions != null && permissions.length > 0)
            ActivityCompat.requestPermissions(this, permissions, 123);
    }

    /**
     * Same pattern for storage alone; the export items call it just before opening their dialog,
     * without waiting for the answer.
     */
    private void requestStoragePermission() {
        int writePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> permissionsNeeded = new ArrayList<>();

        if (writePermissionCheck != PackageManager.PERMISSION_GRANTED)
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        String[] permissions = null;
        if (!permissionsNeeded.isEmpty())
            permissions = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
        if (permissions != null && permissions.length > 0)
            ActivityCompat.requestPermissions(this, permissions, 123);

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // With the drawer open, back closes it instead of leaving the activity.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Every view bound in bindViews routes here, and the case is picked by view id.
        switch (v.getId()) {
            case R.id.relative_FiletxtHomeMain:
                EditFileNameDialog nameFileDialogMain = new EditFileNameDialog();
                // The listener is attached after show(); the chosen name comes back through
                // onFileRenamed.
                nameFileDialogMain.show(getSupportFragmentManager(), "DIALOG");
                nameFileDialogMain.setListener(this);
                break;

            case R.id.txt_DisplayCurrentLanguage:
                LanguageDialog languageDialogMain = new LanguageDialog();
                languageDialogMain.show(getSupportFragmentManager(), "DIALOG");
                languageDialogMain.setListener(this);
                break;

            case R.id.imv_KeywordHomeMain:
                // Makes the editor editable and focused before forcing the soft keyboard open, so
                // typed text goes into it.
                textEditor.setEnabled(true);
                textEditor.setFocusableInTouchMode(true);
                textEditor.setFocusable(true);
                textEditor.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
                break;

            case R.id.imv_CoppyHomeMain:
                // An empty editor only gives an info toast; otherwise a loaded interstitial is
                // shown and the text is copied.
                if (textEditor.getText().length() == 0) {
                    CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.txt), Toast.LENGTH_SHORT, CustomToast.INFO);
                } else {
                    if (copyAd.isLoaded()) {
                        copyAd.show();
                    }
                    copyToClipboard(textEditor.getText().toString());
                    CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.copy_successfully), Toast.LENGTH_SHORT, CustomToast.SUCCESS);

                }
                break;


            // This id is bound to shareButton. A non-empty editor sends its text through
            // ACTION_SEND with type text/plain.
            case R.id.imv_DeleteHomeMain:
                if (textEditor.getText().length() != 0) {
                    if (textEditor.getText().length() == 0) {
                        CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.txt), Toast.LENGTH_SHORT, CustomToast.INFO);
                    } else {
                        // Installs a VM policy built with no detections, which turns off VM-level
                        // StrictMode checks before the share intent starts.
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        Intent shareTextIntent = new Intent();
                        shareTextIntent.setAction(Intent.ACTION_SEND);
                        shareTextIntent.putExtra(Intent.EXTRA_TEXT, textEditor.getText().toString());
                        shareTextIntent.setType("text/plain");
                        startActivity(shareTextIntent);
                        CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.sharetxtb), Toast.LENGTH_SHORT, CustomToast.SUCCESS);
                    }
                }
                break;

            case R.id.imv_BackHomeMain:
                if (textEditor.getText().length() == 0) {
                    CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.txt), Toast.LENGTH_SHORT, CustomToast.INFO);
                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Without storage permission this only asks for it and shows a hint; the
                        // note is saved on a later tap once permission has been granted.
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_DENIED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                            CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.saveinfo), Toast.LENGTH_LONG, CustomToast.DEFAULT);
                        } else {
                            CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.save_successfully), Toast.LENGTH_LONG, CustomToast.SUCCESS);
                            // Reloads all notes and looks for one whose name equals the shown name
                            // exactly; for example, a saved "Note 1" and a shown "Note 1" give a
                            // match.
                            savedNotes.clear();
                            savedNotes = noteStore.loadAll();
                            Boolean match = false;
                            for (int i = 0; i < savedNotes.size(); i++) {
                                if (savedNotes.get(i).getName().equals(fileNameView.getText().toString())) {
                                    match = true;
                                }
                            }
                            // An existing note with this name is updated, otherwise a new one is added
                            if (match) {
                                // The date is stored as day/month/year with the device locale, in
                                // both the update and the add branch.
                                String date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                                noteStore.updateNote(new FileItem(textEditor.getText().toString(), fileNameView.getText().toString(), date));
                                CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.save_successfully), Toast.LENGTH_LONG, CustomToast.SUCCESS);
                            } else {
                                String date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                                noteStore.addNote(new FileItem(textEditor.getText().toString(), fileNameView.getText().toString(), date));
                                CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.save_successfully), Toast.LENGTH_LONG, CustomToast.SUCCESS);
                            }
                        }
                    }
                }

                break;

            case R.id.imv_MicHomeMain:
                // The mic runs only where runtime permission checks apply; a denied RECORD_AUDIO
                // asks again and shows a hint instead of starting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE);
                        CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.mic1), Toast.LENGTH_LONG, CustomToast.DEFAULT);
                    } else {
                        // Not listening means this tap starts dictation, while listening means it
                        // stops.
                        if (!listening) {
                            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                            // The music volume is kept until it is put back. With the beep setting
                            // off, it is muted before listening starts, so the recognizer start
                            // tone is not heard. With it on, volume is raised to the maximum.
                            if (musicVolume == null) {
                                musicVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                            }
                            if (!peepEnabled) {
                                audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_VIBRATE);
                            } else {
                                audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
                            }
                            // Uses the intent rebuilt in the latest onResume, or updated by
                            // onLanguageSelected.
                            speechRecognizer.startListening(recognizerIntent);
                            micButton.setImageResource(R.drawable.stopp);
                            listening = true;
                            // Cleared so that the next no-match or timeout in onError starts a new
                            // break timer.
                            breakActive = false;
                            CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.starta), Toast.LENGTH_LONG, CustomToast.SUCCESS);

                        } else {
                            // Stop path: puts the volume back according to the beep setting,
                            // cancels any running break timer, and stops the recognizer.
                            AudioManager audioStop = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                            if (!peepEnabled) {
                                // Restores on stop the music volume kept from before dictation changed it.
                                audioStop.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume, 0);
                            } else {
                                audioStop.setStreamVolume(AudioManager.STREAM_MUSIC, audioStop.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
                            }
                            // Marks the volume as restored, so onStop and the break timer's
                            // onFinish do not set it again.
                            musicVolume = null;
                            if (breakActive) {
                                // Prevents a pending timer from later running onFinish and showing
                                // a second stop toast.
                                breakTimer.cancel();
                            }
                            micButton.setImageResource(R.drawable.audioo);
                            speechRecognizer.cancel();
                            listening = false;
                            CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.stop), Toast.LENGTH_SHORT, CustomToast.INFO);
                            if (copyAd.isLoaded()) {
                                copyAd.show();
                            }

                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the recognizer made in initSpeechRecognizer; the listeners and timers use it
        // through getSpeechRecognizer.
        speechRecognizer.destroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.action_Save) {
            showGuideDialog();
            return true;
        }
        // Stops dictation first, then clears the note at once if its exact text is already a saved
        // note's content or the editor is blank. For example, an editor holding "hello " and a
        // saved note with content "hello " start a new note with no prompt.
        if (id == R.id.action_NewNote) {
            micButton.setImageResource(R.drawable.audioo);
            speechRecognizer.cancel();
            listening = false;

            savedNotes.clear();
            savedNotes = noteStore.loadAll();
            Boolean match = false;
            // Check whether the current text is already saved
            for (int i = 0; i < savedNotes.size(); i++) {
                if (savedNotes.get(i).getContent().equals(textEditor.getText().toString())) {
                    match = true;
                }
            }
            // If the text is already saved or blank, start a new note without asking to save it
            if (match || textEditor.getText().toString().isEmpty()) {
                textEditor.setText("");
                fileNameView.setText(getResources().getString(R.string.name_file));
            } else {
                if (copyAd.isLoaded()) {
                    copyAd.show();
                }
                // Any other text goes through NewNoteDialog, whose result arrives in onNewNote.
                NewNoteDialog newNoteDialog = new NewNoteDialog();
                newNoteDialog.show(getSupportFragmentManager(), "DIALOG");
                newNoteDialog.setListener(this);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_TextSaved) {
            micButton.setImageResource(R.drawable.audioo);
            speechRecognizer.cancel();
            listening = false;
            Intent startTextSavedActivity = new Intent(getApplicationContext(), TextSavedActivity.class);
            // The saved-notes screen is started first and the interstitial is shown over it when
            // one is loaded.
            startActivity(startTextSavedActivity);
            if (textSavedAd.isLoaded()) {
                textSavedAd.show();
            }
        } else if (id == R.id.nav_NewNote) {
            // Same already-saved-or-blank check as the toolbar's new-note item, except that
            // dictation is not stopped and no ad is shown.
            savedNotes.clear();
            savedNotes = noteStore.loadAll();
            Boolean match = false;
            // Check whether the current text is already saved
            for (int i = 0; i < savedNotes.size(); i++) {
                if (savedNotes.get(i).getContent().equals(textEditor.getText().toString())) {
                    match = true;
                }
            }
            // If the text is already saved or blank, start a new note without asking to save it
            if (match || textEditor.getText().toString().isEmpty()) {
                textEditor.setText("");
                fileNameView.setText(getResources().getString(R.string.name_file));
            } else {
                NewNoteDialog newNoteDialog = new NewNoteDialog();
                newNoteDialog.show(getSupportFragmentManager(), "DIALOG");
                newNoteDialog.setListener(this);
            }
        } else if (id == R.id.nav_ExportSD) {
            requestStoragePermission();
            micButton.setImageResource(R.drawable.audioo);
            speechRecognizer.cancel();
            listening = false;
            ExportFileDialog exportSDDialogMain = new ExportFileDialog();
            Bundle bundleExportSDDialogMain = new Bundle();
            // The "EXPORT" argument carries the label that tells ExportFileDialog which export it
            // performs; the PDF item below passes a different label.
            bundleExportSDDialogMain.putString("EXPORT", getResources().getString(R.string.export_file_to_sd));
            exportSDDialogMain.setArguments(bundleExportSDDialogMain);
            exportSDDialogMain.show(getSupportFragmentManager(), "DIALOG");
        } else if (id == R.id.nav_Settings) {
            micButton.setImageResource(R.drawable.audioo);
            speechRecognizer.cancel();
            listening = false;
            Intent intentLToSettings = new Intent(getApplicationContext(), SettingActivity.class);
            startActivity(intentLToSettings);
        } else if (id == R.id.nav_Rate) {
            micButton.setImageResource(R.drawable.audioo);
            speechRecognizer.cancel();
            listening = false;
            Intent intentToGooglePlay = new Intent(Intent.ACTION_VIEW);
            intentToGooglePlay.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
            intentToGooglePlay.setPackage("com.android.vending");
            startActivity(intentToGooglePlay);
        } else if (id == R.id.nav_Share) {
            micButton.setImageResource(R.drawable.audioo);
            speechRecognizer.cancel();
            listening = false;
            // Shares a store link built from this app's package name through a chooser.
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.sharetxt));
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(shareIntent, ""));
        } else if (id == R.id.nav_Information) {
            micButton.setImageResource(R.drawable.audioo);
            speechRecognizer.cancel();
            listening = false;
            PrivacyInfoDialog informationMain = new PrivacyInfoDialog();
            informationMain.show(getSupportFragmentManager(), "DIALOG");
        } else if (id == R.id.nav_Feedback) {
            // Opens an email app chooser through a mailto intent, with the recipient and subject
            // filled in.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            String[] to = {"feedback@mail.example"};
            intent.putExtra(Intent.EXTRA_EMAIL, to);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for app Voice to Text /V12");
            intent = Intent.createChooser(intent, "Email via...");
            startActivity(intent);
        } else if (id == R.id.nav_ExportPDF) {
            requestStoragePermission();
            micButton.setImageResource(R.drawable.audioo);
            speechRecognizer.cancel();
            listening = false;
            ExportFileDialog exportPDFDialogMain = new ExportFileDialog();
            Bundle bundleExportPDFDialogMain = new Bundle();
            bundleExportPDFDialogMain.putString("EXPORT", getResources().getString(R.string.export_file_to_pdf));
            exportPDFDialogMain.setArguments(bundleExportPDFDialogMain);
            exportPDFDialogMain.show(getSupportFragmentManager(), "DIALOG");
        } else if (id == R.id.nav_TextToVoice) {
            micButton.setImageResource(R.drawable.audioo);
            speechRecognizer.cancel();
            listening = false;
            Intent startTextToVoiceActivity = new Intent(getApplicationContext(), MainActivist.class);
            startActivity(startTextToVoiceActivity);

        } else if (id == R.id.nav_Dictionary) {
            micButton.setImageResource(R.drawable.audioo);
            speechRecognizer.cancel();
            listening = false;
            Intent startDictionaryActivity = new Intent(getApplicationContext(), DictionaryActivity.class);
            startActivity(startDictionaryActivity);

        } else if (id == R.id.nav_picToVoice) {
            micButton.setImageResource(R.drawable.audioo);
            speechRecognizer.cancel();
            listening = false;
            Intent startPicToVoiceActivity = new Intent(getApplicationContext(), MainActivitya.class);
            startActivity(startPicToVoiceActivity);

        }
        DrawerLayout drawerHome = findViewById(R.id.drawer_layout);
        drawerHome.closeDrawer(Gravity.START);
        // Returning true marks the item as handled and selected.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each setting is read again on every resume, so changes made in SettingActivity apply
        // when the user comes back. applyPeepSetting must run before any mic tap reads
        // peepEnabled.
        applyFontSize();
        applyTheme();
        applyFontType();
        applyPeepSetting();
        applyLanguage();
        initSpeechRecognizer();
        // Runs on every resume, so the connection dialog reappears each time the screen returns
        // with no connection.
        checkInternetConnection();
    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences saveTextPreferencesMain = getSharedPreferences("Shared_Preferences_Main", Context.MODE_PRIVATE);
        // commit() writes the value synchronously, so restoreNote in a later onCreate finds the
        // text and name even if the process ends soon after.
        saveTextPreferencesMain.edit().putString("SAVEEDITTEXT", textEditor.getText().toString()).commit();
        SharedPreferences saveFileNamePreferencesMain = getSharedPreferences("Shared_Preferences_Main", Context.MODE_PRIVATE);
        saveFileNamePreferencesMain.edit().putString("SAVEFILETEXT", fileNameView.getText().toString()).commit();
        // Saves the note under its shown name when the AUTOSAVE setting is on, after the draft is
        // stored above.
        autoSaveNote();
        // A non-null musicVolume means dictation changed the volume and no stop path has put it
        // back yet.
        if (musicVolume != null) {
            AudioManager audioStop = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (!peepEnabled) {
                audioStop.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume, 0);
            } else {
                audioStop.setStreamVolume(AudioManager.STREAM_MUSIC, audioStop.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
            }
            musicVolume = null;
        }
        if (breakActive) {
            breakTimer.cancel();
        }
        // Leaving the screen always ends dictation and resets the mic icon, so the next visit
        // starts out idle.
        speechRecognizer.cancel();
        listening = false;
        micButton.setImageResource(R.drawable.audioo);
    }

    public static SpeechRecognizer getSpeechRecognizer(MainActivity mainActivity) {
        return mainActivity.speechRecognizer;
    }

    public static Boolean getBreakActive(MainActivity mainActivity) {
        return mainActivity.breakActive;
    }


    /**
     * Like the other setters here, it returns the value just assigned; the callers in this file
     * ignore it.
     */
    public static String setLastPhrase(MainActivity mainActivity, String spokenText) {
        return mainActivity.lastPhrase = spokenText;
    }


    public static Boolean setResultHandled(MainActivity mainActivity, Boolean b) {
        return mainActivity.resultHandled = b;
    }


    public static String setSpokenText(MainActivity mainActivity, String spokenText) {
        return mainActivity.spokenText = spokenText;
    }

    public static List<DictionaryEntry> getDictionaryEntries(MainActivity mainActivity) {
        return mainActivity.dictionaryEntries;
    }

    public static EditText getTextEditor(MainActivity mainActivity) {
        return mainActivity.textEditor;
    }

    public static Boolean getBreakEnabled(MainActivity mainActivity) {
        return mainActivity.breakEnabled;
    }

    public static String getSpokenText(MainActivity mainActivity) {
        return mainActivity.spokenText;
    }


    public static Boolean setResultsPending(MainActivity mainActivity, Boolean b) {
        return mainActivity.resultsPending = b;
    }


    public static Intent getRecognizerIntent(MainActivity mainActivity) {
        return mainActivity.recognizerIntent;
    }

    /**
     * Only mobile and Wi-Fi are checked; when neither reports CONNECTED, the connection dialog is
     * shown.
     */
    private void checkInternetConnection() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            //do nothing
        } else {
            ConnectionDialog dialog_connection = new ConnectionDialog();
            dialog_connection.show(getSupportFragmentManager(), "DIALOG");
        }
    }

    /**
     * Silent form of the save button's update-or-add by exact name, run from onStop when AUTOSAVE
     * is true; it does not check storage permission.
     */
    public void autoSaveNote() {
        autoSave = settingsPrefs.getBoolean("AUTOSAVE", false);

        if (autoSave == true) {

            savedNotes = noteStore.loadAll();
            Boolean final_match = false;
            for (int i = 0; i < savedNotes.size(); i++) {
                if (savedNotes.get(i).getName().equals(fileNameView.getText().toString())) {
                    final_match = true;
                }
            }
            if (final_match) {
                String date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                noteStore.updateNote(new FileItem(textEditor.getText().toString(), fileNameView.getText().toString(), date));
            } else {
                String date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                noteStore.addNote(new FileItem(textEditor.getText().toString(), fileNameView.getText().toString(), date));
            }
        }
    }

    public void copyToClipboard(String text) {
        // Older API levels use the text ClipboardManager; newer ones put a plain-text ClipData on
        // the primary clip.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Your OTP", text);
            clipboard.setPrimaryClip(clip);
        }
        CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.copy_successfully), Toast.LENGTH_SHORT, CustomToast.SUCCESS);
    }

    public void applyTheme() {
        // DARKTHEME defaults to false, and the light branch sets the page background, editor
        // colors and file name color; the dark branch swaps them.
        darkTheme = settingsPrefs.getBoolean("DARKTHEME", false);

        if (darkTheme == false) {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.appWhite));
            textEditor.setTextColor(getResources().getColor(R.color.appBlack));
            textEditor.setBackground(getResources().getDrawable(R.drawable.styletext));
            textEditor.setHintTextColor(getResources().getColor(R.color.appBlack));
            fileNameView.setTextColor(getResources().getColor(R.color.appGray));

        } else {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.appBlack));
            textEditor.setBackground(getResources().getDrawable(R.drawable.styletextblack));
            textEditor.setTextColor(getResources().getColor(R.color.appWhite));
            textEditor.setHintTextColor(getResources().getColor(R.color.appWhite));
            fileNameView.setTextColor(getResources().getColor(R.color.appWhite));

        }
    }

    public void applyFontSize() {
        // FONTSIZE defaults to 18, and setTextSize(float) reads it as scaled pixels.
        fontSize = settingsPrefs.getInt("FONTSIZE", 18);
        textEditor.setTextSize(fontSize);
    }

    public void applyFontType() {
        // The stored name is compared with a fixed list of names, and each one maps to its own
        // font resource. A name matching none of them leaves typeface as it was, which is null
        // before the first match.
        fontType = settingsPrefs.getString("FONTTYPE", "Default Font");
        if (fontType.equals("فونت شماره یک")) {
            typeface = ResourcesCompat.getFont(this, R.font.fonta);
        } else if (fontType.equals("فونت شماره دو")) {
            typeface = ResourcesCompat.getFont(this, R.font.fontb);
        } else if (fontType.equals("فونت شماره سه")) {
            typeface = ResourcesCompat.getFont(this, R.font.fontc);
        } else if (fontType.equals("فونت شماره چهار")) {
            typeface = ResourcesCompat.getFont(this, R.font.fontd);
        } else if (fontType.equals("فونت شماره پنج")) {
            typeface = ResourcesCompat.getFont(this, R.font.fonte);
        } else if (fontType.equals("فونت شماره هفت")) {
            typeface = ResourcesCompat.getFont(this, R.font.fontg);
        } else if (fontType.equals("Default Font")) {
            typeface = ResourcesCompat.getFont(this, R.font.fonth);
        }
        textEditor.setTypeface(typeface);
    }

    public void applyLanguage() {
        // Defaults to the language tag "fa-IR"; the label shows this tag as stored, and
        // initSpeechRecognizer passes it to the recognizer intent.
        language = mainPrefs.getString("LANGUAGETOSPEECH", "fa-IR");
        languageView.setText(language);


    }

    public void restoreNote() {
        // With NEWNOTEONSTARTUP off, the draft text and name stored in onStop are put back, and an
        // absent name falls back to the default name resource.
        newNoteOnStartup = settingsPrefs.getBoolean("NEWNOTEONSTARTUP", false);
        if (newNoteOnStartup == false) {
            savedEditText = mainPrefs.getString("SAVEEDITTEXT", "");
            textEditor.setText(savedEditText);
            savedFileText = mainPrefs.getString("SAVEFILETEXT", getResources().getString(R.string.name_file));
            fileNameView.setText(savedFileText);
        }
    }

    /**
     * Runs on every onResume, so a new intent is built each time; the recognizer is made on the
     * first run only, and onDestroy destroys it. This picks up the language read by applyLanguage
     * just before. For that reason applyLanguage must run before this method in onResume. The
     * dictionary list is also reloaded so that entries edited in another screen take effect.
     */
    public void initSpeechRecognizer() {
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        }
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        dictionaryEntries.clear();
        // The list is replaced rather than merged, so entries deleted in another screen stop
        // matching as well.
        dictionaryEntries = keywordStore.getAllEntries();
        // A new listener is set on every resume and replaces the previous one on the same
        // recognizer.
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {

            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {

            }

            @Override
            public void onBufferReceived(byte[] buffer) {

            }


            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onError(int errorCode) {
                // Cancels the session first, so the restart below begins from an idle recognizer.
                getSpeechRecognizer(MainActivity.this).cancel();
                // Silence or an unmatched utterance starts the break countdown, but only once;
                // breakActive stays true until a result arrives, so later timeouts do not start
                // more timers.
                if (errorCode == SpeechRecognizer.ERROR_NO_MATCH || errorCode == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                    if (getBreakActive(MainActivity.this) == false) {
                        startBreakTimer();
                        setBreakActive(MainActivity.this, true);
                    }

                }
                // While dictating, any error mutes music and retries after 500 ms, whatever the
                // beep setting. For example, with LONGESTBREAK 1.0 the retries go on through a
                // 60000 ms countdown, and when it ends listening is false, so the pending retry
                // does nothing.
                if (getListening(MainActivity.this) == true) {
                    AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_VIBRATE);

                    // Restart listening shortly after the error, unless the user has stopped since
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getListening(MainActivity.this)) {
                                getSpeechRecognizer(MainActivity.this).startListening(getRecognizerIntent(MainActivity.this));
                            }
                        }
                    }, 500);

                }

            }

            @Override
            public void onResults(Bundle results) {


                // A result means speech was heard, so the silence countdown is cancelled and the
                // next timeout starts a new one.
                if (getBreakActive(MainActivity.this) == true) {
                    setBreakActive(MainActivity.this, false);
                    getBreakTimer(MainActivity.this).cancel();
                }

                ArrayList<String> matches = results
                        .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                setBreakEnabled(MainActivity.this, false);
                // Only the first, highest-ranked match is used; the other alternatives are
                // dropped.
                setSpokenText(MainActivity.this, matches.get(0));

                // Dictionary entries replace a matching spoken phrase
                for (int i = 0; i < getDictionaryEntries(MainActivity.this).size(); i++) {
                    if (getDictionaryEntries(MainActivity.this).get(i).getWord().toLowerCase()
                            .equals(getSpokenText(MainActivity.this).toLowerCase())) {
                        getTextEditor(MainActivity.this).setText(getTextEditor(MainActivity.this).getText().toString() +
                                getDictionaryEntries(MainActivity.this).get(i).getReplacement()
                                + " ");
                        setBreakEnabled(MainActivity.this, true);
                        setLastPhrase(MainActivity.this, getDictionaryEntries(MainActivity.this).get(i).getReplacement() + " ");
                        getTextEditor(MainActivity.this).setSelection(getTextEditor(MainActivity.this).length());
                    }
                }

                // With no dictionary match, the phrase is added in lower case with a trailing
                // space, so "Hello World" becomes "hello world ". The cursor is moved to the end
                // so the editor follows the new text.
                if (getBreakEnabled(MainActivity.this) == false) {
                    getTextEditor(MainActivity.this).setText(getTextEditor(MainActivity.this).getText().toString() +
                            getSpokenText(MainActivity.this).toLowerCase() + " ");
                    setLastPhrase(MainActivity.this, getSpokenText(MainActivity.this).toLowerCase() + " ");
                    getTextEditor(MainActivity.this).setSelection(getTextEditor(MainActivity.this).length());

                }
                setResultHandled(MainActivity.this, false);
                // Restarts recognition right after each result, which gives continuous dictation
                // until a stop path clears listening and cancels the recognizer.
                getSpeechRecognizer(MainActivity.this).cancel();
                getSpeechRecognizer(MainActivity.this).startListening(getRecognizerIntent(MainActivity.this));
                setResultsPending(MainActivity.this, true);
            }

            @Override
            public void onPartialResults(Bundle partialResults) {

            }

            @Override
            public void onEvent(int eventType, Bundle params) {

            }
        });
    }

    public static Boolean getListening(MainActivity mainActivity) {
        return mainActivity.listening;
    }


    public static CountDownTimer getBreakTimer(MainActivity mainActivity) {
        return mainActivity.breakTimer;
    }

    public static Boolean setBreakActive(MainActivity mainActivity, Boolean b) {
        return mainActivity.breakActive = b;
    }

    public static Boolean setBreakEnabled(MainActivity mainActivity, Boolean b) {
        return mainActivity.breakEnabled = b;
    }

    public static Boolean setListening(MainActivity mainActivity, Boolean b) {
        return mainActivity.listening = b;
    }

    public static Boolean getPeepEnabled(MainActivity mainActivity) {
        return mainActivity.peepEnabled;
    }

    public static ImageView getMicButton(MainActivity mainActivity) {
        return mainActivity.micButton;
    }

    @Override
    public void onNewNote(String text) {
        textEditor.setText(text);
        fileNameView.setText(getResources().getString(R.string.name_file));
    }

    @Override
    public void onFileRenamed(String name) {
        fileNameView.setText(name);
    }

    public static InterstitialAd getTextSavedAd(MainActivity mainActivity) {
        return mainActivity.textSavedAd;
    }

    /**
     * Registers each asset view with the ad view and fills it from the ad; any asset the ad lacks
     * has its view hidden. setNativeAd comes last, so the ad is bound to views that are already
     * registered and filled.
     */
    public void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Assets that are missing are hidden.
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

        // Bind the populated view to the native ad.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onLanguageSelected(String languageCode) {
        languageView.setText(languageCode);
        // The label falls back to the stored language when no code is given, but the intent extra
        // is still set to the given value.
        if (languageCode == null) {
            languageView.setText(language);
        }
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode);
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Changing the language ends any current session, with the volume restored and the timer
        // cancelled, so the new language applies from the next mic tap.
        if (breakActive) {
            breakTimer.cancel();
        }
        if (listening) {
            if (!peepEnabled) {
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume, 0);
            } else {
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
            }
            musicVolume = null;
            speechRecognizer.cancel();
            listening = false;
            micButton.setImageResource(R.drawable.audioo);
            CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.stop), Toast.LENGTH_SHORT, CustomToast.INFO);
        }
    }

    /**
     * Converts the LONGESTBREAK setting in minutes to whole milliseconds. For example, 1.0 gives
     * 60 × 1000 = 60000 ms and 1.5 gives 90000 ms; the one-second ticks do nothing.
     */
    public void startBreakTimer() {
        // The longest break is stored in minutes
        Float longestBreakMinutes = settingsPrefs.getFloat("LONGESTBREAK", 1.0f);
        Float longestBreakSeconds = longestBreakMinutes * 60.0f;
        Float longestBreakMillis = longestBreakSeconds * 1000;
        int stopTimerIn = Math.round(longestBreakMillis);
        breakTimer = new CountDownTimer(stopTimerIn, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                AudioManager audioStop = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (musicVolume != null) {
                    if (!getPeepEnabled(MainActivity.this)) {
                        audioStop.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume, 0);
                    } else {
                        audioStop.setStreamVolume(AudioManager.STREAM_MUSIC, audioStop.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
                    }
                    musicVolume = null;
                }
                getSpeechRecognizer(MainActivity.this).cancel();
                setListening(MainActivity.this, false);
                getMicButton(MainActivity.this).setImageResource(R.drawable.audioo);
                CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.stop), Toast.LENGTH_SHORT, CustomToast.DEFAULT);
            }
        }.start();

    }


    /**
     * Binds the layout views by id and routes each button, the language label and the file name
     * row to onClick.
     */
    public void bindViews() {
        fileNameView = findViewById(R.id.txt_FiletxtHomeMain);
        textEditor = findViewById(R.id.edt_HomeMain);
        fileLayout = findViewById(R.id.relative_FiletxtHomeMain);
        languageView = findViewById(R.id.txt_DisplayCurrentLanguage);
        micButton = findViewById(R.id.imv_MicHomeMain);
        keyboardButton = findViewById(R.id.imv_KeywordHomeMain);
        copyButton = findViewById(R.id.imv_CoppyHomeMain);
        shareButton = findViewById(R.id.imv_DeleteHomeMain);
        saveButton = findViewById(R.id.imv_BackHomeMain);
        contentLayout = findViewById(R.id.linear_ContentMain);
        keyboardButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        languageView.setOnClickListener(this);
        fileLayout.setOnClickListener(this);
    }

    public void applyPeepSetting() {
        // PEEP defaults to false, which means music is muted when dictation starts and set back to
        // the kept volume when it stops.
        peepEnabled = settingsPrefs.getBoolean("PEEP", false);
    }

}
