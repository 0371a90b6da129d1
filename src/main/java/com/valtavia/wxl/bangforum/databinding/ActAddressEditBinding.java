/*
 * Holds typed references to the views of the act_address_edit layout, whose root is a
 * LinearLayout. A screen calls inflate, or bind on a view that is already inflated. It then
 * reaches the three edit fields, the image and the two text views through the public fields
 * instead of looking them up by id. Every view is resolved in bind, so once an instance exists
 * each field is non-null.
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

import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;

public final class ActAddressEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumEditView editAddress;

  @NonNull
  public final MediumEditView editMobile;

  @NonNull
  public final MediumEditView editUserName;

  @NonNull
  public final ImageView imgDefault;

  @NonNull
  public final MediumTextView textDistrict;

  @NonNull
  public final MediumTextView textSave;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private ActAddressEditBinding(@NonNull LinearLayout rootView, @NonNull MediumEditView editAddress,
      @NonNull MediumEditView editMobile, @NonNull MediumEditView editUserName,
      @NonNull ImageView imgDefault, @NonNull MediumTextView textDistrict,
      @NonNull MediumTextView textSave) {
    this.rootView = rootView;
    this.editAddress = editAddress;
    this.editMobile = editMobile;
    this.editUserName = editUserName;
    this.imgDefault = imgDefault;
    this.textDistrict = textDistrict;
    this.textSave = textSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches by hand below, so parent still supplies layout parameters
    // while attachToParent decides attachment; if attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.act_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddressEditBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.editAddress;
      MediumEditView editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editMobile;
      MediumEditView editMobile = ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.editUserName;
      MediumEditView editUserName = ViewBindings.findChildViewById(rootView, id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.imgDefault;
      ImageView imgDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgDefault == null) {
        break missingId;
      }

      id = R.id.textDistrict;
      MediumTextView textDistrict = ViewBindings.findChildViewById(rootView, id);
      if (textDistrict == null) {
        break missingId;
      }

      id = R.id.textSave;
      MediumTextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes it throw
      // ClassCastException.
      return new ActAddressEditBinding((LinearLayout) rootView, editAddress, editMobile,
          editUserName, imgDefault, textDistrict, textSave);
    }
    // Reached only through a break, with id still holding the view that was not found; for
    // example, a missing editMobile yields a message naming the id/editMobile resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
