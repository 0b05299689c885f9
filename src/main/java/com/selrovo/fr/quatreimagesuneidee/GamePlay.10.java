package com.selrovo.fr.quatreimagesuneidee;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePlay extends Activity implements View.OnClickListener, RewardedVideoAdListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    String CurrentLang;

    int LVLenCours;



    String string;

    String savegamejson;
    JSONObject recupLvlMap;
    JSONObject RecupCurrentSav;
    Boolean Done;

    int LvlId;
    int rolling;
    int State;
    int Speciallevel;

    String CurrentWord;
    String ExplWord;
    String img0;


    ArrayList<Character> TabStaterep; // rep en cours
    ArrayList<Character> TabStateClav;// Clav en cours




    /**
     * Loads the current level on a background thread. The activity is held only weakly so the task
     * doesn't keep a finished screen alive. Each phase re-fetches it and stops if it is gone or
     * finishing.
     */
    protected static class RecupLevel extends AsyncTask<Void, Integer, Boolean> {

        String AssetPath;

        String Lvl;

        private WeakReference<GamePlay> activityReference;

        RecupLevel(GamePlay context){
            activityReference = new WeakReference<>(context);
        }


        /**
         * Runs on the UI thread before the work. AssetPath and Lvl are read here for the
         * background phase, and ClearAll runs first so the save's answer and keyboard characters
         * are appended to empty lists.
         */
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

        /**
         * Returns false only when the activity is gone. Every other outcome returns true, even
         * when the level or save JSON could not be read.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {

            GamePlay activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return false;

            /*

            State diff a 0 cela signifie que l'on lance pas La 1er session
            et qu'il s'agit d'un restart


             */

            if (activity.State != 0) {
                // A restart starts from id 0 and not done, unless the save supplies other values.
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

                // The save fields are read in this order, and a missing key skips every later one.
                // If the id reads but Rep is missing, LvlId is set while rep, clav and Done stay
                // at their defaults.
                try {

                    if (activity.RecupCurrentSav != null) {
                        Log.i("ActuLvl", "recupcurrenntsav not null " + activity.RecupCurrentSav.toString());
                        activity.LvlId = activity.RecupCurrentSav.getInt(activity.getResources().getString(R.string.id));
                        rep = activity.RecupCurrentSav.getString(activity.getResources().getString(R.string.Rep));
                        clav = activity.RecupCurrentSav.getString(activity.getResources().getString(R.string.Keyboard));
                        activity.Done = activity.RecupCurrentSav.getBoolean(activity.getResources().getString(R.string.Done));

                    }
                } catch (JSONException ignored) {Log.i("ActuLvl", "recupcurrenntsav is null " );}

                // Null means no saved state, so the lists stay empty as ClearAll left them.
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

                // Any other State keeps Bascule at 9999, so the saved id is used unless LVLenCours
                // reaches 9999.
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


                // From the threshold on, the saved id is ignored. For example, LVLenCours 12 with
                // a threshold of 10 gives LvlId 13.
                if(activity.LVLenCours >= Bascule){
                    // Au-delà de la bascule, l'id est le niveau en cours + 1

                    activity.LvlId = activity.LVLenCours;
                    activity.LvlId++;
                }

                Log.i("RecupLvl 0 ","State : " + activity.State + " levelencours : Id : " + activity.LvlId + " LvlEncours : " + activity.LVLenCours);

                activity.recupLvlMap = j.giveJsonInfo(activity.getApplicationContext(), true, AssetPath, Type, activity.LvlId, "Recuplvl");
                // These fallbacks remain when the level map is null. If Lvl_Word reads but img0 is
                // missing, the word comes from the map while the image stays the fallback.
                activity.CurrentWord = activity.getResources().getString(R.string.easyFailWord);
                activity.img0 = activity.getResources().getString(R.string.easyFailImage);
                // Reset on every load so a category from an earlier special level doesn't carry
                // over.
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
                    // The first session keeps whatever LvlId already holds, since it is not reset
                    // here.
                    activity.recupLvlMap = j.giveJsonInfo(activity.getApplicationContext(), true, AssetPath, Type, activity.LvlId, "Recuplvl");
                    try {
                        if (activity.recupLvlMap != null) {
                            activity.CurrentWord = activity.recupLvlMap.getString("Lvl_Word");
                            activity.img0 = activity.recupLvlMap.getString("img0");
                            if (activity.State == 0) {
                                String script = activity.CurrentLang;
                                // ReturnCFG.clavLong is static, so the value outlives this
                                // activity. It is taken from Key_Length for en, fr, pt and es,
                                // fixed for de and it, and left unchanged for any other language.
                                // Objects.equals also copes with a null CurrentLang.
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

                // StartGame runs on the UI thread, and only after the background work finished
                // with the activity still alive.
                if (success) {

                    Log.i("RecupLvl 1 ","State : " + activity.State + " levelencours : Id : " + activity.LvlId + " LvlEncours : " + activity.LVLenCours);

                     activity.StartGame(); } else {Log.i("RecupLvl","Knockdown"); }
            }
        }
    }

}
