/*
 * Binds the apply_both_dialog layout, rooted in a MaterialCardView, to its btn_apply and
 * btn_cancel text views, the desc text and the llBtnContainer LinearLayout. The object exists only
 * after bind has found all four children, so none of its fields is ever null.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R;

public final class ApplyBothDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout llBtnContainer;

  private ApplyBothDialogBinding(@NonNull MaterialCardView rootView, @NonNull TextView btnApply,
      @NonNull TextView btnCancel, @NonNull TextView desc, @NonNull LinearLayout llBtnContainer) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.desc = desc;
    this.llBtnContainer = llBtnContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyBothDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root has no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyBothDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to shape root's layout params; the manual addView below is the one
    // place root gets attached, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.apply_both_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyBothDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The four lookups run in order and the first null ends the block: with btn_cancel missing, id
    // is R.id.btn_cancel and desc and llBtnContainer are never searched.
    missingId: {
      id = R.id.btn_apply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.llBtnContainer;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      // rootView must be a MaterialCardView, or this cast throws ClassCastException.
      return new ApplyBothDialogBinding((MaterialCardView) rootView, btnApply, btnCancel, desc,
          llBtnContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
