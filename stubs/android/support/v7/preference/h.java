// Stand-in for the support library's PreferenceManager: hands on to the framework PreferenceManager.
package android.support.v7.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class h {
    private final PreferenceManager manager;

    h(PreferenceManager manager) {
        this.manager = manager;
    }

    /** The name of the default preferences file. */
    public static String a(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public SharedPreferences b() {
        return manager.getSharedPreferences();
    }
}
