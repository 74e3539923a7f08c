/*
 * Runtime permission checks that report granted below Android M. They also report granted when a
 * needed class is missing at runtime, so a failed lookup never blocks a feature.
 */
package app.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.b.e;

/**
 * The type Permission helper.
 */
public class PermissionUtil {

	private static final String logTag = PermissionUtil.class.getSimpleName();

	private static int checkPermissionCode(Context context, String permission) {
		int code;
		try {
			// If this class cannot be loaded, the NoClassDefFoundError is caught and the
			// permission counts as granted.
			code = e.a(context, permission);
		} catch (NoClassDefFoundError error) {
			code = PackageManager.PERMISSION_GRANTED;
		}

		return code;
	}

	/**
	 * Is permission granted boolean.
	 *
	 * @param context    the context
	 * @param permission the permission
	 * @return the boolean
	 */
	public static boolean isPermissionGranted(final Context context, String permission) {
		// Below API 23 no check is made and the result is always true. From API 23 on, the result
		// is logged as granted or denied.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkPermissionCode(context, permission) == PackageManager.PERMISSION_GRANTED) {
				Logger.info(logTag, "GRANTED " + permission);
				return true;
			} else {
				Logger.error(logTag, "DENIED " + permission);
				return false;
			}
		}
		return true;
	}

	/**
	 * Can draw overlays boolean.
	 *
	 * @param context the context
	 * @return the boolean
	 */
	public static boolean canDrawOverlays(Context context) {
		// From API 23 on, the result comes from Settings.canDrawOverlays; below it, or if that
		// call's class is missing, the answer is true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
                return Settings.canDrawOverlays(context);
			} catch (NoClassDefFoundError error) {
                return true;
            }
		} else {
			return true;
		}
	}
}
