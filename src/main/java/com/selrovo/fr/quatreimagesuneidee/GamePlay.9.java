package com.selrovo.fr.quatreimagesuneidee;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePlay extends Activity implements View.OnClickListener, RewardedVideoAdListener,MediaPlayer.OnCompletionListener,MediaPlayer.OnPreparedListener
{
    String Position;
    ArrayList<Character> TabStateClav;
    ArrayList<Character> TabStaterep;
    Toast toast;
    String Tokens;
    String savegamejson;
    int actualeasy;
    int actualhard;
    int actualmedium;
    int actualspe;
    boolean Music;
    boolean Sound;
    boolean Vibration;
    boolean CheatCode;
    boolean Debug;
    int State;
    Boolean OnTitle;
    boolean GiveBonusReminder;
    int LvlId;
    int Indice;
    int totalLeveldone;
    int interstitialnumber;
    Boolean pubActive;
    String string;
    int bonusSize;
    int currentBonusreminder;


    /**
     * Steps are tiered by easy progress: up to 10, 11 to 25, 26 to 45, 46 to 70, 71 to 100, then
     * ranges widening to 50 levels up to 370. Zero and negative values take the first tier.
     */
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


    /**
     * Uses the same tiers as ReturnNextStep; above 370 it returns the first tier's tokens.
     */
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


    /**
     * Type 0 and 2 map State 1 to 4 to their category names; type 1 also maps State 0 to the
     * tutorial and State 4 to the literal "SpeLevel". Any other type or State returns null.
     */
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
    boolean TutoDone;


    boolean DayBonus;



    Boolean Done;

    /* Checks whether the given asset file exists */
    boolean AssetExist(String assetName,Context context)
    {
        Boolean exist = false;
        AssetManager mngr = context.getResources().getAssets();
        InputStream in = null;
        // Opening the asset is the existence test; an IOException means it is absent.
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
            // The stream is closed even when only the existence was wanted, so no asset handle
            // stays open.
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

    int HowtoState;

    int LVLenCours;
    long StartTime;


    private boolean  CheckShowInterstitial()
    {
        // Milliseconds since StartTime, compared against the configured gaps below.
        int TimeDiff = (int) ((System.currentTimeMillis() - StartTime));

        int MintTimeElapse = ReturnCFG.MinTimeBetwwen1ds;
        int MaxTimeElapse = ReturnCFG.MaxTimeBetwwen1ds;

        // Debug builds use their own minimum and maximum gaps so the timing rule can be exercised
        // quickly.
        if(Debug)
        {

            MintTimeElapse = ReturnCFG.DMinTimeBetwwen1ds;
            MaxTimeElapse =  ReturnCFG.DMaxTimeBetwwen1ds;
        }

        Log.i("PUBAD","State : " + interstitialnumber + " " + ReturnGoodinterstitial()+" " + TimeDiff);

        // An interstitial is due once enough levels have passed since the last one and the minimum
        // gap has elapsed, or, before that count is reached, once the maximum gap has elapsed. For
        // example, with a threshold of 3 and interstitialnumber 3, any TimeDiff above the minimum
        // returns true; with interstitialnumber 1, only a TimeDiff at or above the maximum does.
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

        // An alert gets the short duration; otherwise the message stays up for the long duration.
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

    /**
     * Builds the save objects in the background and writes them on the UI thread only when
     * building succeeded.
     */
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
            // The task can outlive the activity, so each step fetches it again and stops if it is
            // gone or finishing.
            GamePlay activity = activityReference.get();
            if (activity == null || activity.isFinishing())
                return;

            // Runs on the UI thread before the background step, so prefs are written and LvlId is
            // set before the objects are built.
            activity.PutInPrefs();
            // Type 0 maps State 1 to 4 to the category key; State 0 gives null.
            Lvl = activity.returnTypeString(0);
            ReadJson MyContenue = ReadJson.get();
            if (MyContenue == null)
                MyContenue = ReadJson.get();

            if(!activity.checkend())
            {
                activity.LvlId = MyContenue.readIntFromFile(activity.getApplicationContext(), false, activity.savegamejson, Lvl, activity.LVLenCours, activity.getResources().getString(R.string.id));
                // An id of 0 means the save holds no entry for this level.
                if (activity.LvlId == 0)
                {
                    // States outside 1 to 4 keep 9999, so the fallback below needs LVLenCours of
                    // at least 9999.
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
                    // Past the category's threshold, the level number itself serves as the id.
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

            // For State 0 nothing is put into the objects, yet true is returned, so onPostExecute
            // still saves them empty.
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

                // Without a level id there is nothing to key the level entry on, so the save is
                // skipped.
                if(activity.LvlId == 0)
                return false;

            // In debug with cheats on, the progress counters are overwritten before they are
            // written out.
            if(activity.Debug && activity.CheatCode)
                {
                    activity.actualeasy = 95;
                    activity.actualmedium = 95;
                    activity.actualhard = 45;
                    activity.actualspe = 50;

                }



                // Any failure while filling the objects returns false, so no partial save is
                // written.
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

                // SaveJsonObject runs on the UI thread, using the Lvl key and level number
                // captured in onPreExecute.
                SaveJson mysave2 = SaveJson.get();
                if (mysave2 == null)
                    mysave2 = SaveJson.get();
                Log.i("ActuLvl", "saving  LvlId ... : " + activity.LvlId);
                mysave2.SaveJsonObject(activity.getApplicationContext(), activity.savegamejson, Lvl, activity.LVLenCours, GlobalSave, levelObject, OptionObject, AdsObject);
            }
        }
    }




    /**
     * Selects the current level from the active category, then loads it or leaves the finished
     * category.
     */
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
                // LVLenCours takes the progress counter of the active category; State 0 or any
                // other value leaves it unchanged.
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

                // Set before the result so the title flag is cleared whenever the switch
                // completes.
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
            // Compared with the literal "ok", so the R.string.ok resource must read exactly "ok"
            // or this branch never runs.
            if(result.equals("ok"))
            {



                // A pending bonus reminder grants the reminder bonus while currentBonusreminder is
                // below 1; otherwise it only flags DayBonus.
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

                // Always true here when the reminder branch ran, so a granted reminder forces
                // interstitialnumber to 5; the flag is then cleared so it fires once.
                if(activity.GiveBonusReminder)
                {
                    activity.interstitialnumber = 5;
                }
                activity.GiveBonusReminder = false;



                // An unfinished category loads the current level and refreshes the UI; a finished
                // one goes to GoToTheMiddle instead.
                if(!activity.checkend())
                {
                    RecupLevel Taskretreve = new RecupLevel(activity);
                    Taskretreve.execute();
                    activity.UpdateUI(0, null, 0);
                }
                else if(activity.checkend())
                {
                    // At 645 or more completed levels, all scheduled alarms for the ExtraData
                    // notification are cancelled before leaving.
                    if(activity.totalLeveldone >= 645)
                    {
                        activity.cancelAllAlarm(activity.getNotification(activity.getResources().getString(R.string.ExtraData),0,activity.getResources().getString(R.string.ExtraData)));

                    }

                    activity.GoToTheMiddle();
                }


            }

        }


    }





}
