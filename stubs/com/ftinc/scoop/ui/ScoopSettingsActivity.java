// Stand-in for Scoop's flavor chooser: lists the flavor names and saves the one tapped.
package com.ftinc.scoop.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ftinc.scoop.Flavor;
import com.ftinc.scoop.c_2;

import java.util.ArrayList;
import java.util.List;

public class ScoopSettingsActivity extends Activity {

    public static Intent a(Context context) {
        return new Intent(context, ScoopSettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        c_2.a().a(this);
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        for (Flavor flavor : c_2.a().flavors()) {
            names.add(flavor.a);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            c_2.a().choose(position);
            finish();
        });
        setContentView(list);
    }
}
