/*
 * Small replacement for com.willy.ratingbar's ScaleRatingBar, the bar RateUsDialog's layout holds;
 * see BaseRatingBar.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
