/*
 * Binds the bg_list_adapter layout, rooted in a FrameLayout, to typed fields for two image views,
 * two text views and two linear layouts. bind finds each of the six under the root in a fixed
 * order and throws a NullPointerException with the first missing id's resource name; only when all
 * are present does it build the object. Either inflate path ends in that same bind step.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R;

public final class BgListAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView ivSeeAll;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout linPro;

  @NonNull
  public final TextView txtTag;

  @NonNull
  public final LinearLayout watchView;

  private BgListAdapterBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPreview,
      @NonNull TextView ivSeeAll, @NonNull ImageView ivSelect, @NonNull LinearLayout linPro,
      @NonNull TextView txtTag, @NonNull LinearLayout watchView) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.ivSeeAll = ivSeeAll;
    this.ivSelect = ivSelect;
    this.linPro = linPro;
    this.txtTag = txtTag;
    this.watchView = watchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root is left detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the branch below adds root, and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bg_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgListAdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If ivSelect is missing, ivPreview and ivSeeAll have already been found, id holds
    // R.id.ivSelect, and lin_pro, txtTag and watchView are skipped, so only that one id is
    // reported.
    missingId: {
      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivSeeAll;
      TextView ivSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeAll == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.lin_pro;
      LinearLayout linPro = ViewBindings.findChildViewById(rootView, id);
      if (linPro == null) {
        break missingId;
      }

      id = R.id.txtTag;
      TextView txtTag = ViewBindings.findChildViewById(rootView, id);
      if (txtTag == null) {
        break missingId;
      }

      id = R.id.watchView;
      LinearLayout watchView = ViewBindings.findChildViewById(rootView, id);
      if (watchView == null) {
        break missingId;
      }

      // Reached only when all six are found; the cast throws ClassCastException if rootView is not
      // a FrameLayout.
      return new BgListAdapterBinding((FrameLayout) rootView, ivPreview, ivSeeAll, ivSelect, linPro,
          txtTag, watchView);
    }
    // The resource name, in package:type/entry form, makes the message readable instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
