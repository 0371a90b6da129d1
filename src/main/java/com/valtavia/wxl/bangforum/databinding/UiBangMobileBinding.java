/*
 * Gives typed access to the views of the ui_bang_mobile layout, which has a LinearLayout root and
 * five required children. Both inflate overloads build the tree from that layout and pass it to
 * bind, which can also be called directly on a tree inflated elsewhere. bind looks up each child
 * by ID and throws at the first one that is absent. Otherwise it hands all of them to the private
 * constructor, so every returned binding has all fields non-null.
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
import com.wt.weiutils.assets.MediumEditView;
import com.wt.weiutils.assets.MediumTextView;
import com.wt.weiutils.assets.RegularTextView;

public final class UiBangMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnLogin;

  @NonNull
  public final MediumEditView editMobile;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RegularTextView textGetCode;

  @NonNull
  public final MediumEditView textLoginCode;

  /**
   * Only bind calls this, after every lookup has succeeded; each field is assigned once here and
   * never reassigned.
   */
  private UiBangMobileBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnLogin,
      @NonNull MediumEditView editMobile, @NonNull ImageView imageBack,
      @NonNull RegularTextView textGetCode, @NonNull MediumEditView textLoginCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.editMobile = editMobile;
    this.imageBack = imageBack;
    this.textGetCode = textGetCode;
    this.textLoginCode = textLoginCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiBangMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach false leaves the root detached and without layout
    // parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiBangMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and attaching, when asked for, is done by the addView below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_bang_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiBangMobileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btnLogin;
      MediumTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.editMobile;
      MediumEditView editMobile = ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.text_get_code;
      RegularTextView textGetCode = ViewBindings.findChildViewById(rootView, id);
      if (textGetCode == null) {
        break missingId;
      }

      id = R.id.textLoginCode;
      MediumEditView textLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (textLoginCode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type makes it
      // throw ClassCastException.
      return new UiBangMobileBinding((LinearLayout) rootView, btnLogin, editMobile, imageBack,
          textGetCode, textLoginCode);
    }
    // id still holds the ID of the lookup that returned null, so getResourceName gives its full
    // name: if btnLogin was found but editMobile was not, the message ends with id/editMobile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
