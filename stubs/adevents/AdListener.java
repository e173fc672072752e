/*
 * Stand-in for the ad service's ad event listener. The stand-in service calls onRewarded only when a
 * test grants a reward (AdInstance.grantReward), and onAdFailed when a load is asked for.
 */
package adevents;

public class AdListener {
    public void onRewarded(String oid) {
    }

    public void onAdFailed(String oid) {
    }
}
