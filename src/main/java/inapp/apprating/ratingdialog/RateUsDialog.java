/*
 * Shows a star-rating prompt in a dialog and sends ratings of four stars or more to the Play
 * in-app review flow. The constructor builds the window, looks up its views and starts fetching a
 * ReviewInfo in the background. check decides whether to show the dialog, using counters and a
 * timestamp kept in the "app_rater" SharedPreferences file, and starts the star sweep animation;
 * showDialog then wires the buttons. Closing puts the views back in their first layout so the same
 * instance can be shown again. The setters style the views and can be called before or after the
 * dialog is shown.
 */
package inapp.apprating.ratingdialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.Objects;

public class RateUsDialog {

    private final Dialog dialog;
    private final CardView mainCard;
    private final TextView title, txtMsg;
    private final ScaleRatingBar ratingBar;
    private final TextView txtFeedback;
    private final ConstraintLayout rateNowLaterLin;
    private final LinearLayout ratingViewLin;
    private final TextView txtNever, txtLater, txtRate;
    private final LinearLayout closeLin;
    private final TextView txtClose;
    private Context context;
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;
    /**
     * Last rating reported by the rating bar's change listener; the Rate button compares it with
     * 4.
     */
    private float currentRating = 0;
    /**
     * anim1 sweeps the stars up and anim2 sweeps them back down; anim2 is created again each time
     * anim1 ends.
     */
    private ValueAnimator anim1, anim2;
    private ReviewManager manager;
    /**
     * Stays null until requestReviewFlow succeeds; while it is null, the Rate button reports
     * onComplete without launching a review.
     */
    private ReviewInfo reviewInfo = null;
    /**
     * Lets anim2's end start anim1 one more time, then it is cleared; a touch, the back key or a
     * close click also set it.
     */
    private boolean status = true;
    /**
     * Set by setNeverButtonVisibility; showDialog reads it only when the preference gates are
     * active.
     */
    private boolean neverVisible = true;
    private final CallBackListener listener;

    /**
     * Only the review branch of the Rate button calls these: onComplete when the flow finishes or
     * no ReviewInfo is ready, onSuccess on success or on an exception, and onFailure when the flow
     * fails.
     */
    public interface CallBackListener {
        void onComplete();

        void onSuccess();

        void onFailure();
    }

    /**
     * rate_count starts at 1 by default and the gate blocks at 2 or more, so a single low rating,
     * or an exception while launching the review, stops the gated prompt for good.
     */
    private static final int MAX_RATE_PROMPT = 2;

    /**
     * The review request starts here, so a ReviewInfo may already be ready when the user presses
     * Rate.
     */
    public RateUsDialog(Context context, CallBackListener callBackListener) {
        this.context = context;
        listener = callBackListener;

        // The Rate click handler opens this same file by name, so both places read and write the
        // same rate_count.
        prefs = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        editor = prefs.edit();

        dialog = new Dialog(context, R.style.MyAlertDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(0.7f);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        // Taps outside never dismiss the dialog; the back key is handled by the key listener set
        // in showDialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.rate_us_dialog);

        mainCard = dialog.findViewById(R.id.mainCard);
        title = dialog.findViewById(R.id.txt_title);
        txtMsg = dialog.findViewById(R.id.txt_msg);
        ratingBar = dialog.findViewById(R.id.ratingBar);

        txtFeedback = dialog.findViewById(R.id.txt_feedback);

        rateNowLaterLin = dialog.findViewById(R.id.rate_now_later);
        ratingViewLin = dialog.findViewById(R.id.rating_view_lin);

        txtNever = dialog.findViewById(R.id.btn_never);
        txtLater = dialog.findViewById(R.id.btn_later);
        txtRate = dialog.findViewById(R.id.btn_rate);

        closeLin = dialog.findViewById(R.id.close);

        txtClose = dialog.findViewById(R.id.btn_close);
        // Runs after every view is bound, although the review request only touches context and the
        // review fields.
        inAppRating();

    }


    //INAPP
    private void inAppRating() {
        // This local holds the Play services result code; it is not the status field used by the
        // animation.
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (status == ConnectionResult.SUCCESS) {
            try {
                // The manager is only created when Play services report SUCCESS; otherwise manager
                // and reviewInfo both stay null and the Rate button takes the branch without a
                // review.
                manager = ReviewManagerFactory.create(context);
                // The request runs in the background; its result arrives through the listeners
                // below.
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                    @Override
                    public void onComplete(@NonNull Task<ReviewInfo> task) {
                        Log.e("review", "onComplete task.isComplete :: " + task.isComplete());
                        Log.e("review", "onComplete task.getException :: " + task.getException());
                        Log.e("review", "onComplete task.getResult :: " + (task.isSuccessful() ? task.getResult() : null));
                        Log.e("review", "onComplete task.isSuccessful :: " + task.isSuccessful());
                        // The ReviewInfo is kept for launchReviewFlow, which needs it when the
                        // user gives four stars or more.
                        if (task.isSuccessful()) {
                            reviewInfo = task.getResult();
                            Log.e("review", "onComplete reviewInfo.describeContents :: " + reviewInfo.describeContents());
                        } else {
                            Log.e("review", " else error :: " + Objects.requireNonNull(task.getException()).getMessage());
                        }
                    }
                });
                request.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e("review", "onFailure error :: " + e.getMessage());
                        // Clearing it sends later Rate clicks down the branch without a review.
                        reviewInfo = null;
                    }
                });


            } catch (RuntimeException e) {
                Log.e("review", "Error is :: " + e.getMessage());
            }
        }
    }


    /**
     * Returns true only when it calls showDialog. When isVisibleFromGuestMode is false, every
     * preference gate is skipped, no timestamp is stored and the dialog shows on each call. It
     * also replaces the stored context, which lightTheme uses.
     */
    public boolean check(Context context, boolean isVisibleFromGuestMode) {
        this.context = context;

        // Each sweep passes the whole numbers 0 to 5 to setRating over 700 ms.
        anim1 = ValueAnimator.ofInt(0, 5);
        anim1.setDuration(700);
        anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                ratingBar.setRating(progress);
            }
        });
        anim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // With status true the sequence runs 0→5→0→5→0: anim2's first end restarts anim1
                // and clears status, so the second anim2 end stops there.
                anim2 = ValueAnimator.ofInt(5, 0);
                anim2.setDuration(700);
                anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int progress = (int) animation.getAnimatedValue();
                        ratingBar.setRating(progress);
                    }
                });
                anim2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The flag allows exactly one restart, so the sweep runs twice and does
                        // not loop.
                        if (status) {
                            anim1.start();
                            status = false;
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                anim2.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim1.start();
        // Returning false lets the rating bar still handle the touch, so the first touch both
        // stops the sweep and sets a rating.
        ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                {

                    // && binds tighter than ||, so this is true when either animator is running; a
                    // touch during the sweep shows the Rate/Later row and keeps at least one star.
                    if (anim1 != null && anim1.isRunning() || anim2 != null && anim2.isRunning()) {
                        rateNowLaterLin.setVisibility(View.VISIBLE);
                        ratingBar.setMinimumStars(1);
                    }
                    // Cancelling ends the running sweep; status false keeps that end from starting
                    // the sweep again.
                    status = false;
                    if (anim1 != null) {
                        anim1.cancel();
                    }
                    if (anim2 != null) {
                        anim2.cancel();
                    }
                    return false;
                }
            }
        });

        // Do not show Rate Dialog if the user has clicked on the never button
        boolean noClicked = prefs.getBoolean("never_show", false);
        boolean isTest = isVisibleFromGuestMode;
        // never_show is written by the Never button and only blocks calls made with the gates
        // active.
        if (noClicked && isTest) {
            return false;
        }
        // The default of 0 lets the first gated call pass the one-day check.
        long launch_date_time = prefs.getLong("launch_date_time", 0);
        long current_time = System.currentTimeMillis();

        // Check if a day has passed since the last launch
        if (current_time <= (launch_date_time + (60 * 1000 * 60 * 24)) && isTest) {
            return false;
        }
        //Later Button work
        boolean laterClick = prefs.getBoolean("later_click", false);
        int later_count = prefs.getInt("later_count", 1);
        // After Later, each gated call past the one-day check raises later_count: 2, 3 and 4
        // return false, and at 5 the flag and count are reset but this call still returns false.
        // The fifth call after that goes on to the next checks.
        if (laterClick && isTest) {
            later_count++;
            // The timestamp is not updated on this path, so repeated calls after the day has
            // passed each use up one of the counts.
            editor.putInt("later_count", later_count).apply();
            if (later_count == 5) {
                editor.putBoolean("later_click", false).apply();
                editor.putInt("later_count", 1).apply();
            }
            return false;
        }
        // Check if the user has already rated a set number of times
        int rate_count = prefs.getInt("rate_count", 1);
        // With MAX_RATE_PROMPT at 2 and a default of 1, this blocks as soon as one increment has
        // been made.
        if (rate_count >= MAX_RATE_PROMPT && isTest) {
            return false;
        }
        // Remember when the dialog was last shown
        if (isTest) {
            // Only calls with the gates active store the timestamp that the one-day check reads.
            editor.putLong("launch_date_time", System.currentTimeMillis()).apply();
        }
        // Show the dialog
        showDialog(context, isTest);
        return true;
    }

    /**
     * Public, so it can be called without the gates in check. isTest controls whether Never is
     * shown and whether Later is stored; when isTest is true but neverVisible is false, Never
     * keeps the GONE state set by setNeverButtonVisibility.
     */
    public void showDialog(Context context, boolean isTest) {
        if (isTest) {
            if (neverVisible) {
                txtNever.setVisibility(View.VISIBLE);
            }
        } else {
            txtNever.setVisibility(View.GONE);
        }

        ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // currentRating follows every change this listener reports; only changes flagged
                // fromUser change the button row.
                currentRating = rating;
                if (fromUser) {
                    if (rating >= 1) {
                        // Once the user picks at least one star, dragging back to zero is no
                        // longer possible until close resets the minimum.
                        RateUsDialog.this.ratingBar.setMinimumStars(1);
                        rateNowLaterLin.setVisibility(View.VISIBLE);
                    } else {
                        rateNowLaterLin.setVisibility(View.GONE);
                    }
                }
            }
        });
        txtRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ratings below 4, such as 3.0 or 3.5, swap the stars for the feedback text and
                // the Close button; the dialog stays open until Close is pressed.
                if (currentRating < 4) {
                    ratingViewLin.setVisibility(View.GONE);
                    txtFeedback.setVisibility(View.VISIBLE);
                    rateNowLaterLin.setVisibility(View.GONE);
                    closeLin.setVisibility(View.VISIBLE);
                    SharedPreferences prefs = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
                    // Raises rate_count from its default of 1 to 2, which reaches MAX_RATE_PROMPT
                    // and blocks later gated checks.
                    prefs.edit().putInt("rate_count", prefs.getInt("rate_count", 1) + 1).apply();

                } else {
                    ratingViewLin.setVisibility(View.VISIBLE);
                    txtFeedback.setVisibility(View.GONE);
                    rateNowLaterLin.setVisibility(View.VISIBLE);
                    closeLin.setVisibility(View.GONE);
                    if (reviewInfo != null) {
                        // context is the Context passed to showDialog and must be an Activity for
                        // this cast; manager is set whenever reviewInfo is non-null.
                        Task<Void> flow = manager.launchReviewFlow((Activity) context, reviewInfo);
                        try {
                            Log.e("review", " flow.isSuccessful :: " + flow.isSuccessful());
                            // The flow is usually still running here, so its result is left to
                            // the listeners below.
                            Log.e("review", " flow.isComplete :: " + flow.isComplete());
                            Log.e("review", " flow.getException :: " + flow.getException());

                            // Complete, success and failure listeners are all added, so after a
                            // successful flow the caller gets both onComplete and onSuccess.
                            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    // The flow has finished. The API does not indicate whether the user
                                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                                    // matter the result, we continue our app flow.
                                    Log.e("review", " in app rating not show dialog");

                                    if (listener != null) {
                                        listener.onComplete();
                                    }
                                }
                            });
                            flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    Log.e("review", " onSuccess show dialog");

                                    if (listener != null) {
                                        listener.onSuccess();

                                    }

                                }
                            });
                            flow.addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    Log.e("review", " onFailure error :: " + e.getMessage());
                                    if (listener != null) {
                                        listener.onFailure();
                                    }
                                }
                            });

                        } catch (Exception e) {
                            SharedPreferences prefs = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
                            prefs.edit().putInt("rate_count", prefs.getInt("rate_count", 1) + 1).apply();
                            Log.e("review", " in app rating dialog show");
                            Log.e("review", " Exception not show dialog error :: " + e.getMessage());
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }

                    } else {
                        // No ReviewInfo was ready, because Play services were missing or the
                        // request had failed or not yet finished.
                        Log.e("review", " not show dialog");
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                    // The dialog closes as soon as the review is launched; the review flow's
                    // listeners still fire after this.
                    txtClose.performClick();
                }
            }
        });
        txtLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Later is stored only in gated mode, which starts the later_count countdown in
                // check.
                if (isTest) {
                    editor.putBoolean("later_click", true).apply();
                }
                txtClose.performClick();
            }
        });

        txtNever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored whatever isTest is, but check only reads it when the gates are active.
                editor.putBoolean("never_show", true).apply();
                txtClose.performClick();
            }
        });

        // Every exit path (Rate, Later, Never, back) goes through this click, so dismissing and
        // resetting happen in one place.
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Re-arming status lets the next check run the two-sweep animation again.
                status = true;
                ratingBar.setRating(0);
                ratingBar.setMinimumStars(0);
                // Puts the stars and the hidden feedback and button rows back to their starting
                // state for the next showDialog on this instance.
                ratingViewLin.setVisibility(View.VISIBLE);
                txtFeedback.setVisibility(View.GONE);
                closeLin.setVisibility(View.GONE);
                rateNowLaterLin.setVisibility(View.GONE);
            }
        });

        // Returning true consumes every key. The back key, on release, stops the sweep and closes
        // through the same reset path.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {

                    status = false;
                    if (anim1 != null) {
                        anim1.cancel();
                    }
                    if (anim2 != null) {
                        anim2.cancel();
                    }
                    txtClose.performClick();
                }
                return true;
            }
        });
        dialog.show();
    }


    /**
     * Takes effect now and is kept for later showDialog calls made with isTest true; with isTest
     * false, Never is hidden anyway.
     */
    public void setNeverButtonVisibility(boolean isVisible) {
        neverVisible = isVisible;
        if (isVisible) {
            txtNever.setVisibility(View.VISIBLE);
        } else {
            txtNever.setVisibility(View.GONE);
        }
    }

    public void setCardBGColor(@ColorInt int color) {
        mainCard.setCardBackgroundColor(color);
    }

    /**
     * CardView.setRadius takes a size in pixels, so callers need to convert from dp themselves.
     */
    public void setCardCornerRadius(int radius) {
        mainCard.setRadius(radius);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setTitleFont(Typeface font) {
        title.setTypeface(font);
    }

    public void setTitleTextColor(@ColorInt int color) {
        title.setTextColor(color);
    }

    public void setMessageText(String text) {
        txtMsg.setText(text);
    }

    public void setFeedBackText(String text) {
        txtFeedback.setText(text);
    }

    /**
     * The feedback text that replaces the stars after a low rating shares the message font and
     * color.
     */
    public void setMessageFont(Typeface font) {
        txtMsg.setTypeface(font);
        txtFeedback.setTypeface(font);
    }

    public void setMessageTextColor(@ColorInt int color) {
        txtMsg.setTextColor(color);
        txtFeedback.setTextColor(color);
    }

    public void setTextNever(String text) {
        txtNever.setText(text);
    }

    public void setTextLater(String text) {
        txtLater.setText(text);
    }

    /**
     * Never and Later share one font and color; their backgrounds are set separately.
     */
    public void setNegativeButtonFont(Typeface font) {
        txtNever.setTypeface(font);
        txtLater.setTypeface(font);
    }

    public void setNegativeButtonTextColor(@ColorInt int color) {
        txtNever.setTextColor(color);
        txtLater.setTextColor(color);
    }

    public void setLaterButtonBG(Drawable drawable) {
        txtLater.setBackground(drawable);
    }

    public void setNeverButtonBG(Drawable drawable) {
        txtNever.setBackground(drawable);
    }

    public void setTextRate(String text) {
        txtRate.setText(text);
    }

    public void setTextClose(String text) {
        txtClose.setText(text);
    }

    /**
     * Rate and Close share one font and color, since Close replaces Rate in the same spot after a
     * low rating.
     */
    public void setPositiveButtonFont(Typeface font) {
        txtRate.setTypeface(font);
        txtClose.setTypeface(font);
    }

    public void setPositiveButtonTextColor(@ColorInt int color) {
        txtRate.setTextColor(color);
        txtClose.setTextColor(color);
    }

    public void setRateButtonBG(Drawable drawable) {
        txtRate.setBackground(drawable);
    }

    public void setCloseButtonBG(Drawable drawable) {
        txtClose.setBackground(drawable);
    }

    public void setEmptyStar(Drawable drawable) {
        ratingBar.setEmptyDrawable(drawable);
    }

    public void setFillStar(Drawable drawable) {
        ratingBar.setFilledDrawable(drawable);
    }

    /**
     * Width and height are set separately, so giving only one can change the star's proportions.
     */
    public void setStarWidth(int width) {
        ratingBar.setStarWidth(width);
    }

    public void setFillStarHeight(int height) {
        ratingBar.setStarHeight(height);
    }


    /**
     * Uses the stored context, which is set by the constructor or the latest check call, to load
     * resources. It only restyles the card, the text and the negative buttons; the star and
     * positive-button styling is left unchanged.
     */
    public void lightTheme(boolean isLightTheme) {
        if (isLightTheme) {
            setCardBGColor(Color.WHITE);
            setTitleTextColor(Color.BLACK);
            setMessageTextColor(Color.BLACK);
            setLaterButtonBG(context.getResources().getDrawable(R.drawable.light_negative_bg_press_un_press, null));
            setNeverButtonBG(context.getResources().getDrawable(R.drawable.light_negative_bg_press_un_press, null));
            setNegativeButtonTextColor(context.getResources().getColor(R.color.positive_button_unpress));
        } else {
            // The dark card reuses the color of the dark negative button's unpressed state.
            setCardBGColor(context.getResources().getColor(R.color.dark_negative_button_unpress));
            setTitleTextColor(Color.WHITE);
            setMessageTextColor(Color.WHITE);
            setLaterButtonBG(context.getResources().getDrawable(R.drawable.dark_negative_bg_press_un_press, null));
            setNeverButtonBG(context.getResources().getDrawable(R.drawable.dark_negative_bg_press_un_press, null));
            setNegativeButtonTextColor(Color.GRAY);
        }
    }

}
