/*
 * Builds a fresh Bundle on each call, so one caller's changes never reach another.
 */
package extras;

import android.os.Bundle;

public final class BundleUtils {
    /** The extras the keyboard setup screen is opened with: where the setup was asked from. */
    public static Bundle createSetupBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("setup_source", "theme");
        return bundle;
    }
}
