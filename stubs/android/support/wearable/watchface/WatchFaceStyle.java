/*
 * Stand-in for the Wear OS support library's WatchFaceStyle: what a face asks of the system UI.
 */
package android.support.wearable.watchface;

import android.app.Service;

public class WatchFaceStyle {

    public static class Builder {
        public Builder(Service service) {
        }

        /**
         * Flag ignored; the real builder keeps it.
         */
        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle();
        }
    }
}
