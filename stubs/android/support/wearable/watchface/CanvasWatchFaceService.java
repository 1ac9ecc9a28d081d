/*
 * Stand-in for the Wear OS support library's CanvasWatchFaceService (com.google.android.support:
 * wearable, not served by any registry). It runs a watch face on the platform's WallpaperService:
 * invalidate() posts one redraw to the main looper, which draws through onDraw onto the canvas of
 * the surface holder given to onCreate. What Wear OS does around it (visibility, time ticks,
 * ambient and interruption changes, taps, complication data) is the host's part: whoever hosts the
 * engine calls those methods, and this class records what the face tells the host.
 */
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.support.wearable.complications.ComplicationData;
import android.util.SparseIntArray;
import android.view.SurfaceHolder;

public abstract class CanvasWatchFaceService extends WatchFaceService {

    @Override
    public abstract Engine onCreateEngine();

    public class Engine extends WallpaperService.Engine {
        /** One frame at 60 Hz: the redraw that invalidate() asks for runs after it. */
        private static final long FRAME_MS = 16;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final SparseIntArray defaultProviders = new SparseIntArray();
        private SurfaceHolder holder;
        private boolean visible;
        private boolean drawPending;

        private final Runnable drawFrame = () -> {
            drawPending = false;
            Canvas canvas = holder == null ? null : holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                onDraw(canvas, holder.getSurfaceFrame());
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        };

        public Engine() {
            super();
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            this.holder = holder;
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(drawFrame);
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            super.onVisibilityChanged(visible);
        }

        @Override
        public boolean isVisible() {
            return visible;
        }

        public void onPropertiesChanged(Bundle properties) {
        }

        public void onTimeTick() {
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
        }

        public void onInterruptionFilterChanged(int interruptionFilter) {
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        public void onTapCommand(int tapType, int x, int y, long eventTime) {
        }

        public void onComplicationDataUpdate(int watchFaceComplicationId, ComplicationData data) {
        }

        public void invalidate() {
            if (!drawPending) {
                drawPending = true;
                handler.postDelayed(drawFrame, FRAME_MS);
            }
        }

        /**
         * The style and the active slots are ignored here. The library passes both to the system.
         */
        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
        }

        public void setActiveComplications(int... complicationIds) {
        }

        public void setDefaultSystemComplicationProvider(int complicationId, int systemProvider, int type) {
            defaultProviders.put(complicationId, systemProvider);
        }

        /** The system provider the face last asked for in this slot, or 0 when it asked for none. */
        public int getDefaultSystemComplicationProvider(int complicationId) {
            return defaultProviders.get(complicationId);
        }
    }
}
