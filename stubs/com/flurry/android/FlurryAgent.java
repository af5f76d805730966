// Stand-in for the Flurry analytics SDK: the served com.flurry.android:analytics versions have no
// onStartSession(Context, String). An analytics service is not rebuilt here; it sends nothing.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }
}
