/*
 * Binds the ui_account_yan1 layout: a LinearLayout root with five required children. They are the
 * MediumEditView inputs edit_mobile and text_login_code, the RegularTextView text_get_code, the
 * MediumTextView btn_login and the ImageView imageBack. inflate builds the view tree and hands it
 * to bind, which looks the children up in a fixed order and returns the binding only if every one
 * is found. It uses the same four IDs as the ui_account_yan binding, plus imageBack.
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

public final class UiAccountYan1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnLogin;

  @NonNull
  public final MediumEditView editMobile;

  /**
   * Of the two account layouts, only this binding exposes imageBack, so code that works with both
   * must not rely on it.
   */
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RegularTextView textGetCode;

  @NonNull
  public final MediumEditView textLoginCode;

  private UiAccountYan1Binding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnLogin,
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
  public static UiAccountYan1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAccountYan1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters. Attachment is done separately below,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_account_yan1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAccountYan1Binding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      MediumTextView btnLogin = ViewBindings.findChildViewById(rootView, R.id.btn_login);
      if (btnLogin == null) {
        id = R.id.btn_login;
        break missingId;
      }
      MediumEditView editMobile = ViewBindings.findChildViewById(rootView, R.id.edit_mobile);
      if (editMobile == null) {
        id = R.id.edit_mobile;
        break missingId;
      }
      ImageView imageBack = ViewBindings.findChildViewById(rootView, R.id.imageBack);
      if (imageBack == null) {
        id = R.id.imageBack;
        break missingId;
      }
      RegularTextView textGetCode = ViewBindings.findChildViewById(rootView, R.id.text_get_code);
      if (textGetCode == null) {
        id = R.id.text_get_code;
        break missingId;
      }
      MediumEditView textLoginCode = ViewBindings.findChildViewById(rootView, R.id.text_login_code);
      if (textLoginCode == null) {
        id = R.id.text_login_code;
        break missingId;
      }
      // The cast requires the root element of ui_account_yan1 to be a LinearLayout.
      return new UiAccountYan1Binding((LinearLayout) rootView, btnLogin, editMobile, imageBack,
          textGetCode, textLoginCode);
    }
    // id is definitely assigned here, since the block is left only through a break that sets it.
    // For example, a missing imageBack gives a message ending in id/imageBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
