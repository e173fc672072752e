/*
 * DiyThemeSaveViewModel starts at APPLY for a saved theme, else at PURCHASE.
 */
package diy;

/** The DIY save page's action: unlock (watch the rewarded ad to save) or apply the saved theme. */
public enum DiyStatus {
    PURCHASE,
    APPLY
}
