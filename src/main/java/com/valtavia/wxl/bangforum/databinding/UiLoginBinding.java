/*
 * Binds the ui_login layout, whose eleven required views include two MediumEditView inputs, a
 * button, three image views and several text views. inflate creates the layout and passes its root
 * to bind. bind looks up each view by id in a fixed order and hands all of them to the private
 * constructor. The first missing id stops the lookups and becomes the message of a
 * NullPointerException, and the root must be a LinearLayout. UiLoginPwdBinding has the same shape,
 * with textCode in place of textGetCode and without textLogin.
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

public final class UiLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnLogin;

  @NonNull
  public final MediumEditView editMobile;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final ImageView imageQQ;

  @NonNull
  public final ImageView imageWei;

  @NonNull
  public final RegularTextView textGetCode;

  @NonNull
  public final RegularTextView textLogin;

  /**
   * Declared as MediumEditView rather than a text view class. bind therefore requires the view
   * under R.id.textLoginCode to be of that type, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final MediumEditView textLoginCode;

  @NonNull
  public final RegularTextView textOneKey;

  @NonNull
  public final MediumTextView textXieyi;

  @NonNull
  public final MediumTextView textXieyi1;

  /**
   * Called only by bind, after every lookup has succeeded, so no field of an instance is null.
   */
  private UiLoginBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnLogin,
      @NonNull MediumEditView editMobile, @NonNull ImageView imageCheck,
      @NonNull ImageView imageQQ, @NonNull ImageView imageWei, @NonNull RegularTextView textGetCode,
      @NonNull RegularTextView textLogin, @NonNull MediumEditView textLoginCode,
      @NonNull RegularTextView textOneKey, @NonNull MediumTextView textXieyi,
      @NonNull MediumTextView textXieyi1) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.editMobile = editMobile;
    this.imageCheck = imageCheck;
    this.imageQQ = imageQQ;
    this.imageWei = imageWei;
    this.textGetCode = textGetCode;
    this.textLogin = textLogin;
    this.textLoginCode = textLoginCode;
    this.textOneKey = textOneKey;
    this.textXieyi = textXieyi;
    this.textXieyi1 = textXieyi1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params during inflation. Attaching happens afterwards through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Some field names and resource ids are spelled differently. For example, imageCheck comes from
   * R.id.image_check and textGetCode from R.id.text_get_code, so renaming an id in the layout must
   * be matched here.
   */
  @NonNull
  public static UiLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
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

      id = R.id.image_check;
      ImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.imageQQ;
      ImageView imageQQ = ViewBindings.findChildViewById(rootView, id);
      if (imageQQ == null) {
        break missingId;
      }

      id = R.id.imageWei;
      ImageView imageWei = ViewBindings.findChildViewById(rootView, id);
      if (imageWei == null) {
        break missingId;
      }

      id = R.id.text_get_code;
      RegularTextView textGetCode = ViewBindings.findChildViewById(rootView, id);
      if (textGetCode == null) {
        break missingId;
      }

      id = R.id.textLogin;
      RegularTextView textLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLogin == null) {
        break missingId;
      }

      id = R.id.textLoginCode;
      MediumEditView textLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (textLoginCode == null) {
        break missingId;
      }

      id = R.id.textOneKey;
      RegularTextView textOneKey = ViewBindings.findChildViewById(rootView, id);
      if (textOneKey == null) {
        break missingId;
      }

      id = R.id.text_xieyi;
      MediumTextView textXieyi = ViewBindings.findChildViewById(rootView, id);
      if (textXieyi == null) {
        break missingId;
      }

      id = R.id.text_xieyi1;
      MediumTextView textXieyi1 = ViewBindings.findChildViewById(rootView, id);
      if (textXieyi1 == null) {
        break missingId;
      }

      // The root cast comes after all lookups. A root that is not a LinearLayout therefore throws
      // ClassCastException only once every child has been found.
      return new UiLoginBinding((LinearLayout) rootView, btnLogin, editMobile, imageCheck, imageQQ,
          imageWei, textGetCode, textLogin, textLoginCode, textOneKey, textXieyi, textXieyi1);
    }
    // The id holds the first failed lookup. For example, R.id.text_xieyi1 gives
    // "...com.valtavia.wxl.bangforum:id/text_xieyi1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
