/*
 * Binds the activity_tutorial layout, whose root is a LinearLayout rather than a ConstraintLayout,
 * to a btnOk text view and two image views. bind must find all three children before building the
 * object; otherwise it throws a NullPointerException with the missing id's resource name.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R;

public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  private ActivityTutorialBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull ImageView ivBottom, @NonNull ImageView ivTop) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
  }

  /**
   * Returns LinearLayout rather than View, so callers get the root's own type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is inflated against parent for layout params only; when attachToParent is true it is
    // added by hand, and a null parent then fails in addView.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Checked in order btnOk, ivBottom, ivTop; if ivBottom is missing, id is R.id.ivBottom at the
    // break and ivTop is never looked up.
    missingId: {
      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityTutorialBinding((LinearLayout) rootView, btnOk, ivBottom, ivTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
