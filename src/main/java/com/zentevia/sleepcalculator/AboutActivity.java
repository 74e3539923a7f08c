/*
 * Shows the about screen. After the Scoop call and layout inflation it passes the toolbar on,
 * renders the app description string as HTML and appends a fixed version number to a localized
 * label. The toolbar's home item acts like the Back button.
 */
package com.zentevia.sleepcalculator;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class AboutActivity extends com.akexorcist.localizationactivity.b_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs before setContentView, the same order the other activities here follow.
        com.ftinc.scoop.c_2.a().a(this);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        if (d().a() != null) {
            d().a().a(true);
            d().a().a();
        }
        setTitle(getResources().getString(R.string.title_activity_about));
        TextView appDescription;
        TextView appVersion;
        appDescription = (TextView) findViewById(R.id.appDescription);
        appVersion = (TextView) findViewById(R.id.appVersion);
        appDescription.setText(Html.fromHtml(getResources().getString(R.string.appDescription)));
        // The version number is written into the code rather than read from the package, so it has
        // to be edited here when the app version changes.
        appVersion.setText(getString(R.string.appVersionString) + " 1.6.5");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_about, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returning true marks the home click as handled, so super.onOptionsItemSelected
                // is not reached.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
