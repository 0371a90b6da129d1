/*
 * Holds typed references to three TextViews in R.layout.dialog_result under a LinearLayout root.
 * inflate inflates the layout and passes its root to bind. bind looks up all three by id before
 * calling the private constructor, so a returned binding has no null fields, and a missing view
 * ends in a NullPointerException naming its id.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;

public final class DialogResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain TextView, so the layout may use TextView or any subclass, Button included,
   * for dialog_button.
   */
  @NonNull
  public final TextView dialogButton;

  @NonNull
  public final TextView dialogResult;

  @NonNull
  public final TextView dialogTitle;

  private DialogResultBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogButton,
      @NonNull TextView dialogResult, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.dialogResult = dialogResult;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the layout's own root is returned. When
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById returns null when no view below rootView has this id, which triggers the
      // break below.
      id = R.id.dialog_button;
      TextView dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_result;
      TextView dialogResult = ViewBindings.findChildViewById(rootView, id);
      if (dialogResult == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // All three text views were found, but the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new DialogResultBinding((LinearLayout) rootView, dialogButton, dialogResult,
          dialogTitle);
    }
    // id holds whichever of dialog_button, dialog_result and dialog_title failed first, in that
    // order. For example, if dialog_result and dialog_title are both absent, only dialog_result is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
