/*
 * Binds the ui_no_data empty-state layout, either inflated here or as a view already included in
 * another layout, as UiHistoryListBinding and UiMyForumBinding do. bind looks up image_status and
 * text_status and reuses the root itself as linearNoData. Only those two ids can therefore be
 * reported missing.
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
import com.wt.weiutils.assets.MediumTextView;

public final class UiNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageStatus;

  /**
   * Same object as the root returned by getRoot, exposed under its own name so that including
   * bindings reach it as linearNoData.linearNoData.
   */
  @NonNull
  public final LinearLayout linearNoData;

  @NonNull
  public final MediumTextView textStatus;

  private UiNoDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageStatus,
      @NonNull LinearLayout linearNoData, @NonNull MediumTextView textStatus) {
    this.rootView = rootView;
    this.imageStatus = imageStatus;
    this.linearNoData = linearNoData;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null because the root is added by addView after
    // inflation.
    View root = inflater.inflate(R.layout.ui_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiNoDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.image_status;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, so its id is never checked. A root that
      // is not a LinearLayout throws ClassCastException here, after image_status was found.
      LinearLayout linearNoData = (LinearLayout) rootView;

      id = R.id.text_status;
      MediumTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as linearNoData, so both refer to one
      // view.
      return new UiNoDataBinding((LinearLayout) rootView, imageStatus, linearNoData, textStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
