package com.selrovo.fr.quatreimagesuneidee;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.selrovo.fr.quatreimagesuneidee.util.IabHelper;
import java.util.ArrayList;

/**
 * One activity handles every button through onClick, plus the rewarded video and MediaPlayer
 * callbacks.
 */
public class GamePlay extends Activity implements View.OnClickListener, RewardedVideoAdListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener
{

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;

    // variable trad
    String achat00, achat01, achat02,achat03,achat04;

    // mode deDebug (cheat code)
    boolean Debug;
    boolean CheatCode;

    // Tuto
    boolean GlobalTuto;
    boolean SubTuto;
    int TutoExecute;
    Boolean LaunchSpe;
    Boolean Rated;
    boolean FromBonusNoteMe;
    int Rate;
    boolean AlreadyRate;
    boolean NoteLaunched;
    boolean LaunchNote;

    Boolean WHatToDo;
    Boolean loadAd;

    boolean TutoDone;
    int HowtoState;

    Boolean PressedNo;
    Boolean ShowNoteMe;


    ArrayList<Character> TabStaterep;
    Boolean isUpToMax999;

    boolean TryBonus0;


    // declaraion audio

    MediaPlayer backgroundmusic;
    boolean Music;
    boolean Sound;
    boolean Vibration;
    Boolean fromVidsToken;

    // num de niveau
    int LVLenCours;

    // astuce de ninja
    int actualeasy;
    int actualmedium;
    int actualhard;
    int actualspe;



    // max de chaque niveau
    int easyMax;
    int mediumMax;
    int hardMax;
    int speMax;

    // statue en cour ==> niveau en cours
    int State;




    // indice en cours
    int Indice;


    // bonus a gagner
    int tagReward;

    // variable d'interstiel
    int interstitialnumber;


    // The helper object
    IabHelper mHelper;



    Boolean alreadyExplained;


    // nombre total de niveaux faits
    int totalLeveldone;

    // ni reponse et titre du levelen cours
    String CurrentWord;

    // bonus en cours
    boolean FromNoteMeBonus;
    int Whatthebonus;

    // title menu
    int CurrentTitlemenu;

    int fromLvlUp;
    Boolean DoubleBonus;


    boolean FromLvlUp;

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

            // Rated is a Boolean. It must be non-null before this button is pressed, since
            // unboxing null throws a NullPointerException.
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

            case R.id.gofreetockens:
                // Both flags are set before any reward is requested. Whatthebonus is 1 on the
                // video paths and 2 on the oui and BonusNoteMe paths.
                fromVidsToken = true;
                UpdateUI(41,null,0);
                Whatthebonus = 1;

                    // Exactly one branch runs. When level.wordlength is true, no rewarded video is
                    // loaded from this button.
                    if(level.wordlength(TabStaterep, CurrentWord)){
                        UpdateUI(40,null,0);
                        setButton(8, null);
                    } else if(!level.wordlength(TabStaterep, CurrentWord)){
                        LoadReward();
                    }


                break;

            case R.id.freevids:
                // just launch the function to load the rewarded video
                fromVidsToken = true;
                Whatthebonus = 1;
                UpdateUI(9,null,0);
                LoadReward();

                break;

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
                    // CheatCode can only be turned on from the credits back button, and only when
                    // Debug is true.
                    CheatCode = true;
                }


                UpdateUI(4001,null,0);
                setButton(17,true);
                break;

            case R.id.QuitButton:
                // leave
                finish();
                // System.exit ends the process, so the break below is never reached at runtime.
                System.exit(0);

                break;


            case R.id.oui:
                // cadeau en cliquant sur oui
                Whatthebonus = 2;


                // This runs once, in the tutorial only. HowtoState moves past 0, so later presses
                // take the else branch. TryBonus0 is cleared before bonus0(true) runs.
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

            case R.id.GetYourBonusBtn:
                LevelUp(true);
                UpdateUI(9001,null,0);
                UpdateUI(70, null, 0);
                setButton(2, false);
                setButton(0,false);
                break;

            case R.id.NoteBonus:
                LevelUp(false);
                setButton(20,false);
                UpdateUI(71,null,0);
                setButton(0,true);
                setButton(0,false);
                LaunchNote = true;
                UpdateUI(40,null,0);
                setButton(8,true);
                break;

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

            case R.id.lettre0:
                // In State 0 this button also calls setButton(0,true) and UpdateUI(1,null,0),
                // besides pressing letter 0.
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

            case R.id.lettre2:
                // In State 0 the even buttons map to half their index, so lettre6 presses letter 3
                // and lettre10 presses letter 5. The odd buttons always keep their own index.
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

            case R.id.lvlup:

                // When the game is not over, the order is: optional interstitial, special-mode
                // handling, tutorial bubble, then the rating prompt or the buttons re-enabled.
                if (checkend() ==false){

                    if (loadAd){
                        LoadInterstitial();
                    }
                    // si je suis en speciale et que le flag WhatToDo de ma death list est a true je lance le levellup special
                    if (State == 4 && WHatToDo) {
                        whatToDo();
                    }

                    // The info bubble shows only on an easy level during the tutorial, once
                    // totalLeveldone equals TutoExecute.
                    if(State==1 && HowtoState == 0  &&  GlobalTuto == true && totalLeveldone == TutoExecute )
                    {
                        manageInfobulle();
                    }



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
                    int nombredeniveau = totalLeveldone;
                    if (nombredeniveau >= neededtogetback){

                        cancelAllAlarm(getNotification(getResources().getString(R.string.ExtraData), 0, getResources().getString(R.string.ExtraData)));
                    }
                    GoToTheMiddle();



                }

                setButton(20,false);
                UpdateUI(71,null,0);
                break;


            case R.id.btnindlvlchoice:

                UpdateUI(600,null,0);
                break;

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

                // Same rule as medium, with ReturnCFG.unlockHard as the threshold.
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

            case R.id.btnspe:

                // Same rule, with ReturnCFG.unlockSpe. LaunchSpe is raised only when the special
                // mode is entered.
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

            case R.id.Buy01:

                    // Nothing happens while mHelper is null or its setup is not done. Every
                    // purchase uses request code 10001 and mPurchaseFinishedListener.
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

            case R.id.buttonj5:

                // A pack is refused when it would push Indice past ReturnCFG.nbindiceMax. With a
                // cap of 100 and a pack of 10, Indice 90 may buy, since it reaches exactly 100,
                // but 91 may not. A refusal sets isUpToMax999 and reloads the shop instead of
                // starting a purchase.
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

                // The same cap check is done on Indice plus ReturnCFG.Achat2.
                int compare = Indice + ReturnCFG.Achat2;

                if (compare > ReturnCFG.nbindiceMax){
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

            case R.id.Winbtnpreums:
                if(mHelper != null){
                    if (mHelper.isSetupDone()) {

                        setButton(12,false);

                        // FromLvlUp is set before launchPurchaseFlow, so it already holds when the
                        // flow starts.
                        FromLvlUp = true;

                        mHelper.launchPurchaseFlow(this, achat03, 10001,
                                mPurchaseFinishedListener, "");
                        setButton(14, false);
                    }
                }
                break;
            // zoom sur limage du menu fin
            case R.id.img1:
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
                    State = 0;
                    // je lance la transition
                    MainMenuTransition();

                }else {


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

            case R.id.tic00:
                // backgroundmusic must exist before this toggle. MediaPlayer.start after pause
                // resumes from the paused position.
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
                // The toggle sound plays whether Sound has just been switched on or off.
                Sound = !Sound;
                OptionButtonUpdate(1);
                MediaPlayer bling = MediaPlayer.create(this,R.raw.soundonoff);

                bling.start();

                break;

            case R.id.tic20:
                Vibration = !Vibration;
                OptionButtonUpdate(2);
                Vibrator m;
                // The 200 ms vibration fires whether Vibration has just been switched on or off.
                m = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                m.vibrate(200);
                break;


            case R.id.BtnNinja:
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

                UpdateUI(950,null,0);

                setButton(20,false);


                // DoubleBonus is set before LoadReward, so it is already true while the reward
                // loads.
                DoubleBonus = true;
                LoadReward();



                break;

            case R.id.goBuytockens:
                setButton(0,true);
                UpdateUI(41,null,0);
                UpdateUI(100,null,0);
                setButton(4,null);

                break;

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

            case R.id.BackNan:
                setButton(0,true);
                UpdateUI(41,null,0);
                // Refusing the rating marks it as done and clears both flags of the rating flow.
                AlreadyRate = true;
                NoteLaunched = false;
                FromBonusNoteMe = false;

                break;

            case R.id.share_btn:

                UpdateUI(950,null,0);
                ShowNoteMe = false;
                // The label shows Indice plus the bonus before bonusPlusMinus applies it, so it
                // displays the new total. fromLvlUp is the int flag, separate from the boolean
                // FromLvlUp.
                if (fromLvlUp == 1){
                    TextView addbonus = (TextView) findViewById(R.id.jbonus1);
                    addbonus.setText(Integer.toString(Indice + ReturnCFG.noteMeBonus));

                }
                bonusPlusMinus(false,0,ReturnCFG.noteMeBonus);
                noteMoi();

                break;
            // menu de bienvenue
            case R.id.bk3:
                UpdateUI(2001,null,0);
                break;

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
     * Rate takes the star index, 0 to 4, from star0 to star4. Setting Rated here is what lets
     * TwoStarsButton validate instead of showing the prompt again.
     */
    private void PressedStars(int num) {

        Rate = num;
        Rated = true;
        UpdateUI(9003,null,0);
    }

    /**
     * Ends a level. State 0 is the tutorial: it pays ReturnCFG.Tutotoken and leaves every level
     * counter unchanged. Any other State advances LVLenCours and totalLeveldone and takes its
     * reward from BonusUp(State).
     */
    private void LevelUp (boolean showInterstitiel)
    {

        // ici la fonction du levelup
        if (State == 0)
        {
            // mode tuto
            tagReward = ReturnCFG.Tutotoken;
            alreadyExplained = false;
            ClearAll();

        }
        if (State != 0){

            LVLenCours++;
            WHatToDo = false;
            ClearAll();
            totalLeveldone++;

            // The per-mode counters line up with the menu buttons: 1 easy, 2 medium, 3 hard, 4
            // special. Any other nonzero State still raises totalLeveldone but no per-mode
            // counter.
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

            tagReward =  BonusUp(State);
        }


        // Indice never goes past ReturnCFG.nbindiceMax. With a cap of 100, Indice 95 and a reward
        // of 10 give 100, not 105. A sum exactly equal to the cap also ends at the cap.
        if(Indice + tagReward < ReturnCFG.nbindiceMax){
            Indice = Indice + tagReward;
        }else {
            Indice = ReturnCFG.nbindiceMax;}

        // This counts every level up, tutorial included.
        interstitialnumber++;

        // Stored for the next lvlup click, which loads an interstitial only when this is true.
        // GetYourBonusBtn passes true and NoteBonus passes false.
        loadAd = showInterstitiel;

        // animation de transition
        FadeOutGlobalSCene();
    }

    /**
     * The scene is hidden first. It is made visible again only when checkend() is false. When the
     * game has ended, the scene stays at alpha 0.
     */
    private void FadeOutGlobalSCene() {

        LinearLayout GlobalSCene = (LinearLayout) findViewById(R.id.globalscene);
        GlobalSCene.setAlpha(0);

        if (checkend() == false){
            new RecupLevel(this).execute();
            // Alpha goes back to 1 in the same call that starts RecupLevel, so no timed fade
            // happens here.
            FadeIntGlobalSCene();
        }else if (checkend() == true){
        }

    }

    /**
     * Also clears alreadyExplained, so each newly shown level starts unexplained.
     */
    private void FadeIntGlobalSCene(){
        LinearLayout GlobalSCene = (LinearLayout) findViewById(R.id.globalscene);
        GlobalSCene.setAlpha(1);

        alreadyExplained = false;
    }




}
