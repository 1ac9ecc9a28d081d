/*
 * Stand-in for the Wear OS support library's ProviderInfoRetriever. No complication provider app is
 * installed here, so each asked slot is answered, on the given executor, with no provider info.
 */
package android.support.wearable.complications;

import android.content.ComponentName;
import android.content.Context;

import java.util.concurrent.Executor;

public class ProviderInfoRetriever {
    private final Executor executor;

    public ProviderInfoRetriever(Context context, Executor executor) {
        this.executor = executor;
    }

    /**
     * Binds nothing, unlike the library.
     */
    public void init() {
    }

    public void release() {
    }

    public void retrieveProviderInfo(OnProviderInfoReceivedCallback callback, ComponentName watchFace,
            int... watchFaceComplicationIds) {
        for (int id : watchFaceComplicationIds) {
            executor.execute(() -> callback.onProviderInfoReceived(id, null));
        }
    }

    public abstract static class OnProviderInfoReceivedCallback {
        public abstract void onProviderInfoReceived(int watchFaceComplicationId, ComplicationProviderInfo info);
    }
}
