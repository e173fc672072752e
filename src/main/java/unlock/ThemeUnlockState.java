/*
 * Plain constants with no data of their own.
 */
package unlock;

/** A theme on the content page: free to download, locked behind a rewarded ad, or installed. */
public enum ThemeUnlockState {
    FREE,
    REWARD_UNLOCK,
    INSTALLED
}
