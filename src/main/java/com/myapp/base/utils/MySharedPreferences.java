/*
 * Single shared key/value store over the default SharedPreferences, with a static in-memory map
 * that caches values by their plain key. Each key is passed through BaseUtils.setData with true
 * and each value with false before storage, and a read passes the stored string through
 * BaseUtils.getData. Typed getters and setters all go through the string methods. Numbers and
 * booleans are stored as String.valueOf text and lists as their toString text.
 */
package com.myapp.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MySharedPreferences {
    static private HashMap<String, Object> sharedPrefOnMemory = null;

    private SharedPreferences oSharedPreferences = null;
    private SharedPreferences.Editor oEditor = null;
    private static Context mContext = null;

    private static MySharedPreferences instance = null;

    /**
     * The instance is built from the application context on the first call, and contexts passed in
     * later calls are ignored.
     */
    public static synchronized MySharedPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new MySharedPreferences(context.getApplicationContext());
        }
        return instance;
    }

    private MySharedPreferences(Context context) {
        this.oSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        this.oEditor = this.oSharedPreferences.edit();
        this.oEditor.commit();
        sharedPrefOnMemory = new HashMap<>();
        MySharedPreferences.mContext = context;
    }

    public void clearPreference() {
        this.oEditor.clear();
        this.oEditor.commit();
        sharedPrefOnMemory.clear();
    }

    public String GetStringPreferences(String Key, String DefaultValue) {

        // A cached non-null value is returned without reading storage.
        if (sharedPrefOnMemory.get(Key) != null) {
            return (String) sharedPrefOnMemory.get(Key);
        } else {
            try {

                String DECODED_VALUE_TO_RETURN = BaseUtils.getData(mContext, this.oSharedPreferences.getString(BaseUtils.setData(mContext, Key, true), BaseUtils.setData(mContext, String.valueOf(DefaultValue), false)));
                sharedPrefOnMemory.put(Key, DECODED_VALUE_TO_RETURN);
                return DECODED_VALUE_TO_RETURN;
            } catch (Exception e) {

                // On any exception the caller's default is returned and nothing is cached.
                e.printStackTrace();
                return DefaultValue;
            }
        }
    }

    public long GetLongPreferences(String Key, long DefaultValue) {
        return Long.valueOf(GetStringPreferences(Key, String.valueOf(DefaultValue)));
    }

    public boolean GetBooleanPreferences(String Key, boolean DefaultValue) {
        return Boolean.valueOf(GetStringPreferences(Key, String.valueOf(DefaultValue)));
    }

    /**
     * An empty stored string yields 0 rather than the default. Other text is parsed, so
     * non-numeric text throws NumberFormatException.
     */
    public int GetIntPreferences(String Key, int DefaultValue) {
        if (GetStringPreferences(Key, String.valueOf(DefaultValue)).isEmpty()) {
            return 0;
        } else {
            return Integer.valueOf(GetStringPreferences(Key, String.valueOf(DefaultValue)));
        }
    }

    /**
     * @return Notice that it always returns a non null array, if nothing was found for the given key it returns array with 0 elements
     */
    public ArrayList<String> GetStringArrayPreferences(String Key, ArrayList<String> DefaultValue) {
        // A missing key yields the default list's toString text, so the result has that default's
        // elements.
        String stringArray = GetStringPreferences(Key, String.valueOf(DefaultValue));

        // remove first and last characters which is [ and ] and create an array out of it then return its list
        stringArray = stringArray.substring(1, stringArray.length()-1);

        if(stringArray.isEmpty()) return new ArrayList<>(); // empty array list

        return new ArrayList<>(Arrays.asList(stringArray.split(", ")));
    }

    public void SetStringPreferences(String Key, String Value) {
        // Writing a value equal to the cached one skips the write. apply() saves asynchronously,
        // while the cache is updated immediately.
        if (sharedPrefOnMemory.containsKey(Key) && Value != null && Value.equals(sharedPrefOnMemory.get(Key)))
            return;
        this.oEditor.putString(BaseUtils.setData(mContext, Key, true), BaseUtils.setData(mContext, String.valueOf(Value), false)).apply();
        sharedPrefOnMemory.put(Key, Value);
    }

    public void SetLongPreferences(String Key, long Value) {
        SetStringPreferences(Key, String.valueOf(Value));
    }

    public void SetBooleanPreferences(String Key, boolean Value) {
        SetStringPreferences(Key, String.valueOf(Value));
    }

    public void SetIntPreferences(String Key, int Value) {
        SetStringPreferences(Key, String.valueOf(Value));
    }

    public void SetStringArrayPreferences(String Key, ArrayList<String> Value) {
        SetStringPreferences(Key, Value.toString());
    }
}
