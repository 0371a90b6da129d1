/*
 * Holds typed references to the child views of the ui_setting layout so callers reach them through
 * fields instead of repeated lookups. Both inflate overloads build the layout and pass its root to
 * bind, which looks up twenty-three required views by id in a fixed order: thirteen RelativeLayout
 * rows, nine MediumTextView labels and one plain View. The private constructor runs only after
 * every lookup has succeeded, so each public field of an instance is non-null. The root is a
 * LinearLayout and is returned by getRoot.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.MediumTextView;

/**
 * Final, with a private constructor, so the only way to get an instance is bind, called directly
 * or through either inflate.
 */
public final class UiSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout only after all child lookups succeed,
   * so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each RelativeLayout field is the view found under the root by the R.id of the same name, and
   * is set once in the constructor.
   */
  @NonNull
  public final RelativeLayout relativeChangePhone;

  @NonNull
  public final RelativeLayout relativeChangePwd;

  @NonNull
  public final RelativeLayout relativeClear;

  @NonNull
  public final RelativeLayout relativeFeedback;

  @NonNull
  public final RelativeLayout relativeKf;

  @NonNull
  public final RelativeLayout relativeOpenData;

  @NonNull
  public final RelativeLayout relativeOpenSixin;

  @NonNull
  public final RelativeLayout relativeQQ;

  @NonNull
  public final RelativeLayout relativeWei;

  @NonNull
  public final RelativeLayout relativeXieyi;

  @NonNull
  public final RelativeLayout relativeYinsi;

  @NonNull
  public final RelativeLayout relativeZhuxiao;

  @NonNull
  public final RelativeLayout relativeZiti;

  /**
   * bind assigns each lookup result to a MediumTextView variable, so an id that points to a view
   * of another type fails with ClassCastException at that assignment, not with the missing-view
   * error.
   */
  @NonNull
  public final MediumTextView textBanBen;

  @NonNull
  public final MediumTextView textHuancun;

  @NonNull
  public final MediumTextView textLoginout;

  @NonNull
  public final MediumTextView textOpenData;

  @NonNull
  public final MediumTextView textQQ;

  @NonNull
  public final MediumTextView textSixinOpen;

  @NonNull
  public final MediumTextView textWeixin;

  @NonNull
  public final MediumTextView textZiti;

  @NonNull
  public final MediumTextView textkfMobile;

  /**
   * Typed only as View, so any view carrying the id view passes the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Stores the references without checking them, because bind only calls it with views it has
   * already found to be non-null.
   */
  private UiSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relativeChangePhone, @NonNull RelativeLayout relativeChangePwd,
      @NonNull RelativeLayout relativeClear, @NonNull RelativeLayout relativeFeedback,
      @NonNull RelativeLayout relativeKf, @NonNull RelativeLayout relativeOpenData,
      @NonNull RelativeLayout relativeOpenSixin, @NonNull RelativeLayout relativeQQ,
      @NonNull RelativeLayout relativeWei, @NonNull RelativeLayout relativeXieyi,
      @NonNull RelativeLayout relativeYinsi, @NonNull RelativeLayout relativeZhuxiao,
      @NonNull RelativeLayout relativeZiti, @NonNull MediumTextView textBanBen,
      @NonNull MediumTextView textHuancun, @NonNull MediumTextView textLoginout,
      @NonNull MediumTextView textOpenData, @NonNull MediumTextView textQQ,
      @NonNull MediumTextView textSixinOpen, @NonNull MediumTextView textWeixin,
      @NonNull MediumTextView textZiti, @NonNull MediumTextView textkfMobile, @NonNull View view) {
    this.rootView = rootView;
    this.relativeChangePhone = relativeChangePhone;
    this.relativeChangePwd = relativeChangePwd;
    this.relativeClear = relativeClear;
    this.relativeFeedback = relativeFeedback;
    this.relativeKf = relativeKf;
    this.relativeOpenData = relativeOpenData;
    this.relativeOpenSixin = relativeOpenSixin;
    this.relativeQQ = relativeQQ;
    this.relativeWei = relativeWei;
    this.relativeXieyi = relativeXieyi;
    this.relativeYinsi = relativeYinsi;
    this.relativeZhuxiao = relativeZhuxiao;
    this.relativeZiti = relativeZiti;
    this.textBanBen = textBanBen;
    this.textHuancun = textHuancun;
    this.textLoginout = textLoginout;
    this.textOpenData = textOpenData;
    this.textQQ = textQQ;
    this.textSixinOpen = textSixinOpen;
    this.textWeixin = textWeixin;
    this.textZiti = textZiti;
    this.textkfMobile = textkfMobile;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching is asked for: the parent still supplies layout
    // params, and the call returns the layout's own root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.ui_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still set to the id that failed. For example, if both
    // relativeKf and textQQ are absent, id holds R.id.relativeKf when the block ends, because
    // relativeKf is checked earlier.
    missingId: {
      id = R.id.relativeChangePhone;
      // findChildViewById searches below rootView, so a matching id on the root itself does not
      // count.
      RelativeLayout relativeChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (relativeChangePhone == null) {
        break missingId;
      }

      id = R.id.relativeChangePwd;
      RelativeLayout relativeChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (relativeChangePwd == null) {
        break missingId;
      }

      id = R.id.relativeClear;
      RelativeLayout relativeClear = ViewBindings.findChildViewById(rootView, id);
      if (relativeClear == null) {
        break missingId;
      }

      id = R.id.relativeFeedback;
      RelativeLayout relativeFeedback = ViewBindings.findChildViewById(rootView, id);
      if (relativeFeedback == null) {
        break missingId;
      }

      id = R.id.relativeKf;
      RelativeLayout relativeKf = ViewBindings.findChildViewById(rootView, id);
      if (relativeKf == null) {
        break missingId;
      }

      id = R.id.relativeOpenData;
      RelativeLayout relativeOpenData = ViewBindings.findChildViewById(rootView, id);
      if (relativeOpenData == null) {
        break missingId;
      }

      id = R.id.relativeOpenSixin;
      RelativeLayout relativeOpenSixin = ViewBindings.findChildViewById(rootView, id);
      if (relativeOpenSixin == null) {
        break missingId;
      }

      id = R.id.relativeQQ;
      RelativeLayout relativeQQ = ViewBindings.findChildViewById(rootView, id);
      if (relativeQQ == null) {
        break missingId;
      }

      id = R.id.relativeWei;
      RelativeLayout relativeWei = ViewBindings.findChildViewById(rootView, id);
      if (relativeWei == null) {
        break missingId;
      }

      id = R.id.relativeXieyi;
      RelativeLayout relativeXieyi = ViewBindings.findChildViewById(rootView, id);
      if (relativeXieyi == null) {
        break missingId;
      }

      id = R.id.relativeYinsi;
      RelativeLayout relativeYinsi = ViewBindings.findChildViewById(rootView, id);
      if (relativeYinsi == null) {
        break missingId;
      }

      id = R.id.relativeZhuxiao;
      RelativeLayout relativeZhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (relativeZhuxiao == null) {
        break missingId;
      }

      id = R.id.relativeZiti;
      RelativeLayout relativeZiti = ViewBindings.findChildViewById(rootView, id);
      if (relativeZiti == null) {
        break missingId;
      }

      id = R.id.textBanBen;
      MediumTextView textBanBen = ViewBindings.findChildViewById(rootView, id);
      if (textBanBen == null) {
        break missingId;
      }

      id = R.id.textHuancun;
      MediumTextView textHuancun = ViewBindings.findChildViewById(rootView, id);
      if (textHuancun == null) {
        break missingId;
      }

      id = R.id.textLoginout;
      MediumTextView textLoginout = ViewBindings.findChildViewById(rootView, id);
      if (textLoginout == null) {
        break missingId;
      }

      id = R.id.textOpenData;
      MediumTextView textOpenData = ViewBindings.findChildViewById(rootView, id);
      if (textOpenData == null) {
        break missingId;
      }

      id = R.id.textQQ;
      MediumTextView textQQ = ViewBindings.findChildViewById(rootView, id);
      if (textQQ == null) {
        break missingId;
      }

      id = R.id.textSixinOpen;
      MediumTextView textSixinOpen = ViewBindings.findChildViewById(rootView, id);
      if (textSixinOpen == null) {
        break missingId;
      }

      id = R.id.textWeixin;
      MediumTextView textWeixin = ViewBindings.findChildViewById(rootView, id);
      if (textWeixin == null) {
        break missingId;
      }

      id = R.id.textZiti;
      MediumTextView textZiti = ViewBindings.findChildViewById(rootView, id);
      if (textZiti == null) {
        break missingId;
      }

      id = R.id.textkfMobile;
      MediumTextView textkfMobile = ViewBindings.findChildViewById(rootView, id);
      if (textkfMobile == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-three views were
      // found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The return leaves bind, so the code after the block runs only when a break has occurred.
      return new UiSettingBinding((LinearLayout) rootView, relativeChangePhone, relativeChangePwd,
          relativeClear, relativeFeedback, relativeKf, relativeOpenData, relativeOpenSixin,
          relativeQQ, relativeWei, relativeXieyi, relativeYinsi, relativeZhuxiao, relativeZiti,
          textBanBen, textHuancun, textLoginout, textOpenData, textQQ, textSixinOpen, textWeixin,
          textZiti, textkfMobile, view);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so code that catches binding failures must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
