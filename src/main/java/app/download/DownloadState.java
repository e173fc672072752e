/*
 * Download states of the detail page's theme, as computed by MainViewModel.updateState.
 */
package app.download;

/**
 * The download state of the detail page's theme. ThemeDetailActivity switches on it:
 * INSTALLED and APPLIED open the tryout page, NOT_DOWNLOADED and FAILED start a download.
 */
public enum DownloadState {
    INSTALLED,
    APPLIED,
    NOT_DOWNLOADED,
    DOWNLOADING,
    UNAVAILABLE,
    FAILED
}
