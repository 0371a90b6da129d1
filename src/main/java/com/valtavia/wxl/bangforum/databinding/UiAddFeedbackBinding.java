/*
 * Binds the ui_add_feedback layout: a LinearLayout root with seven required children. They include
 * the MediumEditView edit_feedback_content, the FlexboxLayout hotSearch, the RelativeLayout
 * relative_feedback_type and four MediumTextView views. inflate builds the view tree and passes it
 * to bind, which checks the children one by one in a fixed order. The binding exists only if all
 * seven are found; otherwise bind throws, naming the first absent ID. Fields are final and set
 * once, so a binding always refers to the views of the one tree it was built from.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.MediumEditView;
import com.wt.weiutils.assets.MediumTextView;

public final class UiAddFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumEditView editFeedbackContent;

  @NonNull
  public final FlexboxLayout hotSearch;

  @NonNull
  public final RelativeLayout relativeFeedbackType;

  @NonNull
  public final MediumTextView textAfterType;

  @NonNull
  public final MediumTextView textFeedbackMy;

  @NonNull
  public final MediumTextView textImage;

  @NonNull
  public final MediumTextView textSubmit;

  private UiAddFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull MediumEditView editFeedbackContent, @NonNull FlexboxLayout hotSearch,
      @NonNull RelativeLayout relativeFeedbackType, @NonNull MediumTextView textAfterType,
      @NonNull MediumTextView textFeedbackMy, @NonNull MediumTextView textImage,
      @NonNull MediumTextView textSubmit) {
    this.rootView = rootView;
    this.editFeedbackContent = editFeedbackContent;
    this.hotSearch = hotSearch;
    this.relativeFeedbackType = relativeFeedbackType;
    this.textAfterType = textAfterType;
    this.textFeedbackMy = textFeedbackMy;
    this.textImage = textImage;
    this.textSubmit = textSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAddFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAddFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, inflation never attaches directly. A true attachToParent adds the
    // root with parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_add_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAddFeedbackBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      MediumEditView editFeedbackContent = ViewBindings.findChildViewById(rootView, R.id.edit_feedback_content);
      if (editFeedbackContent == null) {
        id = R.id.edit_feedback_content;
        break missingId;
      }
      // findChildViewById returns its result through a generic cast, so the view under hotSearch
      // must be a FlexboxLayout. A different view class there fails with ClassCastException at
      // this assignment.
      FlexboxLayout hotSearch = ViewBindings.findChildViewById(rootView, R.id.hotSearch);
      if (hotSearch == null) {
        id = R.id.hotSearch;
        break missingId;
      }
      RelativeLayout relativeFeedbackType = ViewBindings.findChildViewById(rootView, R.id.relative_feedback_type);
      if (relativeFeedbackType == null) {
        id = R.id.relative_feedback_type;
        break missingId;
      }
      MediumTextView textAfterType = ViewBindings.findChildViewById(rootView, R.id.text_after_type);
      if (textAfterType == null) {
        id = R.id.text_after_type;
        break missingId;
      }
      MediumTextView textFeedbackMy = ViewBindings.findChildViewById(rootView, R.id.text_feedback_my);
      if (textFeedbackMy == null) {
        id = R.id.text_feedback_my;
        break missingId;
      }
      MediumTextView textImage = ViewBindings.findChildViewById(rootView, R.id.text_image);
      if (textImage == null) {
        id = R.id.text_image;
        break missingId;
      }
      MediumTextView textSubmit = ViewBindings.findChildViewById(rootView, R.id.text_submit);
      if (textSubmit == null) {
        id = R.id.text_submit;
        break missingId;
      }
      // The root cast requires the layout's top element to be a LinearLayout; rootView is stored
      // as-is and returned by getRoot.
      return new UiAddFeedbackBinding((LinearLayout) rootView, editFeedbackContent, hotSearch,
          relativeFeedbackType, textAfterType, textFeedbackMy, textImage, textSubmit);
    }
    // Reached after any break. For example, if only text_submit is missing, six lookups succeed
    // and the message ends in id/text_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
