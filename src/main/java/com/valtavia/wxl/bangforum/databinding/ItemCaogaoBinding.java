/*
 * Wraps the item_caogao layout, a LinearLayout root with a delete image, a title and a type-title
 * label. Both inflate overloads end in bind, which needs all three ids and throws a
 * NullPointerException naming the first absent one.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumTextView;

public final class ItemCaogaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final MediumTextView textTitle;

  @NonNull
  public final BoldTextView textTypeTitle;

  private ItemCaogaoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageDelete,
      @NonNull MediumTextView textTitle, @NonNull BoldTextView textTypeTitle) {
    this.rootView = rootView;
    this.imageDelete = imageDelete;
    this.textTitle = textTitle;
    this.textTypeTitle = textTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaogaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaogaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the parent's layout params
    // either way. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_caogao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaogaoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error: with imageDelete and textTitle both absent, only imageDelete
      // is named.
      id = R.id.imageDelete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.textTitle;
      // textTitle is a MediumTextView and textTypeTitle a BoldTextView. The typed assignment
      // casts, so swapping their classes in the layout throws ClassCastException.
      MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTypeTitle;
      BoldTextView textTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTypeTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after the lookups, so a non-LinearLayout root surfaces as
      // ClassCastException, not as a missing-id error.
      return new ItemCaogaoBinding((LinearLayout) rootView, imageDelete, textTitle, textTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
