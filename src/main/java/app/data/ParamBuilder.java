/*
 * Builds URL query fragments of the form "&key=value". Every value is disguised with random
 * padding, Base64 and reversal, except values for the PUB_ID and ENC keys.
 */
package app.data;

import android.util.Base64;

import java.net.URLEncoder;

/**
 * Class for needed functionality related to params needed for the request
 *
 */

public final class ParamBuilder {

  /**
   * Type to string string.
   *
   * @param type the type
   * @return String
   */
  public static String typeToString(RequestType... type) {
    // Because last stays 0, the loop runs once and returns only type[0]'s string; an empty
    // argument list throws ArrayIndexOutOfBoundsException.
    String result = "";

    int index, last;
    for (index = 0, last = 0; index <= last; ++index) {
      result = result + type[last].toString();
    }

    return result;

  }

  /**
   * Builds the parameter strings.
   *
   * @param key .
   * @param value .
   * @return String
   */
  public static String buildParam(String key, String value) {
    String encoded;
    try {
      encoded = value;
      if (!key.equals(ParamKey.PUB_ID.toString())
          && !key.equals(ParamKey.ENC.toString())) {
        // Same scheme as RandomEncoder.encodeWrapped with 5 characters of padding. Base64.DEFAULT
        // adds a trailing newline, which ends up in the result and is then URL-encoded.
        encoded = RandomEncoder.randomString(5);
        encoded += Base64.encodeToString(value.getBytes("UTF-8"), Base64.DEFAULT);
        encoded += RandomEncoder.randomString(5);
        if (encoded != null && !encoded.equals("")) {
          encoded = (new StringBuilder(encoded)).reverse().toString();
        } else {
          encoded = "";
        }
      }

      encoded = "&" + key + "=" + URLEncoder.encode(encoded, "UTF8");
    } catch (Exception ex) {
      // If anything throws, for example because value is null, the raw value is appended without
      // URL encoding.
      encoded = "&" + key + "=" + value;
    }

    return encoded;
  }
}
