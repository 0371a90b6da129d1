/*
 * Wraps the item_caipan_index layout: a LinearLayout root with an edit image, a right-side
 * LinearLayout, title and status labels, two name and score pairs, and a plain View. The static
 * inflate overloads funnel into bind, which checks nine ids in a fixed order and throws on the
 * first absent one. Only when all nine are found is the root cast and the holder built.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumTextView;

public final class ItemCaipanIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final MediumTextView textName1;

  @NonNull
  public final MediumTextView textName2;

  @NonNull
  public final BoldTextView textScore1;

  @NonNull
  public final BoldTextView textScore2;

  @NonNull
  public final BoldTextView textStatus;

  @NonNull
  public final BoldTextView textTitle;

  /**
   * Typed as plain View, so any widget class under the view id binds without a cast failure.
   */
  @NonNull
  public final View view;

  private ItemCaipanIndexBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageEdit,
      @NonNull LinearLayout linearRight, @NonNull MediumTextView textName1,
      @NonNull MediumTextView textName2, @NonNull BoldTextView textScore1,
      @NonNull BoldTextView textScore2, @NonNull BoldTextView textStatus,
      @NonNull BoldTextView textTitle, @NonNull View view) {
    this.rootView = rootView;
    this.imageEdit = imageEdit;
    this.linearRight = linearRight;
    this.textName1 = textName1;
    this.textName2 = textName2;
    this.textScore1 = textScore1;
    this.textScore2 = textScore2;
    this.textStatus = textStatus;
    this.textTitle = textTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type, so callers get the root without casting.
    return rootView;
  }

  @NonNull
  public static ItemCaipanIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaipanIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params during inflation. Attachment is the separate
    // addView call, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_caipan_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaipanIndexBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageEdit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      // The field is linearRight but the resource id is linear_right, so a missing-view message
      // names linear_right.
      id = R.id.linear_right;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.textName1;
      MediumTextView textName1 = ViewBindings.findChildViewById(rootView, id);
      if (textName1 == null) {
        break missingId;
      }

      id = R.id.textName2;
      MediumTextView textName2 = ViewBindings.findChildViewById(rootView, id);
      if (textName2 == null) {
        break missingId;
      }

      id = R.id.textScore1;
      // The score pair is looked up 1 then 2, so if textScore1 and textScore2 are both absent,
      // only textScore1 is reported.
      BoldTextView textScore1 = ViewBindings.findChildViewById(rootView, id);
      if (textScore1 == null) {
        break missingId;
      }

      id = R.id.textScore2;
      BoldTextView textScore2 = ViewBindings.findChildViewById(rootView, id);
      if (textScore2 == null) {
        break missingId;
      }

      id = R.id.textStatus;
      BoldTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textTitle;
      BoldTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This is the last check. Reaching the constructor means all nine ids resolved, and the
      // LinearLayout cast of the root happens only after that.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemCaipanIndexBinding((LinearLayout) rootView, imageEdit, linearRight, textName1,
          textName2, textScore1, textScore2, textStatus, textTitle, view);
    }
    // The name is the full resource form, for example "com.valtavia.wxl.bangforum:id/textTitle" when
    // textTitle is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
