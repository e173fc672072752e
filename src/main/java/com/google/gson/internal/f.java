package com.google.gson.internal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class f {
    public static Lazy T(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }
}
