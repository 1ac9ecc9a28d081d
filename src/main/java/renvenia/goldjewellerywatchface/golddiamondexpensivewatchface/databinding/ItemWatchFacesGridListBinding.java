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

import com.google.android.material.card.MaterialCardView;

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R;

/**
 * Holds the views of one face in the see-all grid; the root card is cardMain.
 */
public final class ItemWatchFacesGridListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final ImageView imgSelector;

  @NonNull
  public final ImageView imgWatchFace;

  @NonNull
  public final LinearLayout linPro;

  @NonNull
  public final TextView txtTag;

  private ItemWatchFacesGridListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardMain, @NonNull ImageView imgSelector,
      @NonNull ImageView imgWatchFace, @NonNull LinearLayout linPro, @NonNull TextView txtTag) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.imgSelector = imgSelector;
    this.imgWatchFace = imgWatchFace;
    this.linPro = linPro;
    this.txtTag = txtTag;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchFacesGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_watch_faces_grid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchFacesGridListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is cardMain.
      MaterialCardView cardMain = (MaterialCardView) rootView;

      id = R.id.img_selector;
      ImageView imgSelector = ViewBindings.findChildViewById(rootView, id);
      if (imgSelector == null) {
        break missingId;
      }

      id = R.id.img_watch_face;
      ImageView imgWatchFace = ViewBindings.findChildViewById(rootView, id);
      if (imgWatchFace == null) {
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

      return new ItemWatchFacesGridListBinding((MaterialCardView) rootView, cardMain, imgSelector,
          imgWatchFace, linPro, txtTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
