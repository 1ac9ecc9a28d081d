package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R;

/**
 * Holds the views of the info dialog shown when the watch runs another face.
 */
public final class InfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtClose;

  private InfoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView txtClose) {
    this.rootView = rootView;
    this.txtClose = txtClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.info_dialog, null, false));
  }

  @NonNull
  public static InfoDialogBinding bind(@NonNull View rootView) {
    int id = R.id.txt_close;
    TextView txtClose = ViewBindings.findChildViewById(rootView, id);
    if (txtClose == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new InfoDialogBinding((LinearLayout) rootView, txtClose);
  }
}
