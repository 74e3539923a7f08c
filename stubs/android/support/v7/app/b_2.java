// Stand-in for the support library's AlertDialog and its builder: hands on to the framework AlertDialog.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

public class b_2 extends AlertDialog {

    b_2(Context context) {
        super(context);
    }

    public static class a_2 {
        public final b_3 a;

        public a_2(Context context) {
            a = new b_3(context);
        }

        /** Sets the icon. */
        public a_2 a(Drawable icon) {
            a.d = icon;
            return this;
        }

        /** Sets the message. */
        public a_2 b(CharSequence message) {
            a.h = message;
            return this;
        }

        /** Builds the dialog. */
        public b_2 a() {
            // Copies only the title, icon, message and two buttons; the support builder's create
            // also applies cancelability, a neutral button, list items and a custom view.
            b_2 dialog = new b_2(a.a);
            dialog.setTitle(a.f);
            dialog.setIcon(a.d);
            dialog.setMessage(a.h);
            if (a.i != null) {
                dialog.setButton(BUTTON_POSITIVE, a.i, a.j);
            }
            if (a.k != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.k, a.l);
            }
            return dialog;
        }
    }

    /** The builder's parameters. */
    public static class b_3 {
        public final Context a;
        public Drawable d;
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;

        b_3(Context context) {
            a = context;
        }
    }
}
