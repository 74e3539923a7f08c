/*
 * Wraps the given JSON, copied, as a command section whose kind is contact-manual.
 */
package app.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "contact-manual" section of a server command.
 */
public final class ContactManualParser {

  public static CommandSection parse(JSONObject json) throws JSONException {
    return new CommandSection("contact-manual", json);
  }
}
