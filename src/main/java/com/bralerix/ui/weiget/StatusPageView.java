/*
 * Stacks a centred spinner and a centred retry text in one frame and lets setStatus show at most
 * one of them. The retry click forwards to whichever listener was set last.
 */
package com.bralerix.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ikeyboard.theme.black.gold.luxury.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Covers a page while it loads or after an error, whose retry asks the listener to load again. */
public class StatusPageView extends FrameLayout {
    /**
     * Status codes for setStatus; any other value keeps the frame visible but hides both children,
     * e.g. 5 shows an empty cover.
     */
    public static final int LOADING = 0;
    public static final int CONTENT = 1;
    public static final int ERROR = 2;
    public final ProgressBar progressBar;
    public final TextView retryView;
    private Function0<Unit> retryListener;

    public StatusPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        retryView = new TextView(context);
        retryView.setText(R.string.status_error_retry);
        retryView.setGravity(Gravity.CENTER);
        // A click while no listener is set, or after it was set to null, does nothing.
        retryView.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.invoke();
            }
        });
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(retryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts in LOADING, so a freshly inflated page shows the spinner until told otherwise.
        setStatus(LOADING);
    }

    public void setRetryListener(Function0<Unit> retryListener) {
        this.retryListener = retryListener;
    }

    public void setStatus(int status) {
        // CONTENT hides the whole frame so the page beneath shows through.
        setVisibility(status == CONTENT ? GONE : VISIBLE);
        progressBar.setVisibility(status == LOADING ? VISIBLE : GONE);
        retryView.setVisibility(status == ERROR ? VISIBLE : GONE);
    }
}
