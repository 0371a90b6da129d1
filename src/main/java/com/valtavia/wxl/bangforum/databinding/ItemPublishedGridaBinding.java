/*
 * Gives typed access to the item_published_grida layout: a RelativeLayout root holding two
 * ImageViews and a nested RelativeLayout. Callers either inflate, which builds and optionally
 * attaches the tree, or call bind on an existing tree; bind resolves the three ids in order and
 * stops at the first one that is absent.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;

public final class ItemPublishedGridaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemGridaDelete;

  @NonNull
  public final ImageView itemGridaImage;

  @NonNull
  public final RelativeLayout relativeAll;

  private ItemPublishedGridaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemGridaDelete, @NonNull ImageView itemGridaImage,
      @NonNull RelativeLayout relativeAll) {
    this.rootView = rootView;
    this.itemGridaDelete = itemGridaDelete;
    this.itemGridaImage = itemGridaImage;
    this.relativeAll = relativeAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishedGridaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishedGridaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can create layout params that match it; attaching is
    // done by addView, so both branches go through the same bind call.
    View root = inflater.inflate(R.layout.item_published_grida, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishedGridaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_grida_delete;
      // findChildViewById returns null when no child has the id; a view that has the id but is of
      // another class fails this assignment with ClassCastException instead.
      ImageView itemGridaDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemGridaDelete == null) {
        break missingId;
      }

      id = R.id.item_grida_image;
      ImageView itemGridaImage = ViewBindings.findChildViewById(rootView, id);
      if (itemGridaImage == null) {
        break missingId;
      }

      id = R.id.relative_all;
      RelativeLayout relativeAll = ViewBindings.findChildViewById(rootView, id);
      if (relativeAll == null) {
        break missingId;
      }

      return new ItemPublishedGridaBinding((RelativeLayout) rootView, itemGridaDelete,
          itemGridaImage, relativeAll);
    }
    // Only reached through a break, so id names the lookup that failed; getResourceName turns it
    // into a readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
