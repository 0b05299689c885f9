package com.selrovo.fr.quatreimagesuneidee;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.selrovo.fr.quatreimagesuneidee.util.IabHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GamePlay extends Activity implements View.OnClickListener, RewardedVideoAdListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    MediaPlayer backgroundmusic;
    ArrayList<Character> TabStaterep;
    ArrayList<Character> TabStateClav;

    int whatisDiplay;
    int State;
    int Indice;
    String string;
    String alpha;
    String CurrentLang;
    int LVLenCours;

    private RewardedVideoAd mRewardedVideoAd;
    private AdView mAdView;

    String CurrentWord;


    int mediaLength;
    Boolean OnTitle;
    boolean Music;
    IabHelper mHelper;

    Toast toast;


    IInAppBillingService mService;
    ServiceConnection mServiceConn;

    boolean NoCon;

    boolean Onstart;

    int CurrentTitlemenu;

    boolean fromgameplay;

    boolean GiveBonusReminder;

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
     * Index 0 loads into an ImageButton and 1 into an ImageView; any other index decodes the asset
     * and discards it. An IOException is ignored, so the view keeps its previous image.
     */
    private void LoadImage(int index, String img, int id) {
        InputStream myImage = null;
        try {
            myImage = getAssets().open(img);
            Drawable d;
            d = Drawable.createFromStream(myImage, null);
            // The drawable is already decoded before this check, which only decides whether it is
            // shown.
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

    boolean AfterBanner, AfterBannerLoaded;


    /**
     * Returns -1 only when the lookup throws. An unknown name gives getIdentifier's own 0, so
     * callers test CheckREssExist first.
     */
    private int getResourceId(String pVariableName, String str, String pPackageName) {
        try {
            return getResources().getIdentifier(pVariableName, str, pPackageName);
        } catch (Exception e) {
            return -1;
        }
    }

    String Expl, ExplWord;

    String img0;
    /**
     * getIdentifier returns 0 for an unknown name. A lookup that throws leaves resourceId at 0, so
     * it is also reported as missing.
     */
    private Boolean CheckREssExist(String pVariableName, String pResourceName) {
        int resourceId = 0;
        try {
            resourceId = getApplicationContext().getResources().getIdentifier(pVariableName, pResourceName, getApplicationContext().getPackageName());
        } catch (Exception e) {
        }
        if (resourceId == 0) {
            return false;
        } else {
            return true;
        }
    }

    String[] Explanation;

    public void nextLevel() {
        // Explanations are shown only in State 1 and below ReturnCFG.LastExpl. Every other case
        // goes straight to the level-up and banner path.
        if (State == 1 && LVLenCours < ReturnCFG.LastExpl) {
            Log.i("DisplayBanner", "Nextlevel 0");
            // If the word's explanation resource is missing, the four explanation TextViews keep
            // whatever text they had before.
            if (CheckREssExist(Expl + ExplWord, string)) {
                try {
                    TextView e1 = (TextView) findViewById(R.id.explimg1);
                    TextView e2 = (TextView) findViewById(R.id.explimg2);
                    TextView e3 = (TextView) findViewById(R.id.explimg3);
                    TextView e4 = (TextView) findViewById(R.id.explimg4);
                    // Explanation needs at least four entries. A shorter array throws into the
                    // empty catch and leaves the remaining views unchanged.
                    if (CheckREssExist(Expl + Explanation[0], string)) {
                        e1.setText(getResources().getString(getResourceId(Expl + Explanation[0], string, getPackageName())));
                    } else {
                        // "-" stands in for an image whose explanation string is missing.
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
            UpdateUI(9000, null, 0);
            setButton(0, false);
            setButton(22, false);
        } else {
            Log.i("DisplayBanner", "Nextlevel 1");
            LevelUp(true);
            AfterBanner = true;
            UpdateUI(70, null, 0);
            setButton(2, false);
            setButton(0, false);
            CreateBanner();
            AfterBannerLoaded = true;
        }
    }

    public void info(int nfoimg, int long_info, int text, int tokenbonus, String textbonus) {
        // Skips building a toast once the activity is finishing.
        if (!isFinishing()) {
            String textoamount = null;
            // nfoimg indexes this table, so it must be between 0 and 12.
            int[] imgid = {R.drawable.lum, R.drawable.warn, R.drawable.noback, R.drawable.na, R.drawable.lumshadow, R.drawable.lumintrus,
                    R.drawable.lumzoom, R.drawable.lumzoom, R.drawable.freebonus, R.drawable.tunzpay, R.drawable.stopads, R.drawable.consent, R.drawable.nfo
            };

            int textodisplay = 0;
            switch (text) {
                case 0:
                    String indicetokenstring = Integer.toString(Indice);
                    String indiceamountstring = Integer.toString(tokenbonus);

                    // The format receives the amount granted first and the new token total second.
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
                // Text code 5, and any code without a case, leaves textoamount null, so the toast
                // shows no text.
                case 5:

                    break;

                case 6:
                    textoamount = textbonus;
                    break;
            }

            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_layout_id));

            // Image 2 is shown without the layout's background.
            if (nfoimg == 2) {
                int color = getResources().getColor(android.R.color.transparent);
                layout.setBackgroundColor(color);
            }

            ImageView image = (ImageView) layout.findViewById(R.id.image);
            image.setImageResource(imgid[nfoimg]);

            TextView textodrop = (TextView) layout.findViewById(R.id.text);
            toast = new Toast(getApplicationContext());
            // Only 0 (short) and 1 (long) set gravity and duration; other values keep the Toast
            // defaults.
            if (long_info == 0) {
                toast.setGravity(Gravity.CENTER_VERTICAL, textodisplay, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
            } else if (long_info == 1) {
                toast.setGravity(Gravity.CENTER_VERTICAL, textodisplay, 0);
                toast.setDuration(Toast.LENGTH_LONG);
            }

            textodrop.setTypeface(null, Typeface.BOLD);
            textodrop.setGravity(Gravity.CENTER);
            textodrop.setText(textoamount);
            toast.setView(layout);
            toast.show();
        }
    }

    boolean bonusreminder, FromNoteMeBonus, FromBonusNoteMe;
    Boolean BonusNoteMe;

    public void bonus0(Boolean givebonus) {
        // A free hint, or enough tokens to pay for one, first runs PrepareHelp before the reveal
        // below.
        if (givebonus || Indice >= GoodBonus()) {

            PrepareHelp();

        }

        char[] digitarray = {
                '0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9'
        };

        // With too few tokens and no free grant, nothing is revealed and no tokens are taken.
        if (Indice < GoodBonus() && !givebonus) {
            UpdateUI(9, null, 0);
            UpdateUI(40, null, 0);
            setButton(8, null);
        } else {
            UpdateUI(21, null, 0);
            // Reveal the first empty answer slot, first taking back a misplaced copy of its letter if there is one
            for (int i = 0; i < TabStaterep.size(); i++) {
                // ' ' marks an empty answer slot and '$' marks a slot filled by a hint.
                if (TabStaterep.get(i).equals(' ') == true) {
                    char check = CurrentWord.charAt(i);
                    int checkresult = 0;
                    // Counts the slots that hold the needed letter in a position where it does not
                    // belong.
                    for (int h = 0; h < TabStaterep.size(); h++) {
                        if (TabStaterep.get(h).equals(check) == true && TabStaterep.get(h).equals(CurrentWord.charAt(h)) == false) {
                            checkresult = ++checkresult;
                        }
                    }
                    if (checkresult > 0) {
                        for (int k = 0; k < TabStaterep.size(); k++) {
                            if (TabStaterep.get(k).equals(check) == true && TabStaterep.get(k).equals(CurrentWord.charAt(k)) == false) {
                                UpdateUI(300, getResources().getString(R.string.Drawable_LetterEmpty), ReturnCFG.repid[k]);
                                // The misplaced copy goes back to empty, so its letter is reused
                                // for the hinted slot instead of taking a keyboard key.
                                TabStaterep.set(k, ' ');
                                for (int w = 0; w < TabStateClav.size(); w++) {
                                    if (TabStateClav.get(w).equals(digitarray[i]) == true) {
                                        TabStateClav.set(w, '$');
                                        break;
                                    }
                                }
                                TabStaterep.set(i, '$');
                                String resultcurr = getResources().getString(R.string.ExtraData);
                                if (Isspecar.isSpeCar(CurrentWord.charAt(i)) == true) {
                                    // Special characters use a language-specific drawable name;
                                    // other letters use the letter itself.
                                    resultcurr = getResources().getString(R.string.Drawable_Lettervb) + CurrentLang + Isspecar.returngoodChar(CurrentLang, CurrentWord.charAt(i));
                                } else if (Isspecar.isSpeCar(CurrentWord.charAt(i)) == false) {
                                    resultcurr = getResources().getString(R.string.Drawable_Lettervb) + CurrentWord.charAt(i);
                                }
                                UpdateUI(900, resultcurr, ReturnCFG.repid[i]);
                                // A paid hint costs GoodBonus() tokens. A free one leaves the
                                // count unchanged.
                                if (!givebonus) {
                                    bonusPlusMinus(false, 1, GoodBonus());
                                    UpdateUI(9, null, 0);
                                }
                                setButton(0, true);
                                CheckStateRepToWin();
                                // Only one slot is revealed per call. The return also skips the
                                // FromNoteMeBonus reset below.
                                return;
                            }
                        }
                    } else if (checkresult == 0) {
                        for (int h = 0; h < TabStateClav.size(); h++) {
                            if (TabStateClav.get(h).equals(check) == true) {
                                // '$' marks the keyboard key as used up; only the first key
                                // holding the letter is taken.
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
        // Reached only when nothing was revealed: too few tokens, or no empty slot left.
        FromNoteMeBonus = false;
    }

    private void PrepareHelp() {

        // Presses the first answer slot that is not locked by a hint. It does nothing when
        // level.wordlength returns false.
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

    private void bonusPlusMinus(boolean forfree, int option, int nbindice) {
        // Option 0 adds tokens, capped by isUpto999. Option 1 subtracts them, with a floor of 0.
        if (option == 0) {
            Indice = Indice + nbindice;
            isUpto999(nbindice);
            if (nbindice > 0) {
                if (!forfree) {
                    // Image 8 is used for ordinary grants and image 9 for free ones. A grant of
                    // zero shows no toast.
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
            // A negative delta animates the counter downward. For example, Indice 10 minus 3 gives
            // 7, and the animation runs from 7-(-3)=10 down to 7.
            refraicheBonus(-nbindice);
        }
    }

    // Animates the token counter from its previous value up to the current one
    private void refraicheBonus(int nbindice) {
        // The start value is derived from the current Indice, so it must be called after Indice is
        // updated.
        final int from = Indice - nbindice;
        final int to = Indice;
        // The level is shown 1-based: LVLenCours 4 is displayed as level 5.
        final int LevelNumber = LVLenCours + 1;
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setObjectValues(from, to);
        valueAnimator.addUpdateListener
                (new ValueAnimator.AnimatorUpdateListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The label is updated only while the game scene layout is present.
                        if (checkLayout(R.id.globalscene)) {
                            TextView resultat = (TextView) findViewById(R.id.btnind);
                            resultat.setText(animation.getAnimatedValue() + "     " + getResources().getString(R.string.levelNumber) + " " + String.valueOf(LevelNumber));
                        }
                    }
                });
        valueAnimator.setEvaluator(new TypeEvaluator<Integer>() {
            @Override
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                // Rounds the interpolated value. For example, going from 10 to 7 at fraction 0.5
                // gives 10 + (-3)*0.5 = 8.5, which rounds to 9.
                return Math.round(startValue + (endValue - startValue) * fraction);
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();

    }

    public void isUpto999(int nbindice) {

        // After the cap the animation starts at cap minus the delta. With a cap of 999, 995 + 10
        // is clamped to 999 and the counter runs from 989 to 999.
        if (Indice > ReturnCFG.nbindiceMax) {
            Indice = ReturnCFG.nbindiceMax;
            refraicheBonus(nbindice);
        } else {
            refraicheBonus(nbindice);
        }

    }

    /**
     * super.onBackPressed is never called, so Back only moves between screens or shows a toast. It
     * never closes the activity by itself.
     */
    @Override
    public void onBackPressed() {
        // While NoCon is set, Back shows a toast instead of navigating.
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
                // whatisDiplay 11 is set by ZoomImg, so Back closes the zoomed image.
                case 11:
                    DeZoom();
                    break;
                default:

                    break;
            }
        }

    }

    @Override
    public void onDestroy() {
        if (backgroundmusic != null) {
            backgroundmusic.release();
        }
        // The rewarded ad is destroyed only outside State 0.
        if (State != 0) {
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.destroy(this);
            }
        }
        if (mHelper != null) mHelper.dispose();
        // Nulled after dispose so no later callback can reach the disposed helper.
        mHelper = null;
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        // Cleared on every pause, so onResume calls titleRecupSav only when Onstart has been set
        // again since the last pause.
        Onstart = false;
        try {
            if (State != 0) {
                Log.i("ActuLvl", "Savin'");
                new SaveGame(this).execute();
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

            // On the title screen the game is saved here as well, even when the save above already
            // ran.
            if (OnTitle) {
                new SaveGame(this).execute();

            }

            if (backgroundmusic != null) {
                if (backgroundmusic.isPlaying()) {
                    backgroundmusic.pause();
                    // The position is kept so onResume can seek back to it.
                    mediaLength = backgroundmusic.getCurrentPosition();
                } else {
                    if (isFinishing()) {
                        backgroundmusic.stop();
                        backgroundmusic.release();
                    }
                }
            }

        } catch (Exception exception) {
        }
        // Kept outside the try so the required super call happens even when a step above throws.
        super.onPause();
    }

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
                // IllegalArgumentException from unbinding a service that is not bound is ignored.
                unbindService(mServiceConn);
            } catch (IllegalArgumentException exception) {

            }
        }
        super.onStop();


    }


    @Override
    protected void onResume() {
        try {
            // The flag is cleared before GiveBonusRate runs, so the reward is given once per
            // return.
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
                    // Seeks to the position saved in onPause.
                    backgroundmusic.seekTo(mediaLength);
                }
            }
            cancelAllAlarm(getNotification(getResources().getString(R.string.ExtraData), 0, getResources().getString(R.string.ExtraData)));
            if (Onstart) {
                titleRecupSav();
            }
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


                ReminderCheck();
                // Loading runs, and GiveBonusReminder is set, only when ReminderCheck has set
                // bonusreminder.
                if (bonusreminder) {
                    Loading();
                    bonusreminder = false;
                    GiveBonusReminder = true;

                }

                if (BonusNoteMe) {
                    BonusNoteMe = false;
                    setButton(2, false);
                }
            }
        } catch (Exception exception) {
        }

        // Outside the try so the required super call always runs.
        super.onResume();
    }


    private void DeZoom() {

        // Fades the zoomed image from full to 0.3 opacity over 250 ms. The property name is taken
        // from the alpha field.
        float from = 1;
        final float to = 0.3f;
        final ObjectAnimator fade_in = ObjectAnimator.ofFloat(findViewById(R.id.zimg), alpha, from, to);
        fade_in.setDuration(250);
        fade_in.setInterpolator(new AccelerateDecelerateInterpolator());
        fade_in.start();
        // The listener is added after start(), but onAnimationEnd fires on a later frame, so it
        // still arrives.
        fade_in.addListener(new Animator.AnimatorListener() {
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
                        // Resets the display state so Back no longer treats the screen as zoomed.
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


    private void ZoomImg(int zim, int imgduzoom) {
        setButton(0, false);
        // A full 360-degree turn about the Y axis, so the image ends facing front.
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
                        // Opacity goes back to 1 because DeZoom leaves it at 0.3.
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
                        // The image resource holds a comma-separated list of names. imgduzoom must
                        // be a valid index into it.
                        String[] ImageNameSplit = ImageName.split(",");

                        LoadImage(1, getResources().getString(R.string.Levels) + ImageNameSplit[imgduzoom] + getResources().getString(R.string.jpg), R.id.zimg);

                        // Lets onBackPressed route to DeZoom.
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


}
