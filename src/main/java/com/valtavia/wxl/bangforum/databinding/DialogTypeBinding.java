/*
 * Wraps the dialog_type layout, a LinearLayout with three MediumTextView children and one
 * WheelView child. inflate creates the tree and optionally adds it to a parent, then calls bind.
 * bind finds the four children by ID in order and throws on the first one that is missing. The
 * binding holds only these references, which callers read through its public final fields.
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

public final class DialogTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView textCancel;

  @NonNull
  public final MediumTextView textConfirmCancek;

  @NonNull
  public final MediumTextView textTipsTitle;

  /**
   * The single wheel of this layout is found last by bind, using the ID wheelView.
   */
  @NonNull
  public final WheelView wheelView;

  private DialogTypeBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView textCancel,
      @NonNull MediumTextView textConfirmCancek, @NonNull MediumTextView textTipsTitle,
      @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textConfirmCancek = textConfirmCancek;
    this.textTipsTitle = textTipsTitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout_ attributes produce no layout params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation. When attachToParent is true, addView below attaches the
    // root before any child lookup.
    View root = inflater.inflate(R.layout.dialog_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTypeBinding bind(@NonNull View rootView) {
    // Assigning id ahead of each lookup means the code after the block always knows which child
    // broke out of it.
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

      // The root is cast to LinearLayout, so a different root class throws ClassCastException.
      return new DialogTypeBinding((LinearLayout) rootView, textCancel, textConfirmCancek,
          textTipsTitle, wheelView);
    }
    // Suppose text_cancel and text_confirm_cancek exist but text_tips_title does not. Then id is
    // R.id.text_tips_title, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
