/*
 * Hosts the settings screen. It makes the same Scoop call and toolbar handling as the about
 * screen, then places a settings fragment in R.id.container on first creation, and maps the
 * toolbar's home item to Back.
 */
package com.zentevia.sleepcalculator;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

public class SettingsActivity extends com.akexorcist.localizationactivity.b_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.ftinc.scoop.c_2.a().a(this);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        if (d().a() != null) {
            d().a().a(true);
            d().a().a();
        }
        // Only on first creation: after a configuration change the fragment manager restores the
        // fragment itself, and adding another here would stack a second copy.
        if (savedInstanceState == null) {
            // Lollipop and later use the framework fragment manager with SettingsFragment; older
            // versions go through c() with SettingsCompatFragment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getFragmentManager().beginTransaction().replace(R.id.container, new
                        SettingsFragment()).commit();
            else
                c().a().a(new SettingsCompatFragment()).a();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
