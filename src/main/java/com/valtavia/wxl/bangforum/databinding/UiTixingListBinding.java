/*
 * Binds the ui_tixing_list layout, whose root is a CustomRelativeLayout, to nine fields. Seven are
 * direct views (three ImageViews, a LinearLayout, a RecyclerView, a SmartRefreshLayout and a
 * RelativeLayout), and two are nested bindings for included layouts. inflate builds the layout and
 * passes its root to bind. bind looks each field up in declaration order and binds the includes on
 * the spot. It constructs an instance only when everything is found, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.weight.CustomRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Final, with a private constructor, so every instance has passed bind's checks.
 */
public final class UiTixingListBinding implements ViewBinding {
  @NonNull
  private final CustomRelativeLayout rootView;

  /**
   * The three ImageView fields come from the ids imageBack, image_delete and image_yidu; field
   * names are the camel-case forms of those ids.
   */
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageYidu;

  /**
   * Both nested bindings expose the views of an included layout through their own fields, so a
   * caller writes includeComment.someView, not a lookup.
   */
  @NonNull
  public final IncludeCommentBinding includeComment;

  @NonNull
  public final UiNoDataBinding linearNoData;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final RecyclerView recyclerFeedback;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeTitle;

  /**
   * Takes the nested bindings already built, so the included layouts have been checked before
   * construction.
   */
  private UiTixingListBinding(@NonNull CustomRelativeLayout rootView,
      @NonNull ImageView imageBack, @NonNull ImageView imageDelete, @NonNull ImageView imageYidu,
      @NonNull IncludeCommentBinding includeComment, @NonNull UiNoDataBinding linearNoData,
      @NonNull LinearLayout linearTop, @NonNull RecyclerView recyclerFeedback,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relativeTitle) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.imageDelete = imageDelete;
    this.imageYidu = imageYidu;
    this.includeComment = includeComment;
    this.linearNoData = linearNoData;
    this.linearTop = linearTop;
    this.recyclerFeedback = recyclerFeedback;
    this.refreshLayout = refreshLayout;
    this.relativeTitle = relativeTitle;
  }

  @Override
  @NonNull
  public CustomRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTixingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTixingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_tixing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTixingListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order. For example, if image_delete and relativeTitle are both absent,
    // id holds R.id.image_delete when the block ends, so that is the id reported.
    missingId: {
      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.image_yidu;
      ImageView imageYidu = ViewBindings.findChildViewById(rootView, id);
      if (imageYidu == null) {
        break missingId;
      }

      id = R.id.includeComment;
      // Only the presence of the include's root is checked here; the nested bind on the next step
      // checks what is inside it.
      View includeComment = ViewBindings.findChildViewById(rootView, id);
      if (includeComment == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if a view inside the include is
      // missing, so linearNoData and the later ids are never reached in that case.
      IncludeCommentBinding binding_includeComment = IncludeCommentBinding.bind(includeComment);

      id = R.id.linearNoData;
      View linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }
      // A failure inside the no-data layout likewise stops binding here, before linear_top is
      // checked.
      UiNoDataBinding binding_linearNoData = UiNoDataBinding.bind(linearNoData);

      id = R.id.linear_top;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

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

      // The last lookup; passing it means all seven direct views and both includes are present.
      id = R.id.relativeTitle;
      RelativeLayout relativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeTitle == null) {
        break missingId;
      }

      // The root is cast to CustomRelativeLayout only now, so a root of another type throws
      // ClassCastException after all child checks pass.
      return new UiTixingListBinding((CustomRelativeLayout) rootView, imageBack, imageDelete,
          imageYidu, binding_includeComment, binding_linearNoData, linearTop, recyclerFeedback,
          refreshLayout, relativeTitle);
    }
    // Runs only after a break, and turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
