/*
 * Binds the ui_change_mobile layout to four typed fields under a LinearLayout root: two
 * MediumEditView inputs, a MediumTextView and a RegularTextView. Callers inflate through either
 * overload, or pass an existing tree to bind. bind locates the views in order and stops at the
 * first missing id with an exception. Otherwise it returns an instance tied to that tree, and
 * getRoot gives back its root.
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

public final class UiChangeMobileBinding implements ViewBinding {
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
   * Stores references only and checks nothing, which is why it stays private and is reached only
   * after bind has found every view.
   */
  private UiChangeMobileBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnLogin,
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
  public static UiChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because it receives the root through
   * addView.
   */
  @NonNull
  public static UiChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_change_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChangeMobileBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Snake_case ids such as R.id.btn_login feed camelCase fields; the id written before each
    // lookup is what the error reports if that lookup returns null.
    missingId: {
      id = R.id.btn_login;
      MediumTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edit_mobile;
      MediumEditView editMobile = ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.text_get_code;
      RegularTextView textGetCode = ViewBindings.findChildViewById(rootView, id);
      if (textGetCode == null) {
        break missingId;
      }

      id = R.id.text_login_code;
      MediumEditView textLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (textLoginCode == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if bind was given a root that is not a
      // LinearLayout.
      return new UiChangeMobileBinding((LinearLayout) rootView, btnLogin, editMobile, textGetCode,
          textLoginCode);
    }
    // Example: in a layout lacking text_get_code, binding breaks out with id set to
    // R.id.text_get_code, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
