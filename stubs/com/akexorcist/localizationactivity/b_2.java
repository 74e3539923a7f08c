// Stand-in for the localization library's activity base (with the support action bar calls): applies the stored language to the screen.
package com.akexorcist.localizationactivity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.m;
import android.support.v7.widget.Toolbar;

import java.util.Locale;

public class b_2 extends Activity {
    private String appliedLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appliedLanguage = a_2.get(this);
        if (appliedLanguage != null && !appliedLanguage.equals(Locale.getDefault().getLanguage())) {
            Locale locale = new Locale(appliedLanguage);
            Locale.setDefault(locale);
            Resources resources = getResources();
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String language = a_2.get(this);
        if (language != null && !language.equals(appliedLanguage)) {
            recreate();
        }
    }

    public final void setAppLanguage(String language) {
        a_2.set(this, language);
        // Recreates even when the language is unchanged; LocalizationActivity skips that.
        recreate();
    }

    /** Sets the toolbar as the action bar. */
    public final void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The delegate. */
    public final c_2 d() {
        // A new object on every call, where AppCompatActivity.getDelegate keeps one delegate.
        return new c_2();
    }

    /** The fragment manager. */
    public final m c() {
        return new m(getFragmentManager());
    }

    public final class c_2 {
        /** The action bar, or null. */
        public d_2 a() {
            ActionBar actionBar = getActionBar();
            return actionBar == null ? null : new d_2(actionBar);
        }
    }

    public static final class d_2 {
        private final ActionBar actionBar;

        d_2(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** Shows the Up arrow. */
        public void a(boolean homeAsUp) {
            actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        }

        /** Shows the action bar. */
        public void a() {
            actionBar.show();
        }
    }
}
