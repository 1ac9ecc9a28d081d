/*
 * Stand-in for the Wear OS support library's ComplicationDrawable: draws a complication's short
 * text centred in its bounds, with the active colours and typefaces. A drawable XML can name it as
 * its tag, hence the public no-argument constructor.
 */
package android.support.wearable.complications.rendering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.wearable.complications.ComplicationData;

public class ComplicationDrawable extends Drawable {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ComplicationData data;

    public ComplicationDrawable() {
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setContext(Context context) {
    }

    public void setComplicationData(ComplicationData data) {
        this.data = data;
        invalidateSelf();
    }

    /**
     * This stub ignores the time, unlike the library's drawable, which renders time-dependent text
     * for the given moment.
     */
    public void draw(Canvas canvas, long currentTimeMillis) {
        draw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (data == null || data.getShortText() == null || bounds.isEmpty()) {
            return;
        }
        String text = data.getShortText().toString();
        textPaint.setTextSize(bounds.height() / 2f);
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    public void setTextTypefaceActive(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    public void setTitleTypefaceActive(Typeface typeface) {
    }

    public void setTextTypefaceAmbient(Typeface typeface) {
    }

    public void setTitleTypefaceAmbient(Typeface typeface) {
    }

    public void setTextColorActive(int color) {
        textPaint.setColor(color);
    }

    public void setTitleColorActive(int color) {
    }

    public void setIconColorActive(int color) {
    }

    public void setRangedValuePrimaryColorActive(int color) {
    }

    /**
     * This stub drops ambient styling and has no ambient mode, while the library's drawable
     * switches to these colours and typefaces in ambient.
     */
    public void setTextColorAmbient(int color) {
    }

    public void setTitleColorAmbient(int color) {
    }

    public void setIconColorAmbient(int color) {
    }

    public void setRangedValuePrimaryColorAmbient(int color) {
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
