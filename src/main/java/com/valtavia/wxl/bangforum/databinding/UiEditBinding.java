/*
 * Maps the ui_edit layout to typed fields: a BGAImageView and four MediumTextView labels under a
 * LinearLayout root. inflate builds the tree and delegates to bind. bind resolves the five ids in
 * the order imageHead, textBirthday, textCity, textSex, textUserName and builds the instance only
 * if all five are found. Otherwise it throws, naming the first missing one.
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

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.MediumTextView;

/**
 * Holds no state beyond the view references, so a second binding over the same tree has fields
 * pointing at the same views.
 */
public final class UiEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final MediumTextView textBirthday;

  @NonNull
  public final MediumTextView textCity;

  @NonNull
  public final MediumTextView textSex;

  @NonNull
  public final MediumTextView textUserName;

  private UiEditBinding(@NonNull LinearLayout rootView, @NonNull BGAImageView imageHead,
      @NonNull MediumTextView textBirthday, @NonNull MediumTextView textCity,
      @NonNull MediumTextView textSex, @NonNull MediumTextView textUserName) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.textBirthday = textBirthday;
    this.textCity = textCity;
    this.textSex = textSex;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built without parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false so that the inflater returns the layout's own root; when requested,
    // attaching is done explicitly just after.
    View root = inflater.inflate(R.layout.ui_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiEditBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Example: if textCity is missing, imageHead and textBirthday are found, id becomes
    // R.id.textCity, and the break skips textSex and textUserName.
    missingId: {
      id = R.id.imageHead;
      // Any view under imageHead that is not a BGAImageView fails the implicit cast at this
      // assignment.
      BGAImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.textBirthday;
      MediumTextView textBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textBirthday == null) {
        break missingId;
      }

      id = R.id.textCity;
      MediumTextView textCity = ViewBindings.findChildViewById(rootView, id);
      if (textCity == null) {
        break missingId;
      }

      id = R.id.textSex;
      MediumTextView textSex = ViewBindings.findChildViewById(rootView, id);
      if (textSex == null) {
        break missingId;
      }

      id = R.id.textUserName;
      MediumTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      return new UiEditBinding((LinearLayout) rootView, imageHead, textBirthday, textCity, textSex,
          textUserName);
    }
    // Only reached through a break, so id is one of the five ids looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
