// Stand-in for the support library's PreferenceFragmentCompat: hands on to the framework PreferenceFragment.
package android.support.v7.preference;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceFragment;

public abstract class e extends PreferenceFragment {
    /** The preference manager. */
    public h a;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = new h(getPreferenceManager());
        a(savedInstanceState);
        b();
    }

    /** Called on create, before the preferences are made. */
    public void a(Bundle savedInstanceState) {
    }

    /** Makes the preferences. */
    public abstract void b();

    /** Adds the preferences of an XML resource. */
    public final void d(int xmlResId) {
        addPreferencesFromResource(xmlResId);
    }

    public final Preference a(CharSequence key) {
        return (Preference) findPreference(key);
    }

    public final PreferenceScreen F() {
        // Never null: with no screen set, the wrapper holds null and its calls throw, where
        // getPreferenceScreen returns null.
        return new PreferenceScreen(getPreferenceScreen());
    }

    @Override
    public void onResume() {
        super.onResume();
        n();
    }

    /** Called on resume. */
    public void n() {
    }

    @Override
    public void onPause() {
        o();
        super.onPause();
    }

    /** Called on pause. */
    public void o() {
    }

    public final Activity g() {
        return getActivity();
    }

    public final Resources h() {
        return getResources();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }
}
