/*
 * Typed view access for the ui_find_pwd layout: two MediumEditView fields and one MediumTextView
 * under a LinearLayout root. inflate builds the tree and calls bind. bind looks up editAgainPwd,
 * editLoginPwd and textBangSuccess in that order and constructs the binding when all three exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

/**
 * Final class with a private constructor, so bind and the inflate overloads are the only ways to
 * obtain an instance.
 */
public final class UiFindPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumEditView editAgainPwd;

  @NonNull
  public final MediumEditView editLoginPwd;

  @NonNull
  public final MediumTextView textBangSuccess;

  private UiFindPwdBinding(@NonNull LinearLayout rootView, @NonNull MediumEditView editAgainPwd,
      @NonNull MediumEditView editLoginPwd, @NonNull MediumTextView textBangSuccess) {
    this.rootView = rootView;
    this.editAgainPwd = editAgainPwd;
    this.editLoginPwd = editLoginPwd;
    this.textBangSuccess = textBangSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFindPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFindPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflater from returning parent; the explicit addView below attaches
    // the root instead.
    View root = inflater.inflate(R.layout.ui_find_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFindPwdBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // If editLoginPwd were absent, id would hold R.id.editLoginPwd at the break and
    // textBangSuccess would never be searched.
    missingId: {
      id = R.id.editAgainPwd;
      MediumEditView editAgainPwd = ViewBindings.findChildViewById(rootView, id);
      if (editAgainPwd == null) {
        break missingId;
      }

      id = R.id.editLoginPwd;
      MediumEditView editLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (editLoginPwd == null) {
        break missingId;
      }

      id = R.id.textBangSuccess;
      MediumTextView textBangSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textBangSuccess == null) {
        break missingId;
      }

      // The cast to LinearLayout requires that bind was handed this layout's root.
      return new UiFindPwdBinding((LinearLayout) rootView, editAgainPwd, editLoginPwd,
          textBangSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
