/*
 * Passes debug, info and error lines unchanged to android.util.Log under the caller's tag, with no
 * filtering or buffering.
 */
package app.data;

import android.util.Log;

/**
 * Writes the package's log lines to the Android log.
 */
public final class Logger {

  public static void debug(String tag, String text) {
    Log.d(tag, text);
  }

  public static void info(String tag, String text) {
    Log.i(tag, text);
  }

  public static void error(String tag, String text) {
    Log.e(tag, text);
  }
}
