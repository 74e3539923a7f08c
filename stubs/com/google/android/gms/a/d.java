// Stand-in for Google Analytics' exception reporter: reports an uncaught exception to the tracker, then hands it on.
package com.google.android.gms.a;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class d implements Thread.UncaughtExceptionHandler {
    private final i tracker;
    private final Thread.UncaughtExceptionHandler previous;

    public d(i tracker, Thread.UncaughtExceptionHandler previous, Context context) {
        this.tracker = tracker;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("type", "exception");
        // ExceptionReporter describes the stack trace through a parser that uses the context; this
        // uses toString.
        hit.put("description", throwable + " (thread " + thread.getName() + ")");
        hit.put("fatal", "1");
        tracker.a(hit);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
