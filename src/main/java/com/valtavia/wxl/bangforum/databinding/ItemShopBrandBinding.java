/*
 * Binds the item_shop_brand layout: the LinearLayout root, a RecyclerView, a MediumTextView title
 * and a plain View with id vLine. inflate builds the tree and passes it to bind. bind does not
 * search for itemLayout; it uses the root itself, then looks up the other three views by id. A
 * missing id ends in a NullPointerException naming the first one not found.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;

/**
 * Imports MediumTextView from com.valtavia.library.weight.font, not the com.wt.weiutils.assets class
 * used by several other bindings here. The layout must declare this one.
 */
public final class ItemShopBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MediumTextView textTitle;

  @NonNull
  public final View vLine;

  private ItemShopBrandBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout,
      @NonNull RecyclerView recyclerView, @NonNull MediumTextView textTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ attributes give it no layout params until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBrandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No lookup is needed because the root itself is the item layout; a root that is not a
      // LinearLayout fails here with ClassCastException before any child is searched.
      LinearLayout itemLayout = (LinearLayout) rootView;

      // The remaining lookups run in the order recyclerView, textTitle, vLine, and each sets id
      // first so the throw can name the view that failed.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so the binding holds the same view twice.
      return new ItemShopBrandBinding((LinearLayout) rootView, itemLayout, recyclerView, textTitle,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
