// Stand-in for the Google services kit access: one per process, holding the Firebase analytics handle.
package com.google.android.gms.internal;

import android.content.Context;

public class cl {
    private static cl instance;

    public final com.google.firebase.a.a_2 g = new com.google.firebase.a.a_2();

    public static synchronized cl a(Context context) {
        if (instance == null) {
            instance = new cl();
        }
        return instance;
    }
}
