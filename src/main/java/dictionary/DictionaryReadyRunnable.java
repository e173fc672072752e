/*
 * Wraps one event builder in a Runnable so the report can be posted and sent later.
 */
package dictionary;

import com.bralerix.event.app.AppEvent;

/** Reports how an extraction of a shipped dictionary ended. */
public final class DictionaryReadyRunnable implements Runnable {
    private final AppEvent.AppEventBuilder builder;

    public DictionaryReadyRunnable(AppEvent.AppEventBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        // Every run logs the same event under dictionary, with an empty third argument.
        AppEvent.log("dictionary", "unzip_local_failed", "", builder);
    }
}
