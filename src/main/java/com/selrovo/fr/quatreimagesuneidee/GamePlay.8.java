package com.selrovo.fr.quatreimagesuneidee;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main game screen: holds progress per difficulty category, the background playlist, the banner ad
 * and the rating prompt. State selects the category: 1 easy, 2 medium, 3 hard, 4 spe, 0 the title.
 */
public class GamePlay extends Activity implements View.OnClickListener, RewardedVideoAdListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    String statut, GameSave, Position, Tokens, string, savegamejson,CurrentWord;
    MediaPlayer backgroundmusic;
    private AdView mAdView;
    AdRequest adRequest;
    ArrayList <Character> TabStaterep, TabStateClav;
    Boolean PressedNo,ShowNoteMe,OnTitle;
    /**
     * nMusic indexes the four-track playlist and must stay 0 to 3.
     */
    int State,Indice,LVLenCours,totalLeveldone,actualeasy,actualmedium,actualhard,actualspe,easyMax,mediumMax,hardMax,speMax,interstitialnumber,HowtoState,Rate,nMusic;
    boolean FromBonusNoteMe,Debug,TutoDone,AfterBannerLoaded,Music, Sound,Vibration;
    Boolean pubActive;
    /**
     * Reloads the player with the intro track or with Music[nMusic], so nMusic must be 0 to 3.
     * Does nothing unless music is currently playing. Load errors are ignored.
     */
    private void musicChange(boolean intro) {
        String[] Music = new String[4];
        Music[0] = getResources().getString(R.string.Music0);
        Music[1] = getResources().getString(R.string.Music1);
        Music[2] = getResources().getString(R.string.Music2);
        Music[3] = getResources().getString(R.string.Music3);
        // only switches the track while the background music is playing
        if (backgroundmusic != null && backgroundmusic.isPlaying()) {
            backgroundmusic.stop();
            backgroundmusic.reset();

            String track = getResources().getString(R.string.ExtraData);
            if (!intro)
                track = Music[nMusic];
            else if (intro)
                track = getResources().getString(R.string.IntroMusic);

            // The AndroidRess prefix, the package name and the track string are joined with no
            // separator added.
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
     * Outside the title, advances to the next of the four tracks and plays it on the same player.
     * On the title, replays the finished track. An IllegalStateException from the player is logged
     * and swallowed.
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
                // Wraps 3 back to 0 so Music[nMusic] stays in range.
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
     * Auto-starts only when the Music option is on.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (Music)
            mp.start();
    }
    /**
     * Once every category is complete, switches to the title track and stops. Otherwise, when the
     * current category is finished, moves State to the first unfinished one in the order easy,
     * medium, hard, spe.
     */
    private void ReminderCheck() {// check level done

        if ((actualeasy >= easyMax)&&(actualmedium >= mediumMax)&&(actualhard >= hardMax)&&(actualspe >= speMax)) {
            OnTitle=true;
            musicChange(true);
            return;
        }
        boolean CheckState = false;
        // State 0 is the title; values outside 0 to 4 leave CheckState false.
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
     * Builds the banner only while AfterBannerLoaded is false; the listener is set on every call,
     * so mAdView must already exist when the flag is true.
     */
    private void CreateBanner() {
        if(AfterBannerLoaded==false) {
            int[] WichBanner = new int[2];
            WichBanner[0] = R.id.Adbanner;
            WichBanner[1] = R.id.WinAdBanner;
            int CurrentBanner = 1;
            // The first banner slot is used only for easy levels below ReturnCFG.LastExpl; every
            // other case uses the WinAdBanner slot.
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
            // Only the NON_PERSONALIZED consent adds the npa extra; personalized, unknown and null
            // consent all get a plain request.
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
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density     = outMetrics.density;

        // Adaptive banners take the width in dp, e.g. 1080 px at density 3.0 gives 360 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Rate is a zero-based star index: stars 0 through Rate turn gold, the rest white. Rate 2
     * lights three stars, a negative Rate lights none, 4 or more lights all five.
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
     * True only while ShowNoteMe is set and the completed-level total equals one of the twelve
     * NoteMe thresholds exactly; passing a threshold without landing on it shows nothing.
     */
    private boolean NoteMePourLagloire() {
        return (((totalLeveldone==ReturnCFG.NoteMe0) && ShowNoteMe) ||((totalLeveldone==ReturnCFG.NoteMe1)&& ShowNoteMe)||
                ((totalLeveldone==ReturnCFG.NoteMe2)&& ShowNoteMe) ||((totalLeveldone==ReturnCFG.NoteMe3)&& ShowNoteMe)
                ||((totalLeveldone==ReturnCFG.NoteMe4)&& ShowNoteMe)||((totalLeveldone==ReturnCFG.NoteMe5)&& ShowNoteMe)||
                ((totalLeveldone==ReturnCFG.NoteMe6)&& ShowNoteMe)||((totalLeveldone==ReturnCFG.NoteMe7)&& ShowNoteMe)
                ||((totalLeveldone==ReturnCFG.NoteMe8)&& ShowNoteMe)||((totalLeveldone==ReturnCFG.NoteMe9)&& ShowNoteMe)
                ||((totalLeveldone==ReturnCFG.NoteMe10)&& ShowNoteMe)||((totalLeveldone==ReturnCFG.NoteMe11)&& ShowNoteMe));

    }
    /**
     * Rate below 4 (up to four stars) hides the prompt and grants the rating bonus; Rate 4 or more
     * (five stars) hides it and goes through DontForgetUs and noteMoi with FromBonusNoteMe set.
     * Both paths end with the same UI update.
     */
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
     * NullPointerException inside the try falls back to UrgenceSav; a JSONException leaves fields
     * read before the failing key updated and the rest unchanged.
     */
    private void titleRecupSav() {

        ReadJson RJ = ReadJson.get();
        if (RJ == null)
            RJ = ReadJson.get();


        JSONObject SaveData = RJ.giveJsonInfo(getApplicationContext(), false, savegamejson, GameSave, 0, "titleRecupSav");
        JSONObject Options = RJ.giveJsonInfo(getApplicationContext(), false, savegamejson, getResources().getString(R.string.Option), 0, "titleRecupSav");
        JSONObject LevelData = RJ.giveJsonInfo(getApplicationContext(), true, getResources().getString(R.string.Conf), getResources().getString(R.string.GameConfig), 0, "titleRecupSav");
        JSONObject Ads = RJ.giveJsonInfo(getApplicationContext(), false, savegamejson, getResources().getString(R.string.Ads), 0, "titleRecupSav");

        Log.i("ActuLvl", "Retreving savaed game ... " + SaveData.toString());

        SharedPreferences settings = this.getApplicationContext().getSharedPreferences(getResources().getString(R.string.apprater), 0);
        // The rating prompt is allowed only while the dontshowagain preference is true (true when
        // absent) and the player has not pressed No.
        if((settings.getBoolean(getResources().getString(R.string.dontshowagain), true)==true) && (PressedNo==false))
            ShowNoteMe=true;

        try {
            // A null SaveData throws here and is handled by UrgenceSav.
            State = SaveData.getInt(Position);
            if (SaveData != null) {
                Indice = SaveData.getInt(Tokens);
                HowtoState = SaveData.getInt(getResources().getString(R.string.HowTo));
                TutoDone = SaveData.getBoolean(getResources().getString(R.string.Tuto));

                actualeasy = SaveData.getInt(getResources().getString(R.string.easyDone));
                actualmedium = SaveData.getInt(getResources().getString(R.string.mediumDone));
                actualhard = SaveData.getInt(getResources().getString(R.string.hardDone));
                actualspe = SaveData.getInt(getResources().getString(R.string.speDone));
                Log.i("ActuLvl", "easydone is notb null  actual easy : " + actualeasy);
            } else if (SaveData == null) {
                TutoDone = true;
                actualeasy = 0;
                actualmedium = 0;
                actualhard = 0;
                actualspe = 0;
            }
            if (Ads != null) {
                pubActive = Ads.getBoolean(getResources().getString(R.string.Pub_Active));
                interstitialnumber = Ads.getInt("PubCount");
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
                // These fallback maxima are repeated in UrgenceSav; change both together.
                easyMax = 450;
                mediumMax = 100;
                hardMax = 50;
                speMax = 54;

            }
            if (Options != null) {
                Sound = Options.getBoolean(getResources().getString(R.string.Sound));
                Music = Options.getBoolean(getResources().getString(R.string.Music));
                Vibration = Options.getBoolean(getResources().getString(R.string.Vibration));

            } else if (Options == null) {
                Sound = true;
                Music = true;
                Vibration = true;
            }
            // This total drives the rating thresholds in NoteMePourLagloire; it is not recomputed
            // if a read above throws.
            totalLeveldone= actualeasy + actualmedium + actualhard + actualspe;
        } catch (JSONException e) {/*Pb obtention item*/} catch (NullPointerException e) {UrgenceSav();}


    }
    /**
     * Rebuilds state from the SharedPreferences copy written by PutInPrefs, with the current field
     * values as defaults for absent keys. Options go back to all on and the ad counter to 0;
     * totalLeveldone is left as it was.
     */
    private void UrgenceSav() {
        //glitch dans hte database oula restitution impossible

        PreSTart PT = PreSTart.get();
        if (PT == null)
            PT = PreSTart.get();
        PT.VerifyJsonExist(getApplicationContext());

        SharedPreferences settings = this.getApplicationContext().getSharedPreferences(getResources().getString(R.string.apprater), 0);

        // These keys must match those written in PutInPrefs.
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
    /**
     * True while at least one category still has levels left.
     */
    private boolean CheckLevelDoneForReminder(){

        if((actualeasy < easyMax)||(actualmedium <mediumMax)||(actualhard <hardMax)||(actualspe <speMax))
            return true;
        else
            return false;

    }
    /**
     * Mirrors tokens, per-category progress and the ad flag into SharedPreferences so UrgenceSav
     * can recover them when the save JSON can't be read. apply() writes asynchronously.
     */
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
    /**
     * True when the letters placed in the answer slots plus those still on the keyboard can spell
     * CurrentWord, counting repeated letters. For example, with the word "ALLO" and a pool of A,
     * L, O, X, only "ALO" is built and the check fails.
     */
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
                    // Marks the used entry with '0', which is not a letter, so one pool entry can
                    // satisfy only one letter of the word.
                    Proposition.set(k, '0');
                    break;
                }
            }
        }
        // The built string equals the word only if every letter found a match, since matches are
        // appended in word order.
        if (Objects.equals(CurrentWord, sb.toString()))
            result = true;

        return result;
    }
    /**
     * True only when LVLenCours equals the current category's maximum exactly. State 0 and unknown
     * states keep the 999999 sentinel, so they normally return false.
     */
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
    /**
     * Returns 0 for the title and unknown states.
     */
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
    /**
     * recupr selects one of three values, 0 to 2, per state; any other state or recupr returns 5.
     */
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

    /**
     * Easy rewards grow with progress: 0 to 10 done uses easyTokens0, 11 to 25 easyTokens1, and so
     * on up to easyTokens11 above 370. The other categories use one flat value each; unknown
     * states give 0.
     */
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
    /**
     * Easy splits at up to 100 done, 101 to 199, and 200 or more; medium splits after 50 and hard
     * at 25. State 0 or an unknown state returns 3.
     */
    private int ReturnGoodinterstitial() {
        int interstitialview = 3;
        switch (State) {
            case 1:
                if (actualeasy <= 100)
                    interstitialview = ReturnCFG.Nbpubeasy0;
                else if(actualeasy <200)//a passer en const
                    interstitialview = ReturnCFG.Nbpubeasy1;
                else
                    interstitialview = ReturnCFG.Nbpubeasy2;
                break;
            case 2:
                if (actualmedium <= 50)
                    interstitialview = ReturnCFG.NbpubMedium0;

                else
                    interstitialview = ReturnCFG.NbpubMedium1;
                break;
            case 3:
                if (actualhard < 25)
                    interstitialview = ReturnCFG.NbpubHard0;
                else
                    interstitialview = ReturnCFG.NbpubHard1;
                break;
            case 4:
                interstitialview = ReturnCFG.NbpubSpe;
                break;
        }
        return interstitialview;
    }
}
