/*
 * Gives typed access to the views of the item_feedback row layout, which holds a FlexboxLayout and
 * five text views. inflate builds the tree from R.layout.item_feedback and passes its root to
 * bind. bind looks up six views by ID in a fixed order and calls the private constructor only once
 * every lookup has succeeded. Several field names are camelCase forms of snake_case IDs, such as
 * textFeedbackContent for R.id.text_feedback_content.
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

import com.google.android.flexbox.FlexboxLayout;
import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.MediumTextView;
import com.wt.weiutils.assets.RegularTextView;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so a
 * binding never changes which views it points at.
 */
public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a FlexboxLayout, so its flex-specific methods are available without a cast.
   */
  @NonNull
  public final FlexboxLayout hotSearch;

  @NonNull
  public final RegularTextView textFeedbackContent;

  @NonNull
  public final RegularTextView textFeedbackReturn;

  @NonNull
  public final MediumTextView textFeedbackStatus;

  @NonNull
  public final RegularTextView textFeedbackTime;

  @NonNull
  public final MediumTextView textFeedbackType;

  /**
   * Trusts its arguments, because bind calls it only after all six lookups have returned non-null
   * views.
   */
  private ItemFeedbackBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout hotSearch,
      @NonNull RegularTextView textFeedbackContent, @NonNull RegularTextView textFeedbackReturn,
      @NonNull MediumTextView textFeedbackStatus, @NonNull RegularTextView textFeedbackTime,
      @NonNull MediumTextView textFeedbackType) {
    this.rootView = rootView;
    this.hotSearch = hotSearch;
    this.textFeedbackContent = textFeedbackContent;
    this.textFeedbackReturn = textFeedbackReturn;
    this.textFeedbackStatus = textFeedbackStatus;
    this.textFeedbackTime = textFeedbackTime;
    this.textFeedbackType = textFeedbackType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only takes LayoutParams from parent. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    // Checks run in this order: hotSearch, then the content, return, status, time and type text
    // views. The first null result breaks to the throw.
    missingId: {
      id = R.id.hotSearch;
      FlexboxLayout hotSearch = ViewBindings.findChildViewById(rootView, id);
      if (hotSearch == null) {
        break missingId;
      }

      // The snake_case ID is stored in the camelCase field. A renamed ID in the layout changes
      // this constant, and a missing one makes the lookup return null.
      id = R.id.text_feedback_content;
      RegularTextView textFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (textFeedbackContent == null) {
        break missingId;
      }

      id = R.id.text_feedback_return;
      RegularTextView textFeedbackReturn = ViewBindings.findChildViewById(rootView, id);
      if (textFeedbackReturn == null) {
        break missingId;
      }

      id = R.id.text_feedback_status;
      // For example, if hotSearch and the content and return views are found but this status view
      // is not, id holds R.id.text_feedback_status at the break, and the time and type views are
      // never looked up.
      MediumTextView textFeedbackStatus = ViewBindings.findChildViewById(rootView, id);
      if (textFeedbackStatus == null) {
        break missingId;
      }

      id = R.id.text_feedback_time;
      RegularTextView textFeedbackTime = ViewBindings.findChildViewById(rootView, id);
      if (textFeedbackTime == null) {
        break missingId;
      }

      id = R.id.text_feedback_type;
      MediumTextView textFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (textFeedbackType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, after all child
      // lookups have succeeded.
      return new ItemFeedbackBinding((LinearLayout) rootView, hotSearch, textFeedbackContent,
          textFeedbackReturn, textFeedbackStatus, textFeedbackTime, textFeedbackType);
    }
    // id holds the failing ID, so the message reads like "Missing required view with ID:
    // com.valtavia.wxl.bangforum:id/text_feedback_time".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull result true, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
