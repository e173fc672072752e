package utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * Helpers callable from Java: event tracking through EventReporter, lazy values, view visibility,
 * coroutine launch and inflation.
 */
public final class Extensions {
    /** The event tracker. */
    public static final Extensions tracker = new Extensions();

    public final void track(String category, String action, Analytics.Extra extra) {
        // Always uses the app context, whichever page calls it.
        EventReporter.report(App.getContext(), category, action, extra);
    }

    public static Lazy lazy(Function0 initializer) {
        // Kotlin's default lazy is synchronized, so initializer runs only once, even across
        // threads.
        return LazyKt.lazy(initializer);
    }

    /** Hides the view. */
    public static void hide(View view) {
        // GONE rather than INVISIBLE, so the view also gives up its space in the layout.
        view.setVisibility(View.GONE);
    }

    /** Shows the view. */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Launches the coroutine block in the scope. */
    public static Job launch(CoroutineScope scope, Function2 block) {
        // Runs in the scope's own context with the default start, so the block is scheduled at
        // once and is cancelled together with the scope.
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /** Inflates layout with the parent's context. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        // Only the context comes from parent. The view attaches to root only if attachToRoot is
        // true, and in that case inflate returns root instead of the new view.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
