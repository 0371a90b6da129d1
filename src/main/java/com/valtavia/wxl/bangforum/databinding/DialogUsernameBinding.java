/*
 * Wraps the dialog_username layout: a LinearLayout holding one MediumEditView and two
 * MediumTextView children. inflate creates the tree, may add it to a parent, then calls bind. bind
 * finds the three children by ID and throws on the first one missing. The binding keeps only these
 * references, exposed as public final fields.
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

public final class DialogUsernameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only editable child, and the first one bind looks up. If the layout lacks it, the
   * message names edit_username even when the other children are also absent.
   */
  @NonNull
  public final MediumEditView editUsername;

  @NonNull
  public final MediumTextView textCancel;

  @NonNull
  public final MediumTextView textSubmit;

  private DialogUsernameBinding(@NonNull LinearLayout rootView,
      @NonNull MediumEditView editUsername, @NonNull MediumTextView textCancel,
      @NonNull MediumTextView textSubmit) {
    this.rootView = rootView;
    this.editUsername = editUsername;
    this.textCancel = textCancel;
    this.textSubmit = textSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root gets no layout params from its XML layout_ attributes here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach. The optional addView below does, and it runs before bind.
    View root = inflater.inflate(R.layout.dialog_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsernameBinding bind(@NonNull View rootView) {
    // Each lookup first records its ID here, so the failure path after the block can name the
    // missing child.
    int id;
    missingId: {
      id = R.id.edit_username;
      MediumEditView editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      MediumTextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_submit;
      MediumTextView textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogUsernameBinding((LinearLayout) rootView, editUsername, textCancel,
          textSubmit);
    }
    // If edit_username and text_cancel are found but text_submit is not, id is R.id.text_submit
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
