package com.google.gson.internal;

import android.view.View;

import com.bralerix.plugin.manager.App;

import analytics.Analytics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import reporting.EventReporter;

public final class f {
    /** The event tracker. */
    public static final f j = new f();

    public final void v(String category, String action, Analytics.Extra extra) {
        EventReporter.report(App.getContext(), category, action, extra);
    }

    public static Lazy T(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }

    /** Hides the view. */
    public static void I(View view) {
        view.setVisibility(View.GONE);
    }

    /** Shows the view. */
    public static void g0(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Launches the coroutine block in the scope. */
    public static Job R(CoroutineScope scope, Object context, Function2 block, int flags) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
