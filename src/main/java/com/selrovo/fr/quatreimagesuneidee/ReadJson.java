/*
 * Reads JSON text from the app's assets or from its private files and pulls single values or
 * objects out of it. Each reader parses the whole file on every call, takes one array by name and
 * one object by index, and turns any parse or lookup failure into a default value (0 or null)
 * instead of an exception.
 */
package com.selrovo.fr.quatreimagesuneidee;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class ReadJson {

    private static SoftReference<ReadJson> JsonReader=new SoftReference<>(null);


    /**
     * Returns the soft-cached instance, or creates and caches one if it was cleared; the class
     * holds no other state.
     */
    static ReadJson get(){

        ReadJson readJson = JsonReader.get();
        if (readJson==null){
            readJson = new ReadJson();
            JsonReader = new SoftReference<>(readJson);
        }

        return readJson;
    }


    /**
     * Joins the file's lines with no separator, which keeps JSON intact because line breaks there
     * only separate tokens. On an IOException, such as a missing file, it returns an empty string,
     * and the JSONObject constructor then rejects it.
     */
    private String InputStreamreader(Context context, boolean  FromAssets, String filename){
        String ret = "";
        InputStream inputStream = null;

        try {

            if (!FromAssets)
            inputStream = context.openFileInput(filename);
            else if (FromAssets)
                inputStream = context.getAssets().open(filename);

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }


        return ret;
    }



    /**
     * Example: with ArrayName GameConfig, which 0 and Key config_Ver, it returns config_Ver from
     * GameConfig[0]. It returns 0 when the text is empty or unparsable, the array is absent, which
     * is out of range, or the key is missing or not readable as an int, so a stored 0 can't be
     * told apart from these cases.
     */
    Integer readIntFromFile(Context context, boolean  FromAssets,
                            String JSONOBJECT, String ArrayName,
                            int which, String Key){

        int order = 0;

        try{
            JSONObject obj = new JSONObject(InputStreamreader(context,FromAssets, JSONOBJECT));
            JSONArray m_jArry = obj.getJSONArray(ArrayName);
            JSONObject jo_inside = m_jArry.getJSONObject(which);
            order = jo_inside.getInt(Key);
        }catch (JSONException ex){
        }

        return order;
    }

    /**
     * Returns the indexed object itself, or null on the same failures; the key argument is not
     * read.
     */
    JSONObject giveJsonInfo(Context context, boolean  FromAssets,
                            String JSONOBJECT, String ArrayName,
                            int which, String key){

        JSONObject res = null;
        try{
            JSONObject obj = new JSONObject(InputStreamreader(context,FromAssets, JSONOBJECT));
            JSONArray m_jArry = obj.getJSONArray(ArrayName);
            JSONObject jo_inside = m_jArry.getJSONObject(which);
            res = jo_inside;

        }catch (JSONException ex){
        }

        return res;
    }



}
