/*
 * Stand-in for the ad service. A placement exists once it is asked for or loaded; no ad is ever
 * loaded into it, so every load fails to its listeners and nothing is shown in a container.
 * The members are static; Java callers reach them through INSTANCE too.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import adevents.AdListener;

public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();
    static final Map<String, AdInstance> instances = new HashMap<>();

    public static AdInstance getAd(String oid) {
        AdInstance instance = instances.get(oid);
        if (instance == null) {
            instance = new AdInstance(oid);
            instances.put(oid, instance);
        }
        return instance;
    }

    /** The placement if it was asked for or loaded, else null. */
    public static AdInstance getAdInstance(String oid) {
        return instances.get(oid);
    }

    public static void loadAd(Activity activity, String oid, Object options) {
        AdInstance instance = getAd(oid);
        if (!instance.isReady(null)) {
            for (AdListener listener : instance.listeners.toArray(new AdListener[0])) {
                listener.onAdFailed(oid);
            }
        }
    }

    public static void load(Activity activity, String oid, Object options) {
        loadAd(activity, oid, options);
    }

    public static void loadNativeAd(Activity activity, String oid, Object options) {
        loadAd(activity, oid, options);
    }

    public static void showBanner(ViewGroup container, String oid, Object options, Activity activity) {
    }

    public static void showNative(ViewGroup container, String oid, Object options, Activity activity) {
    }

    public static void showNativeAd(ViewGroup container, String oid, Object options, Activity activity) {
    }

    public static void showInContainer(ViewGroup container, String oid, Object options, Activity activity) {
    }
}
