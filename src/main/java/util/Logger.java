package util;

import android.util.Log;

/**
 * An android log tool with the ability to choose which levels of logging are desired.
 */
public class Logger {

    /**
     * Integer.MAX_VALUE silences every method until setLevel is called.
     */
    public static int level = Integer.MAX_VALUE;

    public static void setLevel(int level) {
        Logger.level = level;
    }

    public static void info(String name, String log) {
        // Prints only when the level is at or below the message's priority (VERBOSE 2, INFO 4,
        // ERROR 6).
        if (Logger.level > Log.INFO) {
            return;
        }
        Log.i(name, log);
    }

    public static void verbose(String name, String log) {
        if (Logger.level > Log.VERBOSE) {
            return;
        }
        Log.v(name, log);
    }

    public static void error(String name, String log) {
        if (Logger.level > Log.ERROR) {
            return;
        }
        Log.e(name, log);
    }
}
