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

/**
 * Single portrait activity that also owns the ads, in-app billing and the reminder notifications.
 * Notifications relaunch it with a "one", "two" or "tree" extra.
 */
public class GamePlay extends Activity implements View.OnClickListener,RewardedVideoAdListener,MediaPlayer.OnCompletionListener,MediaPlayer.OnPreparedListener{
    //region variable
    int State;
    int Indice;
    String GameSave,One,NON_PERSONALIZED,PERSONALIZED,Interstitial,Rewarded,alpha,string,Tokens,Position;
    String npa;
    String achat00,achat01,achat02,achat03,achat04;
    String prix0,prix1,prix2,prix3,prix4;
    boolean CheatCode,Vibration,Sound,Music,DisplayUnlocked,Debug;
    boolean FromLvlUp;
    int LVLenCours;
    int LvlId;
    int TutoExecute=1;
    int Whatthebonus;
    int totalLeveldone;
    int Speciallevel;
    int interstitialnumber;
    String img0,CurrentWord,Expl, ExplWord;
    boolean NoCon= false;
    ArrayList<Character> clavier =new ArrayList<Character>();
    ArrayList<Character> TabStaterep =new ArrayList<Character>();
    ArrayList<Character> TabStateClav =new ArrayList<Character>();
    String CurrentLang;
    long StartTime;
    int mediaLength;
    int MaxVideoReward=24;
    int actualeasy,actualmedium,actualhard,actualspe;
    int easyMax,mediumMax,hardMax,speMax;
    Toast toast;
    Vibrator vibrer;
    int rolling;
    boolean Noprice,TutoDone=true;
    boolean FromBonusNoteMe;
    boolean GlobalTuto=true,SubTuto;
    MediaPlayer backgroundmusic;
    MediaPlayer player;
    String[] Explanation={"", "", "", ""};
    Boolean BonusNoteMe=false,WHatToDo=true,ShowNoteMe=false,PressedNo=false,DoubleBonus=false,onTuto=false,fromVidsToken=false;
    Boolean Done=false;
    int HowtoState=1;
    int currentBonusreminder;
    Boolean LaunchSpe=false, isUpToMax999=false,Rated=false;
    boolean AlreadyRate;
    boolean NoteLaunched,LaunchNote,RewardBonusOk,GiveBonusReminder,DayBonus,AfterBanner,AfterBannerLoaded;
    Boolean loadAd=false,alreadyExplained=false;
    String statut;
    boolean fromgameplay,ValidStar;
    int nMusic,whatisDiplay,Rate,CurrentTitlemenu;
    boolean TryBonus0;
    float AlphaBord;
    ServiceConnection mServiceConn;
    IInAppBillingService mService;
    IabHelper mHelper=null;
    boolean mIsPremium;
    Boolean OnTitle=true;
    boolean Displaytuto,BoutiqueActive=true,FromNoteMeBonus;
    boolean Onstart;
    int bonusSize;
    JSONObject RecupCurrentSav,recupLvlMap;
    /**
     * One minute in milliseconds. ReloadRewardTime below works out to 60000*60*5/1000.0 = 18000.0.
     */
    int minute=60000;
    AdRequest adRequest=null;
    // 5 hours, in seconds
    Double ReloadRewardTime=minute * 60 * 5 / 1000.0;
    String savegamejson;
    boolean bonusreminder;
    int fromLvlUp;
    int tagReward;
    Boolean pubActive=false;
    //endregion

    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // Without a billing helper the shop stays disabled.
            if (mHelper == null) {
                BoutiqueActive = false;
                return;
            }
            if (result.isFailure()) {
                BoutiqueActive = false;
                return;
            }
            // A successful query means prices are available and the shop can be shown.
            if (result.isSuccess()) {
                BoutiqueActive = true;
                Noprice = false;
                // Premium means a purchase of achat03 is present in the inventory and its payload
                // checks out. It is never consumed, so every inventory query finds it again.
                Purchase premiumPurchase = inventory.getPurchase(achat03);
                mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
                // Premium users get no ads.
                if (mIsPremium) {
                    pubActive = false;
                }
            }
        }
    };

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

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (mHelper == null) {
                return;
            }
            // A failed purchase and a payload that does not verify take the same path. If the
            // purchase started from the level-up screen, buttons 14 and 12 are switched back
            // first.
            if (result.isFailure() || !verifyDeveloperPayload(purchase)) {
                if (FromLvlUp) {
                    setButton(14, false);
                    setButton(12, true);
                    FromLvlUp = false;
                }
                info(1, 1, 6, 0, getResources().getString(R.string.nopurchase));
                consumeItem(5, ReturnCFG.consumeFAIL);
            } else if (result.isSuccess()) {
                setButton(14, false);
                if (purchase.getSku().equals(achat00)) {
                    consumeItem(0, ReturnCFG.Achat0);
                    // Consumable items are consumed after being credited so the same SKU can be
                    // bought again.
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.globallayout);
        // Must run before GetAllStringGame, because Debug decides which ad unit IDs are loaded.
        CheckCompileMode();
        GetAllStringGame();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        ConsentStatus consentStatus = consentInformation.getConsentStatus();
        // Read before LoadAdAndInappBilling so the consent status is available when LoadAd logs
        // it.
        statut=consentStatus.toString();
        LoadAdAndInappBilling();
        StartTime=System.currentTimeMillis();
        CurrentLang= Locale.getDefault().getLanguage();
        // Any language outside the six supported ones falls back to English.
        if(!CurrentLang.equals(getResources().getString(R.string.fr)) && !CurrentLang.equals(getResources().getString(R.string.en)) && !CurrentLang.equals(getResources().getString(R.string.es)) && !CurrentLang.equals(getResources().getString(R.string.de)) && !CurrentLang.equals(getResources().getString(R.string.it))&& !CurrentLang.equals(getResources().getString(R.string.pt)) )
            CurrentLang=getResources().getString(R.string.en);
        Onstart=true;
        vibrer = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        PrepareMusic();
        // Runs after the setup above, because it may clear OnTitle and arm the reminder bonus.
        CheckForBonusReminder(savedInstanceState);
    }

    private void LoadAdAndInappBilling() {
        inAppbilling();
        LoadAd();
    }

    /**
     * Maps the notification extras "one"/"two"/"tree" to currentBonusreminder 0/1/2, the same ids
     * getNotification writes. Only the first key found counts. The extras are read only on a fresh
     * launch, so recreating the activity from saved state does not grant the bonus again.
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
    private void CheckCompileMode() {
        Debug=false;
    }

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
     * Interstitial is reset to the regular ID here and replaced by the debug IDs only when Debug
     * is set.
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

        // Each closed interstitial triggers a reload, so the next one is ready. When State is 4
        // the game continues through whatToDo once the ad is dismissed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                ReloadInterstitial();
                if(State==4)
                whatToDo();
            }
        });
    }
    /**
     * Draws three random tips and schedules three reminders. In normal mode they fire after 23, 48
     * and 72 hours; in debug mode after 20, 30 and 50 seconds.
     */
    public void reminder(){
        int[] AllStringid = {R.string.conseil00, R.string.conseil01, R.string.conseil02, R.string.conseil03,R.string.conseil04, R.string.conseil05, R.string.conseil06, R.string.conseil07,R.string.conseil08, R.string.conseil09, R.string.conseil10, R.string.conseil11,R.string.conseil12, };
        ArrayList<Integer> allID = new ArrayList<>();
        for (int i = 0; i < AllStringid.length; i++) {
            allID.add(i);
        }
        Collections.shuffle(allID);
        // The indices are shuffled before picking, so the three tips drawn are always distinct.
        // Only conseil0 reaches a notification here; the second and third reminders use
        // NewLetterBonus.
        String conseil0 = this.getResources().getString(AllStringid[allID.get(0)]);
        String conseil1= this.getResources().getString(AllStringid[allID.get(1)]);
        String conseil2 = this.getResources().getString(AllStringid[allID.get(2)]);
        String conseil3 = this.getResources().getString(R.string.NewLetterBonus);
        // The tip string needs a format slot for the bonus amount given by reminderBonus.
        String conseil00=String.format(conseil0,String.valueOf(reminderBonus(0)));
        String conseil01=String.format(conseil1,String.valueOf(reminderBonus(1)));
        String conseil02=String.format(conseil2,String.valueOf(reminderBonus(2)));
        if(Debug) {
            scheduleNotification(getNotification(conseil00,0, getResources().getString(R.string.my_channel_00)), 20000,0 );
            scheduleNotification(getNotification(conseil3,1, getResources().getString(R.string.my_channel_01)), 30000,1);
            scheduleNotification(getNotification(conseil3,2, getResources().getString(R.string.my_channel_02)), 50000,2);
        }
        else if(!Debug) {
            // Delays are in milliseconds and held in an int. For example, 72*3600000 =
            // 259,200,000, well below Integer.MAX_VALUE (about 596 hours). Larger hour counts
            // would overflow.
            scheduleNotification(getNotification(conseil00,0, getResources().getString(R.string.my_channel_00)), 23*3600000,0 );
            scheduleNotification(getNotification(conseil3,1, getResources().getString(R.string.my_channel_01)), 48*3600000,1 );
            scheduleNotification(getNotification(conseil3,2, getResources().getString(R.string.my_channel_02)), 72*3600000,2 );
        }
    }

    /**
     * Each bonusid gets its own request code (1, 2, 3), so the three reminder alarms never replace
     * each other. Scheduling the same bonusid again replaces that alarm and, through
     * FLAG_UPDATE_CURRENT, its notification extra. A bonusid outside 0..2 leaves pendingIntent
     * null.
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
        // Elapsed realtime keeps counting while the device sleeps and ignores wall-clock changes.
        // The WAKEUP type also wakes the device when the alarm fires.
        long futureInMillis = SystemClock.elapsedRealtime() + delay;
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            // From KitKat onward set() may be delivered late, so setExact keeps the reminder at
            // its requested time.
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
     * Builds the reminder that reopens this activity. Its extra key must match what
     * CheckForBonusReminder reads for the same bonusid.
     */
    private Notification getNotification(String content, int bonusid, String mychannel) {
        Intent ii = new Intent(this, GamePlay.class);
        switch (bonusid){
            case 0:
        ii.putExtra("one", true);
                break;
            case 1:
        ii.putExtra("two", true);
                break;
            case 2:
        ii.putExtra("tree", true);
                break;
        }
        int[] AllPict = {(R.drawable.tilth),(R.drawable.tilthen),(R.drawable.tilthfr),(R.drawable.tilthde),(R.drawable.tilthes),(R.drawable.tilthit),(R.drawable.tilthpt)};
        if (!CurrentLang.equals(getResources().getString(R.string.fr)) && !CurrentLang.equals(getResources().getString(R.string.en)) && !CurrentLang.equals(getResources().getString(R.string.es)) && !CurrentLang.equals(getResources().getString(R.string.de)) && !CurrentLang.equals(getResources().getString(R.string.it))&& !CurrentLang.equals(getResources().getString(R.string.pt)) )
            CurrentLang=getResources().getString(R.string.en);
        // index into AllPict: 0 is the default picture, the others match the device language
        int Random=0;
        // The picture is chosen from the device language, not from CurrentLang. Any language other
        // than the six listed keeps index 0.
        switch (Locale.getDefault().getLanguage()){
            case "en":
                Random=1;
                break;
            case "fr":
                Random=2;
                break;
            case "de":
                Random=3;
                break;
            case "es":
                Random=4;
                break;
            case "it":
                Random=5;
                break;
            case "pt":
                Random=6;
                break;
        }
        // Before Android O there are no notification channels, so the builder is created without a
        // channel id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The request code comes from the current time, so each built notification gets its
            // own PendingIntent and keeps its own extra. The int cast truncates the value, but the
            // code only needs to differ between calls.
            PendingIntent contentIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), ii, 0);
            Notification.Builder builder = new Notification.Builder(this);
            builder.setStyle(new Notification.BigTextStyle(builder)
                    .bigText(content).setBigContentTitle(getApplicationInfo().loadLabel(getPackageManager()).toString()).setSummaryText(content))
                    .setContentIntent(contentIntent)
                    .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()).toString())
                    .setContentText(content)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), AllPict[Random]))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setSmallIcon(R.drawable.ampoulew)
                    .setAutoCancel(true);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.ampoulew);
                builder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), AllPict[Random]));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                builder.setSmallIcon(R.drawable.ampoulew);
                builder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), AllPict[Random]));
            }
            return builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = mychannel;
            String channelDescription = "Channel Name" + mychannel;
            // The channel id comes from a per-bonus resource string. Creating a channel that
            // already exists is allowed, so this runs on every call.
            NotificationChannel channel = new NotificationChannel(channelId, channelDescription, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);

            PendingIntent contentIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), ii, 0);
            Notification.Builder builder = new Notification.Builder(this, mychannel);
            builder.setStyle(new Notification.BigTextStyle(builder)
                    .bigText(content).setBigContentTitle(getApplicationInfo().loadLabel(getPackageManager()).toString()).setSummaryText(content))
                    .setContentIntent(contentIntent)
                    .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()).toString())
                    .setContentText(content)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), AllPict[Random]))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setSmallIcon(R.drawable.ampoulew)
                    .setChannelId(channelId)
                    .setAutoCancel(true);

            return builder.build();
        } else
            return null;

    }

}
