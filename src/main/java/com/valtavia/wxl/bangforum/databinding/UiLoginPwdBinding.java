/*
 * Binds the ui_login_pwd layout. inflate creates it, bind finds ten required views by id in a
 * fixed order, and the private constructor stores them in final public fields. A missing id ends
 * bind with a NullPointerException naming it, and a root that is not a LinearLayout fails at the
 * cast, so an instance always holds every view. Compared with UiLoginBinding, it has textCode in
 * place of textGetCode and no textLogin, and shares ids such as btnLogin and editMobile.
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

public final class UiLoginPwdBinding implements ViewBinding {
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
  public final RegularTextView textCode;

  @NonNull
  public final MediumEditView textLoginCode;

  @NonNull
  public final RegularTextView textOneKey;

  @NonNull
  public final MediumTextView textXieyi;

  @NonNull
  public final MediumTextView textXieyi1;

  /**
   * Private and reached only from bind, so the fields are set exactly once and are never null.
   */
  private UiLoginPwdBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnLogin,
      @NonNull MediumEditView editMobile, @NonNull ImageView imageCheck,
      @NonNull ImageView imageQQ, @NonNull ImageView imageWei, @NonNull RegularTextView textCode,
      @NonNull MediumEditView textLoginCode, @NonNull RegularTextView textOneKey,
      @NonNull MediumTextView textXieyi, @NonNull MediumTextView textXieyi1) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.editMobile = editMobile;
    this.imageCheck = imageCheck;
    this.imageQQ = imageQQ;
    this.imageWei = imageWei;
    this.textCode = textCode;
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
  public static UiLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns a detached root that the caller must place in a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. With attachToParent true,
    // addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.ui_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only under rootView. Views sharing ids with ui_login, such as btnLogin,
   * therefore come from this layout even when both layouts are on screen.
   */
  @NonNull
  public static UiLoginPwdBinding bind(@NonNull View rootView) {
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

      // The layout id is image_check, spelled differently from the field imageCheck, and the
      // exception message on a miss shows the layout spelling.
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

      id = R.id.textCode;
      RegularTextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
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

      return new UiLoginPwdBinding((LinearLayout) rootView, btnLogin, editMobile, imageCheck,
          imageQQ, imageWei, textCode, textLoginCode, textOneKey, textXieyi, textXieyi1);
    }
    // Runs only after a break. getResourceName turns the int id back into package:type/name form,
    // for example ending in :id/textCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
