/*
 * Edits the game's save file in place. Each writer reads the file, parses it, changes one or more
 * objects and writes the whole document back, but only after isJSONValid confirms that the result
 * still holds every array, level entry and key it checks. SaveJsonObject replaces one level entry
 * together with the GameSave, Option and Ads objects, while changejson sets a single int field.
 * Both write through WriteToFile, which always targets the file named by R.string.savegamejson. A
 * failed parse or validation leaves the previous file untouched and is only logged or ignored.
 */
package com.selrovo.fr.quatreimagesuneidee;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.SoftReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class SaveJson {


    private static SoftReference<SaveJson> FinaleSave=new SoftReference<>(null);


    /**
     * Returns the soft-cached instance, or creates and caches one if it was cleared; the class
     * holds no other state.
     */
    static SaveJson get(){

        SaveJson saveJson = FinaleSave.get();
        if (saveJson==null){
            saveJson = new SaveJson();
            FinaleSave = new SoftReference<>(saveJson);
        }
        return saveJson;
    }


    /**
     * INDEX is the position in JSONARRAY to overwrite with LevelDATA. org.json's put at an index
     * past the end pads the array with nulls, and a negative index throws a JSONException that is
     * only logged. The file is read from JSONOBJECT_SAVE_NAME but written to the savegamejson
     * name.
     */
    void SaveJsonObject(Context context, String JSONOBJECT_SAVE_NAME,
                        String JSONARRAY, int INDEX, JSONObject LevelDATA,
                        JSONObject gamesave, JSONObject option, JSONObject ads){


        JSONObject obj;

        try {
            String jsonString="";
            FileInputStream filename = context.openFileInput(JSONOBJECT_SAVE_NAME);
            if ( filename != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(filename);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                StringBuilder stringBuilder = new StringBuilder();
                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString);
                }
                filename.close();
                jsonString= stringBuilder.toString();
            }

            // An empty file yields an empty string, which this constructor rejects, so the method
            // ends in the "error 3" branch.
            obj = new JSONObject(jsonString);

            JSONArray tmp= obj.getJSONArray(JSONARRAY);
            tmp.put(INDEX, LevelDATA);
            Log.i("ActuLvl","Tmp Obj : "+tmp.toString());
            obj.put(JSONARRAY, tmp);
            Log.i("ActuLvl","obj 0 : "+obj.toString());

            //changer gamesave
            tmp = obj.getJSONArray("GameSave");
            // Element 0 of GameSave, Option and Ads is replaced whole, so the passed objects must
            // carry every key isJSONValid reads, or the write is skipped.
            tmp.put(0,gamesave);
            obj.put("GameSave", tmp);
            Log.i("ActuLvl","obj 1 : "+obj.toString());

            //changer option
            tmp = obj.getJSONArray("Option");
            tmp.put(0, option);
            obj.put("Option", tmp);
            Log.i("ActuLvl","obj 2 : "+obj.toString());

            //changer ads
            tmp = obj.getJSONArray("Ads");
            tmp.put(0, ads);
            obj.put("Ads",tmp);

            // Validation runs on the serialized text, so it checks exactly what would be written.
            if (isJSONValid(context, obj.toString())) {
                WriteToFile(context, obj.toString());
                if (ReadJson.get()==null){
                    ReadJson.get();
                }
            }

            Log.i("ActuLvl","Finzalise ...");
        } catch ( JSONException e) {
            Log.i("ActuLvl","error 3");
        } catch (IOException e) {
            Log.i("ActuLvl","error 4");
        }

    }



    /**
     * Sets KEY to the int DATA in the object at OBJINDEX of arrayName. The object taken from tmp2
     * is the one held inside obj, so put changes obj directly, and the put of tmp2 below stores
     * the same array again. Example from PreSTart: the GameSave array, index 0, the total_easy key
     * and the config's easy maximum.
     */
    void changejson(Context context, String jsonObject_SaveName, String arrayName, int OBJINDEX,
                    String KEY, int DATA){


        String jsonString = "";
        StringBuilder stringBuilder = new StringBuilder();
        JSONObject obj;

        try {
            FileInputStream filename = context.openFileInput(jsonObject_SaveName);
            if ( filename != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(filename);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;

                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString);
                }
                filename.close();
                jsonString= stringBuilder.toString();
            }
            obj = new JSONObject(jsonString);

            JSONArray tmp2= obj.getJSONArray(arrayName);
            JSONObject object = (JSONObject)tmp2.get(OBJINDEX);

            object.put(KEY, DATA);



            obj.put(arrayName, tmp2);


           // Written only if the edited document passes isJSONValid; otherwise the file stays
           // unchanged and nothing is logged.
           if (isJSONValid(context, obj.toString()))
            WriteToFile(context, obj.toString());


        } catch ( JSONException e) {

        } catch (IOException e) {
            e.printStackTrace();
        }catch (NullPointerException e){

        }


    }


    /**
     * Always writes to the file named by R.string.savegamejson and replaces its content; the file
     * name the callers read from plays no part here.
     */
    private void WriteToFile(Context context, String JsonStrFromObj) {
        try {
            Log.i("ActuLvl", "writing file ...");
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.getApplicationContext().openFileOutput(context.getResources().getString(R.string.savegamejson), Context.MODE_PRIVATE));
            outputStreamWriter.write(JsonStrFromObj);
            outputStreamWriter.close();
            Log.i("ActuLvl", "Inputb sream close from writing file ...");
        } catch (IOException e) {
            Log.i("ActuLvl","write file failed");
        }
    }

    /**
     * Returns true only when the text parses and holds element 0 of GameSave, Option, Ads and
     * TimeStamps, plus entries at index 225 of the easy array, 50 of medium, 35 of hard and 25 of
     * special. Each probed level entry needs id, Rep, Keyboard and Done readable as int, string,
     * string and boolean, and the GameSave, Ads and Option objects need their listed keys. A
     * missing key or unreadable value throws a JSONException, giving false. Example: an easy array
     * of 200 entries fails at index 225.
     */
    public boolean isJSONValid(Context context, String test) {


        int k = 0;

        try {
            JSONObject obj= new JSONObject(test);

            String arrayGameSave = context.getResources().getString(R.string.GameSave);

            JSONObject information = giveJsonInfo(test,arrayGameSave , 0);

            k=0;
            String arrayOption = context.getResources().getString(R.string.Option);

            JSONObject information1 = giveJsonInfo(test, arrayOption, k);


            k=0;
            String arrayAds = context.getResources().getString(R.string.Ads);
            JSONObject information2 = giveJsonInfo(test, arrayAds, k);


            k=0;
            String arrayTimeStamps = context.getResources().getString(R.string.TimeStamps);
            // TimeStamps element 0 must exist, but none of its keys is read.
            JSONObject information9 = giveJsonInfo(test, arrayTimeStamps, 0);



            // Each probed array must be longer than its index; the easy array, for example, needs
            // at least 226 entries.
            int level_index = 225;
            JSONObject information3 = giveJsonInfo(test,
                    context.getResources().getString(R.string.EasyLevel), level_index);


            level_index = 50;
            JSONObject information4 = giveJsonInfo(test,
                    context.getResources().getString(R.string.MediumLevel), level_index);

            level_index = 35;
            JSONObject information5 = giveJsonInfo(test,
                    context.getResources().getString(R.string.HardLevel), level_index);

            level_index = 25;
            JSONObject information8 = giveJsonInfo(test,
                    context.getResources().getString(R.string.Special), level_index);

            // This log runs before the null check, so a missing easy entry ends here with a
            // NullPointerException, which the handler below turns into false.
            Log.i("ActuLvl","json valid : "+information3.toString());


            if (information == null || information1 == null || information2 == null ||
                    information9 == null || information3 == null || information4 == null ||
                    information5 == null || information8 == null ) {
                return false;
            }


            // reading every expected key: a missing one throws and marks the json as invalid
            int id = information3.getInt(context.getResources().getString(R.string.id)),
                        ids = information4.getInt(context.getResources().getString(R.string.id)),
                        idh = information5.getInt(context.getResources().getString(R.string.id)),
                        idsp = information8.getInt(context.getResources().getString(R.string.id));

            String rep_e = information3.getString(context.getResources().getString(R.string.Rep)),
                        Key_e = information3.getString(context.getResources().getString(R.string.Keyboard));
            Boolean Done_e = information3.getBoolean(context.getResources().getString(R.string.Done));

            String rep_m = information4.getString(context.getResources().getString(R.string.Rep)),
                        Key_m = information4.getString(context.getResources().getString(R.string.Keyboard));
            Boolean Done_m = information4.getBoolean(context.getResources().getString(R.string.Done));

            String rep_h = information5.getString(context.getResources().getString(R.string.Rep)),
                        Key_h = information5.getString(context.getResources().getString(R.string.Keyboard));
            Boolean Done_h = information5.getBoolean(context.getResources().getString(R.string.Done));

            String rep_sp = information8.getString(context.getResources().getString(R.string.Rep)),
                    Key_sp = information8.getString(context.getResources().getString(R.string.Keyboard));
            Boolean Done_sp = information8.getBoolean(context.getResources().getString(R.string.Done));



            //gamesave
            int posit = information.getInt(context.getResources().getString(R.string.Position));
            boolean TutoD = information.getBoolean(context.getResources().getString(R.string.Tuto));
            int easyD = information.getInt(context.getResources().getString(R.string.easyDone)),
                        mediumD = information.getInt(context.getResources().getString(R.string.mediumDone)),
                        hardD = information.getInt(context.getResources().getString(R.string.hardDone)),
                        sD = information.getInt(context.getResources().getString(R.string.speDone)),
                        indi= information.getInt(context.getResources().getString(R.string.Tokens)),
                        howTo = information.getInt(context.getResources().getString(R.string.HowTo));


            //ads
            Boolean pubActive = information2.getBoolean(context.getResources().getString(R.string.Pub_Active));
            // PubCount is read by its literal name, not through a resource string.
            int pubcount = information2.getInt("PubCount");



            //Options
            Boolean Sound = information1.getBoolean(context.getResources().getString(R.string.Sound));
            Boolean Music = information1.getBoolean(context.getResources().getString(R.string.Music));
            Boolean Vibration = information1.getBoolean(context.getResources().getString(R.string.Vibration));


            String resZ = "" + id + rep_e + Key_e + Done_e + ids + rep_m + Key_m +
                        idh + rep_h + Key_h + Done_h + idsp + rep_sp + Key_sp + Done_sp + posit + TutoD + easyD + mediumD + hardD + sD +
                        indi  + pubActive + pubcount + Sound +
                        Music + Vibration + Done_m + " " + howTo;

            Log.i("ActuLvl","ok : "+resZ);

            // Reaching this point means every read succeeded; the concatenated string above only
            // feeds the log line.
            if (resZ!=null) {



                return true;

            }else{


                return false;
            }

        }catch (JSONException ex){return false;
        }catch (NullPointerException ex){
            return  false;
        }


    }

    /**
     * Parses the full text again on every call, so one validation parses it nine times: once above
     * and once per lookup. Returns null if the array is missing or which is out of range.
     */
    private JSONObject giveJsonInfo(String jsonObject,
                                    String ArrayName,
                                    int which){

        JSONObject res = null;
        try{
            JSONObject obj = new JSONObject(jsonObject);
            JSONArray m_jArry = obj.getJSONArray(ArrayName);
            JSONObject jo_inside = m_jArry.getJSONObject(which);
            res = jo_inside;

        }catch (JSONException ex){
        }

        return res;
    }


}
