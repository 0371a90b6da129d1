/*
 * Wraps the dialog_two_list layout, whose root is a LinearLayout. It holds three MediumTextView
 * children and two WheelView children. inflate creates the tree and may attach it to a parent,
 * then bind finds each child by ID in a fixed order. bind fails with the resource name of the
 * first child it cannot find. The binding keeps only these references, and callers reach the views
 * through its public final fields.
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
import com.wt.weiutils.contrarywind.view.WheelView;

public final class DialogTwoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView textCancel;

  @NonNull
  public final MediumTextView textConfirmCancek;

  @NonNull
  public final MediumTextView textTipsTitle;

  /**
   * This is the first of two wheels, found by the ID wheelView.
   */
  @NonNull
  public final WheelView wheelView;

  /**
   * This is the second wheel, found by wheelView1. It is the last lookup in bind, so it is
   * reported missing only when every other child exists.
   */
  @NonNull
  public final WheelView wheelView1;

  private DialogTwoListBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView textCancel,
      @NonNull MediumTextView textConfirmCancek, @NonNull MediumTextView textTipsTitle,
      @NonNull WheelView wheelView, @NonNull WheelView wheelView1) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textConfirmCancek = textConfirmCancek;
    this.textTipsTitle = textTipsTitle;
    this.wheelView = wheelView;
    this.wheelView1 = wheelView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is built without layout params from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching, when requested, happens through addView before bind, so
    // the returned binding's root is already in the parent.
    View root = inflater.inflate(R.layout.dialog_two_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoListBinding bind(@NonNull View rootView) {
    // Each step assigns the ID before its lookup, so a break leaves id pointing at the child that
    // was not found.
    int id;
    missingId: {
      id = R.id.text_cancel;
      MediumTextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_confirm_cancek;
      MediumTextView textConfirmCancek = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmCancek == null) {
        break missingId;
      }

      id = R.id.text_tips_title;
      MediumTextView textTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTipsTitle == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Both wheels are required. A layout that contains wheelView but not wheelView1 fails here,
      // with id set to R.id.wheelView1.
      id = R.id.wheelView1;
      WheelView wheelView1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelView1 == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root and throws ClassCastException for any other root
      // class.
      return new DialogTwoListBinding((LinearLayout) rootView, textCancel, textConfirmCancek,
          textTipsTitle, wheelView, wheelView1);
    }
    // getResourceName turns the numeric ID into its package:id/name form. That name is appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
