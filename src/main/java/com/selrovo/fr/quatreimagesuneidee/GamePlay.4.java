package com.selrovo.fr.quatreimagesuneidee;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.ArrayList;

/**
 * Game screen activity. It also acts as its own click, rewarded-video and media-player listener.
 */
public class GamePlay extends Activity implements View.OnClickListener, RewardedVideoAdListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private RewardedVideoAd mRewardedVideoAd;
    private AdView mAdView;
    String string;
    int State;
    String img0;
    int Indice;
    String Expl;
    String ExplWord;
    int Speciallevel;
    String[] Explanation;
    String CurrentLang;
    Boolean ShowNoteMe;
    boolean TutoDone;
    Boolean pubActive;
    int whatisDiplay;
    boolean BoutiqueActive;
    int CurrentTitlemenu;
    boolean AfterBanner;
    int easyMax;
    int mediumMax;
    int hardMax;
    int speMax;
    int actualeasy;
    int actualmedium;
    int actualhard;
    int actualspe;
    boolean Noprice;
    String prix0;
    String prix1;
    String prix2;
    String prix3;
    String prix4;
    float AlphaBord;
    boolean LaunchNote;
    boolean ValidStar;
    int Rate;
    boolean NoteLaunched;
    int totalLeveldone;
    boolean Displaytuto;
    boolean DisplayUnlocked;
    boolean GlobalTuto;
    Boolean onTuto;
    boolean TryBonus0;
    int Whatthebonus;
    int tagReward;

    // Shows, hides or animates game views according to the given command code.
    public void UpdateUI(int tag, String name, int id){
        // An exception from any case, such as a missing view or resource, is caught and ignored.
        // Changes made before the failing line stay applied and the rest of that case is skipped.
        try {
            // Loaded anew on every call, so the listener that case 1 or 71 attaches belongs to
            // this instance only. It cannot fire for a fade started by another call.
            Animation fade_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_animation);
            switch (tag) {
                case 0:    //ACTION MENU MAIN
                    LinearLayout main = (LinearLayout) findViewById(R.id.globalscene);
                    LinearLayout NextbuttonlayoutMain = (LinearLayout) findViewById(R.id.clav2);
                    LinearLayout GlovebuttonMain = (LinearLayout) findViewById(R.id.Gloveclav);
                    main.setVisibility(View.VISIBLE);

                    if(State != 0){
                        // Outside State 0 only the button update runs. The tutorial bubble needs
                        // State 0, an unfinished tutorial and GlobalTuto all at once.
                        setButton(1, null);
                    }
                    else if(State == 0 && !TutoDone && GlobalTuto){

                        // The tutorial bubble is inflated only on first need and reused
                        // afterwards.
                        if(!checkLayout(R.id.Infobulle)){
                            LayoutInflater(0, true);
                        }
                        (findViewById(R.id.Infobulle)).setVisibility(View.VISIBLE);
                        // While the bubble is up, the glove keyboard replaces the next-button row.
                        NextbuttonlayoutMain.setVisibility(View.GONE);
                        GlovebuttonMain.setVisibility(View.VISIBLE);
                        setButton(1, null);
                        setButton(0, false);
                    }
                    UpdatecenterBTN();
                    break;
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
                                // The hide is posted to the main looper rather than done inside
                                // onAnimationEnd, so the visibility change comes after the
                                // animation callback has returned.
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
                case 2:
                    // The hint letter blinks only until the tutorial is done. Case 1 clears the
                    // animation again.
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
                case 500:
                    // Only id is used here; name is ignored.
                    ImageButton imb = (ImageButton)findViewById(id);
                    imb.setVisibility(View.INVISIBLE);
                    break;
                case 40: //NAN
                    LayoutInflater(3, true);
                    FrameLayout fnan = (FrameLayout) findViewById(R.id.nan);
                    LinearLayout nanjetonspay = (LinearLayout) findViewById(R.id.nanjetonspay);
                    LinearLayout NoStarsShoplayout = (LinearLayout) findViewById(R.id.NoStarsShoplayout);
                    LinearLayout nanjetonsgratos = (LinearLayout) findViewById(R.id.nanjetonsgratos);
                    TextView HowgetJetongratos = (TextView) findViewById(R.id.infoGame);
                    whatisDiplay = 3;

                    // One-shot: both flags are flipped first, so the rating screen opens at most
                    // once while NoteLaunched stays true.
                    if (LaunchNote && !NoteLaunched) {
                        NoteLaunched = true;
                        LaunchNote = false;
                        nanjetonsgratos.setVisibility(View.GONE);
                        nanjetonspay.setVisibility(View.GONE);

                        HowgetJetongratos.setText(getResources().getString(R.string.NoteTheapp));
                        LinearLayout onestars = (LinearLayout) findViewById(R.id.Onestar);
                        ValidStar = false;
                        ((Button)findViewById(R.id.BackNan)).setText(getResources().getString(R.string.ratebtn2));
                        LaunchNoteRate();

                        (findViewById(R.id.TwoStars)).setVisibility(View.VISIBLE);
                        onestars.setVisibility(View.VISIBLE);

                    }
                    else {


                        //Not enough tokens for the extra images: show the shop
                        if (Indice < GoodBonus() && Whatthebonus == 2) {
                            // A token shortfall with bonus type 2 shows the shop. Otherwise the
                            // loaded-video check below decides.
                            fnan.setVisibility(View.VISIBLE);
                            NoStarsShoplayout.setVisibility(View.VISIBLE);
                            whatisDiplay = 3;


                        } else {
                            //No rewarded video ready: show the shop only

                            if (!mRewardedVideoAd.isLoaded()) {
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

                case 41:    //NAN OFF FROM NAN ON
                    if(checkLayout(R.id.nan)){

                        // Undoes what the rating path of case 40 changed, restoring the token
                        // rows, star rows and back label, so the next opening starts from the
                        // default layout.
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
                case 8:    //OPEN MENU USE BONUS


                    // The overlay opens only when not already inflated, so a repeated command
                    // cannot stack a second copy or reset whatisDiplay.
                    if(!checkLayout(R.id.usebonus)){
                        LayoutInflater(1, true);
                        // TryBonus0 selects the tutorial version. It has a reveal label and no
                        // back, shop or rating rows, so the player can only go forward.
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

                case 9:  //REMOVE USEBONUS
                    if(checkLayout(R.id.usebonus)){
                        ((LinearLayout) findViewById(R.id.shoplayout)).setVisibility(View.GONE);

                        FrameLayout usebonusframe = (FrameLayout) findViewById(R.id.usebonus);
                        usebonusframe.setVisibility(View.GONE);

                        LayoutInflater(1, false);
                        whatisDiplay = 0;
                    }
                    break;

                case 70: //WIN_ANIM


                    // Inflated once. Later wins reuse the existing layout and only refresh its
                    // contents.
                    if(!checkLayout(R.id.win_layout)){
                        LayoutInflater(5, true);
                    }

                    LinearLayout InfoNextStep = (LinearLayout) findViewById(R.id.InfoNextStep);

                    // During the tutorial the glove hint is shown and Displaytuto records that it
                    // was.
                    if(onTuto){
                        FrameLayout GloveBoxe = (FrameLayout) findViewById(R.id.GloveBoxe);
                        GloveBoxe.setVisibility(View.VISIBLE);
                        Displaytuto = true;
                    }

                    // The next-step hint needs State 1, at least one finished level, and
                    // actualeasy below NextStep4.
                    if(totalLeveldone>0) {
                        if (State == 1) {
                            if(actualeasy < ReturnCFG.NextStep4){
                                InfoNextStep.setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.TextNextstep)).setText(String.format(getResources().getString(R.string.NextstepBonus), String.valueOf(BonusUp(State)), String.valueOf(ReturnNextStep()), String.valueOf(ReturnNextBonus())));
                            }
                        }
                    }

                    // Every alternative requires !DisplayUnlocked. The notice therefore appears at
                    // most once while the flag stays set, even if several modes unlock on the same
                    // win.
                    if((totalLeveldone >= ReturnCFG.unlockMedium && actualmedium ==0 && !DisplayUnlocked) || (totalLeveldone >= ReturnCFG.unlockHard && actualhard ==0 && !DisplayUnlocked) || (totalLeveldone >= ReturnCFG.unlockSpe && actualspe ==0 && !DisplayUnlocked)) {
                        // The unlock notice replaces the next-step hint, hiding InfoNextStep even
                        // if the check above just showed it.
                        DisplayUnlocked = true;
                        (findViewById(R.id.InfoUnlockMode)).setVisibility(View.VISIBLE);
                        InfoNextStep.setVisibility(View.GONE);
                    }

                    // && binds tighter than ||, so this reads as two alternatives. The first is
                    // ads active, past both display thresholds and no rating prompt. The second is
                    // ads active, past both thresholds and past displayNoteMax. Once
                    // displayNoteMax is passed, the premium item shows even while ShowNoteMe is
                    // set.
                    if(pubActive && totalLeveldone > ReturnCFG.displaypub && totalLeveldone > ReturnCFG.ShowPreums && !ShowNoteMe || pubActive && totalLeveldone > ReturnCFG.displaypub && totalLeveldone > ReturnCFG.ShowPreums && totalLeveldone > ReturnCFG.displayNoteMax){
                        (findViewById(R.id.Winitempreums)).setVisibility(View.VISIBLE);
                    }

                    // Also grouped && first. The rating block shows either past displayNoteMe or
                    // while Indice is below 44. Both alternatives still need ShowNoteMe set,
                    // totalLeveldone below displayNoteMax and the rating flow not yet launched.
                    if(ShowNoteMe && totalLeveldone > ReturnCFG.displayNoteMe  && totalLeveldone < ReturnCFG.displayNoteMax && !NoteLaunched || ShowNoteMe && Indice < 44 && totalLeveldone < ReturnCFG.displayNoteMax && !NoteLaunched){
                        LinearLayout NoteMyGame= (LinearLayout) findViewById(R.id.NoteMyGame);
                        Button NoteBonus= (Button) findViewById(R.id.NoteBonus);
                        ((TextView) findViewById(R.id.NoteTxt)).setText(String.format(getResources().getString(R.string.NoteApp), String.valueOf(ReturnCFG.noteMeBonus)));
                        NoteBonus.setText(getResources().getString(R.string.ExtraData));
                        NoteBonus.setBackgroundResource(2131099762);
                        NoteMyGame.setVisibility(View.VISIBLE);
                    }

                    Log.i("DisplayBanner", "UpdateUI 70 before");


                    final LinearLayout AdBanner= (LinearLayout) findViewById(R.id.WinAdBanner);
                    // The win-screen banner needs both AfterBanner and pubActive.
                    if (AfterBanner) {
                        if(pubActive) {
                            AdBanner.setVisibility(View.VISIBLE);
                            Log.i("DisplayBanner", "UpdateUI 70 1");
                        }
                    }
                    Log.i("DisplayBanner", "UpdateUI 70 after");

                    // Both texts are set before countBonusUp runs, so jbonus1 shows Indice as it
                    // stands at this point.
                    final FrameLayout youWin1 = (FrameLayout) findViewById(R.id.win_layout);
                    TextView xxTokens = (TextView) findViewById(R.id.xxtokens);
                    TextView jbonus1 = (TextView) findViewById(R.id.jbonus1);

                    xxTokens.setText(String.format(getResources().getString(R.string.plusbonustokens), String.valueOf(tagReward)));
                    jbonus1.setText(String.valueOf(Indice));

                    countBonusUp();

                    whatisDiplay = 5;
                    youWin1.setVisibility(View.VISIBLE);
                    break;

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
                                // As in case 1, the hide is posted rather than done inside the
                                // animation callback.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {

                                        // These resets run only after the fade ends, so case 70
                                        // must set each of these sub-views again every time the
                                        // win screen opens. whatisDiplay and the glove are cleared
                                        // at once, before the fade finishes.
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
                        // whatisDiplay tracks the open overlay. Each opening case writes its own
                        // code and every closing case resets it to 0.
                        whatisDiplay = 0;
                    }
                    break;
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

                    // The premium item is offered only with ads active and past the displaypub
                    // threshold.
                    if(!pubActive || totalLeveldone <= ReturnCFG.displaypub){
                        preums.setVisibility(View.GONE);
                    }

                    // The price labels take the prices in a shifted order: prix0 to the 25 button,
                    // prix3 to the premium button and prix4 to the 5 button.
                    J25shop.setText(prix0);J50shop.setText(prix1);J100shop.setText(prix2);J150shop.setText(prix3);
                    J5shop.setText(prix4);
                    J25.setText(String.format(getResources().getString(R.string.plusbonustokens), String.valueOf(ReturnCFG.Achat0)));J50.setText(String.format(getResources().getString(R.string.plusbonustokens), String.valueOf(ReturnCFG.Achat1)));
                    J100.setText(String.format(getResources().getString(R.string.plusbonustokens), String.valueOf(ReturnCFG.Achat2)));
                    J5.setText(String.format(getResources().getString(R.string.plusbonustokens), String.valueOf(ReturnCFG.Achat4)));

                    shop.setVisibility(View.VISIBLE);

                    whatisDiplay = 6;
                    break;
                case 101: //REMOVESHOP
                    if(checkLayout(R.id.itemsku)) {
                        final FrameLayout shop2 = (FrameLayout) findViewById(R.id.itemsku);
                        LinearLayout preums2 = (LinearLayout) findViewById(R.id.itempreums);

                        // Case 100 may have hidden the premium item, so it is made visible again
                        // before removal and the next opening starts from the default.
                        preums2.setVisibility(View.VISIBLE);

                        shop2.setVisibility(View.INVISIBLE);
                        whatisDiplay = 0;
                        LayoutInflater(6, false);
                    }
                    break;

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
                case 300: {
                    // With a null type, getIdentifier needs the type inside name, as in
                    // "drawable/entry". An unknown name gives 0, getDrawable then throws, and the
                    // outer catch absorbs it.
                    int identifier = getResources().getIdentifier(name, null, getPackageName());
                    ((ImageButton) findViewById(id)).setImageDrawable(getResources().getDrawable(identifier));
                    break;
                }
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
                        // The level string resource is comma-separated. With parts "a,b,c,d" the
                        // list holds Levels + "a" + jpg and so on, and Explanation[n] gets the
                        // bare part.
                        String[] levelParts = levelImages.split(",");
                        for(int n = 0; n < levelParts.length; n++){
                            imageNames.add(n, getResources().getString(R.string.Levels) + levelParts[n] + getResources().getString(R.string.jpg));
                            Explanation[n] = levelParts[n];
                        }
                    }
                    int[] imageIds = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};
                    int[] explIds = {R.id.imgexpl0, R.id.imgexpl1, R.id.imgexp2, R.id.imgexpl3};
                    // Only the first four names fill the grid. Extra parts reach Explanation but
                    // are never drawn. Explanation images are loaded only for State 1 and 2.
                    if(State != 4){
                        for(int n = 0; n < imageIds.length; n++){
                            if(n < imageNames.size()){
                                LoadImage(0, imageNames.get(n), imageIds[n]);
                                if(State == 1 || State == 2){
                                    LoadImage(1, imageNames.get(n), explIds[n]);
                                }
                            }
                        }
                    }
                    else if(Speciallevel == 1){
                        // Special level 1 of State 4 uses the four-image grid without explanation
                        // images.
                        for(int n = 0; n < imageIds.length; n++){
                            if(n < imageNames.size()){
                                LoadImage(0, imageNames.get(n), imageIds[n]);
                            }
                        }
                    }
                    else{
                        ((LinearLayout) findViewById(R.id.btnimg0)).setVisibility(View.INVISIBLE);
                        ((LinearLayout) findViewById(R.id.btnimg1)).setVisibility(View.VISIBLE);
                        // Other State 4 levels show one image in bsimg0 and move the bonus button
                        // to bottom centre under it.
                        Button bonus0 = (Button) findViewById(R.id.bonus0);
                        FrameLayout.LayoutParams bonusParams = (FrameLayout.LayoutParams) bonus0.getLayoutParams();
                        bonusParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        bonus0.setLayoutParams(bonusParams);
                        LoadImage(0, imageNames.get(0), R.id.bsimg0);
                    }
                    break;
                }
                case 900: {
                    Animation blinkButton = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    // Same naming rule as case 300: name must carry the resource type.
                    int identifier = getResources().getIdentifier(name, null, getPackageName());
                    ImageButton blinkImage = (ImageButton) findViewById(id);
                    blinkImage.setImageDrawable(getResources().getDrawable(identifier));
                    blinkImage.startAnimation(blinkButton);
                    break;
                }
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
                        FrameLayout  Bonustutoout = (FrameLayout) findViewById(R.id.onbackbutton);
                        Bonustutoout.setVisibility(View.GONE);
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


                case 1000://FOR MAIN MENU
                    if(!checkLayout(R.id.MenuMain)){
                        LayoutInflater(8, true);

                        CurrentTitlemenu = 0;
                        ((ImageView)findViewById(R.id.ftitleview)).setImageDrawable(DrawableRes("titre"+ CurrentLang));

                        Button pl = (Button) findViewById(R.id.play);
                        // The new-game label shows only for a fresh player, with the tutorial
                        // undone and no level finished. Any finished level switches it to
                        // continue.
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
                        // These checks run in sequence and each may replace the background.
                        // Because the finished check comes after the locked check, a finished mode
                        // ends with fndopaverde even if its locked check also matched.
                        if(actualeasy >= easyMax) {
                            LinearLayout easyH = (LinearLayout)findViewById(R.id.easy);
                            // The themed getDrawable overload exists from API 21 on. Older devices
                            // fall back to the one-argument form.
                            if (Build.VERSION.SDK_INT >= 21) {
                                easyH.setBackground(getResources().getDrawable(R.drawable.fndopaverde, getApplicationContext().getTheme()));
                            }
                            else{
                                easyH.setBackground(getResources().getDrawable(R.drawable.fndopaverde));
                            }
                        }
                        //medium locked
                        if(totalLeveldone < ReturnCFG.unlockMedium) {
                            LinearLayout r = (LinearLayout) findViewById(R.id.medium);
                            if (Build.VERSION.SDK_INT >= 21) {
                                r.setBackground(getResources().getDrawable(2131099754, getApplicationContext().getTheme()));
                            }
                            else{
                                r.setBackground(getResources().getDrawable(2131099754));
                            }
                        }
                        //medium
                        if(actualmedium >= mediumMax) {
                            LinearLayout mediumH = (LinearLayout)findViewById(R.id.medium);
                            if (Build.VERSION.SDK_INT >= 21) {
                                mediumH.setBackground(getResources().getDrawable(R.drawable.fndopaverde, getApplicationContext().getTheme()));
                            }
                            else{
                                mediumH.setBackground(getResources().getDrawable(R.drawable.fndopaverde));
                            }
                        }
                        //hard
                        if(totalLeveldone < ReturnCFG.unlockHard) {
                            LinearLayout rr = (LinearLayout) findViewById(R.id.hard);
                            if (Build.VERSION.SDK_INT >= 21) {
                                rr.setBackground(getResources().getDrawable(2131099754, getApplicationContext().getTheme()));
                            }
                            else{
                                rr.setBackground(getResources().getDrawable(2131099754));
                            }
                        }
                        //hard
                        if(actualhard >= hardMax) {
                            LinearLayout hardH = (LinearLayout)findViewById(R.id.hard);
                            if (Build.VERSION.SDK_INT >= 21) {
                                hardH.setBackground(getResources().getDrawable(R.drawable.fndopaverde, getApplicationContext().getTheme()));
                            }
                            else{
                                hardH.setBackground(getResources().getDrawable(R.drawable.fndopaverde));
                            }
                        }
                        //spé
                        if(totalLeveldone < ReturnCFG.unlockSpe) {
                            LinearLayout rb = (LinearLayout) findViewById(R.id.spe);
                            if (Build.VERSION.SDK_INT >= 21) {
                                rb.setBackground(getResources().getDrawable(2131099754, getApplicationContext().getTheme()));
                            }
                            else{
                                rb.setBackground(getResources().getDrawable(2131099754));
                            }

                        }
                        else{
                            // The special mode gets its own background only when it is unlocked
                            // and unfinished. The finished check below still overrides it.
                            if(actualspe < speMax) {
                                LinearLayout spel = (LinearLayout)findViewById(R.id.spe);
                                if (Build.VERSION.SDK_INT >= 21) {
                                    spel.setBackground(getResources().getDrawable(2131099751, getApplicationContext().getTheme()));
                                }
                                else{
                                    spel.setBackground(getResources().getDrawable(2131099751));
                                }
                            }
                        }
                        if(actualspe >= speMax) {
                            LinearLayout speH = (LinearLayout)findViewById(R.id.spe);
                            if (Build.VERSION.SDK_INT >= 21) {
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
                        // Returning to the main menu resets CurrentTitlemenu to 0. Closing options
                        // or credits sets it to 1 instead.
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
                    CurrentTitlemenu = 1;
                    break;
                case 4000:  //STARTCREDITZ
                    final FrameLayout caca = (FrameLayout)findViewById(R.id.framecreditz);
                    caca.setVisibility(View.VISIBLE);
                    break;
                case 4001:  //REMOVE CREDITZ
                    final FrameLayout pipi = (FrameLayout)findViewById(R.id.framecreditz);
                    pipi.setVisibility(View.GONE);
                    CurrentTitlemenu = 1;
                    break;
                case 5000: //PAUSE
                    // Pause inflates globalscene only when it is absent, then applies AlphaBord to
                    // it. Case 5001 removes it only when present.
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
                case 9000: { //LEVEL SOLVED
                    ((Button)findViewById(R.id.btnindlvlchoice)).setVisibility(View.GONE);
                    ((Button)findViewById(R.id.plus)).setVisibility(View.GONE);
                    ((FrameLayout)findViewById(R.id.btnplus)).setVisibility(View.GONE);
                    ((LinearLayout)findViewById(R.id.clav1)).setVisibility(View.GONE);
                    ((LinearLayout)findViewById(R.id.clav2)).setVisibility(View.GONE);
                    LinearLayout Nextbtnlayout = (LinearLayout) findViewById(R.id.Nextbtnlayout);
                    Nextbtnlayout.setVisibility(View.VISIBLE);
                    // Case 9001 hides this banner again, so it shows only while a solved level is
                    // on screen.
                    if(pubActive){
                        LinearLayout Adbanner = (LinearLayout) findViewById(R.id.Adbanner);
                        mAdView.setVisibility(View.VISIBLE);
                        Adbanner.setVisibility(View.VISIBLE);
                    }
                    else{
                        //No banner: let the next button take its space
                        LinearLayout.LayoutParams nextParams = (LinearLayout.LayoutParams) Nextbtnlayout.getLayoutParams();
                        nextParams.weight = 20.0F;
                        Nextbtnlayout.setLayoutParams(nextParams);
                    }
                    // The explanation block appears only when a string resource named Expl +
                    // ExplWord exists.
                    if(CheckREssExist(Expl + ExplWord, string)){
                        ((LinearLayout)findViewById(R.id.explaination)).setVisibility(View.VISIBLE);
                    }
                    break;
                }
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
                    // Rate is zero-based and inclusive. With Rate 2, stars 0, 1 and 2 turn gold
                    // and stars 3 and 4 stay white. A negative Rate leaves all five white.
                    for(int n = 0; n < stars.length; n++){
                        ((ImageButton)findViewById(stars[n])).setImageDrawable(n <= Rate ? getResources().getDrawable(R.drawable.goldratestar) : getResources().getDrawable(R.drawable.whiteratestar));
                    }
                    break;
                }
                case 9004:
                    // One-shot while ValidStar stays true. Cases 40 and 41 clear it, so each new
                    // rating screen can reveal the second star row again.
                    if(!ValidStar){
                        ValidStar = true;
                        ((LinearLayout)findViewById(R.id.TwoStars)).setVisibility(View.VISIBLE);
                    }
                    break;
                case 9005: {
                    TextView infoGame = (TextView) findViewById(R.id.infoGame);
                    infoGame.setText(getResources().getString(R.string.PlzRateBefore));
                    Animation rateblink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rateblink);
                    // The fixed 2000 ms replaces whatever duration the rateblink resource defines.
                    rateblink.setDuration(2000L);
                    infoGame.startAnimation(rateblink);
                    break;
                }


            }
        }catch (Exception e){

        }

    }
}
