/*
 * Binds the activity_subscription layout, rooted in a ConstraintLayout, to fifteen typed fields:
 * image views, text views, frame and linear layouts, and main. bind looks up fourteen of them
 * under the root in field order and gives up at the first one not found, reporting its resource
 * name in a NullPointerException. main is not looked up but taken from the root itself, so it and
 * getRoot return the same object. Both inflate methods funnel into bind, so a layout missing any
 * of these ids fails the same way whichever entry point is used.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImgView;

  @NonNull
  public final FrameLayout buttonView;

  @NonNull
  public final AppCompatImageView cancel;

  @NonNull
  public final LinearLayout constraintLayout2;

  @NonNull
  public final LinearLayout constraintLayout4;

  @NonNull
  public final TextView enterPromotion;

  @NonNull
  public final AppCompatImageView imgPro;

  @NonNull
  public final FrameLayout loadProducts;

  /**
   * Holds the root view itself, not a child, so changes made through main and through getRoot
   * affect one and the same view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView restore;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final AppCompatImageView textView7;

  @NonNull
  public final TextView txtContinue;

  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImgView, @NonNull FrameLayout buttonView,
      @NonNull AppCompatImageView cancel, @NonNull LinearLayout constraintLayout2,
      @NonNull LinearLayout constraintLayout4, @NonNull TextView enterPromotion,
      @NonNull AppCompatImageView imgPro, @NonNull FrameLayout loadProducts,
      @NonNull ConstraintLayout main, @NonNull TextView productName,
      @NonNull TextView productPrice, @NonNull TextView restore, @NonNull TextView textView6,
      @NonNull AppCompatImageView textView7, @NonNull TextView txtContinue) {
    this.rootView = rootView;
    this.bgImgView = bgImgView;
    this.buttonView = buttonView;
    this.cancel = cancel;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout4 = constraintLayout4;
    this.enterPromotion = enterPromotion;
    this.imgPro = imgPro;
    this.loadProducts = loadProducts;
    this.main = main;
    this.productName = productName;
    this.productPrice = productPrice;
    this.restore = restore;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.txtContinue = txtContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root gets no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches root itself; the branch below does it, which needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this fixed order and stop at the first miss, so only one missing id is ever
    // reported; for example, if cancel is absent, id holds R.id.cancel and the eleven later
    // lookups are skipped.
    missingId: {
      id = R.id.bg_img_view;
      AppCompatImageView bgImgView = ViewBindings.findChildViewById(rootView, id);
      if (bgImgView == null) {
        break missingId;
      }

      id = R.id.button_view;
      FrameLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      LinearLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      LinearLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.enterPromotion;
      TextView enterPromotion = ViewBindings.findChildViewById(rootView, id);
      if (enterPromotion == null) {
        break missingId;
      }

      id = R.id.img_pro;
      AppCompatImageView imgPro = ViewBindings.findChildViewById(rootView, id);
      if (imgPro == null) {
        break missingId;
      }

      id = R.id.loadProducts;
      FrameLayout loadProducts = ViewBindings.findChildViewById(rootView, id);
      if (loadProducts == null) {
        break missingId;
      }

      // main needs no lookup because it is the root; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout, before product_name and the later children are
      // checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.restore;
      TextView restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      AppCompatImageView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.txt_continue;
      TextView txtContinue = ViewBindings.findChildViewById(rootView, id);
      if (txtContinue == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail here, since the same cast above already succeeded.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, bgImgView, buttonView,
          cancel, constraintLayout2, constraintLayout4, enterPromotion, imgPro, loadProducts, main,
          productName, productPrice, restore, textView6, textView7, txtContinue);
    }
    // id still names the view that broke out, and getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
