package app.data;

import android.graphics.Bitmap;

/**
 * One row of the follow-up list: icon name, text, kind, banner flag and banner bitmap.
 */
public class z3k {

  public String b;

  public String c;

  public int d;

  public boolean e;

  public Bitmap f;

  @Override
  public String toString() {
    return "z3k{b=" + b + ", c=" + c + ", d=" + d + ", e=" + e + ", f=" + f + "}";
  }
}
