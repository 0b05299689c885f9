package com.selrovo.fr.quatreimagesuneidee;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.ArrayList;

public class GamePlay extends Activity implements View.OnClickListener, RewardedVideoAdListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener
{
    int State, LVLenCours,
    Speciallevel;

    float AlphaBord;

    int Indice, whatisDiplay;

    boolean NoCon, DayBonus;
    Boolean LaunchSpe, onTuto;

    String img0, CurrentWord, CurrentLang,
            string;

    /**
     * TabStaterep holds one entry per answer slot: ' ' is empty, a letter was placed by the
     * player, and '$' is drawn from the word itself and cannot be taken back. TabStateClav holds
     * one entry per keyboard key: a letter is still available, a digit gives the answer slot that
     * took the letter, and '$' is drawn as an empty key.
     */
    ArrayList<Character> TabStateClav,TabStaterep,clavier;
    int totalLeveldone,tagReward;

    Boolean WHatToDo;

    public void cancelAllAlarm(Notification notification) {
        // A PendingIntent matches only with the same request code and an equal intent, so the
        // scheduling side must use codes 1 to 7 with this component and action. Extras do not
        // count in the match.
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

    public void countBonusUp() {
        // Above the maximum the counter blinks. Below it the counter counts up from
        // Indice-tagReward to Indice. When the sum equals the maximum, neither branch runs.
        if(Indice+tagReward>ReturnCFG.nbindiceMax){
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
            TextView jbonus=(TextView)findViewById(R.id.jbonus1);
            jbonus.startAnimation(anim);
        }
        else if (Indice+tagReward<ReturnCFG.nbindiceMax) {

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
            animator.setEvaluator(new TypeEvaluator<Integer>() {
                public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                    // The counter shows whole numbers. For example, 3 to 5 at fraction 0.5 gives
                    // 4.
                    return Math.round(startValue + (endValue - startValue) * fraction);
                }});

            animator.setDuration(1500);
            animator.start();
        }
    }

    private void StartGame() {
        if(checkLayout(R.id.globalscene)) {
            // If CurrentWord names a string resource, it is replaced by that text. Otherwise
            // SaveCurrentLevel swaps in the fallback word and image for the current difficulty.
            if (CheckREssExist(CurrentWord,string)){
                CurrentWord=getResources().getString(getResourceId(CurrentWord,string,getPackageName()));
            }else if(CheckREssExist(CurrentWord,string)==false){
                SaveCurrentLevel();
            }

            // The special level shows only the first image block and centres the bonus button.
            if (State == 4) {
                LinearLayout lay = (LinearLayout)findViewById(R.id.btnimg0);
                lay.setVisibility(View.VISIBLE);
                LinearLayout lay1 = (LinearLayout)findViewById(R.id.btnimg1);
                lay1.setVisibility(View.INVISIBLE);
                Button lay2 = (Button)findViewById(R.id.bonus0);
                FrameLayout.LayoutParams a=(FrameLayout.LayoutParams)lay2.getLayoutParams();
                a.gravity=Gravity.CENTER;
                lay2.setLayoutParams(a);
            }
            /////////////////////////////TUTO PART/////////////////////////////////
            if (State == 0) {
                ((Button)findViewById(R.id.bonus0)).setVisibility(View.GONE);
                UpdateUI(2, null,0);
            } else if (State != 0 && State != 4 && totalLeveldone>0) {
               ((Button)findViewById(R.id.bonus0)).setVisibility(View.VISIBLE);
            }
            /////////////////////////////TUTO PART/////////////////////////////////
            for (int n=0;n<ReturnCFG.globaltabsize;n++){
                ((ImageButton)findViewById(ReturnCFG.repid[n])).setVisibility(View.VISIBLE);
                resetRepButton(n);
            }

            for (int n=0;n<12;n++){
                resetClavButton(n);
            }

            // When CheckClav fails, both lists are emptied so that the layout below builds a fresh
            // keyboard.
            if (CheckClav() == false) {
                TabStateClav.clear();
                TabStaterep.clear();
            }
            // Hides the unused answer buttons from the end. A 6-letter word hides slots 9 down to
            // 6.
            for (int n = 9; n >= CurrentWord.length(); n--) {
                repVisiButton(n);
            }
            switch (State) {
                case 0:
                    clavier = level.genClavier(CurrentWord, ReturnCFG.clavLong, CurrentLang, false);
                    for (int t = 0; t < clavier.size(); t++) {
                        TabStateClav.add(clavier.get(t));
                    }
                    for (int t = 0 ; t < CurrentWord.length(); t++) {
                        TabStaterep.add(' ');
                    }
                    // Hides the keyboard buttons past the generated keys. With 8 keys, buttons 11
                    // down to 8 are hidden.
                    for (int n = 11; n >= TabStateClav.size(); n--) {
                        clavVisiButton(n);
                    }

                    SetClav();
                    break;

                default:
                    // A saved keyboard is restored only if ChkClav finds it still consistent with
                    // the word. Otherwise both lists are rebuilt from scratch.
                    if (TabStateClav.isEmpty()){
                        GenNewClav(11);
                        SetClav();
                    } else if (TabStateClav.isEmpty()!=true){
                        if (ChkClav(CurrentWord,TabStaterep,TabStateClav)==true){
                            for (int n = 11; n >= TabStateClav.size(); n--) {
                                clavVisiButton(n);
                            }
                            SetClav();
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
            UpdateUI(400, null,0);

            if (State != 0) {
                // LVLenCours counts from zero, but the header shows a one-based number: 0 is shown
                // as 1.
                int Levelstack = LVLenCours + 1;
                TextView lay=(TextView)findViewById(R.id.btnind);
                lay.setText(String.format(getResources().getString(R.string.HeadString), String.valueOf(Indice),
                        String.valueOf(getResources().getString(R.string.levelNumber)), String.valueOf(Levelstack)));
                if(totalLeveldone>0)
               UpdateUI(3, null,0);

            } else if (State == 0) {
                onTuto= true;
                TextView lay=(TextView)findViewById(R.id.btnind);
                lay.setText(getResources().getString(R.string.welcome));
            }
            /////////////////////RESTART SCENE//////////////////////
            if(AlphaBord==0) {
                AlphaBord = 1;
                    NoCon=false;
                if (checkLayout(R.id.globalscene)) {
                    LinearLayout Sc = (LinearLayout) findViewById(R.id.globalscene);
                    Sc.setVisibility(View.VISIBLE);
                    Sc.animate().alpha(AlphaBord).setDuration(1500);
                }
            }

            // The start bonus runs only while at most 2 levels are done (0, 1 or 2), and never in
            // the tutorial.
            if (totalLeveldone<=2 && State!=0) {
                StatinBonus();
            }

            if (State == 4) {
                WHatToDo=true;
                // LaunchSpe is a Boolean and is unboxed here, so it must not be null when State is
                // 4. It is cleared first so that whatToDo runs once per launch.
                if(LaunchSpe) {
                    LaunchSpe=false;
                    whatToDo();
                }
            }
            if(DayBonus){
                // The flag is cleared before bonus0 runs, so the day bonus is given only once.
                DayBonus=false;
                bonus0(true);
            }

            // A restored answer may already be full, so the win check runs now rather than waiting
            // for a key press.
            if (level.wordlength(TabStaterep, CurrentWord)) {
                CheckStateRepToWin();
            }
        }
    }

    private void SaveCurrentLevel(){
        // States other than 1 to 4 leave the word and image unchanged.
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
                // Every special level other than 1 falls back to level 0.
                Speciallevel = 0;
            }
        }
    }
    /**
     * Appends to both lists instead of replacing them, so callers that rebuild clear them first.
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
    // Digits on the keyboard point to the answer slot that holds the letter; the result follows the last letter checked.
    private boolean ChkClav(String base,ArrayList<Character> ListBA,ArrayList<Character> ListBU){

        boolean anwser = false;
        ArrayList<Character> copyListBU;
        try {
            // Works on a copy so that consumed keys do not change the caller's keyboard.
            copyListBU = new ArrayList<Character>(ListBU);
            // A saved answer of a different length than the word is never reused. A null list
            // lands in the catch and also gives false.
            if (base.length() != ListBA.size()) return false;
        } catch (Exception e) {
            return false;
        }

        for (int n = 0; n < base.length(); n++) {
            try {
                if ((base.charAt(n) == ListBA.get(n) || ListBA.get(n) == '$')) {
                    anwser = true;
                } else {
                    anwser = false;
                    for (int i = 0; i < copyListBU.size(); i++) {
                        if(Character.isLetter(copyListBU.get(i))) {
                            if (copyListBU.get(i)==base.charAt(n)) {
                                // Each key can satisfy one letter only, so a word with a repeated
                                // letter needs that letter on as many keys.
                                copyListBU.remove(i);
                                anwser = true;
                                break;
                            }
                        }
                        else if(Character.isLetter(copyListBU.get(i))==false && copyListBU.get(i).equals('$')==false){
                            // A non-letter key other than '$' is read as a slot digit. Anything
                            // else, such as a space, throws, and the catch below returns false.
                            int iValue = Integer.parseInt(String.valueOf(copyListBU.get(i)));
                            if (ListBA.get(iValue).equals(base.charAt(n))) {
                                copyListBU.remove(i);
                                anwser = true;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                return false;
            }
        }

        return anwser;
    }
    private void SetClav() {
        for (int t = 0; t < TabStateClav.size(); t++) {
            if(Character.isLetter(TabStateClav.get(t))) {
                String clavDraw = getResources().getString(R.string.Drawable_Letter);
                // In the tutorial, letters of the word in the first half of the keyboard (t <=
                // size/2) get the highlighted drawable.
                if (State == 0 && CurrentWord.contains(TabStateClav.get(t).toString()) && t <= TabStateClav.size() / 2) {
                    clavDraw = getResources().getString(R.string.Drawable_Lettert);
                } else if (State != 0) {
                    clavDraw = getResources().getString(R.string.Drawable_Letter);
                }
                String ClavBtnDraw = getResources().getString(R.string.ExtraData);
                if (t < TabStateClav.size()) {
                    if (Isspecar.isSpeCar(TabStateClav.get(t))) {
                        // Drawable names are a prefix plus the letter. Special characters instead
                        // use the prefix, the language and the mapped character.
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

    private void recupSate() {
        for (int n = 0; n < TabStateClav.size(); n++) {
            if (Character.isLetter(TabStateClav.get(n)) && TabStateClav.get(n).equals('$')==false) {
                continue;
            }
            // Keyboard '$' and slot digits both show the empty key, but through different UpdateUI
            // codes (500 and 300).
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
                if (Isspecar.isSpeCar(CurrentWord.charAt(q))) {
                    repDraw = getResources().getString(R.string.Drawable_Lettervb) + CurrentLang + Isspecar.returngoodChar(CurrentLang, CurrentWord.charAt(q));
                } else if (Isspecar.isSpeCar(CurrentWord.charAt(q)) == false) {
                    repDraw = getResources().getString(R.string.Drawable_Lettervb) + CurrentWord.charAt(q);
                }
                UpdateUI(300, repDraw, ReturnCFG.repid[q]);
            }
        }
    }

    public void pressedButton(int n) {
        // A key is accepted only when it is in range, still holds a letter (not a slot digit or
        // '$'), and the answer is not yet full.
        if(TabStateClav.size()>n && TabStateClav.get(n).equals('$') ==false && (Character.isLetter(TabStateClav.get(n))) && level.wordlength(TabStaterep, CurrentWord) != true) {
            String EmptyBtnDraw = getResources().getString(R.string.Drawable_Empty_Clav);
            int[]IDlist=null;
                if (State != 0) {
                    IDlist=ReturnCFG.btnid;
                } else if (State == 0) {
                    IDlist=ReturnCFG.tutobtnid;
                }

            UpdateUI(300, EmptyBtnDraw, IDlist[n]);
            // The letter goes into the first empty slot, searching left to right.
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

                 // Only ten digit tags exist, so an answer slot index of 10 or more would throw
                 // here.
                 TabStateClav.set(n, reptagList[i]);
                    CheckStateRepToWin();
                    return;
                }
            }
        }

    }
    public void pressedrep(int n) {

        // Empty slots and '$' slots cannot be taken back.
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

            for(int i=0;i<TabStateClav.size();i++){
                char[]reptagList=new char[]{'0','1','2','3','4','5','6','7','8','9'};
                // pressedButton writes each slot digit to one key only, so the first match is the
                // key that lent the letter.
                if(TabStateClav.get(i).equals(reptagList[n])){
                    UpdateUI(300, CLavDraw, IDlist[i]);
                    TabStateClav.set(i,letter);
                    break;
                }
            }
        }
    }

    private void CheckStateRepToWin() {
        ImageButton lay = null;
        int[] repid ={R.id.rep0,R.id.rep1,R.id.rep2,R.id.rep3,R.id.rep4,R.id.rep5,R.id.rep6,R.id.rep7,R.id.rep8,R.id.rep9};
        boolean compare = level.compare(TabStaterep, CurrentWord, TabStaterep);
        if (compare) {
            // setButton(0,false) runs before the blink starts.
            whatisDiplay=5;

            setButton(0,false);
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
            // One Animation instance is started on every answer slot, so the listener below is
            // attached once for all of them.
            for (int i = 0; i < CurrentWord.length(); i++) {
                lay = (ImageButton)findViewById(repid[i]);
                lay.startAnimation(anim);
            }
            PlaySound(R.raw.ok);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Special levels other than 1 flip the second image once in 150 ms, then load
                    // the solution image. The sp00 image is used when img0 names no resource.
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
                                            String solUri="levels/"+getResources().getString(R.string.sol)+solImg+getResources().getString(R.string.jpg);
                                            int imgid=R.id.bsimg0;
                                            LoadImage(0,solUri,imgid);
                                        }else if(CheckREssExist(img0,string)==false){
                                            String solUri="levels/"+getResources().getString(R.string.sol)+"sp00"+getResources().getString(R.string.jpg);
                                            int imgid=R.id.bsimg0;
                                            LoadImage(0,solUri,imgid);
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
                    Handler handler = new Handler();
                    // nextLevel is posted so that it runs after this animation callback has
                    // returned.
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
            // A wrong answer is signalled only once every slot is filled. A partial answer gives
            // no feedback.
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
                        int ok = level.GiveNumberOfGoodLetters(TabStaterep, CurrentWord);
                        // The count of good letters is shown only when at least one letter is
                        // right. Languages other than English use the accent-aware text.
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
    public void resetRepButton(int n){

        String img = getResources().getString(R.string.Drawable_LetterEmpty);
        // With no default type, the name string must include its resource type, for example
        // "drawable/…".
        int resID = getResources().getIdentifier(img, null, getPackageName());
        ((ImageButton) findViewById(ReturnCFG.repid[n])).setImageDrawable(getResources().getDrawable(resID));

    }
}
