/*
 * Stand-in for the ad service's (MAX) native ad layout contract: a layout id and its media view id.
 * No ad is ever loaded into it.
 */
package maxnative;

public interface MaxNativeAdLayout {
    int getLayoutId();

    void configureTitleView();

    int getMediaViewId();

    void configureBodyView();

    void configureIconView();

    void configureButtonView();

    void configureAdvertiserView();

    void configureOptionsView();
}
