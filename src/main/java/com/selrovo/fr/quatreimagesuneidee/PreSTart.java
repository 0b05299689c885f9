/*
 * Builds a fresh save file in app-private storage. It writes base content obtained from
 * JsonFile.JsonReader under the save name, then copies a config version and four per-tier maximum
 * values from a config asset into it through SaveJson.changejson, then fills four level arrays.
 * Every later step reads the whole save back, edits it as a JSONObject and overwrites the file, so
 * the steps must run in this order and each one sees the previous write. The class keeps no
 * per-call state; callers get its instance from get().
 */
package com.selrovo.fr.quatreimagesuneidee;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class PreSTart {


    /**
     * Soft cache of the single instance; the garbage collector may clear it under memory pressure,
     * after which get() builds a new one, which behaves the same because the class has no other
     * fields.
     */
    private static SoftReference<PreSTart> FirstStart=new SoftReference<>(null);

    static PreSTart get(){

        PreSTart preStart = FirstStart.get();
        if (preStart==null){
            preStart = new PreSTart();
            FirstStart = new SoftReference<>(preStart);
        }
        return preStart;
    }

    /**
     * Rewrites the save file from scratch, so calling it on an existing game replaces the saved
     * content with base content and new level lists. Each of the four level blocks has its own
     * try: a JSONException in one is swallowed, the file stays as the previous block wrote it, and
     * the next block still runs.
     */
    void VerifyJsonExist(Context context){

        String JSONOBJECT,CONFIG,Rep, key, Done;
            String EasyLvl, MediumLvl, HardLlvl, Special;
            String Easy, Medium, Hard, Spe;
            String Game2;
        String total_easy,total_medium,total_hard,total_special;


        // The first two resource strings name the save file and the config asset; the strings read
        // below are JSON array and key names used in both.
        JSONOBJECT = context.getResources().getString(R.string.savegamejson);
        CONFIG=context.getResources().getString(R.string.Conf);



        JsonFile jsonfile = JsonFile.get();
        ReadJson readJson = ReadJson.get();
        SaveJson saveJson = SaveJson.get();

        String Base = context.getResources().getString(R.string.BaseSav), GameConfig, config,
                Gamever = context.getResources().getString(R.string.GameVer), Gamever2 = context.getResources().getString(R.string.GameVer);

        GameConfig = context.getResources().getString(R.string.GameConfig);
        config = context.getResources().getString(R.string.config_Ver);

            Game2=context.getResources().getString(R.string.GameSave);
            Easy=context.getResources().getString(R.string.Easy_Max);
            Medium=context.getResources().getString(R.string.Medium_Max);
            Hard=context.getResources().getString(R.string.Hard_Max);
            Spe=context.getResources().getString(R.string.Spe_Max);
            total_easy=context.getResources().getString(R.string.Total_Level_easy);
            total_medium=context.getResources().getString(R.string.Total_Level_Medium);
            total_hard=context.getResources().getString(R.string.Total_Level_Hard);
            total_special=context.getResources().getString(R.string.Total_Level_Spe);

        EasyLvl = context.getResources().getString(R.string.EasyLevel);
        MediumLvl = context.getResources().getString(R.string.MediumLevel);
        HardLlvl = context.getResources().getString(R.string.HardLevel);
        Special = context.getResources().getString(R.string.Special);

        String id_ = context.getResources().getString(R.string.id);
        Rep = context.getResources().getString(R.string.Rep);
            key = context.getResources().getString(R.string.Keyboard);
            Done=context.getResources().getString(R.string.Done);


        if (jsonfile==null){
            jsonfile=JsonFile.get();
        }

                // The base content replaces whatever save file exists, since MODE_PRIVATE in
                // WriteToFile truncates the file before writing.
                String baseContent = jsonfile.JsonReader(context,true,Base);
            WriteToFile(context,JSONOBJECT,baseContent);


        if (readJson==null){
            readJson=ReadJson.get();
        }
        // Reads the config_Ver key from element 0 of the GameConfig array in the config asset;
        // readIntFromFile gives 0 if the asset, array, element or key is missing.
        int conf_save = readJson.readIntFromFile(context,true, CONFIG,GameConfig,0, config);
        if (saveJson==null){
            saveJson=SaveJson.get();
        }
            // changejson stores an int under the given key in element 0 of the named array, but
            // writes only if isJSONValid accepts the whole file, so these updates land only when
            // the base content already holds every array and level entry that check probes.
            saveJson.changejson(context, JSONOBJECT, Gamever,0,Gamever2, conf_save);

        // Per-tier maximum values, each 0 when absent from the config, copied below into element 0
        // of the GameSave array under the four total_ keys.
        int easy = readJson.readIntFromFile(context,true, CONFIG,GameConfig,0, Easy);
        int Medium_ = readJson.readIntFromFile(context,true, CONFIG,GameConfig,0, Medium);
        int Hard_ = readJson.readIntFromFile(context,true, CONFIG,GameConfig,0, Hard);
        int Spe_ = readJson.readIntFromFile(context,true, CONFIG,GameConfig,0, Spe);



            if (saveJson==null){
                saveJson=SaveJson.get();
            }
            saveJson.changejson(context, JSONOBJECT, Game2,0,total_easy,easy);
            saveJson.changejson(context, JSONOBJECT, Game2,0,total_medium,Medium_);
            saveJson.changejson(context, JSONOBJECT, Game2,0,total_hard,Hard_);
            saveJson.changejson(context, JSONOBJECT, Game2,0,total_special,Spe_);

try{
    if (jsonfile==null){
        jsonfile=JsonFile.get();
    }
    String s = jsonfile.JsonReader(context,false,JSONOBJECT);
    //extracting informations
    JSONObject jsonObject = new JSONObject(s);

    JSONArray jsonArray = new JSONArray();

    // With BasculeEasy at 450 the array gets ids 1 to 100 in order, then ids 101 to 450 shuffled:
    // 450 distinct ids in total. If BasculeEasy were 100 or less, rd would stay empty and only ids
    // 1 to 100 would be written.
    int level = ReturnCFG.BasculeEasy;

    ArrayList<Integer> rd = new ArrayList<>();
    ArrayList<Integer> nb_non_random = new ArrayList<>();
    ArrayList<Integer> last_level =new ArrayList<>();

    // the first 100 easy levels keep their order, the rest are shuffled
    for (int i=1;i<100+1;i++){
        nb_non_random.add(i);
    }


    for (int i=100+1;i<level+1;i++){
        rd.add(i);
    }

    // The random order chosen here becomes fixed once the array is saved.
    Collections.shuffle(rd);

    // Copies both lists into last_level, the ordered ids first; i only mirrors j.
    for (int j =0,i=0;j<nb_non_random.size();i++,j++)
        last_level.add(nb_non_random.get(j));

    for (int j =0,i=0;j<rd.size();i++,j++)
        last_level.add(rd.get(j));


    // Each level entry starts with its id, an empty Rep string, an empty keyboard string and Done
    // false; after shuffling, an entry's array position differs from its id.
    for (int j =0,i=0;j<last_level.size();i++,j++){

        JSONObject jsonObjectLevel = new JSONObject();
        jsonObjectLevel.put(id_,last_level.get(i));
        jsonObjectLevel.put(Rep,"");
        jsonObjectLevel.put(key,"");
        jsonObjectLevel.put(Done,false);
        jsonArray.put(jsonObjectLevel);

    }
    // put replaces any EasyLevel array that the base content already held.
    jsonObject.put(EasyLvl, jsonArray);
    //writiing back
    String contents = jsonObject.toString();
    WriteToFile(context,JSONOBJECT,contents);

}catch (JSONException ex) {
}
try{


    if (jsonfile==null){
        jsonfile=JsonFile.get();
    }

    String s = jsonfile.JsonReader(context,false,JSONOBJECT);
    //extracting informations

    JSONObject jsonObject = new JSONObject(s);

    JSONArray jsonArray = new JSONArray();

    // Medium tier: ids 1 to BasculeMedium (100), all shuffled, with no fixed prefix; the count is
    // one past the last id because the loop bound is exclusive.
    int SecondLevel = ReturnCFG.BasculeMedium;
    int SecondLevel_count = 1+SecondLevel;

    ArrayList<Integer> rd = new ArrayList<>();

    for (int i=1;i<SecondLevel_count;i++){
        rd.add(i);
    }


    Collections.shuffle(rd);

    for (int j=0, i=0;j<rd.size();i++,j++){

        JSONObject jsonObjectLevel = new JSONObject();
        jsonObjectLevel.put(id_,rd.get(j));
        jsonObjectLevel.put(Rep,"");
        jsonObjectLevel.put(key,"");
        jsonObjectLevel.put(Done,false);
        jsonArray.put(jsonObjectLevel);
    }
    jsonObject.put(MediumLvl, jsonArray);

    //writting back
    String contents = jsonObject.toString();
    WriteToFile(context,JSONOBJECT,contents);

}catch (JSONException ex) {
}

            try{

                if (jsonfile==null){
                    jsonfile=JsonFile.get();
                }

                String s = jsonfile.JsonReader(context,false,JSONOBJECT);
                //extracting informations


                JSONObject jsonObject = new JSONObject(s);

                JSONArray jsonArray = new JSONArray();

                // Hard tier: same scheme with BasculeHard, so ids 1 to 50 are shuffled.
                int ThirdLevel = ReturnCFG.BasculeHard;
                int ThirdLevel_count = 1+ThirdLevel;

                ArrayList<Integer> rd = new ArrayList<>();

                for (int i=1;i<ThirdLevel_count;i++){
                    rd.add(i);
                }





                Collections.shuffle(rd);

                for (int j=0, i=0;j<rd.size();i++,j++){

                    JSONObject jsonObjectLevel = new JSONObject();
                    jsonObjectLevel.put(id_,rd.get(j));
                    jsonObjectLevel.put(Rep,"");
                    jsonObjectLevel.put(key,"");
                    jsonObjectLevel.put(Done,false);
                    jsonArray.put(jsonObjectLevel);

                }
                jsonObject.put(HardLlvl, jsonArray);

                //writting back
                String contents = jsonObject.toString();
                WriteToFile(context,JSONOBJECT,contents);





            }catch (JSONException ex) {
            }


            try{

                if (jsonfile==null){
                    jsonfile=JsonFile.get();
                }
                String s = jsonfile.JsonReader(context,false,JSONOBJECT);
                //extracting informations


                JSONObject jsonObject = new JSONObject(s);

                JSONArray jsonArray = new JSONArray();

                // Special tier: ids 1 to BasculeSpe (54) kept in ascending order, with no shuffle.
                int FirstPart = ReturnCFG.BasculeSpe;
                int FirstPart_Count = 1+FirstPart;


                ArrayList<Integer> rd = new ArrayList<>();
                for (int i=1;i<FirstPart_Count;i++){
                    rd.add(i);
                }



                for (int j = 0;j<rd.size();j++){

                    JSONObject jsonObjectLevel = new JSONObject();
                    jsonObjectLevel.put(id_,rd.get(j));
                    jsonObjectLevel.put(Rep,"");
                    jsonObjectLevel.put(key,"");

                    if (rd.get(j)<=0){
                        jsonObjectLevel.put(Done,true);
                    }
                    else if (rd.get(j)>0){
                        jsonObjectLevel.put(Done,false);
                    }

                    jsonArray.put(jsonObjectLevel);

                }
                jsonObject.put(Special, jsonArray);

                //writting back
                String contents = jsonObject.toString();
                WriteToFile(context, JSONOBJECT,contents);




            }catch (JSONException ex) {
            }



    }



    /**
     * Overwrites the named file in app-private storage with CONTENT. An IOException is swallowed,
     * so the caller is not told of a failed write, and the next step reads whatever the file then
     * holds.
     */
    private void WriteToFile(Context context, String JSONOBJECT_NEW_NAME, String CONTENT) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.getApplicationContext().openFileOutput(JSONOBJECT_NEW_NAME, Context.MODE_PRIVATE));
            outputStreamWriter.write(CONTENT);
            outputStreamWriter.close();
        } catch (IOException e) {
        }
    }



}
