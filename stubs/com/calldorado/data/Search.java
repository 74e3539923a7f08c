// Stands in for the Calldorado SDK's search result: keeps the values of a command's search section.
package com.calldorado.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Search {

    public final JSONObject values;

    private Search(JSONObject values) {
        this.values = values;
    }

    public static Search a(JSONObject json) throws JSONException {
        return new Search(new JSONObject(json.toString()));
    }
}
