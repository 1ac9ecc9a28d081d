package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R;

/**
 * Holds the views of the dialog shown while a face is sent to the watch.
 */
public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView cancel;

  private LoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView cancel) {
    this.rootView = rootView;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.loading_dialog, null, false));
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    int id = R.id.cancel;
    AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
    if (cancel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LoadingDialogBinding((LinearLayout) rootView, cancel);
  }
}
