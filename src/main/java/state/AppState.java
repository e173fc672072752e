/*
 * Holds app-wide state: a usage counter in the private "app_state" preferences and an in-memory
 * flag for whether the tryout page is showing.
 */
package state;

import android.content.Context;

public final class AppState {
    /**
     * Kept only in memory, so it resets when the process ends.
     */
    private static boolean tryoutShowing;

    /** Counts one use of the app; the app counts each start. */
    public static void countUsage(Context context) {
        // Counting starts at 0 when nothing is stored, so the first call stores 1.
        context.getSharedPreferences("app_state", Context.MODE_PRIVATE).edit()
                .putInt("usage_count", getUsageCount(context) + 1).apply();
    }

    public static int getUsageCount(Context context) {
        return context.getSharedPreferences("app_state", Context.MODE_PRIVATE).getInt("usage_count", 0);
    }

    public static void setTryoutShowing(boolean showing) {
        tryoutShowing = showing;
    }
}
