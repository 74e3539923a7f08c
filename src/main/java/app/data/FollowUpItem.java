/*
 * Mutable row data with public fields and no checks; the adapter picks the row view from type, and
 * toString prints every field, the bitmap included.
 */
package app.data;

import android.graphics.Bitmap;

/**
 * One row of the follow-up list: icon name, text, type, banner flag and banner bitmap.
 */
public class FollowUpItem {

  public String svgFontIcon;

  public String text;

  public int type;

  public boolean isBanner;

  public Bitmap bannerBitmap;

  @Override
  public String toString() {
    return "FollowUpItem{svgFontIcon=" + svgFontIcon + ", text=" + text + ", type=" + type
        + ", isBanner=" + isBanner + ", bannerBitmap=" + bannerBitmap + "}";
  }
}
