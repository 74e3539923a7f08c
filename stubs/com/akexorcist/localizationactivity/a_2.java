// Stand-in for the localization library's language setting: the default language and the stored choice.
package com.akexorcist.localizationactivity;

import android.content.Context;

public class a_2 {
    private static final String PREFERENCES = "localization";
    private static final String KEY = "language";
    private static String defaultLanguage;

    /** Sets the language used while none is stored. */
    public static void a(String language) {
        defaultLanguage = language;
    }

    static String get(Context context) {
        return context.getSharedPreferences(PREFERENCES, 0).getString(KEY, defaultLanguage);
    }

    static void set(Context context, String language) {
        context.getSharedPreferences(PREFERENCES, 0).edit().putString(KEY, language).apply();
    }
}
