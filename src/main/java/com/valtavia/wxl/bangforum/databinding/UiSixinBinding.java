/*
 * Binds the ui_sixin layout, whose root is a CustomRelativeLayout, to six typed fields: a
 * MediumEditView, an ImageView, two LinearLayouts, a RecyclerView and a SmartRefreshLayout.
 * inflate builds the layout and hands its root to bind. bind looks up each child by id in field
 * order and creates an instance only when all six are found; otherwise it throws a
 * NullPointerException naming the first id that is missing.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.weight.CustomRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.weiutils.assets.MediumEditView;

public final class UiSixinBinding implements ViewBinding {
  @NonNull
  private final CustomRelativeLayout rootView;

  @NonNull
  public final MediumEditView editContent;

  @NonNull
  public final ImageView imageSend;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final RecyclerView recyclerFeedback;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Although the name says relative, the field is typed LinearLayout, so the view with this id in
   * the layout must be a LinearLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeComment;

  /**
   * Only bind calls this, after all six lookups have returned non-null views.
   */
  private UiSixinBinding(@NonNull CustomRelativeLayout rootView,
      @NonNull MediumEditView editContent, @NonNull ImageView imageSend,
      @NonNull LinearLayout linearTop, @NonNull RecyclerView recyclerFeedback,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout relativeComment) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.imageSend = imageSend;
    this.linearTop = linearTop;
    this.recyclerFeedback = recyclerFeedback;
    this.refreshLayout = refreshLayout;
    this.relativeComment = relativeComment;
  }

  @Override
  @NonNull
  public CustomRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSixinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSixinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind receives the layout root; attaching, if asked
    // for, is done by the addView call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_sixin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSixinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so if editContent and refreshLayout are both missing, the error
    // names editContent.
    missingId: {
      id = R.id.editContent;
      MediumEditView editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.imageSend;
      ImageView imageSend = ViewBindings.findChildViewById(rootView, id);
      if (imageSend == null) {
        break missingId;
      }

      // The id here is linearTop, while the other list bindings in this package use linear_top for
      // a field of the same name, so the two layouts declare different ids.
      id = R.id.linearTop;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      // The id is recycler_feedback; the field name recyclerFeedback is its camel-case form.
      id = R.id.recycler_feedback;
      RecyclerView recyclerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeedback == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relativeComment;
      LinearLayout relativeComment = ViewBindings.findChildViewById(rootView, id);
      if (relativeComment == null) {
        break missingId;
      }

      // The root is cast to CustomRelativeLayout only after every child has been found; a root of
      // another type throws ClassCastException here.
      return new UiSixinBinding((CustomRelativeLayout) rootView, editContent, imageSend, linearTop,
          recyclerFeedback, refreshLayout, relativeComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
