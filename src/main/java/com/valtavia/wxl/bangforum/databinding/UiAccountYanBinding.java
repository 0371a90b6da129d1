/*
 * Binds the ui_account_yan layout: a LinearLayout root with four required children. They are the
 * MediumEditView inputs edit_mobile and text_login_code, the RegularTextView text_get_code and the
 * MediumTextView btn_login. inflate creates the view tree and passes it to bind, which looks the
 * children up in order and either returns the binding or throws, naming the first absent ID.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.MediumEditView;
import com.wt.weiutils.assets.MediumTextView;
import com.wt.weiutils.assets.RegularTextView;

public final class UiAccountYanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnLogin;

  @NonNull
  public final MediumEditView editMobile;

  @NonNull
  public final RegularTextView textGetCode;

  @NonNull
  public final MediumEditView textLoginCode;

  /**
   * Private; the only way to get an instance is through bind, so every field is non-null once the
   * object exists.
   */
  private UiAccountYanBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnLogin,
      @NonNull MediumEditView editMobile, @NonNull RegularTextView textGetCode,
      @NonNull MediumEditView textLoginCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.editMobile = editMobile;
    this.textGetCode = textGetCode;
    this.textLoginCode = textLoginCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAccountYanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAccountYanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_account_yan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAccountYanBinding bind(@NonNull View rootView) {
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
      // This lookup only runs after btn_login and edit_mobile were found, so a layout missing both
      // edit_mobile and text_get_code reports edit_mobile.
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
      return new UiAccountYanBinding((LinearLayout) rootView, btnLogin, editMobile, textGetCode,
          textLoginCode);
    }
    // getResourceName turns the int ID into a package:type/name string for the message, so callers
    // get a NullPointerException that names the view rather than a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
