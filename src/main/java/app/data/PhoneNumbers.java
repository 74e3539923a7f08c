/*
 * Cleans up dialed numbers. Formatting characters and a trailing star suffix are removed, a
 * leading "000" becomes "0", and service-code prefixes that start with "0#", "*" or "#" are
 * stripped. Also includes digit and numeric checks for raw strings.
 */
package app.data;

public final class PhoneNumbers {
  public static String normalize(String number) {
    String phoneNumber = null;
    if(number != null) {
      phoneNumber = number
          .replace(" ", "")
          .replace("-", "")
          .replace("(", "")
          .replace(")", "");

      // Only a star after the first character cuts the number, so "123*45" becomes "123", while a
      // leading star is left for stripDialPrefix.
      int starPosition = phoneNumber.lastIndexOf("*");
      if (starPosition > 0) {
        phoneNumber = phoneNumber.substring(0, starPosition);
      }

      if (phoneNumber.startsWith("000")) {
        // Drops two characters, so "000441" becomes "0441".
        phoneNumber = phoneNumber.substring(2);
      }

      phoneNumber = stripDialPrefix(phoneNumber);
    }
    return phoneNumber;
  }

  public static String stripDialPrefix(String input) {
    String result;
    // For "0#12#345" the prefix goes first, leaving "12#345", and everything after the next '#'
    // gives "345". With no further '#', the rest is returned whole.
    if (input != null && input.startsWith("0#")) {
      input = input.substring(2);
      int index = input.indexOf("#");
      if (index != -1) {
        if (index == input.length()) {
          input = "";
        } else {
          input = input.substring(index + 1);
        }
      }

      result = input;
    } else if (input != null && (input.startsWith("*") || input.startsWith("#"))) {
      input = input.substring(1);
      int index = input.indexOf("#");
      if (index == -1) {
        index = input.indexOf("*");
      }

      result = input;
      if (index != -1) {
        if (index == input.length()) {
          result = "";
        } else {
          result = input.substring(index + 1);
        }
      }
    } else {
      result = input;
    }

    return result;
  }

  /**
   * Only ASCII digits count, and null gives false.
   */
  public static boolean containsDigit(String value) {
    if (value != null) {
      for (int i = 0; i < value.length(); i++) {
        char character = value.charAt(i);
        if (character >= '0' && character <= '9') {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Double.parseDouble also accepts forms such as "1e3", "NaN" and "Infinity". A null value throws
   * a NullPointerException, which this catch does not handle.
   */
  public static boolean isNumeric(String value) {
    try {
      Double.parseDouble(value);
      return true;
    } catch (NumberFormatException ex) {
      return false;
    }
  }
}
