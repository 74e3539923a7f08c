/*
 * Pairs a kind tag with a deep copy of a section's JSON, made by reparsing its text, so later
 * changes to the source object never reach the section.
 */
package app.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One parsed section of a server command: its kind and a copy of its values.
 */
public final class CommandSection {

  public final String kind;

  public final JSONObject values;

  CommandSection(String kind, JSONObject json) throws JSONException {
    this.kind = kind;
    this.values = new JSONObject(json.toString());
  }
}
