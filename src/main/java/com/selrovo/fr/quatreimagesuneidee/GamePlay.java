/*
 * Runs a whole picture-to-word puzzle game inside one activity: title and level menus, the puzzle
 * board, a token currency, ads, in-app purchases, reminder notifications, music and saving.
 * onResume reads the save through titleRecupSav and shows the title. Picking a mode sets State and
 * goes through MainMenuTransition, Loading, the LaunchGame task and the RecupLevel task, which
 * ends in StartGame; StartGame builds the answer slots and keyboard in TabStaterep and
 * TabStateClav. Taps reach onClick, which calls pressedButton, pressedrep or bonus0, and
 * CheckStateRepToWin then drives nextLevel and LevelUp, which start RecupLevel again. Overlays are
 * added and removed by index through LayoutInflater and driven by integer codes in UpdateUI and
 * setButton, while whatisDiplay records which overlay onBackPressed must close. SaveGame writes
 * progress on pause and on return to the title, with a SharedPreferences copy that UrgenceSav
 * reads when the save cannot be loaded.
 */
package com.selrovo.fr.quatreimagesuneidee;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.selrovo.fr.quatreimagesuneidee.util.IabHelper;
import com.selrovo.fr.quatreimagesuneidee.util.IabResult;
import com.selrovo.fr.quatreimagesuneidee.util.Inventory;
import com.selrovo.fr.quatreimagesuneidee.util.Purchase;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import org.json.JSONObject;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.io.IOException;
import java.io.InputStream;
import android.widget.RelativeLayout;
import android.net.Uri;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.view.animation.AlphaAnimation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.reward.RewardItem;
import java.util.Random;
import android.util.DisplayMetrics;
import android.view.Display;
import com.google.android.gms.ads.AdSize;
import java.util.Objects;
import org.json.JSONException;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import java.lang.ref.WeakReference;

/**
 * The activity is its own click listener, rewarded-video listener and music completion and
 * prepared listener. setButton registers this on every button and PrepareMusic registers it on
 * backgroundmusic, so every callback lands in one of the methods of this class.
 */
public class GamePlay extends Activity implements View.OnClickListener,RewardedVideoAdListener,MediaPlayer.OnCompletionListener,MediaPlayer.OnPreparedListener{
    //region variable
    // statue en cour ==> niveau en cours
    int State;
    // indice en cours
    int Indice;
    /**
     * GetAllStringGame fills these from string resources. GameSave, Tokens and Position are the
     * section and keys titleRecupSav reads from the save. string is passed as the resource type to
     * every identifier lookup, and alpha is the property name DeZoom animates.
     */
    String GameSave,One,NON_PERSONALIZED,PERSONALIZED,Interstitial,Rewarded,alpha,string,Tokens,Position;
    String npa;
    // variable trad
    String achat00,achat01,achat02,achat03,achat04;
    /**
     * Labels for the shop's price buttons in UpdateUI case 100: prix0 goes on buttonj25, prix1 on
     * buttonj50, prix2 on buttonj100, prix3 on btnpreums and prix4 on buttonj5. onClick buys
     * achat00, achat01, achat02, achat03 and achat04 from those same buttons.
     */
    String prix0,prix1,prix2,prix3,prix4;
    // mode deDebug (cheat code)
    boolean CheatCode,Vibration,Sound,Music,DisplayUnlocked,Debug;
    /**
     * True only while a premium purchase started from the win screen's Winbtnpreums is in flight.
     * The purchase listener and consumeItem read it to decide whether to clean up the win screen
     * or close the shop, and both reset it.
     */
    boolean FromLvlUp;
    // num de niveau
    int LVLenCours;
    /**
     * Identifier of the level entry in the level configuration. RecupLevel sets it from the saved
     * slot, or from LVLenCours once the mode passes its Bascule threshold. SaveGame writes nothing
     * while it is 0.
     */
    int LvlId;
    /**
     * The value of totalLeveldone at which the bonus tutorial runs. StartGame's StatinBonus starts
     * the guided reveal and the lvlup click shows the bubble, both only while HowtoState is 0 and
     * GlobalTuto is on.
     */
    int TutoExecute=1;
    /**
     * Which reward path is active: 1 for a rewarded video (freevids, gofreetockens) and 2 for a
     * letter reveal (oui, BonusNoteMe). UpdateUI case 40 sends the player to the shop only when it
     * is 2 and Indice is below GoodBonus().
     */
    int Whatthebonus;
    // nombre total de niveaux faits
    int totalLeveldone;
    /**
     * Read from the level's Cat entry only in State 4 and reset to 0 on every other load. A value
     * of 1 keeps the four-image layout; any other value uses the single large image and flips to
     * the solution picture on a win. whatToDo picks its toast from 0, 1 or 2.
     */
    int Speciallevel;
    // variable d'interstiel
    int interstitialnumber;
    /**
     * CurrentWord: its length decides which tutorial buttons stay clickable in setButton case 0.
     */
    String img0,CurrentWord,Expl, ExplWord;
    /**
     * True while the title fades out and while the end screen shows; onBackPressed then only shows
     * a toast. BackTomain, BackToMainFromTheMiddle and the fade-in in StartGame clear it.
     */
    boolean NoCon= false;
    /**
     * Keyboard letters from the latest level.genClavier call. StartGame and GenNewClav copy them
     * one by one into TabStateClav, which is the list the rest of the code edits.
     */
    ArrayList<Character> clavier =new ArrayList<Character>();
    /**
     * TabStaterep holds one entry per answer slot: ' ' is empty, a letter was placed by the
     * player, and '$' is drawn from the word itself and cannot be taken back. TabStateClav holds
     * one entry per keyboard key: a letter is still available, a digit gives the answer slot that
     * took the letter, and '$' is drawn as an empty key. ClearAll clears both.
     */
    ArrayList<Character> TabStaterep =new ArrayList<Character>();
    ArrayList<Character> TabStateClav =new ArrayList<Character>();
    /**
     * Device language, narrowed to one of six supported codes with en used for any other. It
     * selects the language-specific drawables for letters that Isspecar marks, the title image
     * name and the wording of the good-letters toast.
     */
    String CurrentLang;
    /**
     * Time of onCreate or of the last interstitial shown. CheckShowInterstitial subtracts it from
     * the current time to get the milliseconds elapsed between ads.
     */
    long StartTime;
    /**
     * Playback position saved when onPause pauses the music, so that onResume can continue at the
     * same point with seekTo.
     */
    int mediaPosition;
    int MaxVideoReward=24;
    // astuce de ninja
    int actualeasy,actualmedium,actualhard,actualspe;
    // max de chaque niveau
    int easyMax,mediumMax,hardMax,speMax;
    /**
     * Most recent custom toast from info or MessageOnRate; each call replaces it with a new Toast.
     */
    Toast toast;
    Vibrator vibrer;
    int rolling;
    /**
     * When Noprice is true, UpdateUI case 100 gives the shop buttons another background; a
     * successful inventory query clears it. TutoDone starts true and is then overwritten from the
     * save.
     */
    boolean Noprice,TutoDone=true;
    /**
     * Set when a rating on the fifth star sends the player to the store page. The next onResume
     * sees it and calls GiveBonusRate, so the rating bonus is paid on return from the store.
     * BackNan clears it.
     */
    boolean FromBonusNoteMe;
    /**
     * GlobalTuto gates every bonus-tutorial step together with HowtoState 0. The play button
     * starts the tutorial level only when TutoDone is false and SubTuto is true.
     */
    boolean GlobalTuto=true,SubTuto;
    // declaraion audio
    MediaPlayer backgroundmusic;
    /**
     * Player for the latest sound effect; PlaySound creates a new one for each sound and keeps
     * only the last reference.
     */
    MediaPlayer player;
    /**
     * Names of the current level's images, one per thumbnail, taken from the comma-separated img0
     * value in UpdateUI case 400. nextLevel prefixes each name with Expl to find its explanation
     * text.
     */
    String[] Explanation={"", "", "", ""};
    /**
     * Flags for the rating and bonus flow. WHatToDo lets the lvlup click show the special-mode
     * explanation. ShowNoteMe is loaded from the rater preferences and allows rating prompts, and
     * PressedNo keeps it off after nothx. onTuto marks the tutorial board so the win screen shows
     * the glove hint.
     */
    Boolean BonusNoteMe=false,WHatToDo=true,ShowNoteMe=false,PressedNo=false,DoubleBonus=false,onTuto=false,fromVidsToken=false;
    Boolean Done=false;
    /**
     * Bonus-tutorial step. At 0 the first reveal has still to be taught; the tutorial's oui click
     * raises it. UpdatecenterBTN changes the bonus button's skin only from 1 upward. SaveGame
     * stores it under the HowTo key.
     */
    int HowtoState=1;
    /**
     * Which reminder notification opened the activity: 0 for the "one" extra, 1 for "two", 2 for
     * "tree". Reminder 0 pays reminderBonus(0) tokens; 1 and 2 set DayBonus for a free letter.
     */
    int currentBonusreminder;
    /**
     * LaunchSpe is set by the special-mode button so StartGame shows the explanation once.
     * isUpToMax999 makes updateAchat show the token-cap message. Rated is set by any star press
     * and lets TwoStarsButton accept the rating.
     */
    Boolean LaunchSpe=false, isUpToMax999=false,Rated=false;
    boolean AlreadyRate;
    /**
     * NoteLaunched and LaunchNote switch UpdateUI case 40 into the rating panel once.
     * RewardBonusOk marks a video that paid out, so a new one loads on close. GiveBonusReminder
     * carries a reminder bonus into LaunchGame. DayBonus reveals a free letter when StartGame
     * ends. AfterBanner and AfterBannerLoaded gate the win-screen banner.
     */
    boolean NoteLaunched,LaunchNote,RewardBonusOk,GiveBonusReminder,DayBonus,AfterBanner,AfterBannerLoaded;
    /**
     * loadAd copies LevelUp's argument so the next lvlup click knows whether to try an
     * interstitial. alreadyExplained stops whatToDo from repeating its toast on the same level and
     * is cleared on every level change.
     */
    Boolean loadAd=false,alreadyExplained=false;
    /**
     * Consent status as text, captured once in onCreate. Every ad request compares it with the
     * NON_PERSONALIZED resource string to decide whether to attach the non-personalized extras
     * bundle.
     */
    String statut;
    boolean fromgameplay,ValidStar;
    /**
     * nMusic indexes the four in-game tracks, and whatisDiplay names the open overlay for
     * onBackPressed. Rate is the pressed star index from 0 to 4. CurrentTitlemenu is 0 for the
     * main title, 1 for the level menu, 2 for options and 3 for credits.
     */
    int nMusic,whatisDiplay,Rate,CurrentTitlemenu;
    /**
     * True during the bonus tutorial's first reveal; UpdateUI case 8 then shows the reveal-only
     * panel without the shop, the back button or the rating entry.
     */
    boolean TryBonus0;
    /**
     * Target alpha of the game scene. BackTomain and BackToMainFromTheMiddle set it to 0, so the
     * next StartGame fades the scene in to 1 over 1.5 s. UpdateUI case 5000 applies it to a newly
     * inflated scene, which therefore stays transparent until that fade.
     */
    float AlphaBord;
    /**
     * Connection to the billing service bound in inAppbilling. onStop unbinds it only once
     * mService is non-null, which is after the service has connected.
     */
    ServiceConnection mServiceConn;
    IInAppBillingService mService;
    // The helper object
    IabHelper mHelper=null;
    /**
     * Set from the inventory query; a premium purchase found there turns pubActive off.
     */
    boolean mIsPremium;
    /**
     * True while a title menu shows; LaunchGame clears it. It chooses between the title and
     * in-game branches of onBackPressed, onResume, whatToDo and onCompletion.
     */
    Boolean OnTitle=true;
    /**
     * BoutiqueActive becomes false when billing setup or the inventory query fails, and UpdateUI
     * case 8 then hides the shop entry in the use-bonus panel. Displaytuto records that the win
     * screen showed the glove. FromNoteMeBonus marks a reveal from the rating-bonus entry and is
     * cleared by bonus0.
     */
    boolean Displaytuto,BoutiqueActive=true,FromNoteMeBonus;
    /**
     * True from onCreate until the first onPause, so titleRecupSav reads the save only on the
     * first onResume after creation.
     */
    boolean Onstart;
    /**
     * Token amount of the pending reminder bonus, from reminderBonus(currentBonusreminder), paid
     * through bonusPlusMinus.
     */
    int bonusSize;
    /**
     * RecupCurrentSav holds the saved board entry for the current level, and recupLvlMap holds the
     * level's configuration entry; RecupLevel fills both.
     */
    JSONObject RecupCurrentSav,recupLvlMap;
    /**
     * One minute in milliseconds.
     */
    int minute=60000;
    /**
     * Banner request built by CreateBanner according to the consent status.
     */
    AdRequest adRequest=null;
    // 5 hours, in seconds
    Double ReloadRewardTime=minute * 60 * 5 / 1000.0;
    /**
     * Name of the save file passed to ReadJson and SaveJson.
     */
    String savegamejson;
    /**
     * Set by CheckForBonusReminder when a notification opened the activity. onResume consumes it
     * once and clears it.
     */
    boolean bonusreminder;
    /**
     * When 1, share_btn also writes the token total plus the rating bonus into the win screen
     * before the bonus is added.
     */
    int fromLvlUp;
    // bonus a gagner
    int tagReward;
    /**
     * Whether ads are shown. It gates the interstitial, both banners and the premium offers; a
     * premium purchase sets it false, and titleRecupSav and UrgenceSav restore it from the save.
     */
    Boolean pubActive=false;
    //endregion

    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Runs after queryInventoryAsync from billing setup. A missing helper or a failed query
        // disables the shop. A successful one enables it, clears Noprice and looks for the premium
        // SKU.
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (mHelper == null) {
                BoutiqueActive = false;
                return;
            }
            if (result.isFailure()) {
                BoutiqueActive = false;
                return;
            }
            if (result.isSuccess()) {
                BoutiqueActive = true;
                Noprice = false;
                // Token packs are consumed after each purchase, so only the premium SKU achat03 is
                // looked for; owning it turns ads off through pubActive.
                Purchase premiumPurchase = inventory.getPurchase(achat03);
                mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
                if (mIsPremium) {
                    pubActive = false;
                }
            }
        }
    };

    /**
     * Called when consumeAsync ends. consumeItem credited the tokens before consumption was
     * requested, so neither outcome changes the game state here.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (mHelper == null) {
                return;
            }
            if (!result.isSuccess()) {
                result.isSuccess();
            }
        }
    };

    /**
     * Receives the result of every launchPurchaseFlow call in onClick. A failure shows a
     * no-purchase toast and saves through consumeItem. A success credits the SKU's tokens or the
     * premium unlock, then consumes token packs so they can be bought again.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (mHelper == null) {
                return;
            }
            if (result.isFailure() || !verifyDeveloperPayload(purchase)) {
                // A failed premium purchase from the win screen reattaches the image listeners,
                // makes the premium button clickable again and ends the win-screen purchase flow.
                if (FromLvlUp) {
                    setButton(14, false);
                    setButton(12, true);
                    FromLvlUp = false;
                }
                info(1, 1, 6, 0, getResources().getString(R.string.nopurchase));
                // Position 5 matches no case in consumeItem, so no tokens are added: only the save
                // runs. Because FromLvlUp was just cleared, the shop also closes and the board
                // becomes clickable again.
                consumeItem(5, ReturnCFG.consumeFAIL);
            } else if (result.isSuccess()) {
                // The four image click listeners are attached again before the SKU is handled.
                setButton(14, false);
                if (purchase.getSku().equals(achat00)) {
                    // Tokens are credited before consumeAsync, so a failed consumption does not
                    // take them back.
                    consumeItem(0, ReturnCFG.Achat0);
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } else if (purchase.getSku().equals(achat01)) {
                    consumeItem(1, ReturnCFG.Achat1);
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } else if (purchase.getSku().equals(achat02)) {
                    consumeItem(2, ReturnCFG.Achat2);
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } else if (purchase.getSku().equals(achat04)) {
                    consumeItem(4, ReturnCFG.Achat4);
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } else if (purchase.getSku().equals(achat03)) {
                    // premium purchase is kept, not consumed
                    consumeItem(3, ReturnCFG.Achat3);
                }
            }
        }
    };

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Sets up the window and layout, then, in this order: Debug, the resource strings that depend
     * on it, the ads SDK, the consent status, ads and billing, the language, music and the
     * reminder extras. No level is loaded here; onResume reads the save and shows the title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature must be requested before setContentView; the framework throws if content was
        // already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.globallayout);
        // Debug is decided first because GetAllStringGame picks the test or live ad unit ids from
        // it.
        CheckCompileMode();
        GetAllStringGame();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The consent status is read before LoadAdAndInappBilling, because the first interstitial
        // and rewarded-video requests already compare statut with the non-personalized value.
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        ConsentStatus consentStatus = consentInformation.getConsentStatus();
        statut=consentStatus.toString();
        LoadAdAndInappBilling();
        StartTime=System.currentTimeMillis();
        // Only the language code is kept; any code other than the six checked below falls back to
        // en.
        CurrentLang= Locale.getDefault().getLanguage();
        if(!CurrentLang.equals(getResources().getString(R.string.fr)) && !CurrentLang.equals(getResources().getString(R.string.en)) && !CurrentLang.equals(getResources().getString(R.string.es)) && !CurrentLang.equals(getResources().getString(R.string.de)) && !CurrentLang.equals(getResources().getString(R.string.it))&& !CurrentLang.equals(getResources().getString(R.string.pt)) )
            CurrentLang=getResources().getString(R.string.en);
        // Marks a fresh creation so the first onResume loads the save.
        Onstart=true;
        vibrer = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        PrepareMusic();
        // Runs last so that OnTitle and bonusreminder, taken from the notification extras, are in
        // place for onResume.
        CheckForBonusReminder(savedInstanceState);
    }

    private void LoadAdAndInappBilling() {
        inAppbilling();
        LoadAd();
    }

    /**
     * Only a fresh start, with no saved instance state, reads the extras, so a recreated activity
     * does not pay the reminder twice. The keys match those getNotification sets for bonusid 0, 1
     * and 2. The first true key wins, and setting OnTitle to false routes the next onResume into
     * the game.
     */
    private void CheckForBonusReminder(Bundle savedInstanceState) {
        if(savedInstanceState==null){
            Bundle extras = getIntent().getExtras();
            if(extras!=null){
                if(extras.getBoolean ("one") ){
                    OnTitle=false;
                    bonusreminder=true;
                    currentBonusreminder=0;
                    extras.clear();
                }
                else if(extras.getBoolean ("two")) {
                    OnTitle=false;
                    bonusreminder=true;
                    currentBonusreminder=1;
                    extras.clear();
                }
                else if(extras.getBoolean ("tree") ) {
                    OnTitle=false;
                    currentBonusreminder=2;
                    bonusreminder=true;
                    extras.clear();
                }

            }
        }
    }
    /**
     * Debug is fixed to false here. This selects the live ad units and keeps the cheat code and
     * the short reminder delays off.
     */
    private void CheckCompileMode() {
        Debug=false;
    }

    /**
     * Loads the purchase SKUs, ad unit ids and JSON keys from string resources. Debug must already
     * be set, since it chooses between the test and live ad units.
     */
    private void GetAllStringGame() {
        achat00=getResources().getString(R.string.achat00);
        achat01=getResources().getString(R.string.achat01);
        achat02=getResources().getString(R.string.achat02);
        achat03=getResources().getString(R.string.achat03);
        achat04=getResources().getString(R.string.achat04);
        if (Debug==true){
            Rewarded=getResources().getString(R.string.DRewarded);
            Interstitial=getResources().getString(R.string.DInterstitial);
        }else if (Debug==false){
            Rewarded=getResources().getString(R.string.Rewarded);
            Interstitial=getResources().getString(R.string.Interstitial);
        }
        savegamejson=getResources().getString(R.string.savegamejson);
        GameSave=getResources().getString(R.string.GameSave);
        Tokens=getResources().getString(R.string.Tokens);
        Position=getResources().getString(R.string.Position);
        NON_PERSONALIZED=getResources().getString(R.string.NON_PERSONALIZED);
        PERSONALIZED=getResources().getString(R.string.PERSONALIZED);
        npa=PERSONALIZED=getResources().getString(R.string.npa);
        One=getResources().getString(R.string.One);
        Expl=getResources().getString(R.string.Expl);
        string=getResources().getString(R.string.string);
        alpha=getResources().getString(R.string.alpha);
    }
    /**
     * Creates the interstitial and starts its first load, then takes the rewarded-video instance
     * with this activity as listener and loads a video. The interstitial listener loads a new ad
     * after each close, because an interstitial is shown only once.
     */
    private void LoadAd() {
        mInterstitialAd = new InterstitialAd(this);
        Interstitial=getResources().getString(R.string.Interstitial);
        if(Debug)
        {
            Rewarded=getResources().getString(R.string.DRewarded);
            Interstitial=getResources().getString(R.string.DInterstitial);
        }
        Log.i("VideoReward","Video Interstitial : statut : "+statut+" id : "+Interstitial);
        mInterstitialAd.setAdUnitId(Interstitial);
        ReloadInterstitial();

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                ReloadInterstitial();
                // LoadInterstitial clears WHatToDo when it shows an ad, so the lvlup click skips
                // whatToDo. In special mode the explanation therefore runs here, once the ad
                // closes.
                if(State==4)
                whatToDo();
            }
        });
    }
    /**
     * Schedules three reminder notifications. The first carries a random tip with reminderBonus(0)
     * filled in; the second and third share the new-letter text. Each is built with its bonus id,
     * so a tap reopens GamePlay with the matching extra.
     */
    public void reminder(){
        // Thirteen tip string ids; the code shuffles indexes into this array rather than the ids
        // themselves.
        int[] AllStringid = {R.string.conseil00, R.string.conseil01, R.string.conseil02, R.string.conseil03,R.string.conseil04, R.string.conseil05, R.string.conseil06, R.string.conseil07,R.string.conseil08, R.string.conseil09, R.string.conseil10, R.string.conseil11,R.string.conseil12, };
        ArrayList<Integer> allID = new ArrayList<>();
        for (int i = 0; i < AllStringid.length; i++) {
            allID.add(i);
        }
        // Shuffling the indexes 0 to 12 and taking the first three picks three different tips.
        Collections.shuffle(allID);
        String conseil0 = this.getResources().getString(AllStringid[allID.get(0)]);
        String conseil1= this.getResources().getString(AllStringid[allID.get(1)]);
        String conseil2 = this.getResources().getString(AllStringid[allID.get(2)]);
        String conseil3 = this.getResources().getString(R.string.NewLetterBonus);
        // Each tip has a format slot for the token amount its reminder pays in the current State.
        String conseil00=String.format(conseil0,String.valueOf(reminderBonus(0)));
        String conseil01=String.format(conseil1,String.valueOf(reminderBonus(1)));
        String conseil02=String.format(conseil2,String.valueOf(reminderBonus(2)));
        // Debug delays are 20, 30 and 50 seconds after the pause.
        if(Debug) {
            scheduleNotification(getNotification(conseil00,0, getResources().getString(R.string.my_channel_00)), 20000,0 );
            scheduleNotification(getNotification(conseil3,1, getResources().getString(R.string.my_channel_01)), 30000,1);
            scheduleNotification(getNotification(conseil3,2, getResources().getString(R.string.my_channel_02)), 50000,2);
        }
        else if(!Debug) {
            // Live delays in milliseconds: 23 h is 23 * 3600000 = 82,800,000 and 72 h is
            // 259,200,000. Both fit the int delay parameter.
            scheduleNotification(getNotification(conseil00,0, getResources().getString(R.string.my_channel_00)), 23*3600000,0 );
            scheduleNotification(getNotification(conseil3,1, getResources().getString(R.string.my_channel_01)), 48*3600000,1 );
            scheduleNotification(getNotification(conseil3,2, getResources().getString(R.string.my_channel_02)), 72*3600000,2 );
        }
    }

    /**
     * Each bonus id gets its own request code (0 uses 1, 1 uses 2, 2 uses 3), so the three
     * reminders are separate PendingIntents. FLAG_UPDATE_CURRENT replaces the notification extra
     * of an earlier one with the same code. Any other id leaves the PendingIntent null. A
     * NullPointerException anywhere is swallowed, and then no reminder is scheduled.
     */
    private void scheduleNotification(Notification notification, int delay,int bonusid) {

        try {
        Intent notificationIntent = new Intent(this, NotificationPublisher.class);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        PendingIntent pendingIntent=null;
        switch (bonusid){
            case 0:
        pendingIntent = PendingIntent.getBroadcast(this, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        break;
            case 1:
        pendingIntent = PendingIntent.getBroadcast(this, 2, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        break;
            case 2:
        pendingIntent = PendingIntent.getBroadcast(this, 3, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        break;
        }
        // The alarm type below counts elapsed realtime, so the due time is computed from the same
        // clock and not from wall time.
        long futureInMillis = SystemClock.elapsedRealtime() + delay;
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            // From API 19, set may be deferred by the system, so setExact keeps the delay exact;
            // older versions use set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (alarmManager != null)
                    alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
            }
            else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
        }
        catch(NullPointerException e){

        }

    }

    /**
     * Builds the reminder notification. Tapping it opens GamePlay with the "one", "two" or "tree"
     * extra for bonusid 0, 1 or 2, which CheckForBonusReminder reads back. The large icon is
     * chosen by the device language. On Android 8 and above the notification goes to the channel
     * named by mychannel, which is created here each time.
     */
    private Notification getNotification(String content, int bonusid, String mychannel) {
        Intent launchIntent = new Intent(this, GamePlay.class);
        switch (bonusid){
            case 0:
        launchIntent.putExtra("one", true);
                break;
            case 1:
        launchIntent.putExtra("two", true);
                break;
            case 2:
        launchIntent.putExtra("tree", true);
                break;
        }
        // The order must match the switch below: index 0 for any language not listed, then en, fr,
        // de, es, it and pt.
        int[] AllPict = {(R.drawable.tilth),(R.drawable.tilthen),(R.drawable.tilthfr),(R.drawable.tilthde),(R.drawable.tilthes),(R.drawable.tilthit),(R.drawable.tilthpt)};
        if (!CurrentLang.equals(getResources().getString(R.string.fr)) && !CurrentLang.equals(getResources().getString(R.string.en)) && !CurrentLang.equals(getResources().getString(R.string.es)) && !CurrentLang.equals(getResources().getString(R.string.de)) && !CurrentLang.equals(getResources().getString(R.string.it))&& !CurrentLang.equals(getResources().getString(R.string.pt)) )
            CurrentLang=getResources().getString(R.string.en);
        // index into AllPict: 0 is the default picture, the others match the device language
        int pictIndex=0;
        // Switches on the raw device language, not on CurrentLang, so a language outside the six
        // keeps index 0 even though CurrentLang reads en.
        switch (Locale.getDefault().getLanguage()){
            case "en":
                pictIndex=1;
                break;
            case "fr":
                pictIndex=2;
                break;
            case "de":
                pictIndex=3;
                break;
            case "es":
                pictIndex=4;
                break;
            case "it":
                pictIndex=5;
                break;
            case "pt":
                pictIndex=6;
                break;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The request code comes from the current time, truncated to int, so each notification
            // gets its own content PendingIntent instead of replacing an earlier one.
            PendingIntent contentIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), launchIntent, 0);
            Notification.Builder builder = new Notification.Builder(this);
            builder.setStyle(new Notification.BigTextStyle(builder)
                    .bigText(content).setBigContentTitle(getApplicationInfo().loadLabel(getPackageManager()).toString()).setSummaryText(content))
                    .setContentIntent(contentIntent)
                    .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()).toString())
                    .setContentText(content)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), AllPict[pictIndex]))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setSmallIcon(R.drawable.ampoulew)
                    .setAutoCancel(true);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.ampoulew);
                builder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), AllPict[pictIndex]));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                builder.setSmallIcon(R.drawable.ampoulew);
                builder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), AllPict[pictIndex]));
            }
            return builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists with the same settings adds no second
            // channel, so this runs on every build.
            NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = mychannel;
            String channelDescription = "Channel Name" + mychannel;
            NotificationChannel channel = new NotificationChannel(channelId, channelDescription, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);

            PendingIntent contentIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), launchIntent, 0);
            Notification.Builder builder = new Notification.Builder(this, mychannel);
            builder.setStyle(new Notification.BigTextStyle(builder)
                    .bigText(content).setBigContentTitle(getApplicationInfo().loadLabel(getPackageManager()).toString()).setSummaryText(content))
                    .setContentIntent(contentIntent)
                    .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()).toString())
                    .setContentText(content)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), AllPict[pictIndex]))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setSmallIcon(R.drawable.ampoulew)
                    .setChannelId(channelId)
                    .setAutoCancel(true);

            return builder.build();
        } else
            return null;

    }


    /**
     * The notification argument only fills the extra; PendingIntent matching ignores extras, so
     * the component and the request code alone select the alarms. Codes 1 to 7 include 1 to 3, the
     * codes scheduleNotification uses.
     */
    public void cancelAllAlarm(Notification notification) {
        Intent notificationIntent = new Intent(this, NotificationPublisher.class);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (getApplicationContext() != null) {
            // cancel the pending broadcasts with request codes 1 to 7, stopping at the first failure
            try {
                for (int n = 1; n <= 7; n++) {
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, n, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    if (pendingIntent != null) {
                        pendingIntent.cancel();
                        alarmManager.cancel(pendingIntent);
                    }
                }
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Animates the win screen's token count. Indice already includes tagReward, because LevelUp
     * runs before UpdateUI case 70 calls this. A sum above the cap blinks the number; a sum
     * exactly at the cap neither blinks nor counts.
     */
    public void countBonusUp() {
        if(Indice+tagReward>ReturnCFG.nbindiceMax){
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
            TextView jbonus=(TextView)findViewById(R.id.jbonus1);
            jbonus.startAnimation(anim);
        }
        else if (Indice+tagReward<ReturnCFG.nbindiceMax) {

            // Counts from the total before the reward up to the current total: with Indice 30 and
            // tagReward 5 the label runs 25, 26 and so on up to 30 over 1.5 s.
            ValueAnimator animator = new ValueAnimator( );
            animator.setObjectValues(Indice-tagReward, Indice );

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    TextView jbonus=(TextView)findViewById(R.id.jbonus1);
                    if(jbonus!=null)
                    jbonus.setText(String.valueOf(animation.getAnimatedValue()));
                }
            });
            // Object values need an evaluator for the animator to interpolate them; rounding keeps
            // the label on whole tokens.
            animator.setEvaluator(new TypeEvaluator<Integer>() {
                public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                    return Math.round(startValue + (endValue - startValue) * fraction);
                }});

            animator.setDuration(1500);
            animator.start();
        }
    }

    /**
     * Runs from RecupLevel.onPostExecute once CurrentWord, img0 and any saved board are loaded. It
     * resolves the word, resets every slot and key view, then restores the saved board or builds a
     * new keyboard. It loads the images, sets the header and runs the tutorial, bonus and
     * special-mode hooks. Nothing happens unless the game scene is inflated.
     */
    private void StartGame() {
        if(checkLayout(R.id.globalscene)) {
            // When CurrentWord names a string resource, it is replaced by that resource's text in
            // the current language. Otherwise SaveCurrentLevel substitutes the mode's fallback
            // word and image names.
            if (CheckREssExist(CurrentWord,string)){
                CurrentWord=getResources().getString(getResourceId(CurrentWord,string,getPackageName()));
            }else if(CheckREssExist(CurrentWord,string)==false){
                SaveCurrentLevel();
            }

            // Special mode starts from the four-image layout with the bonus button centred.
            // UpdateUI case 400 later switches to the single-image block when Speciallevel is not
            // 1.
            if (State == 4) {
                LinearLayout lay = (LinearLayout)findViewById(R.id.btnimg0);
                lay.setVisibility(View.VISIBLE);
                LinearLayout lay1 = (LinearLayout)findViewById(R.id.btnimg1);
                lay1.setVisibility(View.INVISIBLE);
                Button bonus0 = (Button)findViewById(R.id.bonus0);
                FrameLayout.LayoutParams bonusParams=(FrameLayout.LayoutParams)bonus0.getLayoutParams();
                bonusParams.gravity=Gravity.CENTER;
                bonus0.setLayoutParams(bonusParams);
            }
            /////////////////////////////TUTO PART/////////////////////////////////
            if (State == 0) {
                ((Button)findViewById(R.id.bonus0)).setVisibility(View.GONE);
                // The tutorial hides the bonus button and starts the blinking hint on the first
                // key.
                UpdateUI(2, null,0);
            } else if (State != 0 && State != 4 && totalLeveldone>0) {
               ((Button)findViewById(R.id.bonus0)).setVisibility(View.VISIBLE);
            }
            /////////////////////////////TUTO PART/////////////////////////////////
            for (int n=0;n<ReturnCFG.globaltabsize;n++){
                ((ImageButton)findViewById(ReturnCFG.repid[n])).setVisibility(View.VISIBLE);
                // Every answer slot is shown with the empty image, and below every key is made
                // visible, so leftovers from a longer previous word are cleared. The extra slots
                // and keys are hidden again afterwards.
                resetRepButton(n);
            }

            for (int n=0;n<12;n++){
                resetClavButton(n);
            }

            // A saved board whose letters can no longer spell the word is dropped, so the code
            // below generates a new keyboard.
            if (CheckClav() == false) {
                TabStateClav.clear();
                TabStaterep.clear();
            }
            // Hides the slots from index 9 down to the word's length: a six-letter word hides
            // slots 9, 8, 7 and 6 and keeps 0 to 5.
            for (int n = 9; n >= CurrentWord.length(); n--) {
                repVisiButton(n);
            }
            switch (State) {
                case 0:
                    // The tutorial always builds a new keyboard, with false as last argument, and
                    // one blank slot per letter; keys past the keyboard's size are hidden.
                    clavier = level.genClavier(CurrentWord, ReturnCFG.clavLong, CurrentLang, false);
                    for (int t = 0; t < clavier.size(); t++) {
                        TabStateClav.add(clavier.get(t));
                    }
                    for (int t = 0 ; t < CurrentWord.length(); t++) {
                        TabStaterep.add(' ');
                    }
                    for (int n = 11; n >= TabStateClav.size(); n--) {
                        clavVisiButton(n);
                    }

                    SetClav();
                    break;

                // Every other mode reuses the saved board when ChkClav confirms that each letter
                // of the word can still be placed. Otherwise both lists are cleared and a new
                // keyboard is generated.
                default:
                    if (TabStateClav.isEmpty()){
                        GenNewClav(11);
                        SetClav();
                    } else if (TabStateClav.isEmpty()!=true){
                        if (ChkClav(CurrentWord,TabStaterep,TabStateClav)==true){
                            for (int n = 11; n >= TabStateClav.size(); n--) {
                                clavVisiButton(n);
                            }
                            SetClav();
                            // recupSate redraws the placed, revealed and used keys after SetClav
                            // has drawn every free letter.
                            recupSate();
                        }else if(ChkClav(CurrentWord,TabStaterep,TabStateClav)==false){
                            TabStateClav.clear();
                            TabStaterep.clear();
                            GenNewClav(11);
                            SetClav();
                        }
                    }
                    break;
            }
            // Loads the four thumbnails, or the single special image, from img0.
            UpdateUI(400, null,0);

            if (State != 0) {
                // The header shows LVLenCours + 1, so the first level of a mode, index 0, reads as
                // level 1.
                int Levelstack = LVLenCours + 1;
                TextView lay=(TextView)findViewById(R.id.btnind);
                lay.setText(String.format(getResources().getString(R.string.HeadString), String.valueOf(Indice),
                        getResources().getString(R.string.levelNumber), String.valueOf(Levelstack)));
                if(totalLeveldone>0)
               UpdateUI(3, null,0);

            } else if (State == 0) {
                onTuto= true;
                TextView lay=(TextView)findViewById(R.id.btnind);
                lay.setText(getResources().getString(R.string.welcome));
            }
            /////////////////////RESTART SCENE//////////////////////
            if(AlphaBord==0) {
                // AlphaBord 0 means the scene was left for the title. It is faded back to full
                // opacity once, and NoCon is cleared so that back presses work again.
                AlphaBord = 1;
                    NoCon=false;
                if (checkLayout(R.id.globalscene)) {
                    LinearLayout Sc = (LinearLayout) findViewById(R.id.globalscene);
                    Sc.setVisibility(View.VISIBLE);
                    Sc.animate().alpha(AlphaBord).setDuration(1500);
                }
            }

            // During the first three completed levels (totalLeveldone 0, 1 or 2) StatinBonus may
            // reveal a free letter or start the bonus tutorial.
            if (totalLeveldone<=2 && State!=0) {
                StatinBonus();
            }

            // WHatToDo is set again for the new special level. LaunchSpe, set by the mode button,
            // shows the explanation only on entry from the menu.
            if (State == 4) {
                WHatToDo=true;
                if(LaunchSpe) {
                    LaunchSpe=false;
                    whatToDo();
                }
            }
            // A reminder's DayBonus is spent here as one free letter, once the board exists.
            if(DayBonus){
                DayBonus=false;
                bonus0(true);
            }

            // When level.wordlength holds for the restored board, the win check runs at once, as
            // it would after the last key press.
            if (level.wordlength(TabStaterep, CurrentWord)) {
                CheckStateRepToWin();
            }
        }
    }

    /**
     * Sets fallback word and image names for the current mode when the level's word resource is
     * missing. State 0 keeps its values. In special mode Cat 1 uses the odd-one image and keeps
     * Speciallevel; any other Cat uses the shadow image and resets Speciallevel to 0.
     */
    private void SaveCurrentLevel(){
        if (State==1 ) {
            CurrentWord=getResources().getString(R.string.easyFailWord);
            img0=getResources().getString(R.string.easyFailImg);
        } else if (State == 2) {
            CurrentWord=getResources().getString(R.string.mediumFailWord);
            img0=getResources().getString(R.string.MediumFailImg);
        } else if (State == 3) {
            CurrentWord=getResources().getString(R.string.hardFailWord);
            img0=getResources().getString(R.string.HardFailImg);
        }else if(State == 4){
            if (Speciallevel == 1) {
                CurrentWord=getResources().getString(R.string.easyFailWord);
                img0=getResources().getString(R.string.SpeFailImgodd);
            }else if(Speciallevel!=1) {
                CurrentWord=getResources().getString(R.string.speFailWord);
                img0=getResources().getString(R.string.SpeFailImgshadow);
                Speciallevel = 0;
            }
        }
    }
    /**
     * Appends a new keyboard and one blank slot per letter of the word, then hides the keys from
     * index n down to the keyboard's size. Callers pass 11, the last of the twelve keys. Because
     * it appends, callers use it only with both lists empty or just cleared.
     */
    private void GenNewClav(int n){

        clavier = level.genClavier(CurrentWord, ReturnCFG.clavLong, CurrentLang, true);

        for (int t = 0; t < clavier.size(); t++) {
            TabStateClav.add(clavier.get(t));
        }
        for (int t = 0; t < CurrentWord.length(); t++) {
            TabStaterep.add(' ');
        }
        for (int i = n; i >= TabStateClav.size(); i--) {
            clavVisiButton(i);
        }
    }
    // Checks that every letter of the word is either already placed or still available on the keyboard.
    // Digits on the keyboard point to the answer slot that holds the letter; the first letter found nowhere gives false.
    private boolean ChkClav(String base,ArrayList<Character> ListBA,ArrayList<Character> ListBU){

        // Worked case: word CAT, slots C, blank, blank, keys 0, A, X, T. Slot 0 matches directly.
        // For slot 1, key 0 points to slot 0, which holds C, so it is skipped and key A is taken.
        // Slot 2 takes key T, so the result is true.
        boolean anwser = false;
        ArrayList<Character> copyListBU;
        try {
            // Matched keys are removed from a copy, so one key is never counted for two letters
            // and the caller's list stays as it was. A slot count different from the word length
            // fails at once.
            copyListBU = new ArrayList<Character>(ListBU);
            if (base.length() != ListBA.size()) return false;
        } catch (Exception e) {
            return false;
        }

        // An empty word skips the loop and returns false, since anwser keeps its initial value.
        for (int n = 0; n < base.length(); n++) {
            try {
                // A player's letter in the right place, or a revealed '$' slot, counts as placed.
                if ((base.charAt(n) == ListBA.get(n) || ListBA.get(n) == '$')) {
                    anwser = true;
                } else {
                    anwser = false;
                    for (int i = 0; i < copyListBU.size(); i++) {
                        // A free key counts when it holds the letter.
                        if(Character.isLetter(copyListBU.get(i))) {
                            if (copyListBU.get(i)==base.charAt(n)) {
                                copyListBU.remove(i);
                                anwser = true;
                                break;
                            }
                        }
                        else if(Character.isLetter(copyListBU.get(i))==false && copyListBU.get(i).equals('$')==false){
                            // A digit key points to the answer slot that took its letter, and
                            // counts when that slot holds the needed letter. A character that is
                            // neither letter, digit nor '$' makes parseInt throw, and the catch
                            // returns false.
                            int iValue = Integer.parseInt(String.valueOf(copyListBU.get(i)));
                            if (ListBA.get(iValue).equals(base.charAt(n))) {
                                copyListBU.remove(i);
                                anwser = true;
                                break;
                            }
                        }
                    }
                    // Stops at the first letter found nowhere.
                    if (!anwser) return false;
                }
            } catch (Exception e) {
                return false;
            }
        }

        return anwser;
    }
    /**
     * Draws each key from TabStateClav. A letter gets the letter drawable, and letters Isspecar
     * marks get a language-specific name. Any other character gets the empty key. In the tutorial
     * the key ids come from tutobtnid, and keys beyond the id array are skipped.
     */
    private void SetClav() {
        for (int t = 0; t < TabStateClav.size(); t++) {
            if(Character.isLetter(TabStateClav.get(t))) {
                String clavDraw = getResources().getString(R.string.Drawable_Letter);
                // Tutorial highlight: a key whose letter is in the word and whose index is at most
                // half the keyboard's size gets the highlight drawable; with 6 keys that covers
                // indexes 0 to 3.
                if (State == 0 && CurrentWord.contains(TabStateClav.get(t).toString()) && t <= TabStateClav.size() / 2) {
                    clavDraw = getResources().getString(R.string.Drawable_Lettert);
                } else if (State != 0) {
                    clavDraw = getResources().getString(R.string.Drawable_Letter);
                }
                String ClavBtnDraw = getResources().getString(R.string.ExtraData);
                if (t < TabStateClav.size()) {
                    // Drawable names are built as prefix plus letter. For letters that Isspecar
                    // marks, the name is prefix, language and the character
                    // Isspecar.returngoodChar maps the letter to.
                    if (Isspecar.isSpeCar(TabStateClav.get(t))) {
                        ClavBtnDraw = clavDraw + CurrentLang + Isspecar.returngoodChar(CurrentLang, TabStateClav.get(t));
                    } else if (Isspecar.isSpeCar(TabStateClav.get(t)) == false) {
                        ClavBtnDraw = clavDraw + String.valueOf(TabStateClav.get(t));
                    }
                }
                if(t>TabStateClav.size()){
                    ClavBtnDraw =getResources().getString(R.string.Drawable_Letterfr0);
                }

                if (State != 0) {
                    if (t < ReturnCFG.btnid.length)
                        UpdateUI(300, ClavBtnDraw, ReturnCFG.btnid[t]);
                } else if (State == 0) {
                    if (t < ReturnCFG.tutobtnid.length)
                        UpdateUI(300, ClavBtnDraw, ReturnCFG.tutobtnid[t]);
                }
            }
            else if (Character.isLetter(TabStateClav.get(t))==false && t<ReturnCFG.btnid.length) {
                UpdateUI(300, getResources().getString(R.string.Drawable_Letterfr0), ReturnCFG.btnid[t]);
            }
        }
    }

    /**
     * Redraws a restored board. '$' keys are hidden and digit keys show the empty key image.
     * Player letters get the placed-letter drawable, and '$' slots get the revealed drawable built
     * from CurrentWord. Free letters are left as SetClav drew them, and blank slots are skipped.
     */
    private void recupSate() {
        for (int n = 0; n < TabStateClav.size(); n++) {
            if (Character.isLetter(TabStateClav.get(n)) && TabStateClav.get(n).equals('$')==false) {
                continue;
            }
            // Case 500 ignores the drawable name and makes the key invisible.
            if (TabStateClav.get(n).equals('$')) {
                    UpdateUI(500, getResources().getString(R.string.Drawable_Empty_Clav), ReturnCFG.btnid[n]);
            }else if(Character.isLetter(TabStateClav.get(n))==false && TabStateClav.get(n).equals('$')==false){
                    UpdateUI(300, getResources().getString(R.string.Drawable_Empty_Clav), ReturnCFG.btnid[n]);

            }
        }
        for (int q = 0; q < TabStaterep.size(); q++) {
            if (Character.isLetter(TabStaterep.get(q))==false && TabStaterep.get(q).equals('$')==false) {
                continue;
            }
            if (Character.isLetter(TabStaterep.get(q))) {
                String repDraw = getResources().getString(R.string.ExtraData);
                if (Isspecar.isSpeCar(TabStaterep.get(q))) {
                    repDraw = getResources().getString(R.string.Drawable_Letterb) + CurrentLang + Isspecar.returngoodChar(CurrentLang, TabStaterep.get(q));
                } else if (Isspecar.isSpeCar(TabStaterep.get(q)) == false) {
                    repDraw = getResources().getString(R.string.Drawable_Letterb) + String.valueOf(TabStaterep.get(q));
                }
                UpdateUI(300, repDraw, ReturnCFG.repid[q]);
            } else if (TabStaterep.get(q).equals('$')) {
                String repDraw = getResources().getString(R.string.ExtraData);
                // A revealed slot stores '$', so its letter is read from the word at the same
                // index.
                if (Isspecar.isSpeCar(CurrentWord.charAt(q))) {
                    repDraw = getResources().getString(R.string.Drawable_Lettervb) + CurrentLang + Isspecar.returngoodChar(CurrentLang, CurrentWord.charAt(q));
                } else if (Isspecar.isSpeCar(CurrentWord.charAt(q)) == false) {
                    repDraw = getResources().getString(R.string.Drawable_Lettervb) + CurrentWord.charAt(q);
                }
                UpdateUI(300, repDraw, ReturnCFG.repid[q]);
            }
        }
    }

    /**
     * Moves key n's letter into the first blank answer slot and writes that slot's index into the
     * key as a digit, which pressedrep and ChkClav use to find the key again. Used, revealed or
     * out-of-range keys are ignored, as is every key while level.wordlength holds for the board.
     */
    public void pressedButton(int n) {
        if(TabStateClav.size()>n && TabStateClav.get(n).equals('$') ==false && (Character.isLetter(TabStateClav.get(n))) && level.wordlength(TabStaterep, CurrentWord) != true) {
            String EmptyBtnDraw = getResources().getString(R.string.Drawable_Empty_Clav);
            int[]IDlist=null;
                // Tutorial keys use tutobtnid so the buttons that are visible in the tutorial are
                // the ones redrawn.
                if (State != 0) {
                    IDlist=ReturnCFG.btnid;
                } else if (State == 0) {
                    IDlist=ReturnCFG.tutobtnid;
                }

            UpdateUI(300, EmptyBtnDraw, IDlist[n]);
            // The first blank slot wins; revealed '$' slots and filled slots are skipped.
            for (int i = 0; i < TabStaterep.size(); i++) {
                if (TabStaterep.get(i).equals(' ')) {
                    String RepDraw = getResources().getString(R.string.ExtraData);
                    if (Isspecar.isSpeCar(TabStateClav.get(n))) {
                        RepDraw = getResources().getString(R.string.Drawable_Letterb) + CurrentLang + Isspecar.returngoodChar(CurrentLang, TabStateClav.get(n));
                    } else if (Isspecar.isSpeCar(TabStateClav.get(n)) == false) {
                        RepDraw = getResources().getString(R.string.Drawable_Letterb) + String.valueOf(TabStateClav.get(n));
                    }
                    UpdateUI(300, RepDraw, ReturnCFG.repid[i]);
                    TabStaterep.set(i, TabStateClav.get(n));

                    // the keyboard slot keeps the index of the answer slot that took its letter
                    char[]reptagList=new char[]{'0','1','2','3','4','5','6','7','8','9'};

                 // Example: keys A and B with two blank slots; pressing key 1 sets slot 0 to B and
                 // key 1 to '0'. With one digit per slot the board holds at most ten slots, the
                 // size of repid.
                 TabStateClav.set(n, reptagList[i]);
                    // The win check runs after every placement.
                    CheckStateRepToWin();
                    return;
                }
            }
        }

    }
    /**
     * Takes the player's letter from slot n back to the key that holds the digit n and redraws
     * both. Blank and revealed '$' slots do nothing, so a revealed letter cannot be removed.
     * Example: slot 0 holds B and key 1 holds '0'; tapping slot 0 leaves it blank and gives key 1
     * its B again.
     */
    public void pressedrep(int n) {

        if (TabStaterep.size()>n && TabStaterep.get(n).equals(' ') == false && TabStaterep.get(n).equals('$') == false) {
            UpdateUI(300, getResources().getString(R.string.Drawable_LetterEmpty), ReturnCFG.repid[n]);
            char letter = TabStaterep.get(n);
            TabStaterep.set(n, ' ');
            String CLavDraw = getResources().getString(R.string.ExtraData);
            if (Isspecar.isSpeCar(letter)) {
                CLavDraw = getResources().getString(R.string.Drawable_Letter) + CurrentLang + Isspecar.returngoodChar(CurrentLang, letter);
            } else if (Isspecar.isSpeCar(letter) == false) {
                CLavDraw = getResources().getString(R.string.Drawable_Letter) + letter;
            }

            int[]IDlist=null;
            if (State != 0) {
                IDlist=ReturnCFG.btnid;
            } else if (State == 0) {
                IDlist=ReturnCFG.tutobtnid;
            }

            // Only the first key with the digit is restored; each slot's digit is written to one
            // key.
            for(int i=0;i<TabStateClav.size();i++){
                char[]reptagList=new char[]{'0','1','2','3','4','5','6','7','8','9'};
                if(TabStateClav.get(i).equals(reptagList[n])){
                    UpdateUI(300, CLavDraw, IDlist[i]);
                    TabStateClav.set(i,letter);
                    break;
                }
            }
        }
    }

    /**
     * Compares the slots with the word through level.compare. A match disables the board, blinks
     * the filled slots, plays the win sound and calls nextLevel when the blink ends. A mismatch
     * while level.wordlength holds shakes the slots, vibrates and shows how many letters are
     * right.
     */
    private void CheckStateRepToWin() {
        ImageButton lay = null;
        int[] repid ={R.id.rep0,R.id.rep1,R.id.rep2,R.id.rep3,R.id.rep4,R.id.rep5,R.id.rep6,R.id.rep7,R.id.rep8,R.id.rep9};
        boolean compare = level.compare(TabStaterep, CurrentWord, TabStaterep);
        if (compare) {
            // Code 5 makes the back key only show a toast while the win animation runs.
            whatisDiplay=5;

            setButton(0,false);
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
            // One Animation instance is started on every slot, so its single listener fires once
            // for the whole word; the listener is set right after the start, before any frame
            // runs.
            for (int i = 0; i < CurrentWord.length(); i++) {
                lay = (ImageButton)findViewById(repid[i]);
                lay.startAnimation(anim);
            }
            PlaySound(R.raw.ok);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // In special levels other than Cat 1 the single picture flips, and the
                    // solution image from assets then replaces it.
                    if (State == 4 && Speciallevel != 1) {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(findViewById(R.id.btnimg1), "rotationY", 0.0f, 360f);
                        anim.setDuration(150);
                        anim.setInterpolator(new AccelerateDecelerateInterpolator());
                        anim.start();
                        anim.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator mAnimator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator mAnimator) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (CheckREssExist(img0,string)){
                                            String solImg=getResources().getString(getResourceId(img0,string,getPackageName()));
                                            // Asset path: levels/, then the sol prefix, the image
                                            // name and the jpg suffix, with the image name read
                                            // from the resource named by img0.
                                            String solUri="levels/"+getResources().getString(R.string.sol)+solImg+getResources().getString(R.string.jpg);
                                            LoadImage(0,solUri,R.id.bsimg0);
                                        }else if(CheckREssExist(img0,string)==false){
                                            // Without the img0 resource the fixed sp00 solution
                                            // image is used.
                                            String solUri="levels/"+getResources().getString(R.string.sol)+"sp00"+getResources().getString(R.string.jpg);
                                            LoadImage(0,solUri,R.id.bsimg0);
                                        }
                                    }
                                    });
                            }

                            @Override
                            public void onAnimationCancel(Animator mAnimator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator mAnimator) {
                            }
                        });
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posting lets the animation callback return before nextLevel rebuilds the
                    // layout.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            nextLevel();
                        }});
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });

        } else if (compare == false) {
            if (level.wordlength(TabStaterep, CurrentWord) != false) {
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake);
                ShakeIt();
                for (int i = 0; i < CurrentWord.length(); i++) {
                    if(i<repid.length) {
                        lay = (ImageButton) findViewById(repid[i]);
                        lay.startAnimation(anim);
                    }
                }
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The toast shows only when at least one letter is right. English uses
                        // NumberGoodLetters; every other language uses the
                        // NumberGoodLettersPlusAccent string.
                        int ok = level.GiveNumberOfGoodLetters(TabStaterep, CurrentWord);
                        if (ok != 0) {
                            String NumberText= getResources().getString(R.string.ExtraData);
                          if(CurrentLang.equals(getResources().getString(R.string.en))){
                              NumberText= getResources().getString(R.string.NumberGoodLetters);
                          }else if(CurrentLang.equals(getResources().getString(R.string.en))==false){
                              NumberText= getResources().getString(R.string.NumberGoodLettersPlusAccent);
                          }
                            NumberText=String.format(NumberText,ok);
                            info(12, 1,6,0,NumberText);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {}

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
            }
        }
    }
    /**
     * The drawable is resolved with a null type, so the resource string must carry the type and
     * the name together.
     */
    public void resetRepButton(int n){

        String img = getResources().getString(R.string.Drawable_LetterEmpty);
        int resID = getResources().getIdentifier(img, null, getPackageName());
        ((ImageButton) findViewById(ReturnCFG.repid[n])).setImageDrawable(getResources().getDrawable(resID));

    }


    /**
     * Removes key btn from the layout; resetClavButton shows it again.
     */
    public void clavVisiButton(int btn) {
        ImageButton button = (ImageButton) findViewById(ReturnCFG.btnid[btn]);
        button.setVisibility(View.GONE);
    }

    public void repVisiButton(int btn) {
        ImageButton button = (ImageButton) findViewById(ReturnCFG.repid[btn]);
        button.setVisibility(View.GONE);
    }

    public void resetClavButton(int btn) {
        ImageButton button = (ImageButton) findViewById(ReturnCFG.btnid[btn]);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Index 0 targets an ImageButton and 1 an ImageView. A missing asset makes open throw an
     * IOException, which the catch absorbs, so the view keeps its old image.
     */
    private void LoadImage(int index, String img, int id) {
        InputStream myImage = null;
        try {
            myImage = getAssets().open(img);
            Drawable d;
            d = Drawable.createFromStream(myImage, null);
            if (AssetExist(img, getApplicationContext())) {
                if (index == 0) {
                    ImageButton imageButton = (ImageButton) findViewById(id);
                    imageButton.setImageDrawable(d);
                }
                if (index == 1) {
                    ImageView imageView = (ImageView) findViewById(id);
                    imageView.setImageDrawable(d);
                }
            }
            myImage.close();
        } catch (IOException e) {
        }
    }


    /**
     * getIdentifier returns 0 for an unknown name; -1 appears only if the call throws.
     */
    private int getResourceId(String pVariableName, String pResourceType, String pPackageName) {
        try {
            return getResources().getIdentifier(pVariableName, pResourceType, pPackageName);
        } catch (Exception e) {
            return -1;
        }
    }
    /**
     * True when a resource of the given type and name exists in this package; any exception counts
     * as missing.
     */
    private Boolean CheckREssExist(String pVariableName, String pResourceType) {
        int resourceId = 0;
        try {
            resourceId = getApplicationContext().getResources().getIdentifier(pVariableName, pResourceType, getApplicationContext().getPackageName());
        } catch (Exception e) {
        }
        if (resourceId == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Easy levels below ReturnCFG.LastExpl show the solved panel with the explanation texts and
     * wait for GetYourBonusBtn. Every other level levels up at once and opens the win screen with
     * a banner.
     */
    public void nextLevel() {
        if (State == 1 && LVLenCours < ReturnCFG.LastExpl) {
            Log.i("DisplayBanner", "Nextlevel 0");
            // The explanations are filled only when a text exists for the word itself; each image
            // text then falls back to "-".
            if (CheckREssExist(Expl + ExplWord, string)) {
                try {
                    TextView e1 = (TextView) findViewById(R.id.explimg1);
                    TextView e2 = (TextView) findViewById(R.id.explimg2);
                    TextView e3 = (TextView) findViewById(R.id.explimg3);
                    TextView e4 = (TextView) findViewById(R.id.explimg4);
                    if (CheckREssExist(Expl + Explanation[0], string)) {
                        e1.setText(getResources().getString(getResourceId(Expl + Explanation[0], string, getPackageName())));
                    } else {
                        e1.setText("-");
                    }
                    if (CheckREssExist(Expl + Explanation[1], string)) {
                        e2.setText(getResources().getString(getResourceId(Expl + Explanation[1], string, getPackageName())));
                    } else {
                        e2.setText("-");
                    }
                    if (CheckREssExist(Expl + Explanation[2], string)) {
                        e3.setText(getResources().getString(getResourceId(Expl + Explanation[2], string, getPackageName())));
                    } else {
                        e3.setText("-");
                    }
                    if (CheckREssExist(Expl + Explanation[3], string)) {
                        e4.setText(getResources().getString(getResourceId(Expl + Explanation[3], string, getPackageName())));
                    } else {
                        e4.setText("-");
                    }
                } catch (Exception e) {
                }
            }
            // Case 9000 swaps the keyboard for the Next button and banner; setButton 22 attaches
            // GetYourBonusBtn, whose click runs LevelUp and opens the win screen.
            UpdateUI(9000, null, 0);
            setButton(0, false);
            setButton(22, false);
        } else {
            Log.i("DisplayBanner", "Nextlevel 1");
            // LevelUp runs before the win screen so Indice already includes the reward that
            // countBonusUp animates.
            LevelUp(true);
            // AfterBanner lets UpdateUI case 70 show the win banner. AfterBannerLoaded, set after
            // CreateBanner, stops a second banner from being added until BackTomain or
            // GoToTheMiddle clears it.
            AfterBanner = true;
            UpdateUI(70, null, 0);
            setButton(2, false);
            setButton(0, false);
            CreateBanner();
            AfterBannerLoaded = true;
        }
    }

    /**
     * Shows a custom toast. nfoimg indexes the 13 icons below, and long_info 0 or 1 picks a short
     * or long duration. text picks the message: 0 the tokens gained and held, 1 to 3 the fixed
     * special-mode texts, 6 the textbonus string, 5 no text. Nothing shows while the activity is
     * finishing.
     */
    public void info(int nfoimg, int long_info, int text, int tokenbonus, String textbonus) {
        if (!isFinishing()) {
            String textoamount = null;
            int[] imgid = {R.drawable.lum, R.drawable.warn, R.drawable.noback, R.drawable.na, R.drawable.lumshadow, R.drawable.lumintrus,
                    R.drawable.lumzoom, R.drawable.lumzoom, R.drawable.freebonus, R.drawable.tunzpay, R.drawable.stopads, R.drawable.consent, R.drawable.nfo
            };

            int xOffset = 0;
            switch (text) {
                case 0:
                    String indicetokenstring = Integer.toString(Indice);
                    String indiceamountstring = Integer.toString(tokenbonus);

                    // Formatted with the gained amount first, then the new total.
                    textoamount = String.format(getString(R.string.numberoftocken), indiceamountstring, indicetokenstring);

                    break;
                case 1:
                    textoamount = getString(R.string.shadowlevel);
                    break;
                case 2:
                    textoamount = getString(R.string.sherlock);
                    break;
                case 3:
                    textoamount = getString(R.string.zoom);
                    break;
                case 5:

                    break;

                case 6:
                    textoamount = textbonus;
                    break;
            }

            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_layout_id));

            // Icon 2 also gets a transparent background.
            if (nfoimg == 2) {
                int color = getResources().getColor(android.R.color.transparent);
                layout.setBackgroundColor(color);
            }

            ImageView image = (ImageView) layout.findViewById(R.id.image);
            image.setImageResource(imgid[nfoimg]);

            TextView textodrop = (TextView) layout.findViewById(R.id.text);
            toast = new Toast(getApplicationContext());
            if (long_info == 0) {
                toast.setGravity(Gravity.CENTER_VERTICAL, xOffset, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
            } else if (long_info == 1) {
                toast.setGravity(Gravity.CENTER_VERTICAL, xOffset, 0);
                toast.setDuration(Toast.LENGTH_LONG);
            }

            textodrop.setTypeface(null, Typeface.BOLD);
            textodrop.setGravity(Gravity.CENTER);
            textodrop.setText(textoamount);
            toast.setView(layout);
            toast.show();
        }
    }

    /**
     * Reveals one letter of the word. With givebonus true it is free; otherwise it costs
     * GoodBonus() tokens, and without them the use-bonus panel closes and the no-tokens panel
     * opens. When the reveal goes ahead, PrepareHelp first frees a slot on a board for which
     * level.wordlength holds.
     */
    public void bonus0(Boolean givebonus) {
        if (givebonus || Indice >= GoodBonus()) {

            PrepareHelp();

        }

        char[] digitarray = {
                '0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9'
        };

        // Not enough tokens and not free: close use-bonus, open the no-tokens panel and attach its
        // listeners.
        if (Indice < GoodBonus() && !givebonus) {
            UpdateUI(9, null, 0);
            UpdateUI(40, null, 0);
            setButton(8, null);
        } else {
            UpdateUI(21, null, 0);
            // Reveal the first empty answer slot, first taking back a misplaced copy of its letter if there is one
            for (int i = 0; i < TabStaterep.size(); i++) {
                if (TabStaterep.get(i).equals(' ') == true) {
                    // check is the letter the first blank slot needs.
                    char check = CurrentWord.charAt(i);
                    int checkresult = 0;
                    // Counts copies of that letter that sit in wrong slots.
                    for (int h = 0; h < TabStaterep.size(); h++) {
                        if (TabStaterep.get(h).equals(check) == true && TabStaterep.get(h).equals(CurrentWord.charAt(h)) == false) {
                            checkresult = ++checkresult;
                        }
                    }
                    // Example: word TOT, slots blank, T, blank, with key 2 holding '1'. Slot 0
                    // needs T and slot 1 holds a misplaced T. So slot 1 is cleared, key 2 becomes
                    // '$' and slot 0 shows the revealed T.
                    if (checkresult > 0) {
                        for (int k = 0; k < TabStaterep.size(); k++) {
                            if (TabStaterep.get(k).equals(check) == true && TabStaterep.get(k).equals(CurrentWord.charAt(k)) == false) {
                                UpdateUI(300, getResources().getString(R.string.Drawable_LetterEmpty), ReturnCFG.repid[k]);
                                TabStaterep.set(k, ' ');
                                for (int w = 0; w < TabStateClav.size(); w++) {
                                    // The key that supplied the misplaced letter is marked '$', so
                                    // the letter moves to the revealed slot instead of going back
                                    // to the keyboard.
                                    if (TabStateClav.get(w).equals(digitarray[k]) == true) {
                                        TabStateClav.set(w, '$');
                                        break;
                                    }
                                }
                                TabStaterep.set(i, '$');
                                String resultcurr = getResources().getString(R.string.ExtraData);
                                if (Isspecar.isSpeCar(CurrentWord.charAt(i)) == true) {
                                    resultcurr = getResources().getString(R.string.Drawable_Lettervb) + CurrentLang + Isspecar.returngoodChar(CurrentLang, CurrentWord.charAt(i));
                                } else if (Isspecar.isSpeCar(CurrentWord.charAt(i)) == false) {
                                    resultcurr = getResources().getString(R.string.Drawable_Lettervb) + CurrentWord.charAt(i);
                                }
                                UpdateUI(900, resultcurr, ReturnCFG.repid[i]);
                                if (!givebonus) {
                                    // The cost is charged only for paid reveals.
                                    bonusPlusMinus(false, 1, GoodBonus());
                                    UpdateUI(9, null, 0);
                                }
                                setButton(0, true);
                                CheckStateRepToWin();
                                return;
                            }
                        }
                    } else if (checkresult == 0) {
                        // With no misplaced copy, the first free key with the letter is used up as
                        // '$'.
                        for (int h = 0; h < TabStateClav.size(); h++) {
                            if (TabStateClav.get(h).equals(check) == true) {
                                TabStateClav.set(h, '$');
                                UpdateUI(300, getResources().getString(R.string.Drawable_Empty_Clav), ReturnCFG.btnid[h]);
                                break;
                            }
                        }
                        TabStaterep.set(i, '$');
                        String resultcurr = getResources().getString(R.string.ExtraData);
                        if (Isspecar.isSpeCar(CurrentWord.charAt(i)) == true) {
                            resultcurr = getResources().getString(R.string.Drawable_Lettervb) + CurrentLang + Isspecar.returngoodChar(CurrentLang, CurrentWord.charAt(i));
                        } else if (Isspecar.isSpeCar(CurrentWord.charAt(i)) == false) {
                            resultcurr = getResources().getString(R.string.Drawable_Lettervb) + CurrentWord.charAt(i);
                        }
                        UpdateUI(900, resultcurr, ReturnCFG.repid[i]);
                        if (!givebonus) {
                            bonusPlusMinus(false, 1, GoodBonus());
                            UpdateUI(9, null, 0);
                        }
                        setButton(0, true);
                        CheckStateRepToWin();
                        return;
                    }
                }
            }
        }
        // Reached only when no blank slot was revealed or the tokens ran short.
        FromNoteMeBonus = false;
    }

    /**
     * When level.wordlength holds, sends back the first slot that is not revealed, so bonus0 finds
     * a blank slot to fill.
     */
    private void PrepareHelp() {

        if (level.wordlength(TabStaterep, CurrentWord)) {
            for (int i = 0; i < CurrentWord.length(); i++) {
                if (TabStaterep.get(i).equals('$') != true) {
                    pressedrep(i);
                    return;
                }
            }

        } else {
            return;
        }

    }

    /**
     * Option 0 adds nbindice and caps it through isUpto999, with a toast for positive amounts:
     * icon 9 when forfree, 8 otherwise. Option 1 subtracts and floors at 0: 3 tokens minus a cost
     * of 5 leaves 0. Both paths animate the header.
     */
    private void bonusPlusMinus(boolean forfree, int option, int nbindice) {
        if (option == 0) {
            Indice = Indice + nbindice;
            isUpto999(nbindice);
            if (nbindice > 0) {
                if (!forfree) {
                    info(8, 1, 0, nbindice, getResources().getString(R.string.ExtraData));
                } else if (forfree) {
                    info(9, 1, 0, nbindice, getResources().getString(R.string.ExtraData));
                }
            }

        } else if (option == 1) {
            Indice = Indice - nbindice;
            if (Indice < 0) {
                Indice = 0;
                refraicheBonus(-nbindice);
            }
            // A negative amount makes refraicheBonus count down, from Indice + nbindice to Indice.
            refraicheBonus(-nbindice);
        }
    }

    // Animates the token counter from its previous value up to the current one
    private void refraicheBonus(int nbindice) {
        // from is derived from the current value: after spending 5 of 20 tokens, Indice is 15 and
        // nbindice is -5, so the label runs from 20 down to 15 in 0.5 s.
        final int from = Indice - nbindice;
        final int to = Indice;
        final int LevelNumber = LVLenCours + 1;
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setObjectValues(from, to);
        valueAnimator.addUpdateListener
                (new ValueAnimator.AnimatorUpdateListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The label is changed only while the game scene exists.
                        if (checkLayout(R.id.globalscene)) {
                            TextView resultat = (TextView) findViewById(R.id.btnind);
                            resultat.setText(animation.getAnimatedValue() + "     " + getResources().getString(R.string.levelNumber) + " " + String.valueOf(LevelNumber));
                        }
                    }
                });
        valueAnimator.setEvaluator(new TypeEvaluator<Integer>() {
            @Override
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                return Math.round(startValue + (endValue - startValue) * fraction);
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();

    }

    /**
     * Caps Indice at ReturnCFG.nbindiceMax before animating, and the animation starts at the
     * capped total minus nbindice: with a cap of 999, 995 tokens plus 10 gives 999 and the label
     * counts from 989.
     */
    public void isUpto999(int nbindice) {

        if (Indice > ReturnCFG.nbindiceMax) {
            Indice = ReturnCFG.nbindiceMax;
            refraicheBonus(nbindice);
        } else {
            refraicheBonus(nbindice);
        }

    }

    /**
     * Closes the innermost overlay. NoCon blocks everything with a toast. On the title
     * CurrentTitlemenu picks the menu to close, and 0 shows a toast; in game whatisDiplay decides.
     */
    @Override
    public void onBackPressed() {
        if (NoCon) {
            info(2, 1, 6, 0, getResources().getString(R.string.ExtraData));
        } else if (OnTitle) {

            switch (CurrentTitlemenu) {
                case 0:
                    info(2, 1, 6, 0, getResources().getString(R.string.ExtraData));
                    break;
                case 1:
                    UpdateUI(2001, null, 0);
                    break;
                case 2:
                    UpdateUI(3001, null, 0);
                    setButton(17, true);

                    break;
                case 3:
                    UpdateUI(4001, null, 0);
                    setButton(17, true);
                    break;
            }
        } else if (!OnTitle) {
            // 0 opens the back menu; 2 closes the free-token panel, 3 the no-tokens panel, 4 the
            // buy-info panel, 6 the shop, 8 the back menu, 9 use-bonus and 11 the zoom. 5 shows a
            // toast during wins and guided reveals. Each closing case makes the board clickable
            // again.
            switch (whatisDiplay) {
                case 0:
                    UpdateUI(600, null, 0);
                    break;
                case 1:
                    UpdateUI(6, null, 0);
                    if (fromgameplay) {
                        fromgameplay = false;
                        UpdateUI(5, null, 0);
                        UpdateUI(6, null, 0);
                    } else if (!fromgameplay) {
                        UpdateUI(601, null, 0);
                        setButton(0, true);
                    }
                    setButton(0, true);
                    break;
                case 2:
                    UpdateUI(11, null, 0);
                    setButton(0, true);
                    break;
                case 3:
                    UpdateUI(41, null, 0);
                    setButton(0, true);
                    break;
                case 4:
                    UpdateUI(51, null, 0);
                    setButton(0, true);
                    break;
                case 5:
                    info(2, 1, 6, 0, getResources().getString(R.string.ExtraData));
                    break;
                case 6:
                    UpdateUI(101, null, 0);
                    setButton(0, true);
                    break;
                case 7:
                    UpdateUI(201, null, 0);
                    setButton(0, true);
                    break;
                case 8:
                    UpdateUI(601, null, 0);
                    setButton(0, true);
                    break;

                case 9:
                    setButton(0, true);
                    UpdateUI(9, null, 0);
                    break;
                case 11:
                    DeZoom();
                    break;
                default:

                    break;
            }
        }

    }

    /**
     * Releases the music, destroys the rewarded ad and disposes the billing helper, then nulls
     * mHelper. Every billing listener returns early on a null mHelper, so late callbacks after
     * destruction do nothing.
     */
    @Override
    public void onDestroy() {
        if (backgroundmusic != null) {
            backgroundmusic.release();
        }
        // The rewarded ad is created in every State, so it is destroyed in every State.
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(this);
        }
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
        super.onDestroy();

    }

    /**
     * Saves, schedules reminders while any mode is unfinished, pauses the ads, and pauses or
     * releases the music. Every step is in one try, so a failure skips the rest while
     * super.onPause still runs.
     */
    @Override
    protected void onPause() {
        Onstart = false;
        try {
            if (State != 0) {
                Log.i("ActuLvl", "Savin'");
                new SaveGame(this).execute();
                // Reminders are scheduled on each pause and cancelled by onResume, so they fire
                // only if the player stays away.
                if (CheckLevelDoneForReminder()) {
                    reminder();
                }
                if (mRewardedVideoAd != null) {
                    mRewardedVideoAd.pause(this);
                }

                if (mAdView != null) {
                    mAdView.pause();
                }
            } else if (State == 0) {
                if (CheckLevelDoneForReminder()) {
                    reminder();
                }
                if (mRewardedVideoAd != null) {
                    mRewardedVideoAd.pause(this);
                }
            }

            // On the title a second SaveGame starts; in State 0 the first branch saved nothing.
            if (OnTitle) {
                new SaveGame(this).execute();

            }

            if (backgroundmusic != null) {
                if (backgroundmusic.isPlaying()) {
                    backgroundmusic.pause();
                    // The position is stored after pausing, for onResume's seekTo.
                    mediaPosition = backgroundmusic.getCurrentPosition();
                } else {
                    if (isFinishing()) {
                        backgroundmusic.stop();
                        backgroundmusic.release();
                    }
                }
            }

        } catch (Exception exception) {
        }
        super.onPause();
    }

    /**
     * With music on, a playing track is stopped; billing is unbound only when the service had
     * connected.
     */
    @Override
    protected void onStop() {
        try {
            if (Music) {
                if (backgroundmusic != null) {
                    if (backgroundmusic.isPlaying()) {
                        backgroundmusic.stop();
                    } else {
                        if (isFinishing()) {
                            backgroundmusic.stop();
                            backgroundmusic.release();
                        }
                    }
                }
            }
        } catch (IllegalStateException exception1) {

        }
        if (mService != null) {
            try {
                unbindService(mServiceConn);
            } catch (IllegalArgumentException exception) {

            }
        }
        super.onStop();


    }


    /**
     * Pays a pending rating bonus, resumes ads and music and cancels pending reminders. On the
     * first resume it loads the save. It then rebuilds the title menu for CurrentTitlemenu or
     * routes a reminder into the game. An exception skips the rest, but super.onResume still runs.
     */
    @Override
    protected void onResume() {
        try {
            if (FromBonusNoteMe) {
                FromBonusNoteMe = false;
                GiveBonusRate();
            }
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.resume(this);
            }

            if (mAdView != null) {
                mAdView.resume();
            }
            if (Music) {
                if (backgroundmusic != null) {
                    backgroundmusic.start();
                    backgroundmusic.seekTo(mediaPosition);
                }
            }
            // Reminders scheduled by the last onPause are cancelled once the player is back.
            cancelAllAlarm(getNotification(getResources().getString(R.string.ExtraData), 0, getResources().getString(R.string.ExtraData)));
            // Only the first resume after onCreate reads the save; later resumes keep the state in
            // memory.
            if (Onstart) {
                titleRecupSav();
            }
            // Each title submenu is rebuilt with its listeners; options (2) and credits (3) open
            // on top of the main title and lock its buttons.
            if (OnTitle) {
                switch (CurrentTitlemenu) {
                    case 0:
                        UpdateUI(1000, null, 0);
                        setButton(15, null);
                        break;
                    case 1:
                        UpdateUI(2000, null, 0);
                        break;
                    case 2:
                        UpdateUI(1000, null, 0);
                        UpdateUI(3000, null, 0);
                        setButton(16, null);
                        setButton(17, false);
                        break;
                    case 3:
                        UpdateUI(1000, null, 0);
                        UpdateUI(4000, null, 0);
                        setButton(18, null);
                        setButton(17, false);
                        break;
                }
            } else if (!OnTitle) {


                // Only a reminder picks the mode: on a mode's last win screen the mode stays
                // until Next moves on.
                if (bonusreminder)
                    ReminderCheck();
                // A reminder opened on the title (State 0, or every mode finished) gives its bonus
                // as LaunchGame does ("one" its tokens, the others DayBonus), then shows the title
                // menu. Otherwise Loading runs, and GiveBonusReminder is set, only when the
                // reminder has set bonusreminder.
                if (bonusreminder && OnTitle) {
                    bonusreminder = false;
                    if (currentBonusreminder < 1) {
                        bonusSize = reminderBonus(currentBonusreminder);
                        bonusPlusMinus(false, 0, bonusSize);
                    } else {
                        DayBonus = true;
                    }
                    UpdateUI(1000, null, 0);
                    setButton(15, null);
                } else if (bonusreminder) {
                    Loading();
                    bonusreminder = false;
                    // Set after Loading returns; LaunchGame's onPostExecute runs later on the main
                    // thread, so it still sees the flag.
                    GiveBonusReminder = true;

                }

                if (BonusNoteMe) {
                    BonusNoteMe = false;
                    setButton(2, false);
                }
            }
        } catch (Exception exception) {
        }

        super.onResume();
    }


    /**
     * Fades the zoomed image from 1 to 0.3 over 250 ms, then hides the zoom layer, re-enables the
     * board and resets whatisDiplay so the back key opens the back menu again. The animated
     * property name comes from the alpha field.
     */
    private void DeZoom() {

        float from = 1;
        final float to = 0.3f;
        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(findViewById(R.id.zimg), alpha, from, to);
        fadeOut.setDuration(250);
        fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeOut.start();
        fadeOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout Zoom = (LinearLayout) findViewById(R.id.zoom);
                        Zoom.setVisibility(View.GONE);
                        setButton(0, true);
                        whatisDiplay = 0;
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }


    /**
     * Flips the tapped thumbnail, then shows the zoom layer with entry imgduzoom of the comma list
     * named by img0. Example: a list a,b,c,d with imgduzoom 2 loads the Levels string plus c plus
     * the jpg string. Code 11 makes the back key run DeZoom.
     */
    private void ZoomImg(int zim, int imgduzoom) {
        setButton(0, false);
        ObjectAnimator rotate = ObjectAnimator.ofFloat(findViewById(zim), "rotationY", 0.0f, 360f);
        rotate.setDuration(250);
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        rotate.start();
        rotate.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setButton(6, null);
                        findViewById(R.id.zimg).setAlpha(1);
                        LinearLayout Zoom = (LinearLayout) findViewById(R.id.zoom);
                        Zoom.setVisibility(View.VISIBLE);

                        String ImageName = getResources().getString(R.string.easyFailImage);

                        if (State != 4) {
                            if (CheckREssExist(img0, string)) {
                                ImageName = getResources().getString(getResourceId(img0, string, getPackageName()));
                            }

                        } else if (State == 4) {
                            if (CheckREssExist(img0, string)) {
                                ImageName = getResources().getString(getResourceId(img0, string, getPackageName()));
                            }
                        }
                        // Without the img0 resource, the easyFailImage list is split instead.
                        String[] ImageNameSplit = ImageName.split(",");

                        LoadImage(1, getResources().getString(R.string.Levels) + ImageNameSplit[imgduzoom] + getResources().getString(R.string.jpg), R.id.zimg);

                        whatisDiplay = 11;

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    // Shows, hides or animates game views according to the given command code.
    public void UpdateUI(int tag, String name, int id){
        // The tag selects one screen change; name and id are read only by the image cases 300, 500
        // and 900. The whole switch sits in one try, so a view missing from the current layout
        // ends the call without effect. Tags without a case do nothing.
        try {
            Animation fade_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_animation);
            switch (tag) {
                // Game scene: outside the tutorial the board listeners are attached. In the
                // unfinished tutorial the bubble and glove keyboard are shown and the board is
                // locked.
                case 0:    //ACTION MENU MAIN
                    LinearLayout main = (LinearLayout) findViewById(R.id.globalscene);
                    LinearLayout NextbuttonlayoutMain = (LinearLayout) findViewById(R.id.clav2);
                    LinearLayout GlovebuttonMain = (LinearLayout) findViewById(R.id.Gloveclav);
                    main.setVisibility(View.VISIBLE);

                    if(State != 0){
                        setButton(1, null);
                    }
                    else if(State == 0 && !TutoDone && GlobalTuto){

                        if(!checkLayout(R.id.Infobulle)){
                            LayoutInflater(0, true);
                        }
                        (findViewById(R.id.Infobulle)).setVisibility(View.VISIBLE);
                        NextbuttonlayoutMain.setVisibility(View.GONE);
                        GlovebuttonMain.setVisibility(View.VISIBLE);
                        setButton(1, null);
                        setButton(0, false);
                    }
                    UpdatecenterBTN();
                    break;
                // Fades and removes the tutorial bubble, stops the first key's blink and hides the
                // glove keyboard.
                case 1:
                    final RelativeLayout bulleslayout = (RelativeLayout) findViewById(R.id.Infobulle);

                    if(bulleslayout != null && bulleslayout.isShown()){
                        bulleslayout.startAnimation(fade_out);
                        fade_out.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation arg0) { }
                            @Override
                            public void onAnimationRepeat(Animation arg0) { }
                            @Override
                            public void onAnimationEnd(Animation arg0) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        bulleslayout.setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                        LayoutInflater(0, false);
                    }
                    ((ImageButton)findViewById(R.id.lettre0)).clearAnimation();
                    ((LinearLayout) findViewById(R.id.Gloveclav)).setVisibility(View.INVISIBLE);
                    break;
                // The blinking first key guides the tutorial's first tap; code 5 stops the back
                // key from opening menus meanwhile.
                case 2:
                    if(!TutoDone){
                        Animation blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinkloop);
                        ((ImageButton)findViewById(R.id.lettre0)).startAnimation(blink);

                        whatisDiplay = 5;
                    }
                    break;

                case 3:
                    ((Button)findViewById(R.id.plus)).setVisibility(View.VISIBLE);
                    ((Button)findViewById(R.id.btnindlvlchoice)).setVisibility(View.VISIBLE);
                    break;
                case 4:
                    ((LinearLayout) findViewById(R.id.globalscene)).setVisibility(View.GONE);
                    break;
                case 5:
                    if(checkLayout(R.id.globalscene)){
                        ((LinearLayout) findViewById(R.id.globalscene)).setVisibility(View.VISIBLE);
                        UpdatecenterBTN();
                    }
                    break;
                // Hides the button with this id.
                case 500:
                    ImageButton imb = (ImageButton)findViewById(id);
                    imb.setVisibility(View.INVISIBLE);
                    break;
                // No-tokens panel. It shows the rating request once when LaunchNote asks for it,
                // the shop when a letter reveal lacks tokens, or the shop with a no-video note
                // when no rewarded video is ready.
                case 40: //NAN
                    LayoutInflater(3, true);
                    FrameLayout fnan = (FrameLayout) findViewById(R.id.nan);
                    LinearLayout nanjetonspay = (LinearLayout) findViewById(R.id.nanjetonspay);
                    LinearLayout NoStarsShoplayout = (LinearLayout) findViewById(R.id.NoStarsShoplayout);
                    LinearLayout nanjetonsgratos = (LinearLayout) findViewById(R.id.nanjetonsgratos);
                    TextView HowgetJetongratos = (TextView) findViewById(R.id.infoGame);
                    whatisDiplay = 3;

                    if (LaunchNote && !NoteLaunched) {
                        NoteLaunched = true;
                        LaunchNote = false;
                        nanjetonsgratos.setVisibility(View.GONE);
                        nanjetonspay.setVisibility(View.GONE);

                        HowgetJetongratos.setText(getResources().getString(R.string.NoteTheapp));
                        LinearLayout onestars = (LinearLayout) findViewById(R.id.Onestar);
                        // A star must be pressed before TwoStarsButton accepts, so ValidStar
                        // starts false.
                        ValidStar = false;
                        ((Button)findViewById(R.id.BackNan)).setText(getResources().getString(R.string.ratebtn2));
                        LaunchNoteRate();

                        (findViewById(R.id.TwoStars)).setVisibility(View.VISIBLE);
                        onestars.setVisibility(View.VISIBLE);

                    }
                    else {


                        //Not enough tokens for the extra images: show the shop
                        if (Indice < GoodBonus() && Whatthebonus == 2) {
                            // Only paid reveals go to the shop here; a video request falls through
                            // to the video check.
                            fnan.setVisibility(View.VISIBLE);
                            NoStarsShoplayout.setVisibility(View.VISIBLE);
                            whatisDiplay = 3;


                        } else {
                            //No rewarded video ready: show the shop only

                            if (!mRewardedVideoAd.isLoaded()) {
                                // With no video ready, the free and paid token rows are hidden so
                                // only the shop offer remains, and the board is locked.
                                setButton(0, false);
                                setButton(8, null);
                                HowgetJetongratos.setText(R.string.nobonusvidsLoaded);

                                nanjetonspay.setVisibility(View.GONE);
                                nanjetonsgratos.setVisibility(View.GONE);

                                fnan.setVisibility(View.VISIBLE);
                                NoStarsShoplayout.setVisibility(View.VISIBLE);

                                whatisDiplay = 3;
                            }

                        }
                    }
                    break;

                // Restores the panel's default rows and back label, then removes it; the next case
                // 40 inflates a new copy.
                case 41:    //NAN OFF FROM NAN ON
                    if(checkLayout(R.id.nan)){

                        ValidStar = false;
                        FrameLayout fnann = (FrameLayout) findViewById(R.id.nan);
                        LinearLayout buttonpaystar = (LinearLayout) findViewById(R.id.nanjetonspay);

                        (findViewById(R.id.nanjetonsgratos)).setVisibility(View.VISIBLE);
                        buttonpaystar.setVisibility(View.VISIBLE);
                        LinearLayout onestarse = (LinearLayout) findViewById(R.id.Onestar);
                        LinearLayout twostars = (LinearLayout) findViewById(R.id.TwoStars);
                        ((Button)findViewById(R.id.BackNan)).setText(getResources().getString(R.string.Retour));
                        onestarse.setVisibility(View.GONE);
                        twostars.setVisibility(View.GONE);

                        fnann.setVisibility(View.GONE);
                        whatisDiplay = 0;
                        LayoutInflater(3, false);
                    }
                    break;
                // Use-bonus panel, inflated only once. The tutorial version offers only the
                // reveal; the normal one shows the cost from GoodBonus and hides the shop when
                // billing is off.
                case 8:    //OPEN MENU USE BONUS


                    if(!checkLayout(R.id.usebonus)){
                        LayoutInflater(1, true);
                        if(TryBonus0){
                            FrameLayout usebonusframe = (FrameLayout) findViewById(R.id.usebonus);
                            ((TextView)findViewById(R.id.oui)).setText(getResources().getString(R.string.Reveal));
                            ((LinearLayout) findViewById(R.id.NoteMeBonus)).setVisibility(View.GONE);
                            ((LinearLayout) findViewById(R.id.shoplayout)).setVisibility(View.GONE);


                            (findViewById(R.id.Back)).setVisibility(View.GONE);

                            (findViewById(R.id.Glovecontainer)).setVisibility(View.VISIBLE);
                            usebonusframe.setVisibility(View.VISIBLE);
                            whatisDiplay = 5;
                        }
                        else{
                            if(!TryBonus0){

                                ((TextView)findViewById(R.id.oui)).setText(String.format(getResources().getString(R.string.owntokens), String.valueOf(GoodBonus())));
                                // Code 9 lets the back key close this panel.
                                FrameLayout usebonusframe = (FrameLayout) findViewById(R.id.usebonus);
                                LinearLayout NoteBonus = (LinearLayout) findViewById(R.id.freenoteme);
                                if(!BoutiqueActive){
                                    ((LinearLayout) findViewById(R.id.shoplayout)).setVisibility(View.GONE);
                                }

                                usebonusframe.setVisibility(View.VISIBLE);
                                whatisDiplay = 9;
                            }
                        }
                    }
                    break;

                // Closes use-bonus and removes its layout.
                case 9:  //REMOVE USEBONUS
                    if(checkLayout(R.id.usebonus)){
                        ((LinearLayout) findViewById(R.id.shoplayout)).setVisibility(View.GONE);

                        FrameLayout usebonusframe = (FrameLayout) findViewById(R.id.usebonus);
                        usebonusframe.setVisibility(View.GONE);

                        LayoutInflater(1, false);
                        whatisDiplay = 0;
                    }
                    break;

                // Win screen, inflated once, with optional rows: the next easy bonus step, a newly
                // unlocked mode, the premium offer, the rating offer and the banner. Then the
                // reward text and the animated total are set.
                case 70: //WIN_ANIM


                    if(!checkLayout(R.id.win_layout)){
                        LayoutInflater(5, true);
                    }

                    LinearLayout InfoNextStep = (LinearLayout) findViewById(R.id.InfoNextStep);

                    if(onTuto){
                        FrameLayout GloveBoxe = (FrameLayout) findViewById(R.id.GloveBoxe);
                        GloveBoxe.setVisibility(View.VISIBLE);
                        Displaytuto = true;
                    }

                    // Easy levels below NextStep4 show the reward, the level where the next tier
                    // starts and that tier's reward.
                    if(totalLeveldone>0) {
                        if (State == 1) {
                            if(actualeasy < ReturnCFG.NextStep4){
                                InfoNextStep.setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.TextNextstep)).setText(String.format(getResources().getString(R.string.NextstepBonus), String.valueOf(BonusUp(State)), String.valueOf(ReturnNextStep()), String.valueOf(ReturnNextBonus())));
                            }
                        }
                    }

                    // Shown once while this activity lives, the first time a mode's unlock
                    // threshold is reached while that mode has no completed level.
                    if((totalLeveldone >= ReturnCFG.unlockMedium && actualmedium ==0 && !DisplayUnlocked) || (totalLeveldone >= ReturnCFG.unlockHard && actualhard ==0 && !DisplayUnlocked) || (totalLeveldone >= ReturnCFG.unlockSpe && actualspe ==0 && !DisplayUnlocked)) {
                        DisplayUnlocked = true;
                        (findViewById(R.id.InfoUnlockMode)).setVisibility(View.VISIBLE);
                        InfoNextStep.setVisibility(View.GONE);
                    }

                    // && binds before ||, so this reads as two alternatives: ads on, past
                    // displaypub and ShowPreums, and no rating prompt; or the same totals past
                    // displayNoteMax as well.
                    if(pubActive && totalLeveldone > ReturnCFG.displaypub && totalLeveldone > ReturnCFG.ShowPreums && !ShowNoteMe || pubActive && totalLeveldone > ReturnCFG.displaypub && totalLeveldone > ReturnCFG.ShowPreums && totalLeveldone > ReturnCFG.displayNoteMax){
                        (findViewById(R.id.Winitempreums)).setVisibility(View.VISIBLE);
                    }

                    // Two alternatives again, both needing ShowNoteMe, no rating panel already
                    // launched and fewer than displayNoteMax levels: more than displayNoteMe
                    // levels, or fewer than 44 tokens.
                    if(ShowNoteMe && totalLeveldone > ReturnCFG.displayNoteMe  && totalLeveldone < ReturnCFG.displayNoteMax && !NoteLaunched || ShowNoteMe && Indice < 44 && totalLeveldone < ReturnCFG.displayNoteMax && !NoteLaunched){
                        LinearLayout NoteMyGame= (LinearLayout) findViewById(R.id.NoteMyGame);
                        Button NoteBonus= (Button) findViewById(R.id.NoteBonus);
                        ((TextView) findViewById(R.id.NoteTxt)).setText(String.format(getResources().getString(R.string.NoteApp), String.valueOf(ReturnCFG.noteMeBonus)));
                        NoteBonus.setText(getResources().getString(R.string.ExtraData));
                        NoteBonus.setBackgroundResource(R.drawable.notebonus);
                        NoteMyGame.setVisibility(View.VISIBLE);
                    }

                    Log.i("DisplayBanner", "UpdateUI 70 before");


                    final LinearLayout AdBanner= (LinearLayout) findViewById(R.id.WinAdBanner);
                    // The win banner shows only after nextLevel's direct level-up path, and only
                    // with ads on.
                    if (AfterBanner) {
                        if(pubActive) {
                            AdBanner.setVisibility(View.VISIBLE);
                            Log.i("DisplayBanner", "UpdateUI 70 1");
                        }
                    }
                    Log.i("DisplayBanner", "UpdateUI 70 after");

                    final FrameLayout youWin1 = (FrameLayout) findViewById(R.id.win_layout);
                    TextView xxTokens = (TextView) findViewById(R.id.xxtokens);
                    TextView jbonus1 = (TextView) findViewById(R.id.jbonus1);

                    // The reward text, then the current total, which countBonusUp animates.
                    xxTokens.setText(String.format(getResources().getString(R.string.plusbonustokens), String.valueOf(tagReward)));
                    jbonus1.setText(String.valueOf(Indice));

                    countBonusUp();

                    whatisDiplay = 5;
                    youWin1.setVisibility(View.VISIBLE);
                    break;

                // Fades out the win screen, then hides all its optional rows so the next win
                // starts clean; whatisDiplay is reset right away.
                case 71 : //REMOVE_WIN_ANIM
                    if(checkLayout(R.id.win_layout)){
                        final FrameLayout youWin = (FrameLayout) findViewById(R.id.win_layout);
                        youWin.startAnimation(fade_out);
                        fade_out.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation arg0) { }
                            @Override
                            public void onAnimationRepeat(Animation arg0) { }
                            @Override
                            public void onAnimationEnd(Animation arg0) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {

                                        youWin.setVisibility(View.INVISIBLE);
                                        ((LinearLayout) findViewById(R.id.InfoNextStep)).setVisibility(View.GONE);
                                        ((LinearLayout) findViewById(R.id.InfoUnlockMode)).setVisibility(View.GONE);
                                        ((LinearLayout) findViewById(R.id.Winitempreums)).setVisibility(View.GONE);
                                        ((LinearLayout) findViewById(R.id.NoteMyGame)).setVisibility(View.GONE);
                                        ((LinearLayout) findViewById(R.id.WinAdBanner)).setVisibility(View.GONE);
                                        ((LinearLayout) findViewById(R.id.notme)).setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                        ((ImageView)findViewById(R.id.glovebtn)).setVisibility(View.GONE);
                        whatisDiplay = 0;
                    }
                    break;
                // Shop, inflated each time it opens. Labels come from the prix fields and the
                // ReturnCFG.Achat amounts, and the premium row is hidden without ads or before
                // displaypub levels.
                case 100: //SHOP
                    LayoutInflater(6, true);

                    FrameLayout shop = (FrameLayout) findViewById(R.id.itemsku);
                    LinearLayout preums = (LinearLayout) findViewById(R.id.itempreums);

                    Button J5shop = (Button) findViewById(R.id.buttonj5);
                    Button J25shop = (Button) findViewById(R.id.buttonj25);
                    Button J50shop = (Button) findViewById(R.id.buttonj50);
                    Button J100shop= (Button) findViewById(R.id.buttonj100);
                    Button J150shop = (Button) findViewById(R.id.btnpreums);
                    TextView J5 = (TextView) findViewById(R.id.jetons5);
                    TextView J25 = (TextView) findViewById(R.id.jetons25);
                    TextView J50 = (TextView) findViewById(R.id.jetons50);
                    TextView J100= (TextView) findViewById(R.id.jetons100);
                    //DesignSpe
                    if(Noprice){
                        J5shop.setBackgroundResource(R.drawable.playpausestop);J25shop.setBackgroundResource(R.drawable.playpausestop);
                        J50shop.setBackgroundResource(R.drawable.playpausestop);J100shop.setBackgroundResource(R.drawable.playpausestop);
                        J150shop.setBackgroundResource(R.drawable.playpausestop);
                    }

                    if(!pubActive || totalLeveldone <= ReturnCFG.displaypub){
                        preums.setVisibility(View.GONE);
                    }

                    // Price and amount pairs: buttonj25 with Achat0, buttonj50 with Achat1,
                    // buttonj100 with Achat2, buttonj5 with Achat4 and btnpreums with the premium
                    // unlock.
                    J25shop.setText(prix0);J50shop.setText(prix1);J100shop.setText(prix2);J150shop.setText(prix3);
                    J5shop.setText(prix4);
                    J25.setText(String.format(getResources().getString(R.string.plusbonustokens), String.valueOf(ReturnCFG.Achat0)));J50.setText(String.format(getResources().getString(R.string.plusbonustokens), String.valueOf(ReturnCFG.Achat1)));
                    J100.setText(String.format(getResources().getString(R.string.plusbonustokens), String.valueOf(ReturnCFG.Achat2)));
                    J5.setText(String.format(getResources().getString(R.string.plusbonustokens), String.valueOf(ReturnCFG.Achat4)));

                    shop.setVisibility(View.VISIBLE);

                    whatisDiplay = 6;
                    break;
                // The premium row is made visible again before removal.
                case 101: //REMOVESHOP
                    if(checkLayout(R.id.itemsku)) {
                        final FrameLayout shop2 = (FrameLayout) findViewById(R.id.itemsku);
                        LinearLayout preums2 = (LinearLayout) findViewById(R.id.itempreums);

                        preums2.setVisibility(View.VISIBLE);

                        shop2.setVisibility(View.INVISIBLE);
                        whatisDiplay = 0;
                        LayoutInflater(6, false);
                    }
                    break;

                // Buy-info panel, opened when a pack would pass the token cap; case 51 closes it.
                case 50:   //INFOS BUYPREMIUM

                    LayoutInflater(4, true);
                    whatisDiplay = 4;
                    ((FrameLayout)findViewById(R.id.buyItemsInfos)).setVisibility(View.VISIBLE);


                    break;

                case 51:   //REMOVEINFOSBUYITEMS

                    if(checkLayout(R.id.buyItemsInfos)) {
                        ((FrameLayout)findViewById(R.id.buyItemsInfos)).setVisibility(View.GONE);
                        whatisDiplay = 0;
                        LayoutInflater(4, false);
                    }

                    break;

                case 11 :    //REMOVETOKENS

                    if(checkLayout(R.id.freetokens)){
                        FrameLayout freetokenstuto = (FrameLayout) findViewById(R.id.freetokens);
                        freetokenstuto.setVisibility(View.GONE);
                        whatisDiplay = 0;
                        LayoutInflater(0, false);
                    }
                    break;
                // name is a resource string in type/name form and id is the ImageButton to update.
                case 300: {
                    int identifier = getResources().getIdentifier(name, null, getPackageName());
                    ((ImageButton) findViewById(id)).setImageDrawable(getResources().getDrawable(identifier));
                    break;
                }
                // Loads the images for the level. img0 names a string resource holding
                // comma-separated image names; each becomes the Levels string, the name and the
                // jpg string, and is also stored in Explanation. State 0 builds no list, so
                // nothing loads.
                case 400: { //LOAD LEVEL IMAGES
                    String levelImages = null;
                    ArrayList<String> imageNames = new ArrayList<>();
                    if(State != 0){
                        if(CheckREssExist(img0, string)){
                            levelImages = getResources().getString(getResourceId(img0, string, getPackageName()));
                        }
                        else if(!CheckREssExist(img0, string)){
                            levelImages = getResources().getString(R.string.easyFailImage);
                        }
                        String[] levelParts = levelImages.split(",");
                        for(int n = 0; n < levelParts.length; n++){
                            imageNames.add(n, getResources().getString(R.string.Levels) + levelParts[n] + getResources().getString(R.string.jpg));
                            Explanation[n] = levelParts[n];
                        }
                    }
                    int[] imageIds = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};
                    int[] explIds = {R.id.imgexpl0, R.id.imgexpl1, R.id.imgexp2, R.id.imgexpl3};
                    if(State != 4){
                        for(int n = 0; n < imageIds.length; n++){
                            if(n < imageNames.size()){
                                LoadImage(0, imageNames.get(n), imageIds[n]);
                                // Easy and medium also fill the explanation thumbnails on the
                                // solved panel.
                                if(State == 1 || State == 2){
                                    LoadImage(1, imageNames.get(n), explIds[n]);
                                }
                            }
                        }
                    }
                    else if(Speciallevel == 1){
                        // Cat 1 special levels use the four thumbnails.
                        for(int n = 0; n < imageIds.length; n++){
                            if(n < imageNames.size()){
                                LoadImage(0, imageNames.get(n), imageIds[n]);
                            }
                        }
                    }
                    else{
                        ((LinearLayout) findViewById(R.id.btnimg0)).setVisibility(View.INVISIBLE);
                        ((LinearLayout) findViewById(R.id.btnimg1)).setVisibility(View.VISIBLE);
                        // Other special levels show one large image from the first name, with the
                        // bonus button at the bottom centre.
                        Button bonus0 = (Button) findViewById(R.id.bonus0);
                        FrameLayout.LayoutParams bonusParams = (FrameLayout.LayoutParams) bonus0.getLayoutParams();
                        bonusParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        bonus0.setLayoutParams(bonusParams);
                        LoadImage(0, imageNames.get(0), R.id.bsimg0);
                    }
                    break;
                }
                // Same as case 300 plus a blink, used for revealed letters.
                case 900: {
                    Animation blinkButton = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    int identifier = getResources().getIdentifier(name, null, getPackageName());
                    ImageButton blinkImage = (ImageButton) findViewById(id);
                    blinkImage.setImageDrawable(getResources().getDrawable(identifier));
                    blinkImage.startAnimation(blinkButton);
                    break;
                }
                // Back menu; code 8 makes the next back press close it, and the board is locked
                // while it is open.
                case 600:  //ON BACK BUTTON
                    whatisDiplay = 8;
                    LayoutInflater(7, true);
                    setButton(9, false);
                    ((FrameLayout) findViewById(R.id.onbackbutton)).setVisibility(View.VISIBLE);
                    if(checkLayout(R.id.globalscene)){
                        setButton(0, false);
                    }
                    break;
                case 601 :   //REMOVE ON BACK BUTTON
                    if(checkLayout(R.id.onbackbutton)){
                        FrameLayout  onBackFrame = (FrameLayout) findViewById(R.id.onbackbutton);
                        onBackFrame.setVisibility(View.GONE);
                        whatisDiplay = 0;
                        LayoutInflater(7, false);
                    }
                    break;
                case 950:
                    ((LinearLayout) findViewById(R.id.notme)).setVisibility(View.GONE);
                    break;

                case 951:
                    ((LinearLayout) findViewById(R.id.freenoteme)).setVisibility(View.GONE);
                    break;


                // Title, inflated once. The title image name is titre plus the language. Play
                // reads Nouveau while no level is done and the tutorial is pending, and Continuer
                // otherwise.
                case 1000://FOR MAIN MENU
                    if(!checkLayout(R.id.MenuMain)){
                        LayoutInflater(8, true);

                        CurrentTitlemenu = 0;
                        ((ImageView)findViewById(R.id.ftitleview)).setImageDrawable(DrawableRes("titre"+ CurrentLang));

                        Button pl = (Button) findViewById(R.id.play);
                        // TutoDone false with no level done means a new player.
                        if(!TutoDone && totalLeveldone == 0){
                            pl.setText(getResources().getString(R.string.Nouveau));
                        }else{
                            pl.setText(getResources().getString(R.string.Continuer));
                        }
                    }
                    break;
                case 1001:
                    if(checkLayout(R.id.MenuMain)){
                        LayoutInflater(8, false);
                    }
                    break;
                // Level menu. Each mode shows done/max; a finished mode gets the green background,
                // a locked mode the lock, an open special mode its own background, and a finished
                // special mode the green one.
                case 2000:  //LEVEL MENU
                    if(checkLayout(R.id.MenuMain)){
                        LinearLayout MenuFull = (LinearLayout) findViewById(R.id.menumenu0);
                        LinearLayout MenuAdd = (LinearLayout) findViewById(R.id.triptic);
                        LinearLayout MenuBack = (LinearLayout) findViewById(R.id.horizonmenuc);

                        TextView easy = (TextView) findViewById(R.id.btneasy);
                        easy.setText(String.format(getResources().getString(R.string.lvleasy), String.valueOf(actualeasy), String.valueOf(easyMax)));
                        TextView medium = (TextView) findViewById(R.id.btnmedium);
                        medium.setText(String.format(getResources().getString(R.string.lvlmedium), String.valueOf(actualmedium), String.valueOf(mediumMax)));
                        TextView hard = (TextView) findViewById(R.id.btnhard);
                        hard.setText(String.format(getResources().getString(R.string.lvlhard), String.valueOf(actualhard), String.valueOf(hardMax)));
                        TextView spe = (TextView) findViewById(R.id.btnspe);
                        spe.setText(String.format(getResources().getString(R.string.lvlspe), String.valueOf(actualspe), String.valueOf(speMax)));
                        if(actualeasy >= easyMax) {
                            LinearLayout easyH = (LinearLayout)findViewById(R.id.easy);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                easyH.setBackground(getResources().getDrawable(R.drawable.fndopaverde, getApplicationContext().getTheme()));
                            }
                            else{
                                easyH.setBackground(getResources().getDrawable(R.drawable.fndopaverde));
                            }
                        }
                        //medium locked
                        if(totalLeveldone < ReturnCFG.unlockMedium) {
                            LinearLayout mediumLocked = (LinearLayout) findViewById(R.id.medium);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                mediumLocked.setBackground(getResources().getDrawable(R.drawable.fndlock, getApplicationContext().getTheme()));
                            }
                            else{
                                mediumLocked.setBackground(getResources().getDrawable(R.drawable.fndlock));
                            }
                        }
                        //medium
                        if(actualmedium >= mediumMax) {
                            LinearLayout mediumH = (LinearLayout)findViewById(R.id.medium);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                mediumH.setBackground(getResources().getDrawable(R.drawable.fndopaverde, getApplicationContext().getTheme()));
                            }
                            else{
                                mediumH.setBackground(getResources().getDrawable(R.drawable.fndopaverde));
                            }
                        }
                        //hard
                        if(totalLeveldone < ReturnCFG.unlockHard) {
                            LinearLayout hardLocked = (LinearLayout) findViewById(R.id.hard);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                hardLocked.setBackground(getResources().getDrawable(R.drawable.fndlock, getApplicationContext().getTheme()));
                            }
                            else{
                                hardLocked.setBackground(getResources().getDrawable(R.drawable.fndlock));
                            }
                        }
                        //hard
                        if(actualhard >= hardMax) {
                            LinearLayout hardH = (LinearLayout)findViewById(R.id.hard);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                hardH.setBackground(getResources().getDrawable(R.drawable.fndopaverde, getApplicationContext().getTheme()));
                            }
                            else{
                                hardH.setBackground(getResources().getDrawable(R.drawable.fndopaverde));
                            }
                        }
                        //spé
                        if(totalLeveldone < ReturnCFG.unlockSpe) {
                            LinearLayout speLocked = (LinearLayout) findViewById(R.id.spe);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                speLocked.setBackground(getResources().getDrawable(R.drawable.fndlock, getApplicationContext().getTheme()));
                            }
                            else{
                                speLocked.setBackground(getResources().getDrawable(R.drawable.fndlock));
                            }

                        }
                        else{
                            if(actualspe < speMax) {
                                LinearLayout spel = (LinearLayout)findViewById(R.id.spe);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    spel.setBackground(getResources().getDrawable(R.drawable.fndspe, getApplicationContext().getTheme()));
                                }
                                else{
                                    spel.setBackground(getResources().getDrawable(R.drawable.fndspe));
                                }
                            }
                        }
                        if(actualspe >= speMax) {
                            LinearLayout speH = (LinearLayout)findViewById(R.id.spe);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                speH.setBackground(getResources().getDrawable(R.drawable.fndopaverde, getApplicationContext().getTheme()));
                            }
                            else{
                                speH.setBackground(getResources().getDrawable(R.drawable.fndopaverde));
                            }
                        }
                        MenuFull.setVisibility(View.GONE);
                        MenuAdd.setVisibility(View.VISIBLE);
                        MenuBack.setVisibility(View.GONE);
                    }
                    break;
                case 2001:  //BACK TO MAIN MENU
                    if(checkLayout(R.id.MenuMain)){
                        LinearLayout MenuFull2 = (LinearLayout) findViewById(R.id.menumenu0);
                        LinearLayout MenuAdd2 = (LinearLayout) findViewById(R.id.triptic);
                        LinearLayout MenuBack2 = (LinearLayout) findViewById(R.id.horizonmenuc);

                        MenuFull2.setVisibility(View.VISIBLE);
                        MenuAdd2.setVisibility(View.GONE);
                        MenuBack2.setVisibility(View.VISIBLE);
                        CurrentTitlemenu = 0;
                    }
                    break;
                case 3000:  //ACTION OPTIONS
                    final FrameLayout OptionsMenuShow = (FrameLayout) findViewById(R.id.optionMenu);
                    MajOption();
                    OptionsMenuShow.setVisibility(View.VISIBLE);
                    break;

                case 3001:  //REMOVE OPTIONS

                    final FrameLayout OptionsMenuD= (FrameLayout) findViewById(R.id.optionMenu);
                    OptionsMenuD.setVisibility(View.GONE);
                    // Closing options leaves CurrentTitlemenu at 1, so the next back press runs
                    // case 2001 and shows the main title panels.
                    CurrentTitlemenu = 1;
                    break;
                case 4000:  //STARTCREDITZ
                    final FrameLayout CreditzShow = (FrameLayout)findViewById(R.id.framecreditz);
                    CreditzShow.setVisibility(View.VISIBLE);
                    break;
                case 4001:  //REMOVE CREDITZ
                    final FrameLayout CreditzD = (FrameLayout)findViewById(R.id.framecreditz);
                    CreditzD.setVisibility(View.GONE);
                    CurrentTitlemenu = 1;
                    break;
                // The game scene is inflated with the current AlphaBord, so after BackTomain it
                // stays transparent until StartGame fades it in.
                case 5000: //PAUSE
                    if(!checkLayout(R.id.globalscene)){
                        LayoutInflater(9, true);
                        ((LinearLayout)findViewById(R.id.globalscene)).setAlpha(AlphaBord);
                    }
                    break;

                case 5001:
                    if(checkLayout(R.id.globalscene)){
                        LayoutInflater(9, false);
                    }
                    break;
                // End screen, shown after every mode is finished.
                case 6000:
                    LayoutInflater(10, true);
                    break;

                case 6001:
                    if(checkLayout(R.id.middle)){
                       LayoutInflater(10, false);
                    }

                    break;
                case 7001:
                    final LinearLayout NoteMyGamel= (LinearLayout) findViewById(R.id.NoteMyGame);
                    NoteMyGamel.setVisibility(View.GONE);
                    break;
                // 8000 blinks the tutorial hand; 8001 restores both keyboards and removes the
                // hand.
                case 8000:
                    Animation handBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinkloop);
                    ((FrameLayout)findViewById(R.id.Hand)).startAnimation(handBlink);
                    break;
                case 8001:
                    FrameLayout Hand = (FrameLayout)findViewById(R.id.Hand);

                    ((LinearLayout)findViewById(R.id.clav1)).setVisibility(View.VISIBLE);
                    ((LinearLayout)findViewById(R.id.clav2)).setVisibility(View.VISIBLE);
                    ((LinearLayout)findViewById(R.id.Gloveclav)).setVisibility(View.GONE);
                    Hand.setVisibility(View.GONE);
                    Hand.clearAnimation();
                    break;
                // Solved panel for explained easy levels. It hides the keyboard and level buttons
                // and shows Next. With ads on it shows the banner; without ads Next is widened.
                // The explanation block appears when the word has a text.
                case 9000: { //LEVEL SOLVED
                    ((Button)findViewById(R.id.btnindlvlchoice)).setVisibility(View.GONE);
                    ((Button)findViewById(R.id.plus)).setVisibility(View.GONE);
                    ((FrameLayout)findViewById(R.id.btnplus)).setVisibility(View.GONE);
                    ((LinearLayout)findViewById(R.id.clav1)).setVisibility(View.GONE);
                    ((LinearLayout)findViewById(R.id.clav2)).setVisibility(View.GONE);
                    LinearLayout Nextbtnlayout = (LinearLayout) findViewById(R.id.Nextbtnlayout);
                    Nextbtnlayout.setVisibility(View.VISIBLE);
                    if(pubActive){
                        LinearLayout Adbanner = (LinearLayout) findViewById(R.id.Adbanner);
                        mAdView.setVisibility(View.VISIBLE);
                        Adbanner.setVisibility(View.VISIBLE);
                    }
                    else{
                        //No banner: let the next button take its space
                        LinearLayout.LayoutParams nextParams = (LinearLayout.LayoutParams) Nextbtnlayout.getLayoutParams();
                        // The Next row takes weight 20 to fill the space the banner would use.
                        nextParams.weight = 20.0F;
                        Nextbtnlayout.setLayoutParams(nextParams);
                    }
                    if(CheckREssExist(Expl + ExplWord, string)){
                        ((LinearLayout)findViewById(R.id.explaination)).setVisibility(View.VISIBLE);
                    }
                    break;
                }
                // Reverses case 9000 when GetYourBonusBtn leaves the solved panel.
                case 9001: {
                    ((Button)findViewById(R.id.btnindlvlchoice)).setVisibility(View.VISIBLE);
                    ((Button)findViewById(R.id.plus)).setVisibility(View.VISIBLE);
                    ((FrameLayout)findViewById(R.id.btnplus)).setVisibility(View.VISIBLE);
                    ((LinearLayout)findViewById(R.id.clav1)).setVisibility(View.VISIBLE);
                    ((LinearLayout)findViewById(R.id.clav2)).setVisibility(View.VISIBLE);
                    LinearLayout Adbanner = (LinearLayout) findViewById(R.id.Adbanner);
                    mAdView.setVisibility(View.GONE);
                    Adbanner.setVisibility(View.GONE);
                    ((LinearLayout)findViewById(R.id.Nextbtnlayout)).setVisibility(View.GONE);
                    ((LinearLayout)findViewById(R.id.explaination)).setVisibility(View.GONE);
                    break;
                }
                case 9003: { //RATING STARS
                    int[] stars = {R.id.star0, R.id.star1, R.id.star2, R.id.star3, R.id.star4};
                    // Stars up to Rate turn gold: Rate 2 makes stars 0, 1 and 2 gold and 3 and 4
                    // white.
                    for(int n = 0; n < stars.length; n++){
                        ((ImageButton)findViewById(stars[n])).setImageDrawable(n <= Rate ? getResources().getDrawable(R.drawable.goldratestar) : getResources().getDrawable(R.drawable.whiteratestar));
                    }
                    break;
                }
                case 9004:
                    if(!ValidStar){
                        ValidStar = true;
                        ((LinearLayout)findViewById(R.id.TwoStars)).setVisibility(View.VISIBLE);
                    }
                    break;
                // Shown when TwoStarsButton is pressed before any star.
                case 9005: {
                    TextView infoGame = (TextView) findViewById(R.id.infoGame);
                    infoGame.setText(getResources().getString(R.string.PlzRateBefore));
                    Animation rateblink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rateblink);
                    rateblink.setDuration(2000L);
                    infoGame.startAnimation(rateblink);
                    break;
                }


            }
        }catch (Exception e){

        }

    }




    /**
     * Show the bonus tutorial bubble and hide the keyboards
     */
    private void manageInfobulle() {
        // The bubble is inflated only if absent and then reused with the bonus text; both
        // keyboards and the glove keyboard are hidden so only the bubble and the hand remain.
        LinearLayout clav1 = findViewById(R.id.clav1);
        LinearLayout clav2 = findViewById(R.id.clav2);
        LinearLayout gloveClav = findViewById(R.id.Gloveclav);
        RelativeLayout infobulle ;

        if (!checkLayout(R.id.Infobulle))
            LayoutInflater(0, true);

        infobulle = findViewById(R.id.Infobulle);
        TextView bubulle = findViewById(R.id.Bubulle);
        bubulle.setText(getResources().getString(R.string.TutoBonus0));
        findViewById(R.id.doit).setVisibility(View.GONE);
        findViewById(R.id.Hand).setVisibility(View.VISIBLE);
        LinearLayout infobulleInside = findViewById(R.id.infobulleinside0);
        infobulleInside.setGravity(Gravity.BOTTOM);
        infobulle.setVisibility(View.VISIBLE);
        clav1.setVisibility(View.INVISIBLE);
        clav2.setVisibility(View.INVISIBLE);
        gloveClav.setVisibility(View.GONE);
    }

    private void DisableInfobull() {
        if (checkLayout(R.id.Infobulle))
            LayoutInflater(0, false);
    }

    /**
     * Set the button "onclick" and their clickability fct of the case
     *
     * @param num     number of the case the button will be active
     * @param visible a boolean you want to set the clickability
     */
    public void setButton(int num, Boolean visible) {
        // Get buttons in the app
        switch (num) {
            // Board clickability. visible is unboxed here, so a null would make setClickable throw
            // and the catch would end the case; callers pass true or false.
            case 0:
                try {
                    if (checkLayout(R.id.globalscene)) {
                        int[] idimgtab = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.bsimg0, R.id.bsimg1, R.id.Zoomedimg};
                        int[] idtabclav = {R.id.rep0, R.id.rep1, R.id.rep2, R.id.rep3, R.id.rep4, R.id.rep5, R.id.rep6, R.id.rep7, R.id.rep8, R.id.rep9, R.id.lettre1, R.id.lettre2,
                                R.id.lettre3, R.id.lettre4, R.id.lettre5, R.id.lettre6, R.id.lettre7, R.id.lettre8, R.id.lettre9, R.id.lettre10, R.id.lettre11};
                        int[] lvlbonus = {R.id.btnindlvlchoice, R.id.bonus0, R.id.plus};
                        for (int anIdimgtab : idimgtab) ((ImageButton) findViewById(anIdimgtab)).setClickable(visible);
                        for (int anIdtabclav : idtabclav) ((ImageButton) findViewById(anIdtabclav)).setClickable(visible);
                        for (int aLvlbonus : lvlbonus) ((Button) findViewById(aLvlbonus)).setClickable(visible);

                        // lettre0 is left alone in the tutorial, where it is the blinking key the
                        // player must tap.
                        if (State!=0)
                            ((ImageButton)findViewById(R.id.lettre0)).setClickable(visible);
                        if (State == 0) {
                            // Tutorial keys past the word length stay off: a three-letter word
                            // disables tutobtnid indexes 4 and up.
                            for (int i = CurrentWord.length() + 1; i < ReturnCFG.tutobtnid.length; i++) {
                                ((ImageButton) findViewById(ReturnCFG.tutobtnid[i])).setClickable(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
                // listener
            case 1:
                // Listeners for the images, slots, keys and level buttons. They are needed after
                // every new game scene, since inflation creates new views.
                try {
                    if (checkLayout(R.id.globalscene)) {
                        int[] idimgtab = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.bsimg0, R.id.bsimg1, R.id.Zoomedimg};
                        int[] idtabclav = {R.id.rep0, R.id.rep1, R.id.rep2, R.id.rep3, R.id.rep4, R.id.rep5, R.id.rep6, R.id.rep7, R.id.rep8, R.id.rep9, R.id.lettre0, R
                                .id
                                .lettre1,
                                R.id.lettre2, R.id.lettre3, R.id.lettre4, R.id.lettre5, R.id.lettre6, R.id.lettre7, R.id.lettre8, R.id.lettre9, R.id.lettre10, R
                                .id
                                .lettre11};
                        int[] lvlbonus = {R.id.btnindlvlchoice, R.id.bonus0, R.id.plus};
                        for (int anIdimgtab : idimgtab)
                            ((ImageButton) findViewById(anIdimgtab)).setOnClickListener(this);

                        for (int anIdtabclav : idtabclav)
                            ((ImageButton) findViewById(anIdtabclav)).setOnClickListener(this);

                        for (int aLvlbonus : lvlbonus)
                            ((Button) findViewById(aLvlbonus)).setOnClickListener(this);
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
            // Win-screen buttons; they must be attached after the win layout is inflated.
            case 2:
                try {
                    int[] id = {R.id.lvlup, R.id.share_btn, R.id.gonoteme, R.id.nothx, R.id.Winbtnpreums, R.id.NoteBonus};
                    for (int anId : id) {
                        Button but = findViewById(anId);
                        but.setOnClickListener(this);
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
            // Use-bonus panel buttons, attached after UpdateUI case 8 inflates the panel.
            case 3:
                try {
                    int[] id = {R.id.oui, R.id.non, R.id.freevids, R.id.BonusNoteMe, R.id.ShopBtn};
                    for (int anId : id) {
                        Button but = findViewById(anId);
                        but.setOnClickListener(this);
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
            // Shop buttons, attached after UpdateUI case 100 inflates a new shop.
            case 4:
                try {
                    int[] id = {R.id.buttonj5, R.id.buttonj25, R.id.buttonj50, R.id.buttonj100, R.id.btnpreums, R.id.backmag, R.id.Freesku};
                    for (int anId : id) {
                        Button but = findViewById(anId);
                        but.setOnClickListener(this);
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
            // Free-token panel buttons.
            case 5:
                try {
                    int[] id = {R.id.btnbns0, R.id.btnbns1, R.id.btnbns2, R.id.freeback};
                    for (int anId : id) {
                        Button but = findViewById(anId);
                        but.setOnClickListener(this);
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
            // The zoomed image, which closes the zoom through DeZoom.
            case 6:
                try {
                    ImageButton but = findViewById(R.id.zimg);
                    but.setOnClickListener(this);
                } catch (Exception e) {
                    // ignored
                }
                break;
            // Buy-info panel buttons, attached after UpdateUI case 50.
            case 7:
                try {
                    int[] id = {R.id.Buy01, R.id.Buy02, R.id.Buy03, R.id.Buy04, R.id.backAchat};
                    for (int anId : id) {
                        Button but = findViewById(anId);
                        but.setOnClickListener(this);
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
            // No-tokens panel buttons and the five rating stars.
            case 8:
                try {
                    int[] ida = {R.id.goBuytockens, R.id.gofreetockens, R.id.BackNan, R.id.NoStarsShopBtn, R.id.TwoStarsButton};
                    for (int anId : ida) {
                        Button but = findViewById(anId);
                        but.setOnClickListener(this);
                    }
                    int[] ids = {R.id.star0, R.id.star1, R.id.star2, R.id.star3, R.id.star4};
                    for (int anId : ids) {
                        ImageButton but = findViewById(anId);
                        but.setOnClickListener(this);
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
            // Back-menu buttons, attached by UpdateUI case 600.
            case 9:
                try {
                    final int[] id = {R.id.buttonbacktogame, R.id.buttonoption};
                    for (int anId : id) {
                        Button but = findViewById(anId);
                        but.setOnClickListener(this);
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
            // Shop pack clickability; purchases turn it off while their flow runs.
            case 11:
                try {
                    int[] id = {R.id.buttonj5, R.id.buttonj25, R.id.buttonj50, R.id.buttonj100, R.id.btnpreums};
                    for (int anId : id) {
                        Button but = findViewById(anId);
                        but.setClickable(visible);
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
            // Win-screen premium button, touched only while the win layout exists.
            case 12:
                try {
                    if (checkLayout(R.id.win_layout)) {
                        int[] id = {R.id.Winbtnpreums};
                        for (int anId : id) {
                            Button but = findViewById(anId);
                            but.setClickable(visible);
                        }
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
            // Thumbnail listeners again, used around premium purchases from the win screen.
            case 14:
                try {
                    int[] id = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};
                    for (int anId : id) {
                        ImageButton but = findViewById(anId);
                        but.setOnClickListener(this);
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
            // Title menu and level menu buttons, attached each time the title is shown.
            case 15:
                try {
                    int[] bmn = {R.id.play, R.id.btneasy, R.id.btnmedium, R.id.btnhard, R.id.btnspe, R.id.bk3};
                    int[] iBN = {R.id.ioptions, R.id.icreditZ, R.id.QuitButton, R.id.BtnPicsnShadows, R.id.BtnNinja, R.id.BtnZoom, R.id.BtnTouch};

                    for (int i = 0; i < bmn.length; i++) {
                        Button but = findViewById(bmn[i]);
                        but.setOnClickListener(this);
                    }
                    for (int anId : iBN) {
                        ImageButton but = findViewById(anId);
                        but.setOnClickListener(this);
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;

            // Option checkboxes and their back button.
            case 16:
                try {
                    int[] iopt = {R.id.tic00, R.id.tic10, R.id.tic20};
                    for (int anId : iopt) {
                        ImageButton but = findViewById(anId);
                        but.setOnClickListener(this);
                    }
                    // Buttons
                    Button but = findViewById(R.id.optionback);
                    but.setOnClickListener(this);
                } catch (Exception e) {
                    // ignored
                }
                break;

            // Title clickability, turned off while options, credits or the fade-out are on top.
            case 17:
                try {
                    if (checkLayout(R.id.MenuMain)) {
                        int[] bmn = {R.id.play, R.id.btneasy, R.id.btnmedium, R.id.btnhard, R.id.btnspe, R.id.bk3};
                        int[] iBN = {R.id.ioptions, R.id.icreditZ, R.id.QuitButton, R.id.BtnPicsnShadows, R.id.BtnNinja, R.id.BtnZoom, R.id.BtnTouch};

                        for (int i = 0; i < bmn.length; i++) {
                            Button but = findViewById(bmn[i]);
                            but.setClickable(visible);
                        }
                        for (int anId : iBN) {
                            ImageButton but = findViewById(anId);
                            but.setClickable(visible);
                        }
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
            // Credits back button.
            case 18:
                try {
                    Button but = findViewById(R.id.credzbkbtn);
                    but.setOnClickListener(this);
                } catch (Exception e) {
                    // ignored
                }
                break;
            // Next button on the solved panel.
            case 22:
                try {
                    Button but = findViewById(R.id.GetYourBonusBtn);
                    but.setOnClickListener(this);
                } catch (Exception e) {
                    // ignored
                }
                break;
            // Bonus button clickability, used by the guided reveal.
            case 21:
                try {
                    Button but = findViewById(R.id.bonus0);
                    but.setClickable(visible);
                } catch (Exception e) {
                    // ignored
                }
                break;
            // Next button clickability.
            case 23:
                try {
                    Button but = findViewById(R.id.GetYourBonusBtn);
                    but.setClickable(visible);
                } catch (Exception e) {
                    // ignored
                }
                break;
            // End-screen buttons.
            case 19:
                try {
                    int[] btn = {R.id.dlbtn, R.id.share_btn, R.id.gonoteme, R.id.nothx};
                    for(int anId : btn){
                        Button b = findViewById(anId);
                        b.setOnClickListener(this);
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
            // Win-screen clickability; gonoteme and NoteBonus turn it off, and
            // onRewardedVideoAdClosed and BackNan turn it on.
            case 20:
                try {
                    int[] btn = {R.id.lvlup, R.id.share_btn, R.id.gonoteme, R.id.nothx, R.id.Winbtnpreums, R.id.NoteBonus};
                    for(int anId : btn){
                        Button b = findViewById(anId);
                        b.setClickable(visible);
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
        }
    }




    /********************************   Fin manager ************************************/


    private void ClearAll() {
        TabStaterep.clear();
        TabStateClav.clear();
    }


    /**
     * Dispatches every registered button by view id. Slots rep0 to rep9 go to pressedrep, and keys
     * lettre0 to lettre11 go to pressedButton, with the tutorial's even keys remapped. The other
     * ids open or close overlays and start purchases, videos or mode changes.
     */
    @Override
    public void onClick(View v){
        // numero de l'id du bouton
        int id = v.getId();


        switch (id)
        {
            case R.id.plus:
                //shop
                setButton(0,false);
                UpdateUI(100,null,0);
                setButton(4,null);

                break;

            // The rating is accepted only after a star press; otherwise case 9005 asks for one.
            case R.id.TwoStarsButton:
                // rate thx if
                if(Rated){
                    ValidRate();
                }else if (!Rated){
                    UpdateUI(9005, null, 0);
                }

                break;


            case R.id.freeback:
                UpdateUI(11, null, 0);
                setButton(0,true);
                break;

            // Video from the no-tokens panel: when level.wordlength holds, the panel opens again
            // instead; otherwise the video is requested.
            case R.id.gofreetockens:
                fromVidsToken = true;
                UpdateUI(41,null,0);
                Whatthebonus = 1;

                    if(level.wordlength(TabStaterep, CurrentWord)){
                        UpdateUI(40,null,0);
                        setButton(8, null);
                    } else if(!level.wordlength(TabStaterep, CurrentWord)){
                        LoadReward();
                    }


                break;

            // Closes use-bonus and asks for a video; onRewarded reveals a letter when it pays out.
            case R.id.freevids:
                // just launch the function to load the rewarded video
                fromVidsToken = true;
                Whatthebonus = 1;
                UpdateUI(9,null,0);
                LoadReward();

                break;

            // Free-token row in the shop: closes the shop and requests a video.
            case R.id.Freesku:
                //shop free token
               UpdateUI(101,null,0);
                setButton(0,true);
                LoadReward();
                break;

            case R.id.backmag:

                UpdateUI(101,null,0);
                setButton(0,true);

                break;

            case R.id.ShopBtn:
                // shop
                setButton(0,false);
                UpdateUI(9,null,0);
                UpdateUI(100,null,0);
                setButton(4,null);

                break;

            case R.id.credzbkbtn:
                // retour des credits

                if (Debug){
                    CheatCode = true;
                }


                UpdateUI(4001,null,0);
                setButton(17,true);
                break;

            case R.id.QuitButton:
                // leave
                finish();
                System.exit(0);

                break;


            // In the tutorial the first reveal is free and advances HowtoState; every later reveal
            // costs GoodBonus tokens.
            case R.id.oui:
                // cadeau en cliquant sur oui
                Whatthebonus = 2;


                if (HowtoState == 0 &&  GlobalTuto){
                    TryBonus0 = false;
                    bonus0(true);
                    UpdateUI(9, null, 0);
                    setButton(0,true);
                    HowtoState++;

                } else {
                    bonus0(false);
                }


                break;

            case R.id.nothx:
                UpdateUI(950,null,0);
                ShowNoteMe = false;
                PressedNo = true;
                break;

            case R.id.non:
                setButton(0,true);
                UpdateUI(9, null, 0);
                break;

            // Next on the solved panel: levels up, restores the keyboard area and opens the win
            // screen.
            case R.id.GetYourBonusBtn:
                LevelUp(true);
                UpdateUI(9001,null,0);
                UpdateUI(70, null, 0);
                setButton(2, false);
                setButton(0,false);
                break;

            // Closes the win screen and opens the rating panel. The board's clickability is set
            // true and then false, so it ends locked.
            case R.id.NoteBonus:
                setButton(20,false);
                UpdateUI(71,null,0);
                setButton(0,true);
                setButton(0,false);
                LaunchNote = true;
                UpdateUI(40,null,0);
                setButton(8,true);
                break;

            // On the tutorial's first use it hides the bubble and hand first; every press opens
            // use-bonus with the board locked.
            case R.id.bonus0:
                // premier essai du bonus pendant le tuto
                if (HowtoState == 0 && GlobalTuto){
                    TryBonus0 = true;
                    UpdateUI(1,null,0);
                    UpdateUI(8001,null,0);
                }
                setButton(0,false);
                UpdateUI(8,null,0);
                setButton(3,null);
                break;

            case R.id.rep0:
                pressedrep(0);


                break;

            case R.id.rep1:
                pressedrep(1);


                break;

            case R.id.rep2:
                pressedrep(2);


                break;

            case R.id.rep3:
                pressedrep(3);


                break;

            case R.id.rep4:
                pressedrep(4);


                break;

            case R.id.rep5:
                pressedrep(5);


                break;

            case R.id.rep6:
                pressedrep(6);

                break;

            case R.id.rep7:
                pressedrep(7);


                break;

            case R.id.rep8:
                pressedrep(8);


                break;

            case R.id.rep9:
                pressedrep(9);


                break;

            // In the tutorial, tapping lettre0 also unlocks the board and hides the bubble.
            case R.id.lettre0:
                if(State ==0){
                    pressedButton(0);
                    setButton(0,true);
                    UpdateUI(1,null,0);
                }else {
                    pressedButton(0);
                }

                break;

            case R.id.lettre1:
                pressedButton(1);


                break;

            // Tutorial keys sit on the even buttons: lettre2, 4, 6, 8 and 10 stand for keys 1 to
            // 5, so lettre(2k) is key k.
            case R.id.lettre2:
                if(State !=0){
                    pressedButton(2);
                }else {
                    pressedButton(1);
                }

                break;

            case R.id.lettre3:
                pressedButton(3);

                break;

            case R.id.lettre4:
                if(State !=0){
                    pressedButton(4);
                }else {
                    pressedButton(2);
                }

                break;

            case R.id.lettre5:
                pressedButton(5);


                break;

            case R.id.lettre6:
                if(State !=0){
                    pressedButton(6);
                }else {
                    pressedButton(3);
                }

                break;

            case R.id.lettre7:
                pressedButton(7);


                break;

            case R.id.lettre8:
                if(State !=0){
                    pressedButton(8);
                }else {
                    pressedButton(4);
                }

                break;

            case R.id.lettre9:
                pressedButton(9);


                break;

            case R.id.lettre10:
                if(State !=0){
                    pressedButton(10);
                }else {
                    pressedButton(5);
                }

                break;

            case R.id.lettre11:

                pressedButton(11);

                break;

            // Win-screen Next. Mid-mode it may show an interstitial, shows the special or tutorial
            // hints, closes the win screen and may open the rating request. At a mode's end it
            // goes to the next unfinished mode or the end screen.
            case R.id.lvlup:

                if (checkend() ==false){

                    if (loadAd){
                        LoadInterstitial();
                    }
                    // si je suis en speciale et que le flag WhatToDo de ma death list est a true je lance le levellup special
                    if (State == 4 && WHatToDo) {
                        whatToDo();
                    }

                    // The bonus tutorial bubble appears on the easy level where totalLeveldone
                    // equals TutoExecute.
                    if(State==1 && HowtoState == 0  &&  GlobalTuto == true && totalLeveldone == TutoExecute )
                    {
                        manageInfobulle();
                    }



                    // The win screen closes before the rating prompt opens, as NoteBonus does.
                    setButton(20,false);
                    // The win screen closes first, so the rating panel opens over the board.
                    UpdateUI(71,null,0);
                    // The rating request opens only at the totals NoteMePourLagloire lists;
                    // otherwise the board unlocks.
                    if(NoteMePourLagloire() == true) {
                        setButton(0,false);
                        LaunchNote = true;
                        UpdateUI(40,null,0);
                        setButton(8,true);
                    }else if(NoteMePourLagloire() == false){
                        setButton(0,true);
                    }






                } else if (checkend() == true) {

                    // check if le jeu a fini tt les niveau est donc je retire ma deathlist
                    int neededtogetback = easyMax + mediumMax + hardMax + speMax;
                    if (totalLeveldone >= neededtogetback){

                        cancelAllAlarm(getNotification(getResources().getString(R.string.ExtraData), 0, getResources().getString(R.string.ExtraData)));
                    }
                    GoToTheMiddle();



                }

                break;


            case R.id.btnindlvlchoice:

                UpdateUI(600,null,0);
                break;

            // Mode buttons set State before MainMenuTransition, which loads the level; a finished
            // mode's button does nothing.
            case R.id.btneasy:


                // si on a fait tout les astuces possible
                if(actualeasy < easyMax){

                    State = 1;
                    // je lance la transition

                    MainMenuTransition();


                }else{
                    return;
                }


                break;

            // Medium opens from ReturnCFG.unlockMedium completed levels; below that a toast names
            // the threshold, unless the mode is already finished.
            case R.id.btnmedium:

                // condition d'unlock suivant latuce totale faite
                if (totalLeveldone >= ReturnCFG.unlockMedium)
                {
                    // si on a fait tout les astuces possible
                    if(actualmedium < mediumMax){
                        if(actualmedium == 0 && !TutoDone){
                        }
                        if (totalLeveldone >= ReturnCFG.unlockMedium){
                            State = 2;
                            // je lance la transition
                            MainMenuTransition();
                        }
                    }else if (actualmedium >= mediumMax) {
                        return;
                    }

                }else
                {
                    if (actualmedium >= mediumMax) {
                        return;
                    }
                    info(12,1,6,0, String.format(getResources().getString(R.string.unlockmode), Integer.toString(ReturnCFG.unlockMedium)));
                }

                break;

            case R.id.btnhard:

                if (totalLeveldone >= ReturnCFG.unlockHard)
                {

                    if(actualhard < hardMax){

                        if (totalLeveldone >= ReturnCFG.unlockHard){
                            if(actualhard == 0 && !TutoDone){

                            }


                            State = 3;
                            // je lance la transition

                            MainMenuTransition();
                        }
                    }
                    else if (actualhard>= hardMax) {
                        return;
                    }

                }else
                {
                    if (actualhard >= hardMax) {
                        return;
                    }
                    info(12,1,6,0, String.format(getResources().getString(R.string.unlockmode), Integer.toString(ReturnCFG.unlockHard)));

                }
                break;

            // The special mode also sets LaunchSpe so StartGame shows the explanation on entry.
            case R.id.btnspe:

                if (totalLeveldone >= ReturnCFG.unlockSpe)
                {
                    if(actualspe < speMax){
                        if(actualspe == 0 && !TutoDone){

                        }
                        State = 4;
                        LaunchSpe = true;
                        // je lance la transition

                        MainMenuTransition();
                    }else if (actualspe>= speMax) {
                        return;
                    }


                }else
                {
                    if (actualspe >= speMax) {
                        return;
                    }
                    info(12,1,6,0, String.format(getResources().getString(R.string.unlockmode), Integer.toString(ReturnCFG.unlockSpe)));


                }
                break;


            case R.id.buttonoption:

                BackTomain();
                break;

            case R.id.dlbtn:

                BackToMainFromTheMiddle();
                break;

            // Buy-info panel: Buy01 to Buy04 buy achat00, achat01, achat02 and achat03, and the
            // panel closes once the flow starts.
            case R.id.Buy01:

                    if(mHelper != null){
                        if (mHelper.isSetupDone()) {mHelper.launchPurchaseFlow(this, achat00, 10001,
                                mPurchaseFinishedListener, "");

                        setButton(0,true);
                        UpdateUI(51,null,0);
                        }

                    }


                break;

            case R.id.Buy02:

                if(mHelper != null){
                    if (mHelper.isSetupDone()) {
                        mHelper.launchPurchaseFlow(this, achat01, 10001,
                                mPurchaseFinishedListener, "");

                        setButton(0,true);
                        UpdateUI(51,null,0);
                    }



                }

                break;

            case R.id.Buy03:

                if(mHelper != null){
                    if (mHelper.isSetupDone()) {
                        mHelper.launchPurchaseFlow(this, achat02, 10001,
                                mPurchaseFinishedListener, "");

                        setButton(0,true);
                        UpdateUI(51,null,0);
                    }
                }

                break;

            case R.id.Buy04:
               if(mHelper != null){
                   if (mHelper.isSetupDone()) {
                       mHelper.launchPurchaseFlow(this, achat03, 10001,
                               mPurchaseFinishedListener, "");
                       UpdateUI(51,null,0);
                       setButton(0,true);
                   }
               }

                break;

            case R.id.backAchat:

                UpdateUI(51,null,0);
                setButton(0,true);
                break;

            case R.id.buttonbacktogame:

                UpdateUI(601,null,0);
                setButton(0,true);

                break;

            // A pack that would pass nbindiceMax opens the buy-info panel with the cap message
            // instead of buying. With a cap of 999, holding 990 and choosing a 10-token pack gives
            // 1000, so no purchase starts.
            case R.id.buttonj5:

                if (Indice + ReturnCFG.Achat4 > ReturnCFG.nbindiceMax){
                    // trop d'indice

                    isUpToMax999  = true;

                    // RELOAD
                    // ui du magasins

                    UpdateUI(101,null,0);
                    UpdateUI(50,null,0);
                    updateAchat(0);
                    setButton(0,false);
                    setButton(7,null);


                }else {


                    // Request code 10001 is the purchase result onActivityResult passes to
                    // mHelper; the shop packs are locked while the flow runs.
                    if (Indice + ReturnCFG.Achat4 <= ReturnCFG.nbindiceMax) {
                        // objet simple


                        if (mHelper != null) {
                            if (mHelper.isSetupDone()) {

                                setButton(11,false);
                                mHelper.launchPurchaseFlow(this, achat04, 10001,
                                        mPurchaseFinishedListener, "");
                            }

                        }
                    }

                }





                break;

            case R.id.buttonj25:


                if (Indice + ReturnCFG.Achat0 > ReturnCFG.nbindiceMax){
                    // trop d'indice

                    isUpToMax999  = true;

                    // RELOAD
                    // ui du magasins

                    UpdateUI(101,null,0);
                    UpdateUI(50,null,0);
                    updateAchat(0);
                    setButton(0,false);
                    setButton(7,null);


                }else {


                    if (Indice + ReturnCFG.Achat0 <= ReturnCFG.nbindiceMax) {
                        // objet simple


                        if (mHelper != null) {
                            if (mHelper.isSetupDone()) {

                                setButton(11,false);
                                mHelper.launchPurchaseFlow(this, achat00, 10001,
                                        mPurchaseFinishedListener, "");
                            }

                        }
                    }

                }





                break;

            case R.id.buttonj50:

                if(Indice + ReturnCFG.Achat1 > ReturnCFG.nbindiceMax)
                {
                    isUpToMax999  = true;

                    UpdateUI(101,null,0);
                    UpdateUI(50,null,0);
                    updateAchat(1);
                    setButton(0,false);
                    setButton(7,null);
                }else {


                    if (Indice + ReturnCFG.Achat0 <= ReturnCFG.nbindiceMax) {
                        // objet simple


                        if (mHelper != null) {
                            if (mHelper.isSetupDone()) {

                                setButton(11,false);
                                mHelper.launchPurchaseFlow(this, achat01, 10001,
                                        mPurchaseFinishedListener, "");
                            }

                        }
                    }

                }


                break;

            case R.id.buttonj100:


                if (Indice + ReturnCFG.Achat2 > ReturnCFG.nbindiceMax){
                    // trop d'indice

                    isUpToMax999  = true;

                    // RELOAD
                    // ui du magasins

                    UpdateUI(101,null,0);
                    UpdateUI(50,null,0);
                    updateAchat(2);
                    setButton(0,false);
                    setButton(7,null);


                }else {


                    if (Indice + ReturnCFG.Achat0 <= ReturnCFG.nbindiceMax) {
                        // objet simple


                        if (mHelper != null) {
                            if (mHelper.isSetupDone()) {

                                setButton(11,false);
                                mHelper.launchPurchaseFlow(this, achat02, 10001,
                                        mPurchaseFinishedListener, "");
                            }

                        }
                    }

                }

                break;


            case R.id.btnpreums:
                if(mHelper != null){
                    if (mHelper.isSetupDone()) {

                        setButton(11,false);
                        mHelper.launchPurchaseFlow(this, achat03, 10001,
                                mPurchaseFinishedListener, "");

                    }
                }

                break;

            // Premium from the win screen: FromLvlUp tells the listener and consumeItem to clean
            // up the win screen rather than the shop.
            case R.id.Winbtnpreums:
                if(mHelper != null){
                    if (mHelper.isSetupDone()) {

                        setButton(12,false);

                        FromLvlUp = true;

                        mHelper.launchPurchaseFlow(this, achat03, 10001,
                                mPurchaseFinishedListener, "");
                        setButton(14, false);
                    }
                }
                break;
            // zoom sur limage du menu fin
            case R.id.img1:
                // Each thumbnail zooms with its index 0 to 3 into the img0 list.
                ZoomImg(R.id.img1, 0);
                break;

            case R.id.img2:

                ZoomImg(R.id.img2, 1);
                break;

            case R.id.img3:
                ZoomImg(R.id.img3, 2);
                break;

            case R.id.img4:
                ZoomImg(R.id.img4, 3);
                break;

            case R.id.zimg:
                DeZoom();
                break;
            // btn menu principale
            case R.id.play:


                // lance le tuto s'il n'est pas fait, sinon le menu des niveaux
                if (!TutoDone && SubTuto)
                {
                    SaveJson.get();
                    // Starting the tutorial sets State 0, so LaunchGame keeps LVLenCours and
                    // RecupLevel takes its first-session branch.
                    State = 0;
                    // je lance la transition
                    MainMenuTransition();

                }else {


                    // Otherwise the level menu opens, and CurrentTitlemenu 1 lets the back key
                    // return to the main title.
                    UpdateUI(2000, null, 0);
                    CurrentTitlemenu = 1;


                }

                break;

            case R.id.ioptions :

                UpdateUI(3000,null,0);
                setButton(16,null);
                setButton(17, false);
                CurrentTitlemenu = 2;
                break;

            case R.id.icreditZ :

                UpdateUI(4000,null,0);
                setButton(18,null);
                setButton(17, false);
                CurrentTitlemenu = 3;
                break;

            case R.id.optionback:
                UpdateUI(3001,null,0);
                setButton(17,true);
                break;

            // The checkbox is redrawn first, then the running player starts or pauses.
            case R.id.tic00:
                Music = !Music;
                OptionButtonUpdate(0);
                // permet la coherence entre le stop ou pas de la music et la config des sessions


                if (Music)
                {

                    backgroundmusic.start();
                } else if (!Music) {
                    backgroundmusic.pause();
                }


                break;

            case R.id.tic10:
                Sound = !Sound;
                OptionButtonUpdate(1);
                MediaPlayer bling = MediaPlayer.create(this,R.raw.soundonoff);
                // Each toggle makes its own player, released once its sound has played.
                bling.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                bling.start();

                break;

            // Vibrates 200 ms as feedback, whether the option was turned on or off.
            case R.id.tic20:
                Vibration = !Vibration;
                OptionButtonUpdate(2);
                Vibrator m;
                m = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                m.vibrate(200);
                break;


            case R.id.BtnNinja:
                // External links whose addresses come from string resources.
                Intent BtnNinjalink = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.OddUrl)));
                startActivity(BtnNinjalink);
                break;

            case R.id.BtnPicsnShadows:
                Intent PicsnShadowslink = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.ShadowUrl)));
                startActivity(PicsnShadowslink);
                break;

            case R.id.BtnTouch:
                Intent Touchlink = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.TouchUrl)));
                startActivity(Touchlink);
                break;

            case R.id.BtnZoom:
                Intent Zoomlink = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.ZooMUrl)));
                startActivity(Zoomlink);
                break;

            //tuto pour level up
            case R.id.gonoteme:

                // Video bonus from the win screen; the win buttons stay locked until
                // onRewardedVideoAdClosed.
                UpdateUI(950,null,0);

                setButton(20,false);


                DoubleBonus = true;
                LoadReward();



                break;

            case R.id.goBuytockens:
                setButton(0,true);
                UpdateUI(41,null,0);
                UpdateUI(100,null,0);
                setButton(4,null);

                break;

            // A free reveal through bonus0(true) after use-bonus is closed.
            case R.id.BonusNoteMe:
                UpdateUI(951,null,0);
                FromNoteMeBonus = true;
                Whatthebonus = 2;
                UpdateUI(9,null,0);
                bonus0(true);
                break;

            case R.id.NoStarsShopBtn:
                UpdateUI(41,null,0);
                UpdateUI(100,null,0);
                setButton(4,null);

                break;

            // Closing the no-tokens or rating panel marks the rating as handled and makes the
            // board and win buttons clickable again.
            case R.id.BackNan:
                setButton(0,true);
                // Also after the win screen's video bonus found no video.
                setButton(20,true);
                UpdateUI(41,null,0);
                AlreadyRate = true;
                NoteLaunched = false;
                FromBonusNoteMe = false;

                break;

            // Rating offer: adds noteMeBonus tokens and opens the store page.
            case R.id.share_btn:

                UpdateUI(950,null,0);
                ShowNoteMe = false;
                if (fromLvlUp == 1){
                    TextView addbonus = (TextView) findViewById(R.id.jbonus1);
                    addbonus.setText(Integer.toString(Indice + ReturnCFG.noteMeBonus));

                }
                bonusPlusMinus(false,0,ReturnCFG.noteMeBonus);
                noteMoi();

                break;
            // menu de bienvenue
            case R.id.bk3:
                // Returns from the level menu to the main title panels.
                UpdateUI(2001,null,0);
                break;

            // Each star records its own index in Rate.
            case R.id.star0:
                PressedStars(0);

                break;

            case R.id.star1:
                PressedStars(1);

                break;
            case R.id.star2:
                PressedStars(2);


                break;
            case R.id.star3:
                PressedStars(3);

                break;
            case R.id.star4:
                PressedStars(4);

                break;

            default:break;
        }


    }

    /**
     * Records the star index and redraws the row; Rated lets TwoStarsButton go ahead.
     */
    private void PressedStars(int num) {

        Rate = num;
        Rated = true;
        UpdateUI(9003,null,0);
    }

    /**
     * Books a finished level. The tutorial pays Tutotoken. Other modes advance LVLenCours, the
     * mode's counter and totalLeveldone and pay BonusUp for the new count. Indice is capped at
     * nbindiceMax, then the scene fades and the next level loads unless the mode is finished.
     */
    private void LevelUp (boolean showInterstitiel)
    {

        // ici la fonction du levelup
        if (State == 0)
        {
            // mode tuto
            tagReward = ReturnCFG.Tutotoken;
            // alreadyExplained is cleared and ClearAll empties both boards so the next level
            // starts clean.
            alreadyExplained = false;
            ClearAll();

        }
        if (State != 0){

            LVLenCours++;
            WHatToDo = false;
            ClearAll();
            totalLeveldone++;

            switch (State){
                case 1:
                    actualeasy++;
                    break;

                case 2:
                    actualmedium++;
                    break;

                case 3:
                    actualhard++;
                    break;

                case 4:
                    actualspe++;
                    break;

            }

            // BonusUp reads the counter after its increment.
            tagReward =  BonusUp(State);
        }


        // Example: with a cap of 999, holding 990 and a reward of 20 gives 999; a sum equal to the
        // cap takes the else branch with the same result.
        if(Indice + tagReward < ReturnCFG.nbindiceMax){
            Indice = Indice + tagReward;
        }else {
            Indice = ReturnCFG.nbindiceMax;}

        // Counts levels since the last interstitial for CheckShowInterstitial.
        interstitialnumber++;

        // Stored for the next lvlup click, which loads an interstitial only when this is true.
        loadAd = showInterstitiel;

        // animation de transition
        FadeOutGlobalSCene();
    }

    /**
     * Hides the scene. Mid-mode it loads the next level and shows the scene again at once. At a
     * mode's end the scene stays hidden until the lvlup click moves on through GoToTheMiddle.
     */
    private void FadeOutGlobalSCene() {

        LinearLayout GlobalSCene = (LinearLayout) findViewById(R.id.globalscene);
        GlobalSCene.setAlpha(0);

        if (checkend() == false){
            new RecupLevel(this).execute();
            FadeIntGlobalSCene();
        }else if (checkend() == true){
        }

    }

    /**
     * Shows the scene and lets the next special level show its explanation again.
     */
    private void FadeIntGlobalSCene(){
        LinearLayout GlobalSCene = (LinearLayout) findViewById(R.id.globalscene);
        GlobalSCene.setAlpha(1);

        alreadyExplained = false;
    }


	/**
	 * Index a picks both a layout and the id of its root view from the two arrays below, so their
	 * orders must match. Adding inflates a new copy into sceneglobal every time, which is why
	 * callers check checkLayout first. Removing finds the root by id and does nothing when it is
	 * absent. Example: 5 adds winlayout or removes the view with id win_layout.
	 */
	public void LayoutInflater(int a, Boolean addOrRemove) {
		int[] layoutsToInflate = {  R.layout.infobulle,	//[0]

				R.layout.usebonus,						//[1]

				R.layout.freetokens,				//[2]

				R.layout.nan,							//[3]

				R.layout.buyiteminfo,					//[4]

				R.layout.winlayout,						//[5]

				R.layout.itemsku,						//[6]

				R.layout.backbutton,					//[7]

				R.layout.title,							//[8]

				R.layout.fourpicsoneword,				//[9]

				R.layout.middle							//[10]
			};

			int[] rootViewIds = { R.id.Infobulle, R.id.usebonus,R.id.freetokens,
								  R.id.nan, R.id.buyItemsInfos, R.id.win_layout,
					              R.id.itemsku,R.id.onbackbutton, R.id.MenuMain,
			 					  R.id.globalscene,R.id.middle};

			RelativeLayout layout = (RelativeLayout) findViewById(R.id.sceneglobal);

			if (addOrRemove) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			    View inflatedView = inflater.inflate(layoutsToInflate[a], null, false);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				layout.addView(inflatedView, layoutParams);

			} else if (!addOrRemove) {
						View view = layout.findViewById(rootViewIds[a]);
						if (view != null) {
							layout.removeView(view);
						}
			}
		}

	/**
	 * Shows the rewarded video when one is loaded. Otherwise it starts a load and opens the
	 * no-tokens panel, which then reports that no video is ready. The reward itself arrives in
	 * onRewarded.
	 */
	private void LoadReward() {
		if (mRewardedVideoAd != null){
			if (mRewardedVideoAd.isLoaded()){
				mRewardedVideoAd.show();
				setButton(0, true);
			} else if (!mRewardedVideoAd.isLoaded()){
				if (!mRewardedVideoAd.isLoaded()){
					loadRewardedVideoAd();
				}
				UpdateUI(40,null,0);
			}
		} else if (mRewardedVideoAd==null){
			UpdateUI(40,null,0);
		}
	}

	/**
	 * Shows the special-level explanation toast once per level: Speciallevel 0, 1 and 2 pick icon
	 * 4, 5 or 6 with text 1, 2 or 3. Nothing shows on the title.
	 */
	public void whatToDo(){
		WHatToDo=true;

		if (!alreadyExplained && !OnTitle){

				switch (Speciallevel){

					case 0:
						info(4, 1, 1, 0, getResources().getString(R.string.ExtraData));
						alreadyExplained=true;
						break;
					case 1:
						info(5, 1, 2, 0, getResources().getString(R.string.ExtraData));
						alreadyExplained=true;
						break;
					case 2:
						info(6, 1, 3, 0, getResources().getString(R.string.ExtraData));
						alreadyExplained=true;
						break;

				}
		}
	}

	/**
	 * Opens the app's store page, and a web page when no app handles the market scheme; Noted
	 * first turns future rating prompts off.
	 */
	public void noteMoi (){

		Noted();

		Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
		}
	}

	/**
	 * Writes false under the dontshowagain key, so titleRecupSav no longer sets ShowNoteMe.
	 */
	private void Noted(){
		SharedPreferences Rater = getApplicationContext().getSharedPreferences(getResources().getString(R.string.apprater), 0);
		SharedPreferences.Editor editor = Rater.edit();
		editor.putBoolean(getResources().getString(R.string.dontshowagain), false);
		editor.apply();
	}

	/**
	 * True when a view with this id is in the current hierarchy; used to tell whether an overlay
	 * is inflated.
	 */
	private boolean checkLayout(int checkTag) {
		   Boolean Result = false;
		   View lo = findViewById(checkTag);

		   if (lo != null) {
		      Result = true;
		   }

		   return Result;
	}

	/**
	 * The first test holds whenever totalLeveldone is not 0, so the button hides only when no
	 * level is done. After more than 10 levels, with the bonus tutorial done, it gets its final
	 * skin.
	 */
	private void UpdatecenterBTN() {
		Log.i("VideoReward", "center button " + totalLeveldone + " " + State
				+ " " + HowtoState);

		int TopStateKeepTuto = 1;

		Button centerBTN = (Button) findViewById(R.id.bonus0);

		if (!(State == TopStateKeepTuto && HowtoState == 0 && totalLeveldone == 0) && totalLeveldone != 0){
			if (HowtoState >=1 && totalLeveldone >10) {
				centerBTN.setBackgroundResource(R.drawable.bonusbtn);
				centerBTN.setText(getResources().getString(R.string.ExtraData));
			}
		} else {
			centerBTN.setVisibility(Button.INVISIBLE);
		}
	}

	/**
	 * Requests a video with the non-personalized extras only when the consent status is the
	 * non-personalized one; any other status, or none, sends a plain request.
	 */
	private void loadRewardedVideoAd(){

		Bundle extras = new Bundle();
		extras.putString(getResources().getString(R.string.npa), getResources().getString(R.string.one));

		Rewarded = getResources().getString(R.string.Rewarded);

		if (Debug) {
			Rewarded = getResources().getString(R.string.DRewarded);
		}

		Log.i("VideoReward","Video Reward : statut : "+statut+" id : "+Rewarded);

		if (statut!=null) {
			if (statut.equals(getResources().getString(R.string.NON_PERSONALIZED))) {

				mRewardedVideoAd.loadAd(Rewarded, new AdRequest.Builder()
						.addNetworkExtrasBundle(AdMobAdapter.class, extras).build());

			} else if (statut.equals(getResources().getString(R.string.PERSONALIZED))) {

				mRewardedVideoAd.loadAd(Rewarded, new AdRequest.Builder().build());

			} else if (!statut.equals(getResources().getString(R.string.NON_PERSONALIZED)) && !statut.equals(getResources().getString(R.string.PERSONALIZED))) {

				mRewardedVideoAd.loadAd(Rewarded, new AdRequest.Builder().build());

			}
		} else if(statut==null){

			mRewardedVideoAd.loadAd(Rewarded, new AdRequest.Builder().build());

		}
	}

	/**
	 * Shows an interstitial only with ads on, past displaypub levels and when
	 * CheckShowInterstitial allows it. A load in progress is left alone, and an ad that has not
	 * loaded triggers a new load.
	 */
	private void LoadInterstitial() {
		if (totalLeveldone > ReturnCFG.displaypub && pubActive && CheckShowInterstitial()) {
			if (!mInterstitialAd.isLoading()){
				if (mInterstitialAd.isLoaded()) {

					mInterstitialAd.show();

					// Showing an ad resets the level count and start time, and clears WHatToDo so
					// the explanation waits for onAdClosed.
					WHatToDo=false;
					interstitialnumber=0;

					StartTime= System.currentTimeMillis();

				} else {
					ReloadInterstitial();
				}
			}
		}
	}

	/**
	 * Same consent rule as loadRewardedVideoAd.
	 */
	private void ReloadInterstitial(){

		Bundle extras = new Bundle();
		extras.putString(getResources().getString(R.string.npa), getResources().getString(R.string.one));

			if (statut!=null) {
				if (statut.equals(getResources().getString(R.string.NON_PERSONALIZED))) {

					mInterstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());

				} else if (statut.equals(getResources().getString(R.string.PERSONALIZED))) {

					mInterstitialAd.loadAd(new AdRequest.Builder().build());

				} else if (!statut.equals(getResources().getString(R.string.NON_PERSONALIZED)) && !statut.equals(getResources().getString(R.string.PERSONALIZED))) {

					mInterstitialAd.loadAd(new AdRequest.Builder().build());

				}
			} else {

				mInterstitialAd.loadAd(new AdRequest.Builder().build());

			}
	}

	@Override
	public void onRewardedVideoAdClosed() {
		// The win screen's buttons, turned off by its video bonus (gonoteme), work again.
		setButton(20,true);
		// The next video is loaded only after one that paid out.
		if (RewardBonusOk){
			RewardBonusOk = false;
			loadRewardedVideoAd();
		}
	}

	/**
	 * Every completed video pays one free letter.
	 */
	@Override
	public void onRewarded(RewardItem rewardItem) {
		RewardBonusOk = true;
		bonus0(true);
	}

	/**
	 * Plays a raw sound once when sound is on; creation failures are ignored.
	 */
	private void PlaySound(int soundreference) {
		if (Sound){
		try {
			player = MediaPlayer.create(GamePlay.this, soundreference);
			player.start();
		} catch (Exception e) {

		}
		}
	}

	/**
	 * Vibrates 300 ms when vibration is on.
	 */
	private void ShakeIt() {
		if (Vibration){
		vibrer.vibrate(300);
		}
	}

	/**
	 * Binds the billing service and sets up mHelper. On success the inventory is queried; on
	 * failure the shop is disabled.
	 */
	private void inAppbilling(){
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}

			@Override
			public void onServiceConnected(ComponentName name,
										   IBinder service) {
				mService = IInAppBillingService.Stub.asInterface(service);
			}
		};

		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		mHelper = new IabHelper(getApplicationContext(), base64EncodedPublicKey);

		mHelper.enableDebugLogging(true);

		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {

				if (!result.isSuccess()) {
					BoutiqueActive=false;
					return;
				}

				// onDestroy may have disposed and nulled the helper before setup ends.
				if (mHelper == null){
					BoutiqueActive=false;
					return;
				} else if (mHelper.isSetupDone() && !mHelper.isAsyncInProgress()) {
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}

		});
	}

	/**
	 * Leaves only row a+1 visible (0 keeps achatItem01, 3 keeps achatItem04), while 4 shows all
	 * rows. With isUpToMax999 set the info line shows the cap.
	 */
	public void updateAchat(int a){
		LinearLayout btn01 = (LinearLayout) findViewById(R.id.achatItem01);
		LinearLayout btn02 = (LinearLayout) findViewById(R.id.achatItem02);
		LinearLayout btn03 = (LinearLayout) findViewById(R.id.achatItem03);
		LinearLayout btn04 = (LinearLayout) findViewById(R.id.achatItem04);

		TextView infoAchat = (TextView) findViewById(R.id.infoAchat);
		String upto999=getResources().getString(R.string.upto999);
		if (isUpToMax999){
			infoAchat.setText(String.format(upto999,String.valueOf(ReturnCFG.nbindiceMax),String.valueOf(ReturnCFG.nbindiceMax)));
		}

		switch (a){
			case 0:
				btn02.setVisibility(LinearLayout.GONE);
				btn03.setVisibility(LinearLayout.GONE);
				btn04.setVisibility(LinearLayout.GONE);
				break;
			case 1:
				btn01.setVisibility(LinearLayout.GONE);
				btn03.setVisibility(LinearLayout.GONE);
				btn04.setVisibility(LinearLayout.GONE);
				break;
			case 2:
				btn01.setVisibility(LinearLayout.GONE);
				btn02.setVisibility(LinearLayout.GONE);
				btn04.setVisibility(LinearLayout.GONE);
				break;
			case 3:
				btn01.setVisibility(LinearLayout.GONE);
				btn02.setVisibility(LinearLayout.GONE);
				btn03.setVisibility(LinearLayout.GONE);

				break;
			case 4:
				btn01.setVisibility(LinearLayout.VISIBLE);
				btn02.setVisibility(LinearLayout.VISIBLE);
				btn03.setVisibility(LinearLayout.VISIBLE);
				btn04.setVisibility(LinearLayout.VISIBLE);
				break;
		}

	}

	/**
	 * Credits a purchase: positions 0, 1, 2 and 4 add numberItems tokens through bonusPlusMinus,
	 * and 3 turns ads off with a toast. Every call then saves, and closes the shop unless the
	 * purchase came from the win screen.
	 */
	public void consumeItem(int position, int numberItems) {
		switch (position
				) {
			case 0:
				bonusPlusMinus(true, 0, numberItems);
				break;
			case 1:
				bonusPlusMinus(true, 0, numberItems);
				break;
			case 2:
				bonusPlusMinus(true, 0, numberItems);
				break;
			// Premium bought from the win screen acts only while the win layout exists.
			case 3:
				SaveJson.get();
				if (FromLvlUp) {
					if (checkLayout(R.id.win_layout)) {
						LinearLayout winTokenPub = (LinearLayout) findViewById(R.id.Winitempreums);
						winTokenPub.setVisibility(FrameLayout.GONE);
						pubActive = false;
						info(10, 1, 6, position, getResources().getString(R.string.stopads));
						setButton(14, false);
						FromLvlUp = false;
					}
				} else if (!FromLvlUp){
					setButton(0, true);
					pubActive = false;
					info(10, 1, 6, position, getResources().getString(R.string.stopads));
					FromLvlUp = false;
					}
				break;
			case 4:
				bonusPlusMinus(true, 0, numberItems);
				break;
		}

		// Saved at once rather than at the next onPause.
		SaveGame saveGame = new SaveGame(this);
		saveGame.execute();

		if (!FromLvlUp){
			UpdateUI(101,null,0);
			setButton(0,true);
		}
	}

	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();


		return true;
	}

	/**
	 * Purchase results go to mHelper; any result it does not handle goes to the default
	 * implementation.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (mHelper == null) return;

		if (!mHelper.handleActivityResult(requestCode, resultCode, data)){
			super.onActivityResult(requestCode, resultCode, data);
		}


	}

	/**
	 * StartGame calls this for the first three levels. When the first slot is not revealed and
	 * totalLeveldone equals TutoExecute with the tutorial pending, it runs the guided reveal.
	 * Otherwise any total from 0 to 9, which here means 0 to 2, gets a free letter. At least one
	 * slot must exist.
	 */
	private void StatinBonus() {

		boolean currentStat = TabStaterep.get(0).equals('$');

		if (!currentStat){
			if (TutoExecute==totalLeveldone&&HowtoState==0&&GlobalTuto){
				UpdateUI(0, null, 0);
				UpdateUI(8000, null, 0);
				TryBonus0=true;
				bonus0(true);
				setButton(0, false);
				setButton(21, true);
				whatisDiplay=5;
			} else if (totalLeveldone>=0&&totalLeveldone<10) {
				bonus0(true);
			}
		}
	}

	/**
	 * Looks a drawable up by name with the drawable/ prefix.
	 */
	public Drawable DrawableRes (String id){

		 String typePrefix = "drawable/";
		 int resId = getResources().getIdentifier(typePrefix + id, null, getPackageName());

	    return getResources().getDrawable(resId);

	}

	
	/**
	 * Fades the title out over 1 s with its buttons locked and NoCon set, then removes it and runs
	 * Loading; when no title is inflated it loads at once.
	 */
	private void MainMenuTransition(){
		FrameLayout menuTransition = (FrameLayout) findViewById(R.id.MenuMain);
		AlphaAnimation animFade = new AlphaAnimation(1.0f, 0.0f);
		animFade.setDuration(1000);
		animFade.setFillAfter(true);

		animFade.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				setButton(17,false);
				NoCon=true;

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// Posted so the title view is removed after the animation callback has returned.
				Handler handler = new Handler();
				handler.post(new Runnable() {
					public void run() {
						UpdateUI(1001,null,0);
						Loading();
					}
				});

			}
			public void onAnimationRepeat(Animation animation) {

			}

		});

		if (menuTransition!=null){
			menuTransition.startAnimation(animFade);

		} else {

			UpdateUI(1001, null, 0);
			Loading();

		}

	}

	/**
	 * Switches to a game track, inflates the game scene and starts LaunchGame. The banner check
	 * uses the mode's counter rather than LVLenCours, because LaunchGame sets LVLenCours in the
	 * background and may not have done so yet.
	 */
	private void Loading(){

		musicChange(false);

		UpdateUI(5000,null,0);

		LaunchGame launchGame = new LaunchGame(this);
		launchGame.execute();

		int levelcomplete = 0;

		Log.i("DisplayBanner", "check for banner : " + LVLenCours+" "+ ReturnCFG.LastExpl+" state : "+State);

		switch (State){

			case 1:
				levelcomplete = actualeasy;
				break;

			case 2:
				levelcomplete = actualmedium;
				break;

			case 3:
				levelcomplete = actualhard;
				break;

			case 4:
				levelcomplete = actualspe;
				break;

				}

		Log.i("DisplayBanner", "check for banner : " + levelcomplete+" "+ ReturnCFG.LastExpl+" state : "+State);

		if (State == 1&&levelcomplete < ReturnCFG.LastExpl) {
			Log.i("DisplayBanner", "Must create banner ...");
			CreateBanner();

		}
	}

	/**
	 * Sets each option checkbox from Music, Sound and Vibration, and hides the vibration row on
	 * devices without a vibrator.
	 */
	public void MajOption() {
		Vibrator vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		int[] checkboxId = {R.id.tic00,R.id.tic10,R.id.tic20};
		Boolean[] optionBOOLEAN = {Music,Sound,Vibration};
		int[] checkbox = { R.drawable.checkbox_off, R.drawable.checkbox_on};


		      boolean optionOn=false;
		            for(int j=0;j<optionBOOLEAN.length;j++) {
						optionOn=optionBOOLEAN[j];
						ImageButton checkboxButton = (ImageButton) findViewById(checkboxId[j]);
						checkboxButton.setImageDrawable(getResources().getDrawable(checkbox[optionOn ? 1 : 0]));
					}


			if (!vibrate.hasVibrator()){

				findViewById(R.id.vibs).setVisibility(View.GONE);

			}
	}

	/**
	 * Redraws one checkbox: index 0 music, 1 sound, 2 vibration.
	 */
	private void OptionButtonUpdate(int actualboolean) {
		int[] checkboxId = {R.id.tic00,R.id.tic10,R.id.tic20};
		ImageButton checkboxButton = (ImageButton) findViewById(checkboxId[actualboolean]);

		Boolean[] optionBOOLEAN = {Music,Sound,Vibration};
		int[] checkbox = { R.drawable.checkbox_off, R.drawable.checkbox_on};

		if (optionBOOLEAN[actualboolean]) {
			checkboxButton.setImageDrawable(getResources().getDrawable(checkbox[1]));
		} else if (!optionBOOLEAN[actualboolean]) {

			checkboxButton.setImageDrawable(getResources().getDrawable(checkbox[0]));
		}
	}

	/**
	 * Runs from the back menu's option button. It removes the win screen, back menu, bubble and
	 * game scene and marks the title. AlphaBord 0 prepares the next fade-in. It then saves and
	 * shows the title with the intro music.
	 */
	private void BackTomain() {

		if (checkLayout(R.id.win_layout)){

			LayoutInflater(5,  false);

		}

		AfterBannerLoaded = false;
		UpdateUI(601, null, 0);
		DisableInfobull();
		UpdateUI(5001, null, 0);
		OnTitle = true;
		NoCon=false;
		AlphaBord = 0.0f;
		whatisDiplay = 0;
		SaveGame saveGame = new SaveGame(this);
		saveGame.execute();
		UpdateUI(1000, null, 0);
		setButton(15, null);
		musicChange(true);
	}

	/**
	 * The same return to the title, from the end screen.
	 */
	private void BackToMainFromTheMiddle() {
		UpdateUI(6001, null, 0);
		OnTitle = true;
		NoCon=false;
		AlphaBord = 0.0f;
		whatisDiplay = 0;
		SaveGame saveGame = new SaveGame(this);
		saveGame.execute();
		UpdateUI(1000, null, 0);
		setButton(15, null);
		musicChange(true);
	}

	/**
	 * Moves to the first unfinished mode, in the order easy, medium, hard, special; when none is
	 * left it shows the end screen with NoCon set.
	 */
	private void GoToTheMiddle(){
		Log.i("RecupLvl","inside GototheMiddle");


			if (checkLayout(R.id.win_layout)){

				LayoutInflater(5,  false);

			}

			AfterBannerLoaded = false;
			// The win layout is removed here, not closed by UpdateUI(71), so this is reset here.
			whatisDiplay = 0;

			if (actualeasy < easyMax) {
				NextStep(1);

			} else if (actualmedium< mediumMax) {
				NextStep(2);

			} else if (actualhard < hardMax) {
				NextStep(3);

			} else if (actualspe < speMax) {
				NextStep(4);

			}else {


				NoCon = true;
				UpdateUI(5001, null, 0);
				UpdateUI(6000, null, 0);
				setButton(19, true);

			}
	}

	/**
	 * Sets State and LVLenCours for the new mode and creates the solved-panel banner for easy
	 * levels below LastExpl. Outside special mode it restores the four-image layout, then loads
	 * the level with RecupLevel.
	 */
	private void NextStep( int step) {

		State = step;

		switch (step){

			case 1:


				LVLenCours = actualeasy;

				break;

			case 2:


				LVLenCours = actualmedium;

				break;

			case 3:


				LVLenCours = actualhard;

				break;

			case 4:


				LVLenCours = actualspe;

				break;

		}

		if (step == 1 && LVLenCours < ReturnCFG.LastExpl){

			CreateBanner();

		}

		if (step != 4) {

			Log.i("RecupLvl","Changing style ");

			LinearLayout imgBlock0 = (LinearLayout) findViewById(R.id.btnimg0);
			imgBlock0.setVisibility(LinearLayout.VISIBLE);

			LinearLayout imgBlock1 = (LinearLayout) findViewById(R.id.btnimg1);
			imgBlock1.setVisibility(LinearLayout.INVISIBLE);

			Button bonus0 = (Button) findViewById(R.id.bonus0);
			FrameLayout.LayoutParams gravityCentralBtn = (FrameLayout.LayoutParams) bonus0.getLayoutParams();
			gravityCentralBtn.gravity = Gravity.CENTER;
			bonus0.setLayoutParams(gravityCentralBtn);

		}

		Log.i("RecupLvl", "Changing level en cours : " + LVLenCours);

		RecupLevel Recup = new RecupLevel(this);
		Recup.execute();

		FadeIntGlobalSCene();

		setButton(0, true);

	}



	private void PrepareMusic() {

			try {
				int MaxRandom=4;
				int min=0;
				Random rand2 = new Random();

				// nextInt(4) gives 0 to 3, the starting track; min adds nothing.
				nMusic = rand2.nextInt(MaxRandom)+min;
				backgroundmusic = MediaPlayer.create(getApplicationContext(), R.raw.intromenu);
				backgroundmusic.setOnPreparedListener(GamePlay.this);
				backgroundmusic.setOnCompletionListener(GamePlay.this);
			} catch (Exception e){

			}

	}

    private void musicChange(boolean intro) {
        String[] Music = new String[4];
        Music[0] = getResources().getString(R.string.Music0);
        Music[1] = getResources().getString(R.string.Music1);
        Music[2] = getResources().getString(R.string.Music2);
        Music[3] = getResources().getString(R.string.Music3);
        // only switches the track while the background music is playing
        if (backgroundmusic != null && backgroundmusic.isPlaying()) {
            // The player must be stopped and reset before a new data source is set, as the
            // MediaPlayer state machine requires.
            backgroundmusic.stop();
            backgroundmusic.reset();

            String track = getResources().getString(R.string.ExtraData);
            if (!intro)
                track = Music[nMusic];
            else if (intro)
                track = getResources().getString(R.string.IntroMusic);

            // The track URI joins the resource prefix, the package name and the track path, all
            // from resources.
            Uri MuskUri = Uri.parse(getResources().getString(R.string.AndroidRess) + getPackageName() + track);
            try {
                backgroundmusic.setDataSource(getApplicationContext(), MuskUri);
            } catch (IOException e) {
            }
            try {
                backgroundmusic.prepare();
            } catch (IOException e) {
            }
            backgroundmusic.start();
        }
    }
    /**
     * In game the next track plays, with nMusic wrapping from 3 back to 0; on the title the same
     * track restarts.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.i("MSK", "Musik complete");
        try {
            if(!OnTitle) {
                String[] Music = new String[4];
                Music[0] = getResources().getString(R.string.Music0);
                Music[1] = getResources().getString(R.string.Music1);
                Music[2] = getResources().getString(R.string.Music2);
                Music[3] = getResources().getString(R.string.Music3);
                nMusic++;
                if (nMusic >= 4) {
                    nMusic = 0;
                }
                if (nMusic < Music.length) {
                    if (mp != null) {

                        mp.stop();
                        mp.reset();

                        Uri MuskUri = Uri.parse(getResources().getString(R.string.AndroidRess) + getPackageName() + Music[nMusic]);
                        try {
                            mp.setDataSource(getApplicationContext(), MuskUri);
                        } catch (IOException e) {
                        }
                        try {
                            mp.prepare();
                        } catch (IOException e) {
                        }
                        mp.start();
                    }
                } else
                    mp.release();
                }
            else  if(OnTitle){

                Log.i("MSK","Musik complete : ontitle ");

                if (mp != null) {
                        Log.i("MSK","Loadmusik on title");
                        mp.start();
                }

            }
        } catch (IllegalStateException ise) {
            Log.i("MSK","Something went wrong");
        }


    }
    /**
     * Starts playback once prepared, only when music is on.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (Music)
            mp.start();
    }
    /**
     * Chooses where a reminder lands. With every mode finished, or in State 0, it goes to the
     * title. A finished current mode moves State to the first unfinished one.
     */
    private void ReminderCheck() {// check level done

        if ((actualeasy >= easyMax)&&(actualmedium >= mediumMax)&&(actualhard >= hardMax)&&(actualspe >= speMax)) {
            OnTitle=true;
            musicChange(true);
            return;
        }
        boolean CheckState = false;
        switch (State) {
            case 0:
                OnTitle=true;
                break;
            case 1:
                if (actualeasy >= easyMax)
                    CheckState = true;
                break;
            case 2:
                if (actualmedium >= mediumMax)
                    CheckState = true;
                break;
            case 3:
                if (actualhard >= hardMax)
                    CheckState = true;
                break;
            case 4:
                if (actualspe >= speMax)
                    CheckState = true;
                break;
            default:
                break;
        }

        if (CheckState) {
            if (actualeasy < easyMax)
                State = 1;
            else if (actualmedium < mediumMax)
                State = 2;
            else if (actualhard < hardMax)
                State = 3;
            else if (actualspe < speMax)
                State = 4;
            else
                OnTitle=true;

        }

    }
    /**
     * Adds an adaptive banner to Adbanner for explained easy levels, or to WinAdBanner otherwise,
     * and loads it under the consent rule. Creation is skipped while AfterBannerLoaded is set.
     */
    private void CreateBanner() {
        if(AfterBannerLoaded==false) {
            int[] WichBanner = new int[2];
            WichBanner[0] = R.id.Adbanner;
            WichBanner[1] = R.id.WinAdBanner;
            int CurrentBanner = 1;
            if ((State == 1) && (LVLenCours < ReturnCFG.LastExpl))
                CurrentBanner = 0;

            Log.i("DisplayBanner", "CurrentBanner : " + CurrentBanner);
            LinearLayout layout = (LinearLayout) findViewById(WichBanner[CurrentBanner]);
            mAdView = new AdView(this);
            LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layout.addView(mAdView, adParams);
            mAdView.setAdSize(getAdSize());

            String IDBanniere = getResources().getString(R.string.AdUnit);
            if (Debug)
                IDBanniere = getResources().getString(R.string.TestAdUnit);

            mAdView.setAdUnitId(IDBanniere);
            if (statut != null) {
                if (statut.equals(getResources().getString(R.string.NON_PERSONALIZED))) {
                    Bundle extras = new Bundle();
                    extras.putString(getResources().getString(R.string.npa), getResources().getString(R.string.one));
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else if (statut.equals(getResources().getString(R.string.PERSONALIZED))) {
                    adRequest = new AdRequest.Builder()
                            .build();
                } else if ((!statut.equals(getResources().getString(R.string.NON_PERSONALIZED))) && (!statut.equals(getResources().getString(R.string.PERSONALIZED)))) {
                    adRequest = new AdRequest.Builder()
                            .build();
                }


            } else if (statut == null) {

                adRequest = new AdRequest.Builder()
                        .build();

            }
            mAdView.loadAd(adRequest);
            Log.i("VideoReward", "Video Banner : statut : " + statut + " id : " + IDBanniere);
        }
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {

            }
        });


    }
    /**
     * Width in dp: 1080 px at density 2.625 gives 411.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density     = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Draws the stars up to Rate in gold, as UpdateUI case 9003 does.
     */
    private void LaunchNoteRate(){
        int[]Etoiles=new int[5];
        Etoiles[0]=R.id.star0;
        Etoiles[1]=R.id.star1;
        Etoiles[2]=R.id.star2;
        Etoiles[3]=R.id.star3;
        Etoiles[4]=R.id.star4;
        int[] Etoile=new int[2];
        Etoile[0]=R.drawable.whiteratestar;
        Etoile[1]=R.drawable.goldratestar;
//lauch note rate
        for(int t=0;t<Etoiles.length;t++) {
            if(t<=Rate) {
                ImageButton Etoile2 = (ImageButton) findViewById(Etoiles[t]);
                Etoile2.setImageDrawable(getResources().getDrawable(Etoile[1]));
            }
            else {
                ImageButton Etoile2 = (ImageButton) findViewById(Etoiles[t]);
                Etoile2.setImageDrawable(getResources().getDrawable(Etoile[0]));
            }
        }
    }
    /**
     * True when ShowNoteMe is set and totalLeveldone equals one of the twelve NoteMe thresholds.
     */
    private boolean NoteMePourLagloire() {
        return (((totalLeveldone==ReturnCFG.NoteMe0) && ShowNoteMe) ||((totalLeveldone==ReturnCFG.NoteMe1)&& ShowNoteMe)||
                ((totalLeveldone==ReturnCFG.NoteMe2)&& ShowNoteMe) ||((totalLeveldone==ReturnCFG.NoteMe3)&& ShowNoteMe)
                ||((totalLeveldone==ReturnCFG.NoteMe4)&& ShowNoteMe)||((totalLeveldone==ReturnCFG.NoteMe5)&& ShowNoteMe)||
                ((totalLeveldone==ReturnCFG.NoteMe6)&& ShowNoteMe)||((totalLeveldone==ReturnCFG.NoteMe7)&& ShowNoteMe)
                ||((totalLeveldone==ReturnCFG.NoteMe8)&& ShowNoteMe)||((totalLeveldone==ReturnCFG.NoteMe9)&& ShowNoteMe)
                ||((totalLeveldone==ReturnCFG.NoteMe10)&& ShowNoteMe)||((totalLeveldone==ReturnCFG.NoteMe11)&& ShowNoteMe));

    }
    private void ValidRate(){
        if(Rate<4) {
            ShowNoteMe=false;
            Noted();
            GiveBonusRate();
        }
        else if(Rate>=4) {
            ShowNoteMe = false;
            FromBonusNoteMe=true;
            DontForgetUs();
            noteMoi();
        }
        UpdateUI(41,null,0);
        setButton(0, true);
    }
    private void GiveBonusRate(){
     FromBonusNoteMe=false;
     bonusPlusMinus(false, 0, ReturnCFG.noteMeBonus);
     info(12,1,6,0,getResources().getString(R.string.thank_you));

     }
    private void DontForgetUs(){
        MessageOnRate(false);
        MessageOnRate(false);
        MessageOnRate(true);
    }
    /**
     * Loads progress, ad settings, level limits and options from the save JSON and the config. A
     * NullPointerException inside the try falls back to UrgenceSav; a key missing from the save keeps
     * the field's current value; a JSONException from the config leaves fields read before the
     * failing key updated and the rest unchanged.
     */
    private void titleRecupSav() {

        ReadJson RJ = ReadJson.get();
        if (RJ == null)
            RJ = ReadJson.get();


        JSONObject SaveData = RJ.giveJsonInfo(getApplicationContext(), false, savegamejson, GameSave, 0, "titleRecupSav");
        JSONObject Options = RJ.giveJsonInfo(getApplicationContext(), false, savegamejson, getResources().getString(R.string.Option), 0, "titleRecupSav");
        JSONObject LevelData = RJ.giveJsonInfo(getApplicationContext(), true, getResources().getString(R.string.Conf), getResources().getString(R.string.GameConfig), 0, "titleRecupSav");
        JSONObject Ads = RJ.giveJsonInfo(getApplicationContext(), false, savegamejson, getResources().getString(R.string.Ads), 0, "titleRecupSav");

        SharedPreferences settings = this.getApplicationContext().getSharedPreferences(getResources().getString(R.string.apprater), 0);
        if((settings.getBoolean(getResources().getString(R.string.dontshowagain), true)==true) && (PressedNo==false))
            ShowNoteMe=true;

        try {
            Log.i("ActuLvl", "Retreving savaed game ... " + SaveData.toString());
            State = SaveData.optInt(Position, State);
            if (SaveData != null) {
                Indice = SaveData.optInt(Tokens, Indice);
                HowtoState = SaveData.optInt(getResources().getString(R.string.HowTo), HowtoState);
                TutoDone = SaveData.optBoolean(getResources().getString(R.string.Tuto), TutoDone);

                actualeasy = SaveData.optInt(getResources().getString(R.string.easyDone), actualeasy);
                actualmedium = SaveData.optInt(getResources().getString(R.string.mediumDone), actualmedium);
                actualhard = SaveData.optInt(getResources().getString(R.string.hardDone), actualhard);
                actualspe = SaveData.optInt(getResources().getString(R.string.speDone), actualspe);
                Log.i("ActuLvl", "easydone is notb null  actual easy : " + actualeasy);
            } else if (SaveData == null) {
                TutoDone = true;
                actualeasy = 0;
                actualmedium = 0;
                actualhard = 0;
                actualspe = 0;
            }
            if (Ads != null) {
                pubActive = Ads.optBoolean(getResources().getString(R.string.Pub_Active), pubActive);
                interstitialnumber = Ads.optInt("PubCount", interstitialnumber);
            } else {
                pubActive = false;
                interstitialnumber = 0;
            }
            if (LevelData != null) {
                easyMax = LevelData.getInt(getResources().getString(R.string.Easy_Max));
                mediumMax = LevelData.getInt(getResources().getString(R.string.Medium_Max));
                hardMax = LevelData.getInt(getResources().getString(R.string.Hard_Max));
                speMax = LevelData.getInt(getResources().getString(R.string.Spe_Max));
            } else if (LevelData == null) {
                easyMax = 450;
                mediumMax = 100;
                hardMax = 50;
                speMax = 54;

            }
            if (Options != null) {
                Sound = Options.optBoolean(getResources().getString(R.string.Sound), Sound);
                Music = Options.optBoolean(getResources().getString(R.string.Music), Music);
                Vibration = Options.optBoolean(getResources().getString(R.string.Vibration), Vibration);

            } else if (Options == null) {
                Sound = true;
                Music = true;
                Vibration = true;
            }
            // This total drives the mode locks, the start hint and the rating thresholds in
            // NoteMePourLagloire; after a NullPointerException UrgenceSav recomputes it.
            totalLeveldone= actualeasy + actualmedium + actualhard + actualspe;
        } catch (JSONException e) {/*Pb obtention item*/} catch (NullPointerException e) {UrgenceSav();}


    }
    /**
     * Rebuilds state from the SharedPreferences copy written by PutInPrefs, with the current field
     * values as defaults for absent keys. Options go back to all on and the ad counter to 0;
     * totalLeveldone is recomputed from the restored counters.
     */
    private void UrgenceSav() {
        //glitch dans hte database oula restitution impossible

        PreSTart PT = PreSTart.get();
        if (PT == null)
            PT = PreSTart.get();
        PT.VerifyJsonExist(getApplicationContext());

        SharedPreferences settings = this.getApplicationContext().getSharedPreferences(getResources().getString(R.string.apprater), 0);

        int Tokennn = settings.getInt(getResources().getString(R.string.Tokens), Indice);
        int AnEasy = settings.getInt(getResources().getString(R.string.easyDone), actualeasy);
        int Amedium = settings.getInt(getResources().getString(R.string.mediumDone), actualmedium);
        int Ahard = settings.getInt(getResources().getString(R.string.hardDone), actualhard);
        int spedone = settings.getInt(getResources().getString(R.string.speDone), actualspe);
        boolean pubAct = settings.getBoolean(getResources().getString(R.string.Pub_Active), pubActive);

        TutoDone = true;
        Indice = Tokennn;
        actualeasy = AnEasy;
        actualmedium = Amedium;
        actualhard = Ahard;
        actualspe = spedone;
        totalLeveldone= actualeasy + actualmedium + actualhard + actualspe;
        pubActive = pubAct;
        interstitialnumber = 0;
        easyMax = 450;
        mediumMax = 100;
        hardMax = 50;
        speMax = 54;
        Sound = true;
        Music = true;
        Vibration = true;


    }
    private boolean CheckLevelDoneForReminder(){

        if((actualeasy < easyMax)||(actualmedium <mediumMax)||(actualhard <hardMax)||(actualspe <speMax))
            return true;
        else
            return false;

    }
    private void PutInPrefs() {

        SharedPreferences settings = this.getApplicationContext().getSharedPreferences(getResources().getString(R.string.apprater), 0);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(getResources().getString(R.string.Tokens), Indice);
        editor.putInt(getResources().getString(R.string.easyDone), actualeasy);
        editor.putInt(getResources().getString(R.string.mediumDone), actualmedium);
        editor.putInt(getResources().getString(R.string.hardDone), actualhard);
        editor.putInt(getResources().getString(R.string.speDone), actualspe);
        editor.putBoolean(getResources().getString(R.string.Pub_Active), pubActive);

        editor.apply();

    }
    private Boolean CheckClav() {
        Boolean result = false;
        ArrayList<Character> MotATrouver = new ArrayList<Character>();
        ArrayList<Character> Proposition = new ArrayList<Character>();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CurrentWord.length(); i++) {
            MotATrouver.add(CurrentWord.charAt(i));
        }

        for (int a = 0; a < TabStaterep.size(); a++) {
            if (Character.isLetter(TabStaterep.get(a)))
                Proposition.add(TabStaterep.get(a));
            else if(TabStaterep.get(a).equals('$')){
                if(a<CurrentWord.length())
                    Proposition.add(CurrentWord.charAt(a));
            }
        }
        for (int r = 0; r < TabStateClav.size(); r++) {
            if (Character.isLetter(TabStateClav.get(r)))
                Proposition.add(TabStateClav.get(r));
        }

        for (int h = 0; h < MotATrouver.size(); h++) {
            for (int k = 0; k < Proposition.size(); k++) {
                if (MotATrouver.get(h).equals(Proposition.get(k))) { //il y a une occurence
                    sb.append(Proposition.get(k));
                    Proposition.set(k, '0');
                    break;
                }
            }
        }
        if (Objects.equals(CurrentWord, sb.toString()))
            result = true;

        return result;
    }
    Boolean checkend() {///a penser à check quand le level les compte dit tu es arrivé au bout de ce bloc
        Boolean result=false;
        int levelmax=999999;
        switch (State) {
            case 0:
                break;
            case 1:
                levelmax = easyMax;
                break;
            case 2:
                levelmax = mediumMax;
                break;
            case 3:
                levelmax = hardMax;
                break;
            case 4:
                levelmax = speMax;
                break;
            default:
                break;
        }

        if (levelmax == LVLenCours)
            result = true;
        else
            result = false;

        return result;
    }
    int GoodBonus() {
        int Bonus = 0;
        switch (State) {

            case 0:
                break;
            case 1:
                Bonus = ReturnCFG.Easybonus0Down;
                break;
            case 2:
                Bonus = ReturnCFG.Mediumbonus0Down;
                break;
            case 3:
                Bonus = ReturnCFG.Hardbonus0Down;
                break;
            case 4:
                Bonus = ReturnCFG.Spebonus0Down;
                break;
            default:
                break;
        }

        return Bonus;
    }
    private int reminderBonus(int recupr) {
        int reminder = 5;
        switch (State) {
            case 0:
                switch (recupr) {
                    case 0:
                        reminder = ReturnCFG.FirstZeroReminder0;
                        break;
                    case 1:
                        reminder = ReturnCFG.SecondZEroEasyReminder1;
                        break;
                    case 2:
                        reminder = ReturnCFG.ThirdZeroEasyReminder2;
                        break;
                }
                break;
            case 1:

                switch (recupr) {
                    case 0:
                        reminder = ReturnCFG.EasyReminder0;
                        break;
                    case 1:
                        reminder = ReturnCFG.EasyReminder1;
                        break;
                    case 2:
                        reminder = ReturnCFG.EasyReminder2;
                        break;
                }
                break;
            case 2:

                switch (recupr) {
                    case 0:
                        reminder = ReturnCFG.MediumReminder0;
                        break;
                    case 1:
                        reminder = ReturnCFG.MediumReminder1;
                        break;
                    case 2:
                        reminder = ReturnCFG.MediumReminder2;
                        break;
                }
                break;
            case 3:
                switch (recupr) {
                    case 0:
                        reminder = ReturnCFG.HardReminder0;
                        break;
                    case 1:
                        reminder = ReturnCFG.HardReminder1;
                        break;
                    case 2:
                        reminder = ReturnCFG.HardReminder2;
                        break;
                }
                break;
            case 4:
                switch (recupr) {
                    case 0:
                        reminder = ReturnCFG.SpeReminder0;
                        break;
                    case 1:
                        reminder = ReturnCFG.SpeReminder1;
                        break;
                    case 2:
                        reminder = ReturnCFG.SpeReminder2;
                        break;
                }

                break;

        }
        return reminder;
    }

    private int BonusUp(int state) {
        int bonus;
        switch (state) {
            case 1:
                if (actualeasy <= 10)
                    bonus = ReturnCFG.easyTokens0;
                else if (actualeasy > 10 && actualeasy <= 25)
                    bonus = ReturnCFG.easyTokens1;
                else if (actualeasy > 25 && actualeasy <= 45)
                    bonus = ReturnCFG.easyTokens2;
                else if (actualeasy > 45 && actualeasy <= 70)
                    bonus = ReturnCFG.easyTokens3;
                else if (actualeasy > 70 && actualeasy <= 100)
                    bonus = ReturnCFG.easyTokens4;
                else if (actualeasy > 100 && actualeasy <= 135)
                    bonus = ReturnCFG.easyTokens5;
                else if (actualeasy > 135 && actualeasy <= 175)
                    bonus = ReturnCFG.easyTokens6;
                else if (actualeasy > 175 && actualeasy <= 220)
                    bonus = ReturnCFG.easyTokens7;
                else if (actualeasy > 220 && actualeasy <= 270)
                    bonus = ReturnCFG.easyTokens8;
                else if (actualeasy > 270 && actualeasy <= 320)
                    bonus = ReturnCFG.easyTokens9;
                else if (actualeasy > 320 && actualeasy <= 370)
                    bonus = ReturnCFG.easyTokens10;
                else if (actualeasy > 370)
                    bonus = ReturnCFG.easyTokens11;
                else
                    bonus = ReturnCFG.easyTokensDefault;
                break;
            case 2:
                bonus = ReturnCFG.MiddleTokens;
                break;
            case 3:
                bonus = ReturnCFG.HardTokens;
                break;
            case 4:
                bonus = ReturnCFG.speTokens;
                break;

            default:
                bonus = 0;
                break;
        }
        return bonus;
    }
    private int ReturnGoodinterstitial() {
        int interstitialGap = 3;
        switch (State) {
            case 1:
                if (actualeasy <= 100)
                    interstitialGap = ReturnCFG.Nbpubeasy0;
                else if(actualeasy <200)//a passer en const
                    interstitialGap = ReturnCFG.Nbpubeasy1;
                else
                    interstitialGap = ReturnCFG.Nbpubeasy2;
                break;
            case 2:
                if (actualmedium <= 50)
                    interstitialGap = ReturnCFG.NbpubMedium0;

                else
                    interstitialGap = ReturnCFG.NbpubMedium1;
                break;
            case 3:
                if (actualhard < 25)
                    interstitialGap = ReturnCFG.NbpubHard0;
                else
                    interstitialGap = ReturnCFG.NbpubHard1;
                break;
            case 4:
                interstitialGap = ReturnCFG.NbpubSpe;
                break;
        }
        return interstitialGap;
    }



    private int ReturnNextStep()
    {
        int Nextstep;

        if (actualeasy <= 10)
        {
            Nextstep = ReturnCFG.NextStep0;
        }
        else if (actualeasy > 10 && actualeasy <= 25)
        {
            Nextstep = ReturnCFG.NextStep1;
        }
        else if (actualeasy > 25 && actualeasy <= 45)
        {
            Nextstep = ReturnCFG.NextStep2;
        }
        else if (actualeasy > 45 && actualeasy <= 70)
        {
            Nextstep = ReturnCFG.NextStep3;
        }
        else if (actualeasy > 70 && actualeasy <= 100)
        {
            Nextstep = ReturnCFG.NextStep4;
        }
        else if (actualeasy > 100 && actualeasy <= 135)
        {
            Nextstep = ReturnCFG.NextStep5;
        }
        else if (actualeasy > 135 && actualeasy <= 175)
        {
            Nextstep = ReturnCFG.NextStep6;
        }
        else if (actualeasy > 175 && actualeasy <= 220)
        {
            Nextstep = ReturnCFG.NextStep7;
        }
        else if (actualeasy > 220 && actualeasy <= 270)
        {
            Nextstep = ReturnCFG.NextStep8;


        }
        else if (actualeasy > 270 && actualeasy <= 320)
        {
            Nextstep = ReturnCFG.NextStep9;
        }
        else if (actualeasy > 320 && actualeasy <= 370)
        {
            Nextstep = ReturnCFG.NextStep10;
        }
        else if (actualeasy > 370)
        {
            Nextstep = ReturnCFG.NextstepDefault;
        }
        else
        {
            Nextstep = ReturnCFG.NextstepDefault;
        }


        return Nextstep;
    }


    private int ReturnNextBonus()
    {
        int NextBonus;

        if (actualeasy <= 10)
        {
            NextBonus = ReturnCFG.easyTokens1;
        }
        else if (actualeasy > 10 && actualeasy <= 25)
        {
            NextBonus = ReturnCFG.easyTokens2;
        }
        else if (actualeasy > 25 && actualeasy <= 45)
        {
            NextBonus = ReturnCFG.easyTokens3;
        }
        else if (actualeasy > 45 && actualeasy <= 70)
        {
            NextBonus = ReturnCFG.easyTokens4;
        }
        else if (actualeasy > 70 && actualeasy <= 100)
        {
            NextBonus = ReturnCFG.easyTokens5;
        }
        else if (actualeasy > 100 && actualeasy <= 135)
        {
            NextBonus = ReturnCFG.easyTokens6;
        }
        else if (actualeasy > 135 && actualeasy <= 175)
        {
            NextBonus = ReturnCFG.easyTokens7;
        }
        else if (actualeasy > 175 && actualeasy <= 220)
        {
            NextBonus = ReturnCFG.easyTokens8;
        }
        else if (actualeasy > 220 && actualeasy <= 270)
        {
            NextBonus = ReturnCFG.easyTokens9;
        }
        else if (actualeasy > 270 && actualeasy <= 320)
        {
            NextBonus = ReturnCFG.easyTokens10;
        }
        else if (actualeasy > 320 && actualeasy <= 370)
        {
            NextBonus = ReturnCFG.easyTokens11;
        }
        else if (actualeasy > 370)
        {
            NextBonus = ReturnCFG.easyTokens1;
        }
        else
        {
            NextBonus = ReturnCFG.easyTokensDefault;
        }


        return NextBonus;
    }


    private String returnTypeString(int typedemande)
    {
        String stringstate = null;


        switch (typedemande)
        {
            case 0:
                switch (State)
                {
                    case 1:
                        stringstate = getResources().getString(R.string.EasyLevel);
                        break;
                    case 2:
                        stringstate = getResources().getString(R.string.MediumLevel);
                        break;
                    case 3:
                        stringstate = getResources().getString(R.string.HardLevel);
                        break;
                    case 4:
                        stringstate = getResources().getString(R.string.Special);
                        break;

                }
                break;

            case 1:

                switch (State)
                {
                    case 0:
                        stringstate = getResources().getString(R.string.Tuto);
                        break;

                    case 1:
                        stringstate =  getResources().getString(R.string.EasyLevel);
                        break;
                    case 2:
                        stringstate = getResources().getString(R.string.MediumLevel);
                        break;
                    case 3:
                        stringstate = getResources().getString(R.string.HardLevel);
                        break;
                    case 4:
                        stringstate = "SpeLevel";
                        break;

                }
                break;

            case 2:

                switch (State)
                {
                    case 1:
                        stringstate = getResources().getString(R.string.EasyLevel);
                        break;
                    case 2:
                        stringstate = getResources().getString(R.string.MediumLevel);
                        break;
                    case 3:
                        stringstate = getResources().getString(R.string.HardLevel);
                        break;
                    case 4:
                        stringstate =  getResources().getString(R.string.Special);
                        break;

                }
                break;
        }

return stringstate;
    }

    /* Checks whether the given asset file exists */
    boolean AssetExist(String assetName,Context context)
    {
        Boolean exist = false;
        AssetManager mngr = context.getResources().getAssets();
        InputStream in = null;
        try
        {
            in = mngr.open(assetName);
            exist = true;
        }
        catch (IOException e)
        {
            exist = false;
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return exist;
    }


    private boolean  CheckShowInterstitial()
    {
        int TimeDiff = (int) ((System.currentTimeMillis() - StartTime));

        int MintTimeElapse = ReturnCFG.MinTimeBetwwen1ds;
        int MaxTimeElapse = ReturnCFG.MaxTimeBetwwen1ds;

        if(Debug)
        {

            MintTimeElapse = ReturnCFG.DMinTimeBetwwen1ds;
            MaxTimeElapse =  ReturnCFG.DMaxTimeBetwwen1ds;
        }

        Log.i("PUBAD","State : " + interstitialnumber + " " + ReturnGoodinterstitial()+" " + TimeDiff);

        return ((interstitialnumber >= ReturnGoodinterstitial() && TimeDiff > MintTimeElapse)||(interstitialnumber < ReturnGoodinterstitial()&&TimeDiff >= MaxTimeElapse));



    }


    private void MessageOnRate(boolean alert)
    {


        LayoutInflater inflater = getLayoutInflater();

        View layout = inflater.inflate(R.layout.ratemelayout,
                (ViewGroup) findViewById(R.id.ratemesg));

        TextView text = (TextView) layout.findViewById(R.id.text);


        toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

        if(alert == true)
        {
            toast.setDuration(Toast.LENGTH_SHORT);}
        else
        {
            toast.setDuration(Toast.LENGTH_LONG);
        }


        text.setTypeface(null, Typeface.BOLD);
        text.setGravity(Gravity.CENTER);
        text.setText(getResources().getString(R.string.Ongoogle));
        toast.setView(layout);
        toast.show();


    }




    @Override
    public void onRewardedVideoAdLoaded()
    {


    }


    @Override
    public void onRewardedVideoAdOpened()
    {
    }


    @Override
    public void onRewardedVideoStarted()
    {
    }



    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode)
    {

    }


    @Override
    public void onRewardedVideoAdLeftApplication()
    {
    }


    @Override
    public void onRewardedVideoCompleted()
    {

    }

    private static class SaveGame extends AsyncTask<Void, Void, Boolean>
    {
        String Lvl;
        JSONObject GlobalSave = new JSONObject();
        JSONObject levelObject = new JSONObject();
        JSONObject OptionObject = new JSONObject();
        JSONObject AdsObject = new JSONObject();
        private WeakReference<GamePlay> activityReference;

        // only retain a weak reference to the activity
        SaveGame(GamePlay context)
        {
            activityReference = new WeakReference<>(context);

        }

        @Override
        protected void onPreExecute()
        {
            Log.i("ActuLvl", "Preexecute : ");
            GamePlay activity = activityReference.get();
            if (activity == null || activity.isFinishing())
                return;

            activity.PutInPrefs();
            Lvl = activity.returnTypeString(0);
            ReadJson MyContenue = ReadJson.get();
            if (MyContenue == null)
                MyContenue = ReadJson.get();

            if(!activity.checkend())
            {
                activity.LvlId = MyContenue.readIntFromFile(activity.getApplicationContext(), false, activity.savegamejson, Lvl, activity.LVLenCours, activity.getResources().getString(R.string.id));
                if (activity.LvlId == 0)
                {
                    int TempBascule = 9999;

                    switch (activity.State)
                    {
                        case 1:
                            TempBascule = ReturnCFG.BasculeEasy;
                            break;

                        case 2:
                            TempBascule = ReturnCFG.BasculeMedium;
                            break;

                        case 3:
                            TempBascule = ReturnCFG.BasculeHard;
                            break;

                        case 4:
                            TempBascule = ReturnCFG.BasculeSpe;

                    }
                    if (activity.LVLenCours >= TempBascule)
                    {
                        activity.LvlId = activity.LVLenCours;
                    }
                }
                Log.i("ActuLvl", "retreving LvlId : " + activity.LvlId);
            }
        }

        @Override
        protected Boolean doInBackground(Void... params)
        {

            GamePlay activity = activityReference.get();
            if (activity == null || activity.isFinishing())
                return false;

            if(activity.State != 0){

                StringBuilder builderettemp = new StringBuilder(activity.TabStaterep.size());
                for (Character ch : activity.TabStaterep)
                {
                    builderettemp.append(ch);
                }
                String Rep = builderettemp.toString();

                StringBuilder builderKeyboardtemp = new StringBuilder(activity.TabStateClav.size());
                for (Character ch : activity.TabStateClav)
                {
                    builderKeyboardtemp.append(ch);
                }
                String Keyboard = builderKeyboardtemp.toString();

                if(activity.LvlId == 0)
                return false;

            if(activity.Debug && activity.CheatCode)
                {
                    activity.actualeasy = 95;
                    activity.actualmedium = 95;
                    activity.actualhard = 45;
                    activity.actualspe = 50;

                }



                try
                {
                    Log.i("ActuLvl", "Actualeasy : " + activity.actualeasy);
                    GlobalSave.put(activity.getResources().getString(R.string.Tuto), activity.TutoDone);
                    GlobalSave.put(activity.getResources().getString(R.string.Tokens), activity.Indice);
                    GlobalSave.put(activity.getResources().getString(R.string.Position), activity.State);
                    GlobalSave.put(activity.getResources().getString(R.string.easyDone), activity.actualeasy);
                    GlobalSave.put(activity.getResources().getString(R.string.mediumDone), activity.actualmedium);
                    GlobalSave.put(activity.getResources().getString(R.string.hardDone), activity.actualhard);
                    GlobalSave.put(activity.getResources().getString(R.string.speDone), activity.actualspe);
                    GlobalSave.put(activity.getResources().getString(R.string.HowTo), activity.HowtoState);
                    levelObject.put(activity.getResources().getString(R.string.id), activity.LvlId);
                    levelObject.put(activity.getResources().getString(R.string.Rep), Rep);
                    levelObject.put(activity.getResources().getString(R.string.Keyboard), Keyboard);
                    levelObject.put(activity.getResources().getString(R.string.Done), false);
                    OptionObject.put(activity.getResources().getString(R.string.Music), activity.Music);
                    OptionObject.put(activity.getResources().getString(R.string.Sound), activity.Sound);
                    OptionObject.put(activity.getResources().getString(R.string.Vibration), activity.Vibration);
                    AdsObject.put(activity.getResources().getString(R.string.PubCount), activity.interstitialnumber);
                    AdsObject.put(activity.getResources().getString(R.string.Pub_Active), activity.pubActive);


                }
                catch (JSONException e)
                {
                    return false;
                }
                catch (JsonIOException err)
                {
                    Log.i("ActuLvl", "error 0");
                    return false;
                }
                catch (JsonParseException err)
                {
                    Log.i("ActuLvl", "error 1");

                    return false;
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if(result)
            {
                GamePlay activity = activityReference.get();

                if (activity == null || activity.isFinishing())
                    return;

                SaveJson mysave2 = SaveJson.get();
                if (mysave2 == null)
                    mysave2 = SaveJson.get();
                Log.i("ActuLvl", "saving  LvlId ... : " + activity.LvlId);
                mysave2.SaveJsonObject(activity.getApplicationContext(), activity.savegamejson, Lvl, activity.LVLenCours, levelObject, GlobalSave, OptionObject, AdsObject);
            }
        }
    }




    private static class LaunchGame extends AsyncTask<Void, Void, String>
    {

        private WeakReference<GamePlay> activityReference;

        // only retain a weak reference to the activity
        LaunchGame(GamePlay context)
        {
            activityReference = new WeakReference<>(context);

        }


        @Override
        protected String doInBackground(Void... arg0)
        {
            String result;
            GamePlay activity = activityReference.get();
            if (activity == null || activity.isFinishing())
                return "Nok";
            activity.getResources().getString(R.string.ok);
            try
            {
                switch (activity.State)
                {
                    case 1:
                        activity.LVLenCours = activity.actualeasy;

                        break;
                    case 2:
                        activity.LVLenCours = activity.actualmedium;

                        break;
                    case 3:
                        activity.LVLenCours = activity.actualhard;

                        break;

                    case 4:
                        activity.LVLenCours = activity.actualspe;
                        break;

                }

                activity.OnTitle = false;

                result = activity.getResources().getString(R.string.ok);
            }
            catch (Exception e)
            {
                result = activity.getResources().getString(R.string.Nok);
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            GamePlay activity = activityReference.get();
            if (activity == null || activity.isFinishing())
                return;
            if(result.equals("ok"))
            {



                if(activity.GiveBonusReminder)
                {
                        if (activity.currentBonusreminder < 1) //SI Bonus Reminder Dispo
                        {
                            activity.bonusSize = activity.reminderBonus(activity.currentBonusreminder);
                            activity.bonusPlusMinus(false, 0, activity.bonusSize);

                        }
                        else if(activity.currentBonusreminder >= 1)
                        {
                            activity.DayBonus = true;
                        }

                        activity.musicChange(false);
                    activity.GiveBonusReminder = true;

                }
                else
                {
                    activity.GiveBonusReminder = false;
                }

                if(activity.GiveBonusReminder)
                {
                    activity.interstitialnumber = 5;
                }
                activity.GiveBonusReminder = false;



                if(!activity.checkend())
                {
                    RecupLevel Taskretreve = new RecupLevel(activity);
                    Taskretreve.execute();
                    activity.UpdateUI(0, null, 0);
                }
                else if(activity.checkend())
                {
                    if(activity.totalLeveldone >= 645)
                    {
                        activity.cancelAllAlarm(activity.getNotification(activity.getResources().getString(R.string.ExtraData),0,activity.getResources().getString(R.string.ExtraData)));

                    }

                    activity.GoToTheMiddle();
                }


            }

        }


    }
// Clav en cours




    protected static class RecupLevel extends AsyncTask<Void, Integer, Boolean> {

        String AssetPath;

        String Lvl;

        private WeakReference<GamePlay> activityReference;

        RecupLevel(GamePlay context){
            activityReference = new WeakReference<>(context);
        }


        @Override
        protected void onPreExecute() {
            Log.i("RecupLvl  ","Inside recup Lvl");

            GamePlay activity = activityReference.get();

            if(activity != null && !activity.isFinishing()){
                AssetPath = activity.getResources().getString(R.string.LvlConf);

                Lvl = activity.returnTypeString(2);

                activity.ClearAll();


            }

        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            GamePlay activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return false;

            /*

            State diff a 0 cela signifie que l'on lance pas La 1er session
            et qu'il s'agit d'un restart


             */

            if (activity.State != 0) {
                activity.LvlId = 0;

                activity.Done = false;

                // On va récupérer le dictionnaire des rep / clav

                ReadJson j = ReadJson.get();

                if(j==null){
                    j = ReadJson.get();
                }

                activity.RecupCurrentSav = j.giveJsonInfo(
                        activity.getApplicationContext(),
                        false,
                        activity.savegamejson,
                        Lvl,
                        activity.LVLenCours,
                        "Recuplvl");

                // si le jsn contient autre chose que null , on prend ses données

                String rep = null, clav = null;

                try {

                    if (activity.RecupCurrentSav != null) {
                        Log.i("ActuLvl", "recupcurrenntsav not null " + activity.RecupCurrentSav.toString());
                        activity.LvlId = activity.RecupCurrentSav.getInt(activity.getResources().getString(R.string.id));
                        rep = activity.RecupCurrentSav.getString(activity.getResources().getString(R.string.Rep));
                        clav = activity.RecupCurrentSav.getString(activity.getResources().getString(R.string.Keyboard));
                        activity.Done = activity.RecupCurrentSav.getBoolean(activity.getResources().getString(R.string.Done));

                    }
                } catch (JSONException ignored) {Log.i("ActuLvl", "recupcurrenntsav is null " );}

                if (rep != null) {
                    for (int i = 0; i < rep.length(); i++) {
                        activity.TabStaterep.add(rep.charAt(i));
                    }

                }

                if (clav != null) {
                    for (int i = 0; i < clav.length(); i++) {
                        activity.TabStateClav.add(clav.charAt(i));
                    }


                }

                // Récupération du type
                String Type = activity.returnTypeString(1);

                if(j==null){
                    j = ReadJson.get();
                }


                /*
                ICI
                On defini, selon la difficulté, à partir de quel niveau
                l'id suit directement le niveau en cours
                 */

                int Bascule = 9999;

                switch (activity.State){
                    case 1:
                        Bascule = ReturnCFG.BasculeEasy;
                        break;

                    case 2:
                        Bascule = ReturnCFG.BasculeMedium;
                        break;

                    case 3:
                        Bascule = ReturnCFG.BasculeHard;
                        break;
                    case 4:
                        Bascule = ReturnCFG.BasculeSpe;
                        break;

                }


                if(activity.LVLenCours >= Bascule){
                    // Au-delà de la bascule, l'id est le niveau en cours + 1

                    activity.LvlId = activity.LVLenCours;
                    activity.LvlId++;
                }

                Log.i("RecupLvl 0 ","State : " + activity.State + " levelencours : Id : " + activity.LvlId + " LvlEncours : " + activity.LVLenCours);

                activity.recupLvlMap = j.giveJsonInfo(activity.getApplicationContext(), true, AssetPath, Type, activity.LvlId, "Recuplvl");
                activity.CurrentWord = activity.getResources().getString(R.string.easyFailWord);
                activity.img0 = activity.getResources().getString(R.string.easyFailImage);
                activity.Speciallevel = 0;
                try {
                    if (activity.recupLvlMap != null) {

                        activity.CurrentWord = activity.recupLvlMap.getString("Lvl_Word");

                        activity.ExplWord = activity.CurrentWord;

                        activity.img0 = activity.recupLvlMap.getString("img0");
                        if(activity.State ==4) {

                            activity.Speciallevel = activity.recupLvlMap.getInt("Cat");
                        }
                    }



                } catch (JSONException ignored) { }

                activity.rolling = 0;



            } else {

                // Cas de la première session
                if (activity.State == 0) {
                    String Type = activity.returnTypeString(1);
                    ReadJson j = ReadJson.get();
                    if(j==null){
                        j = ReadJson.get();
                    }
                    activity.recupLvlMap = j.giveJsonInfo(activity.getApplicationContext(), true, AssetPath, Type, activity.LvlId, "Recuplvl");
                    try {
                        if (activity.recupLvlMap != null) {
                            activity.CurrentWord = activity.recupLvlMap.getString("Lvl_Word");
                            activity.img0 = activity.recupLvlMap.getString("img0");
                            if (activity.State == 0) {
                                String script = activity.CurrentLang;
                                if (Objects.equals(script, activity.getResources().getString(R.string.en)) || Objects.equals(script, activity.getResources().getString(R.string.fr)) || Objects.equals(script, activity.getResources().getString(R.string.pt)) || Objects.equals(script, activity.getResources().getString(R.string.es))) {
                                    ReturnCFG.clavLong = activity.recupLvlMap.getInt("Key_Length");

                                } else if (Objects.equals(script, activity.getResources().getString(R.string.de))) {
                                    ReturnCFG.clavLong = 1;
                                } else if (Objects.equals(script, activity.getResources().getString(R.string.it))) {
                                    ReturnCFG.clavLong = 3;
                                }
                            }
                        }

                    } catch (JSONException ignored) { }
                }
            }

            return true;

        }
        @Override
        protected void onPostExecute(final Boolean success) {

            super.onPostExecute(success);

            GamePlay activity = activityReference.get();

            if(activity != null && !activity.isFinishing()){

                if (success) {

                    Log.i("RecupLvl 1 ","State : " + activity.State + " levelencours : Id : " + activity.LvlId + " LvlEncours : " + activity.LVLenCours);

                     activity.StartGame(); } else {Log.i("RecupLvl","Knockdown"); }
            }
        }
    }
}
