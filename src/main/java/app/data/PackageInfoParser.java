/*
 * Wraps the given JSON, copied, as a command section whose kind is package-info.
 */
package app.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "package-info" section of a server command.
 */
public final class PackageInfoParser {

  public static CommandSection parse(JSONObject json) throws JSONException {
    return new CommandSection("package-info", json);
  }
}
