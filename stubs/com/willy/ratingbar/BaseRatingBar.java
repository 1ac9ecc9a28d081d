/*
 * Small replacement for the rating bar library com.willy.ratingbar, which no registry serves,
 * written from its one caller (RateUsDialog): five stars drawn from the empty and filled drawables,
 * filled up to the rating. A touch sets the rating from the star it falls on, never under the
 * minimum, and reports it with fromUser = true; setRating reports with fromUser = false.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws five stars in a row, filled while the star index is below the rating, and on touch release
 * sets a whole-star rating from the star under the finger, clamped between the minimum and five,
 * then notifies the listener. Unlike the library, it reads none of its own XML attributes, so size
 * and drawables come only from setters.
 */
public class BaseRatingBar extends View {
    private static final int NUM_STARS = 5;
    private float rating;
    private float minimumStars;
    private int starWidth;
    private int starHeight;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starWidth = starHeight = Math.round(40 * getResources().getDisplayMetrics().density);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    public void setMinimumStars(float minimumStars) {
        this.minimumStars = Math.max(0, Math.min(NUM_STARS, minimumStars));
    }

    public void setEmptyDrawable(Drawable drawable) {
        emptyDrawable = drawable;
        invalidate();
    }

    public void setFilledDrawable(Drawable drawable) {
        filledDrawable = drawable;
        invalidate();
    }

    public void setStarWidth(int starWidth) {
        this.starWidth = starWidth;
        requestLayout();
    }

    public void setStarHeight(int starHeight) {
        this.starHeight = starHeight;
        requestLayout();
    }

    private void setRating(float rating, boolean fromUser) {
        this.rating = Math.max(minimumStars, Math.min(NUM_STARS, rating));
        invalidate();
        if (listener != null) {
            listener.onRatingChange(this, this.rating, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                resolveSize(getPaddingLeft() + NUM_STARS * starWidth + getPaddingRight(), widthMeasureSpec),
                resolveSize(getPaddingTop() + starHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < NUM_STARS; i++) {
            Drawable star = i < rating ? filledDrawable : emptyDrawable;
            if (star != null) {
                int left = getPaddingLeft() + i * starWidth;
                star.setBounds(left, getPaddingTop(), left + starWidth, getPaddingTop() + starHeight);
                star.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            setRating((float) Math.ceil(x / starWidth), true);
        }
        return true;
    }
}
