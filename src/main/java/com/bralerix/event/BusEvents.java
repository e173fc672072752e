/*
 * Wraps an int code and any data into one Event and posts it on the bus the caller passes in.
 * Subscribers therefore receive every app event as the same Event type and branch on its code.
 */
package com.bralerix.event;

import org.greenrobot.eventbus.EventBus;

public final class BusEvents {
    /** An app event: its code and its data. */
    public static final class Event {
        public final int code;
        public final Object data;

        public Event(int code, Object data) {
            this.code = code;
            this.data = data;
        }
    }

    /** Posts an event carrying code and data on the bus. */
    public static void post(int code, Object data, EventBus bus) {
        bus.post(new Event(code, data));
    }
}
