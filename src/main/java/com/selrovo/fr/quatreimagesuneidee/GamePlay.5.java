package com.selrovo.fr.quatreimagesuneidee;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.ArrayList;

/**
 * This activity is its own click listener for every button wired in setButton. It also receives
 * rewarded video and media player callbacks.
 */
public class GamePlay extends Activity implements View.OnClickListener, RewardedVideoAdListener,  MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {



    /**
     * Its length decides which tutorial buttons stay clickable in setButton case 0.
     */
    String CurrentWord;
    /**
     * The value 0 selects the tutorial handling in setButton case 0.
     */
    int State;
    /**
     * Cleared together with TabStateClav by ClearAll.
     */
    ArrayList<Character> TabStaterep;
    ArrayList<Character> TabStateClav;



    /**
     * Show the bonus tutorial bubble and hide the keyboards
     */
    private void manageInfobulle() {
        LinearLayout hand = findViewById(R.id.clav1);
        LinearLayout hand2 = findViewById(R.id.clav2);
        LinearLayout hand3 = findViewById(R.id.Gloveclav);
        RelativeLayout infobulle ;

        // The bubble is only inflated when checkLayout does not find it. This has to come before
        // the findViewById calls below, or they return null.
        if (!checkLayout(R.id.Infobulle))
            LayoutInflater(0, true);

        infobulle = findViewById(R.id.Infobulle);
        TextView bubulle = findViewById(R.id.Bubulle);
        bubulle.setText(getResources().getString(R.string.TutoBonus0));
        findViewById(R.id.doit).setVisibility(View.GONE);
        findViewById(R.id.Hand).setVisibility(View.VISIBLE);
        LinearLayout bgskill = findViewById(R.id.infobulleinside0);
        bgskill.setGravity(Gravity.BOTTOM);
        infobulle.setVisibility(View.VISIBLE);
        // Both letter rows become INVISIBLE and keep their space, while the glove keyboard becomes
        // GONE and gives its space up.
        hand.setVisibility(View.INVISIBLE);
        hand2.setVisibility(View.INVISIBLE);
        hand3.setVisibility(View.GONE);
    }

    /**
     * Calls LayoutInflater only when the bubble layout is present.
     */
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
            // Every case swallows its own exceptions. A missing view, a wrong button type or a
            // null visible stops the case at that view, so earlier buttons are changed and later
            // ones are not. Numbers with no case, such as 10 and 13, do nothing.
            case 0:
                try {
                    if (checkLayout(R.id.globalscene)) {
                        int[] idimgtab = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.bsimg0, R.id.bsimg1, R.id.Zoomedimg};
                        // lettre0 is left out of this list so that the State checks below decide
                        // it.
                        int[] idtabclav = {R.id.rep0, R.id.rep1, R.id.rep2, R.id.rep3, R.id.rep4, R.id.rep5, R.id.rep6, R.id.rep7, R.id.rep8, R.id.rep9, R.id.lettre1, R.id.lettre2,
                                R.id.lettre3, R.id.lettre4, R.id.lettre5, R.id.lettre6, R.id.lettre7, R.id.lettre8, R.id.lettre9, R.id.lettre10, R.id.lettre11};
                        int[] lvlbonus = {R.id.btnindlvlchoice, R.id.bonus0, R.id.plus};
                        for (int anIdimgtab : idimgtab) ((ImageButton) findViewById(anIdimgtab)).setClickable(visible);
                        for (int anIdtabclav : idtabclav) ((ImageButton) findViewById(anIdtabclav)).setClickable(visible);
                        for (int aLvlbonus : lvlbonus) ((Button) findViewById(aLvlbonus)).setClickable(visible);

                        // Outside the tutorial lettre0 follows visible. In state 0 its
                        // clickability is left unchanged by this call.
                        if (State!=0)
                            ((ImageButton)findViewById(R.id.lettre0)).setClickable(visible);
                        if (State == 0) {
                            // In the tutorial, every ReturnCFG.tutobtnid entry after the first
                            // CurrentWord.length() + 1 is made unclickable whatever visible says.
                            // For example, a 4-letter word leaves indices 0 to 4 alone and
                            // disables index 5 onward. If the word fills the table the loop does
                            // nothing, and a null CurrentWord throws into the catch.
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
                try {
                    if (checkLayout(R.id.globalscene)) {
                        int[] idimgtab = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.bsimg0, R.id.bsimg1, R.id.Zoomedimg};
                        // Unlike case 0, lettre0 always gets the listener here, even in the
                        // tutorial.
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
            // This and the other listener-only cases ignore visible and do no layout check. When
            // their layout is absent, the first lookup fails and the catch ends the case.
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
            case 6:
                try {
                    ImageButton but = findViewById(R.id.zimg);
                    but.setOnClickListener(this);
                } catch (Exception e) {
                    // ignored
                }
                break;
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
            // Toggles the same purchase buttons as case 4, but without backmag and Freesku.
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
            case 12:
                try {
                    // Only touches Winbtnpreums while the win layout is present.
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
            // Sets the listener on the four images only, a subset of case 1.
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

            // Same buttons as case 15, but this toggles clickability instead of setting listeners,
            // and only while MenuMain is present.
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
            case 18:
                try {
                    Button but = findViewById(R.id.credzbkbtn);
                    but.setOnClickListener(this);
                } catch (Exception e) {
                    // ignored
                }
                break;
            case 22:
                try {
                    Button but = findViewById(R.id.GetYourBonusBtn);
                    but.setOnClickListener(this);
                } catch (Exception e) {
                    // ignored
                }
                break;
            case 21:
                try {
                    Button but = findViewById(R.id.bonus0);
                    but.setClickable(visible);
                } catch (Exception e) {
                    // ignored
                }
                break;
            case 23:
                try {
                    Button but = findViewById(R.id.GetYourBonusBtn);
                    but.setClickable(visible);
                } catch (Exception e) {
                    // ignored
                }
                break;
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
            // Same buttons as case 2, but this toggles clickability instead of setting listeners.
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
        // Both lists must be non-null. If TabStaterep is null, the exception means TabStateClav is
        // never cleared.
        TabStaterep.clear();
        TabStateClav.clear();
    }


}
