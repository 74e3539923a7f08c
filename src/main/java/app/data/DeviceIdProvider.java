/*
 * Builds the user agent from the http.agent system property, or from the Android release and
 * device model when that property is unset.
 */
package app.data;

import android.content.Context;
import android.os.Build;

/**
 * Gives the user agent that the package's HTTP requests send.
 */
public final class DeviceIdProvider {

  public DeviceIdProvider(Context context) {
  }

  public String getUserAgent() {
    return System.getProperty("http.agent", "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL);
  }
}
