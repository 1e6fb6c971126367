/*
 * Keeps purchase flags and detail strings in the private "purchase" preferences file. Each pack
 * has a boolean under its key and a detail string under the key plus "_detail". The all-packs flag
 * counts for every pack when a flag is read. Writes use apply, so later reads see them at once.
 */
package purchase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored purchase flags. The "locked" names read backwards: isEffectLocked and isFilterLocked
 * are true once that pack, or "alllock", is bought.
 */
public class AppFlags {
    /**
     * AppPurchaseActivity checks the same pack strings as literals, so the two places must change
     * together.
     */
    private static final String ALL = "alllock", EFFECT = "coloreffectlock", FILTER = "filterlock", DETAIL = "_detail";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("purchase", Context.MODE_PRIVATE);
    }

    /**
     * A boolean goes under the bare key and a string under the key plus _detail, so the two
     * overloads never collide.
     */
    private static void put(Context context, String key, boolean bought) {
        prefs(context).edit().putBoolean(key, bought).apply();
    }

    private static void put(Context context, String key, String detail) {
        prefs(context).edit().putString(key + DETAIL, detail).apply();
    }

    private static boolean bought(Context context, String key) {
        SharedPreferences p = prefs(context);
        // Both default to false; with only alllock stored true, isEffectLocked and isFilterLocked
        // both return true.
        return p.getBoolean(key, false) || p.getBoolean(ALL, false);
    }

    /**
     * Saving false clears only this flag; a pack that has its own flag set still reads as bought.
     */
    public static void saveAllLock(Context context, boolean bought) {
        put(context, ALL, bought);
    }

    public static void saveEffectLock(Context context, boolean bought) {
        put(context, EFFECT, bought);
    }

    public static void saveFilterLock(Context context, boolean bought) {
        put(context, FILTER, bought);
    }

    /**
     * Stored under alllock_detail.
     */
    public static void saveAllLockPurchase(Context context, String detail) {
        put(context, ALL, detail);
    }

    public static void saveEffectLockPurchase(Context context, String detail) {
        put(context, EFFECT, detail);
    }

    public static void saveFilterLockPurchase(Context context, String detail) {
        put(context, FILTER, detail);
    }

    /**
     * Null when no detail was saved.
     */
    public static String getEffectLockPurchase(Context context) {
        return prefs(context).getString(EFFECT + DETAIL, null);
    }

    public static String getFilterLockPurchase(Context context) {
        return prefs(context).getString(FILTER + DETAIL, null);
    }

    public static boolean isEffectLocked(Context context) {
        return bought(context, EFFECT);
    }

    public static boolean isFilterLocked(Context context) {
        return bought(context, FILTER);
    }
}
