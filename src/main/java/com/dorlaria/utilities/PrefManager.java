package com.dorlaria.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored choices, kept in SharedPreferences.
 */
public class PrefManager {

    private static final String PREF_NAME = "vplus_prefs";
    private static final String LAST_SELECTED_SERVER = "last_selected_server";
    private final SharedPreferences preferences;

    public PrefManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The position of the last chosen server, -1 while none is stored.
     */
    public int getLastSelectedServer() {
        return preferences.getInt(LAST_SELECTED_SERVER, -1);
    }

    public void setLastSelectedServer(int position) {
        preferences.edit().putInt(LAST_SELECTED_SERVER, position).apply();
    }
}
