/*
 * Binds the act_order_comment_success layout, whose LinearLayout root holds the single required
 * view textCommentDetails; inflate builds the tree, and bind throws a NullPointerException naming
 * that id when the view is absent.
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

import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;

public final class ActOrderCommentSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView textCommentDetails;

  private ActOrderCommentSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView textCommentDetails) {
    this.rootView = rootView;
    this.textCommentDetails = textCommentDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOrderCommentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps the returned root as this layout's own; a true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActOrderCommentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_order_comment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOrderCommentSuccessBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named after the break.
    int id;
    missingId: {
      // With one lookup, any failure here reports R.id.textCommentDetails.
      id = R.id.textCommentDetails;
      MediumTextView textCommentDetails = ViewBindings.findChildViewById(rootView, id);
      if (textCommentDetails == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActOrderCommentSuccessBinding((LinearLayout) rootView, textCommentDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
