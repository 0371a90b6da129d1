/*
 * Holds typed references to the four child views of R.layout.dialog_list, whose root must be a
 * LinearLayout: three MediumTextViews and a WheelView. Instances come only from bind, which
 * inflate calls after inflating the layout. Every view is looked up by id before the private
 * constructor runs, so a returned binding has all four fields set. Otherwise a
 * NullPointerException names the first id that was not found.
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

import com.contrarywind.view.WheelView;
import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView textCancel;

  @NonNull
  public final MediumTextView textConfirm;

  @NonNull
  public final MediumTextView textTipsTitle;

  /**
   * WheelView comes from the contrarywind library. The view with id wheelView must be that class
   * or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final WheelView wheelView;

  private DialogListBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView textCancel,
      @NonNull MediumTextView textConfirm, @NonNull MediumTextView textTipsTitle,
      @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textConfirm = textConfirm;
    this.textTipsTitle = textTipsTitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so bind gets the layout's root
    // instead of parent. addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Layout ids use underscores while the fields are camelCase. For example, text_cancel is
      // stored in textCancel, so renaming an id in the layout means updating the matching R.id
      // reference here.
      id = R.id.text_cancel;
      MediumTextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      MediumTextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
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

      // Reached only after all four lookups found a view. The root must still be a LinearLayout
      // for this cast to succeed.
      return new DialogListBinding((LinearLayout) rootView, textCancel, textConfirm, textTipsTitle,
          wheelView);
    }
    // id holds the first of the four ids, in lookup order, whose view was missing. getResourceName
    // turns it into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
