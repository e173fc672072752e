package com.bralerix.ui.tryout;

import adevents.AdListener;

/** Listens to the tryout page's native ad. */
public final class NativeAdListener extends AdListener {
}
