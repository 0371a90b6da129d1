/*
 * Gives typed access to the views of the item_directory layout, a row that contains its own nested
 * RecyclerView. inflate builds the tree from R.layout.item_directory and passes its root to bind.
 * bind looks up five child views by ID in a fixed order and creates the binding only when all of
 * them are found and the root is a LinearLayout.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.MediumTextView;

/**
 * Every field is final and set once by the private constructor, which is reached only through
 * bind.
 */
public final class ItemDirectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout linearTitle;

  /**
   * Only exposed here; this class sets no adapter or layout manager on the nested list.
   */
  @NonNull
  public final RecyclerView recyclerDirectoryItem;

  @NonNull
  public final MediumTextView tvTitle;

  /**
   * Trusts its arguments, because bind calls it only after all five lookups have returned non-null
   * views.
   */
  private ItemDirectoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageStatus,
      @NonNull ImageView imgIcon, @NonNull LinearLayout linearTitle,
      @NonNull RecyclerView recyclerDirectoryItem, @NonNull MediumTextView tvTitle) {
    this.rootView = rootView;
    this.imageStatus = imageStatus;
    this.imgIcon = imgIcon;
    this.linearTitle = linearTitle;
    this.recyclerDirectoryItem = recyclerDirectoryItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false, so the inflater only takes LayoutParams from parent. Attaching
    // happens once through addView, and when attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.item_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirectoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    // Checks run in this order: imageStatus, imgIcon, linearTitle, recyclerDirectoryItem, tvTitle.
    // The first null result breaks to the throw.
    missingId: {
      id = R.id.imageStatus;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.linearTitle;
      LinearLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTitle == null) {
        break missingId;
      }

      id = R.id.recyclerDirectoryItem;
      // For example, if the first three views are found but this one is not, id holds
      // R.id.recyclerDirectoryItem at the break, and tvTitle is never looked up.
      RecyclerView recyclerDirectoryItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDirectoryItem == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after every
      // child lookup has succeeded.
      return new ItemDirectoryBinding((LinearLayout) rootView, imageStatus, imgIcon, linearTitle,
          recyclerDirectoryItem, tvTitle);
    }
    // getResourceName turns the int ID back into a name such as "com.valtavia.wxl.bangforum:id/tvTitle"
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull promise, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
