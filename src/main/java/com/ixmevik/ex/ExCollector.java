/*
 * Uncaught-exception collector: logs the crash, then hands it on to the handler that was in place
 * before it.
 */
package com.ixmevik.ex;

import android.content.Context;
import android.util.Log;

/**
 * Sits in front of the handler that was in place, forming a chain: it logs, then passes the same
 * thread and throwable on.
 */
public class ExCollector implements Thread.UncaughtExceptionHandler {
    private final String packageName;
    private final Thread.UncaughtExceptionHandler previous;

    /**
     * Private, so instances come only from install, which captures the previous default handler.
     */
    private ExCollector(String packageName, Thread.UncaughtExceptionHandler previous) {
        this.packageName = packageName;
        this.previous = previous;
    }

    public static void install(Context context) {
        // Reads the current default before replacing it; installing twice makes the second
        // collector wrap the first, so a crash is logged twice.
        Thread.setDefaultUncaughtExceptionHandler(new ExCollector(context.getPackageName(), Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("ExCollector", packageName + " crashed in thread " + thread.getName(), ex);
        // With no previous handler the call just returns after logging.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
