/*
 * Ties the ui_add_jubao layout to four typed child views held in final fields. Either inflate
 * overload builds the view tree from the layout and hands its root to bind. bind looks up each
 * required child by ID and returns a filled instance, or throws when a child is absent. Callers
 * then use the views through the public fields and reach the root through getRoot.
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
import com.wt.weiutils.assets.MediumEditView;
import com.wt.weiutils.assets.MediumTextView;

public final class UiAddJubaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumEditView editFeedbackContent;

  @NonNull
  public final FlexboxLayout hotSearch;

  @NonNull
  public final MediumTextView textImage;

  @NonNull
  public final MediumTextView textSubmit;

  private UiAddJubaoBinding(@NonNull LinearLayout rootView,
      @NonNull MediumEditView editFeedbackContent, @NonNull FlexboxLayout hotSearch,
      @NonNull MediumTextView textImage, @NonNull MediumTextView textSubmit) {
    this.rootView = rootView;
    this.editFeedbackContent = editFeedbackContent;
    this.hotSearch = hotSearch;
    this.textImage = textImage;
    this.textSubmit = textSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAddJubaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAddJubaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters fitting that container,
    // while false keeps the root unattached. Attaching is done by hand on the next lines, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_add_jubao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAddJubaoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // message below names the first missing view in lookup order.
    missingId: {
      id = R.id.edit_feedback_content;
      MediumEditView editFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (editFeedbackContent == null) {
        break missingId;
      }

      id = R.id.hotSearch;
      FlexboxLayout hotSearch = ViewBindings.findChildViewById(rootView, id);
      if (hotSearch == null) {
        break missingId;
      }

      id = R.id.text_image;
      MediumTextView textImage = ViewBindings.findChildViewById(rootView, id);
      if (textImage == null) {
        break missingId;
      }

      id = R.id.text_submit;
      MediumTextView textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      return new UiAddJubaoBinding((LinearLayout) rootView, editFeedbackContent, hotSearch,
          textImage, textSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
