/*
 * Stand-in for one ad placement of the ad service. No ad is ever loaded: it is never loaded or
 * ready and show does nothing, unless a test's own call makes it ready (setReady) and grants the
 * reward (grantReward).
 */
package ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import adevents.AdListener;

public final class AdInstance {
    public final String oid;
    public final List<AdListener> listeners = new ArrayList<>();
    private boolean ready;

    AdInstance(String oid) {
        this.oid = oid;
    }

    public boolean isReady(Object options) {
        return ready;
    }

    public boolean isLoaded(Object options) {
        return ready;
    }

    public void show(Activity activity) {
    }

    public void addListener(AdListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AdListener listener) {
        listeners.remove(listener);
    }

    public void release(Activity activity) {
        listeners.clear();
        AdManager.instances.remove(oid);
    }

    /** For tests only: the placement reports an ad ready. */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /** For tests only: the placement grants its reward to its listeners. */
    public void grantReward() {
        for (AdListener listener : new ArrayList<>(listeners)) {
            listener.onRewarded(oid);
        }
    }
}
