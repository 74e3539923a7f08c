/*
 * Makes random alphanumeric strings and uses them to pad a Base64 value on both sides before
 * reversing the whole string. To recover the value, a reader must reverse the string, drop wrap
 * characters from each end and decode the Base64.
 */
package app.data;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * The type Randomencoder.
 */
public final class RandomEncoder {

  /**
   * Random string string.
   *
   * @param length the length
   * @return String
   */
  public static String randomString(int length) {
    String result;
    if (length == 0) {
      result = "";
    } else {
      StringBuilder builder = new StringBuilder();
      // Each character is equally likely to be a digit 0-8, a lowercase letter 'a' to 'w' (97 plus
      // 0 to 22) or an uppercase letter 'A' to 'W'.
      int kind = (new Random()).nextInt(3);
      String character;
      if (kind == 0) {
        character = "" + (new Random()).nextInt(9);
      } else if (kind == 1) {
        character = Character.toString((char) ((new Random()).nextInt(23) + 97));
      } else {
        character = Character.toString((char) ((new Random()).nextInt(23) + 65));
      }
      builder.append(character);

      // Recurses once per character. A length of 0 ends the recursion, but a negative length never
      // reaches 0 and recurses until the stack overflows.
      builder.append(randomString(length - 1));
      result = builder.toString();
    }

    return result;
  }

  /**
   * Encodes the string.
   *
   * @param value the value to encode
   * @param wrap the length of the random padding on each side
   * @return String
   * @throws java.io.UnsupportedEncodingException .
   */
  public static String encodeWrapped(String value, int wrap) throws java.io.UnsupportedEncodingException {
    String encoded;
    // Base64.DEFAULT adds a newline at the end of the encoded text, so after reversal the newline
    // sits just after the first wrap characters.
    encoded = randomString(wrap) + Base64.encodeToString(value.getBytes("UTF-8"), Base64.DEFAULT)
        + randomString(wrap);
    if (encoded != null && !encoded.equals("")) {
      encoded = (new StringBuilder(encoded)).reverse().toString();
    } else {
      encoded = "";
    }

    return encoded;
  }

}
