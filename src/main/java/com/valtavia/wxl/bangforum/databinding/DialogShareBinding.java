/*
 * Holds typed references to three LinearLayout children of R.layout.dialog_share, whose root must
 * also be a LinearLayout. inflate inflates the layout and passes the root to bind. bind checks
 * each child by id before constructing the binding through its private constructor. A missing
 * child produces a NullPointerException naming its id, never a binding with a null field.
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

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three share fields are LinearLayouts. The binding sets no click handling on them; callers
   * attach their own.
   */
  @NonNull
  public final LinearLayout linearSharePyq;

  @NonNull
  public final LinearLayout linearShareQQ;

  @NonNull
  public final LinearLayout linearShareWei;

  private DialogShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearSharePyq, @NonNull LinearLayout linearShareQQ,
      @NonNull LinearLayout linearShareWei) {
    this.rootView = rootView;
    this.linearSharePyq = linearSharePyq;
    this.linearShareQQ = linearShareQQ;
    this.linearShareWei = linearShareWei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's root. parent supplies LayoutParams, and
    // it must be non-null if attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id names match the field names exactly, so renaming one in the layout means changing
      // the matching R.id reference here.
      id = R.id.linearSharePyq;
      LinearLayout linearSharePyq = ViewBindings.findChildViewById(rootView, id);
      if (linearSharePyq == null) {
        break missingId;
      }

      id = R.id.linearShareQQ;
      LinearLayout linearShareQQ = ViewBindings.findChildViewById(rootView, id);
      if (linearShareQQ == null) {
        break missingId;
      }

      id = R.id.linearShareWei;
      LinearLayout linearShareWei = ViewBindings.findChildViewById(rootView, id);
      if (linearShareWei == null) {
        break missingId;
      }

      // Every child was found, and the root must be a LinearLayout for this cast to succeed.
      return new DialogShareBinding((LinearLayout) rootView, linearSharePyq, linearShareQQ,
          linearShareWei);
    }
    // Lookups run linearSharePyq, linearShareQQ, then linearShareWei, and id holds the first one
    // that failed when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
