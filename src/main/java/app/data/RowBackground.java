/*
 * Paints a row's background with one of two theme colours: am when highlighted, Z otherwise.
 */
package app.data;

import android.content.Context;
import android.view.View;

import com.calldorado.android.XMLAttributes;

/**
 * Sets the background of a follow-up list row from the theme's colours.
 */
public final class RowBackground {

  public static void set(Context context, View view, boolean highlighted) {
    XMLAttributes attributes = XMLAttributes.a(context);
    view.setBackgroundColor(highlighted ? attributes.am : attributes.Z);
  }
}
