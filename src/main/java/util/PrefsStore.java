/*
 * Reads and writes single values in the app-private "YmLog" SharedPreferences file, choosing the
 * typed accessor from the runtime type of the value or default passed in.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    /**
     * The default's type picks the getter, so passing "" reads a String. A null default returns
     * null without touching preferences, and an unsupported type returns the default unchanged.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        if (null == defaultValue) {
            return null;
        }

        SharedPreferences sp = context.getSharedPreferences("YmLog", Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        }

        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }

        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }

        if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }

        if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }

        return defaultValue;
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("YmLog", Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        // commit() writes synchronously on the calling thread. A value of unsupported type is
        // skipped, but the empty edit is still committed.
        editor.commit();
    }
}
