/*
 * Reads a text file, either from the app's private storage or from bundled assets, into one
 * string, through a shared instance. get() hands out that instance from a soft reference and
 * builds a fresh one whenever the reference is empty or the garbage collector has cleared it, so
 * callers always receive a usable object, though not always the same one.
 */
package com.selrovo.fr.quatreimagesuneidee;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;

public class JsonFile {
    /**
     * Starts empty so the first get() creates the instance; being soft, it may be cleared under
     * memory pressure, which only costs a new allocation since the class holds no other state.
     */
    private static SoftReference<JsonFile> JsonRead    = new SoftReference<JsonFile>(null);
    static JsonFile get() {
        JsonFile jsonFile = JsonRead.get();
        if (jsonFile == null)
        {
            jsonFile = new JsonFile();
            JsonRead = new SoftReference<JsonFile>(jsonFile);
        }
        return jsonFile;
    }

    /**
     * FromAssets=false reads fileName from the app's private files directory; FromAssets=true reads
     * it from the bundled assets. Lines are joined without newline separators. Returns null when
     * the file is missing or any read error occurs.
     */
    String JsonReader(Context BaseContext, boolean FromAssets, String fileName)
    {
        String json = null;
        try {
            InputStream is =null;
            if (!FromAssets)
            {
                is = BaseContext.getApplicationContext().openFileInput(fileName);
            }
            else if (FromAssets)
            {
                AssetManager manager = BaseContext.getApplicationContext().getAssets();
                is = manager.open(fileName);
            }

            if(is !=null) {InputStreamReader streamReader = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(streamReader);
                StringBuilder stringBuilder = new StringBuilder();
                String line;

                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                is.close();
                json = stringBuilder.toString();
            }
        } catch (Exception ignored) {
        }
        return json;
    }


}
