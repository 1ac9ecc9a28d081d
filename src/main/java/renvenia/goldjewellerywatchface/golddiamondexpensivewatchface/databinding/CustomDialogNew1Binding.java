/*
 * Binds the custom_dialog_new_1 layout, rooted in a CardView, to typed fields for a cancel image,
 * the section1 LinearLayout and four text views. bind searches the root for all six ids in order
 * and builds the object only if each one is found, so every field is non-null for its lifetime. A
 * missing id ends the search at once with a NullPointerException naming it.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R;

public final class CustomDialogNew1Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView cancel;

  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtNeg;

  @NonNull
  public final TextView txtPos;

  @NonNull
  public final TextView txtTitle;

  private CustomDialogNew1Binding(@NonNull CardView rootView, @NonNull AppCompatImageView cancel,
      @NonNull LinearLayout section1, @NonNull TextView txtMessage, @NonNull TextView txtNeg,
      @NonNull TextView txtPos, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.section1 = section1;
    this.txtMessage = txtMessage;
    this.txtNeg = txtNeg;
    this.txtPos = txtPos;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogNew1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is never attached by the inflater; only the branch below attaches it, so attachToParent
    // true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.custom_dialog_new_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogNew1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // For example, with txt_neg absent the first three lookups succeed, id is R.id.txt_neg at the
    // break, and txt_pos and txt_title are not searched.
    missingId: {
      id = R.id.cancel;
      AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.section1;
      LinearLayout section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_neg;
      TextView txtNeg = ViewBindings.findChildViewById(rootView, id);
      if (txtNeg == null) {
        break missingId;
      }

      id = R.id.txt_pos;
      TextView txtPos = ViewBindings.findChildViewById(rootView, id);
      if (txtPos == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView must be a CardView, or this cast throws ClassCastException.
      return new CustomDialogNew1Binding((CardView) rootView, cancel, section1, txtMessage, txtNeg,
          txtPos, txtTitle);
    }
    // Only the first missing id is named, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
