/*
 * Binds the activity_see_all layout, rooted in a ConstraintLayout, to typed fields for its app
 * bar, the fl_ads FrameLayout, logo text, RecyclerView, toolbar and a plain View. Inflating goes
 * through bind, which must find all six children before it builds the object; a miss aborts with a
 * NullPointerException naming the absent id.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R;

public final class ActivitySeeAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout flAds;

  @NonNull
  public final TextView logoMaker;

  @NonNull
  public final RecyclerView rvWatchFaces;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed only as View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View view;

  private ActivitySeeAllBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout flAds, @NonNull TextView logoMaker, @NonNull RecyclerView rvWatchFaces,
      @NonNull MaterialToolbar toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.flAds = flAds;
    this.logoMaker = logoMaker;
    this.rvWatchFaces = rvWatchFaces;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves root detached and without parent-derived layout params; the caller attaches it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never letting the inflater attach lets root take the parent's layout
    // params type; attaching happens only in the branch below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_see_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeeAllBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id before it runs, so a break carries the id of the one view that failed;
    // with fl_ads missing, id equals R.id.fl_ads and logo_maker through view are never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.fl_ads;
      FrameLayout flAds = ViewBindings.findChildViewById(rootView, id);
      if (flAds == null) {
        break missingId;
      }

      id = R.id.logo_maker;
      TextView logoMaker = ViewBindings.findChildViewById(rootView, id);
      if (logoMaker == null) {
        break missingId;
      }

      id = R.id.rv_watch_faces;
      RecyclerView rvWatchFaces = ViewBindings.findChildViewById(rootView, id);
      if (rvWatchFaces == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivitySeeAllBinding((ConstraintLayout) rootView, appbar, flAds, logoMaker,
          rvWatchFaces, toolbar, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
