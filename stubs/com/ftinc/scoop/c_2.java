// Stand-in for Scoop, the theme flavor library: keeps the flavors, applies the current one and saves a choice.
package com.ftinc.scoop;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public static final String FLAVOR_KEY = "com.ftinc.scoop.preference.FLAVOR_KEY";
    private static final c_2 instance = new c_2();

    List<Flavor> flavors = new ArrayList<>();
    SharedPreferences preferences;

    public static c_2 a() {
        return instance;
    }

    /** A builder for the flavors. */
    public static a_2 b() {
        return new a_2();
    }

    /** Initialises Scoop with the builder's flavors and preferences. */
    public static void a(c_2 scoop, a_2 builder) {
        scoop.flavors = builder.flavors;
        scoop.preferences = builder.a;
    }

    /** Applies the current flavor's style to the activity. */
    public void a(Activity activity) {
        activity.setTheme(a(false).style);
    }

    /** The current flavor: the saved one, or the default. */
    public Flavor a(boolean ignored) {
        int defaultIndex = 0;
        for (int index = 0; index < flavors.size(); index++) {
            if (flavors.get(index).isDefault) {
                defaultIndex = index;
            }
        }
        int index = preferences.getInt(FLAVOR_KEY, defaultIndex);
        return flavors.get(index < flavors.size() ? index : defaultIndex);
    }

    public List<Flavor> flavors() {
        return flavors;
    }

    /** Saves the chosen flavor. */
    public void choose(int index) {
        preferences.edit().putInt(FLAVOR_KEY, index).apply();
    }

    public static class a_2 {
        public SharedPreferences a;
        final List<Flavor> flavors = new ArrayList<>();

        /** Adds a flavor. */
        public a_2 a(String name, int style, boolean isDefault) {
            flavors.add(new Flavor(name, style, isDefault));
            return this;
        }
    }
}
