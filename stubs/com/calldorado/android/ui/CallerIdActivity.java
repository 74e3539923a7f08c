// Stand-in for the Calldorado caller screen: holds the header text, the ad source and the in-list flag.
package com.calldorado.android.ui;

import android.app.Activity;
import android.os.Bundle;

import app.data.AdProvider;

public class CallerIdActivity extends Activity {
    private static CallerIdActivity current;

    public String header;
    public AdProvider h;
    public boolean i;

    public static CallerIdActivity a() {
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    public String c(int index) {
        return header;
    }
}
