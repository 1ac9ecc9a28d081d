/*
 * Gives typed access to the views of the promo dialog layout, whose root is a MaterialCardView.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated root to bind. Both paths end in bind, which looks up each required child by id and
 * throws on the first one that is absent. The root card is kept twice: as rootView for getRoot and
 * as the public llParent field.
 */
package myphoto.place.promocode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import myphoto.place.promocode.R;

public final class PromoDialogViewBinding implements ViewBinding {

  private final MaterialCardView rootView;

  public final TextView btnApply;

  public final TextView descView;

  public final EditText edtPromoCode;

  public final TextView errorView;

  public final AppCompatImageView ivClose;

  public final MaterialCardView llParent;

  public final TextView txtTitle;

  private PromoDialogViewBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView btnApply, @NonNull TextView descView, @NonNull EditText edtPromoCode,
      @NonNull TextView errorView, @NonNull AppCompatImageView ivClose,
      @NonNull MaterialCardView llParent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.descView = descView;
    this.edtPromoCode = edtPromoCode;
    this.errorView = errorView;
    this.ivClose = ivClose;
    this.llParent = llParent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so that attaching happens once, below, under caller
    // control; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.promo_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // one for the message below; for example, if descView is absent after btn_apply was found, id
    // equals R.id.descView.
    missingId: {
      id = R.id.btn_apply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.descView;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.edtPromoCode;
      EditText edtPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (edtPromoCode == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup here because llParent is the root itself; a root that is not a MaterialCardView
      // throws ClassCastException.
      MaterialCardView llParent = (MaterialCardView) rootView;

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new PromoDialogViewBinding((MaterialCardView) rootView, btnApply, descView,
          edtPromoCode, errorView, ivClose, llParent, txtTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
