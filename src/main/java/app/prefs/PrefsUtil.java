/*
 * Helpers for the sleep calculator's settings and theme. They build time bundles, reset
 * preferences when the stored sleep values are not plain digit strings, and read colors from theme
 * attributes.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.zentevia.sleepcalculator.R;

import java.util.Calendar;

/**
 * utility class for checking application settings
 */

@SuppressWarnings("unused")
public final class PrefsUtil {

  /**
   * @param scenario scenario
   * @return Bundle
   */
  public static Bundle currentTimeBundle(String scenario) {
    // The hour is in 24-hour form, from 0 to 23, while am_pm is Calendar's own 0 (AM) or 1 (PM).
    Calendar calendar = Calendar.getInstance();
    Bundle bundle = new Bundle();
    bundle.putString("hour", String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
    bundle.putString("minute", String.valueOf(calendar.get(Calendar.MINUTE)));
    bundle.putString("am_pm", String.valueOf(calendar.get(Calendar.AM_PM)));
    bundle.putString("scenario", scenario);
    return bundle;
  }

  /**
   * @param scenario scenario
   * @param hour hour
   * @param minute minute
   * @return Bundle
   */
  public static Bundle timeBundle(String scenario, int hour, int minute) {
    // The hour is kept in 24-hour form and only am_pm is derived from it; for example, 13 gives
    // "13" and am_pm "1".
    int amPm = hour < 12 ? 0 : 1;
    Bundle bundle = new Bundle();
    bundle.putString("hour", String.valueOf(hour));
    bundle.putString("minute", String.valueOf(minute));
    bundle.putString("am_pm", String.valueOf(amPm));
    bundle.putString("scenario", scenario);
    return bundle;
  }

  /**
   *
   * @param context Context
   */
  public static void checkPreferences(Context context) {
    final String restoreSettings = context.getString(R.string.restoreSettings);

    // restores the default preferences when a stored value is empty or not numeric
    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    // The default "preferences_title" is not a number, so a missing key also triggers the reset
    // below.
    String timeToSleep = sp.getString("preferences_time_to_sleep", "preferences_title");
    String cycleLength = sp.getString("preferences_cycle_length", "preferences_title");
    Boolean prefsCheck = timeToSleep.equals("") || cycleLength.equals("") || !timeToSleep
        .matches("^\\d+$") || !cycleLength.matches("^\\d+$");
    if (prefsCheck) {
      // Clears every preference, not only these two. setDefaultValues with readAgain set to true
      // then writes back the defaults from the preferences XML.
      PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
      PreferenceManager.setDefaultValues(context, R.xml.preferences, true);
      Toast.makeText(context, restoreSettings, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * returns theme color
   *
   * @param context Context
   * @param colorId colorId
   * @return int
   */
  public static int getThemeColor(Context context, int colorId) {
    // colorId is an attribute resolved against the context's theme, and 0 is returned when it is
    // not set.
    TypedArray array = context.obtainStyledAttributes(new int[]{colorId});
    int color = array.getColor(0, 0);
    array.recycle();
    return color;
  }

  /**
   * parse
   *
   * @param context Context
   * @param value value
   * @return int
   */
public static int parseThemeColor(Context context, int value) {
    // Formats the int as eight hex ARGB digits and parses it back, which gives the same value; for
    // example, 0xFF112233 becomes "#ff112233" and then 0xFF112233 again.
    return Color.parseColor(String.format("#%08x", getThemeColor(context, value)));
  }

}
