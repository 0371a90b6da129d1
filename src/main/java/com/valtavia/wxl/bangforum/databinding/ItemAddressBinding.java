/*
 * Binds the views of the item_address layout: a LinearLayout root holding an editing area,
 * default-selection and edit icons, and address, label, delete, mobile and user-name text. inflate
 * always passes through bind, which resolves the ids in a fixed order and throws a
 * NullPointerException naming the first absent one. A layout change must therefore keep every id
 * present, with a matching view class. The root object is stored twice, as rootView and as
 * itemLayout.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final ImageView imgDefaultSelect;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final MediumTextView textAddress;

  @NonNull
  public final MediumTextView textDefaultLabel;

  @NonNull
  public final MediumTextView textDelete;

  @NonNull
  public final MediumTextView textMobile;

  @NonNull
  public final BoldTextView textUserName;

  private ItemAddressBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout editLayout, @NonNull ImageView imgDefaultSelect,
      @NonNull ImageView imgEdit, @NonNull LinearLayout itemLayout,
      @NonNull MediumTextView textAddress, @NonNull MediumTextView textDefaultLabel,
      @NonNull MediumTextView textDelete, @NonNull MediumTextView textMobile,
      @NonNull BoldTextView textUserName) {
    this.rootView = rootView;
    this.editLayout = editLayout;
    this.imgDefaultSelect = imgDefaultSelect;
    this.imgEdit = imgEdit;
    this.itemLayout = itemLayout;
    this.textAddress = textAddress;
    this.textDefaultLabel = textDefaultLabel;
    this.textDelete = textDelete;
    this.textMobile = textMobile;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params to the inflated root. Attachment happens
    // through addView, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.editLayout;
      // findChildViewById is generic, so the view class is checked only by the cast into the typed
      // local. A layout that declares editLayout as some other view type fails here with
      // ClassCastException rather than a missing-id error.
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      // Because ids are checked in this order, when several are absent only the earliest is
      // reported. For example, with textAddress and textMobile both gone, the message names
      // textAddress.
      id = R.id.imgDefaultSelect;
      ImageView imgDefaultSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgDefaultSelect == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      // Casting the root in the middle of the lookups means a root that is not a LinearLayout
      // throws ClassCastException only after editLayout, imgDefaultSelect and imgEdit have all
      // been found.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.textAddress;
      MediumTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textDefaultLabel;
      MediumTextView textDefaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (textDefaultLabel == null) {
        break missingId;
      }

      id = R.id.textDelete;
      MediumTextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.textMobile;
      MediumTextView textMobile = ViewBindings.findChildViewById(rootView, id);
      if (textMobile == null) {
        break missingId;
      }

      id = R.id.textUserName;
      // The text views here come from com.valtavia.library.weight.font. The other item bindings use the
      // com.wt.weiutils.assets ones, so the layout must use this package's classes.
      BoldTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      return new ItemAddressBinding((LinearLayout) rootView, editLayout, imgDefaultSelect, imgEdit,
          itemLayout, textAddress, textDefaultLabel, textDelete, textMobile, textUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
