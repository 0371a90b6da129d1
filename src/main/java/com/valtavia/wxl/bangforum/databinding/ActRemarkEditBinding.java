/*
 * Binds the remark-edit layout, whose root is a NestedScrollView, to one MediumEditView and one
 * MediumTextView. The static inflate overloads create the views from the layout resource and hand
 * the root to bind. bind looks up both children and builds the immutable binding. bind can also be
 * used on its own, on a view already inflated elsewhere.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;

public final class ActRemarkEditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MediumEditView editRemark;

  @NonNull
  public final MediumTextView textConfirm;

  private ActRemarkEditBinding(@NonNull NestedScrollView rootView,
      @NonNull MediumEditView editRemark, @NonNull MediumTextView textConfirm) {
    this.rootView = rootView;
    this.editRemark = editRemark;
    this.textConfirm = textConfirm;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRemarkEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRemarkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_remark_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRemarkEditBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.editRemark;
      // findChildViewById looks below rootView, not at rootView itself, so these ids must belong
      // to descendants of the scroll view.
      MediumEditView editRemark = ViewBindings.findChildViewById(rootView, id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.textConfirm;
      MediumTextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }

      return new ActRemarkEditBinding((NestedScrollView) rootView, editRemark, textConfirm);
    }
    // This is reached only through a break, so id holds whichever of editRemark or textConfirm was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
