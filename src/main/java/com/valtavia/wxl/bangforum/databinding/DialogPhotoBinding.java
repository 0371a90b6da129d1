/*
 * Holds typed references to the three child text views of R.layout.dialog_photo under a
 * LinearLayout root. inflate inflates that layout and passes its root to bind. bind looks up every
 * view by id before calling the private constructor, so a binding is either complete or never
 * created, and a missing view raises a NullPointerException with that view's id.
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
import com.wt.weiutils.assets.MediumTextView;

/**
 * Typed references to the views of R.layout.dialog_photo. Its MediumTextView comes from
 * com.wt.weiutils.assets, not com.valtavia.library.weight.font as in the other dialogs.
 */
public final class DialogPhotoBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout. getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView textCancel;

  @NonNull
  public final MediumTextView textDialogImg;

  @NonNull
  public final MediumTextView textDialogPhoto;

  private DialogPhotoBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView textCancel,
      @NonNull MediumTextView textDialogImg, @NonNull MediumTextView textDialogPhoto) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textDialogImg = textDialogImg;
    this.textDialogPhoto = textDialogPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout's root itself. If attachToParent is
    // true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.text_cancel;
      // The layout must declare these three views with the com.wt.weiutils.assets MediumTextView
      // class. Using the com.valtavia.library one throws ClassCastException here.
      MediumTextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      // findChildViewById looks only beneath rootView, so a root that happened to carry this id
      // would not satisfy the lookup.
      id = R.id.text_dialog_img;
      MediumTextView textDialogImg = ViewBindings.findChildViewById(rootView, id);
      if (textDialogImg == null) {
        break missingId;
      }

      id = R.id.text_dialog_photo;
      MediumTextView textDialogPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textDialogPhoto == null) {
        break missingId;
      }

      // All three lookups succeeded, but the root must still be a LinearLayout or this cast throws
      // ClassCastException.
      return new DialogPhotoBinding((LinearLayout) rootView, textCancel, textDialogImg,
          textDialogPhoto);
    }
    // id still holds the id of the view that was not found. Lookups run text_cancel,
    // text_dialog_img, then text_dialog_photo, so only the earliest missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
