/*
 * Holds direct references to each view of the item_order_comment layout. inflate inflates the
 * layout and hands the result to bind; bind can also be called on its own with an already inflated
 * view. bind resolves every required child by id, uses the root itself as itemLayout, and only
 * then calls the private constructor. It throws a NullPointerException naming the first child it
 * cannot find. All fields are final and fixed at construction.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.utils.bga.BGASortableNinePhotoLayout;

public final class ItemOrderCommentBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind requires it to be a LinearLayout and casts it after the first
   * three lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnRefundStatus;

  @NonNull
  public final LinearLayout goodsLayout;

  @NonNull
  public final BGAImageView imgCover;

  /**
   * Same object as rootView, taken from the cast root rather than found by id.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final BGASortableNinePhotoLayout snplPhotos;

  @NonNull
  public final MediumTextView textCommentContent;

  @NonNull
  public final MediumTextView textCommentType;

  @NonNull
  public final MediumTextView textCount;

  @NonNull
  public final MediumTextView textCreateTime;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final MediumTextView textSpecTitle;

  @NonNull
  public final MediumTextView textTitle;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Called only once every lookup in bind has returned non-null, which backs the NonNull marks on
   * the fields.
   */
  private ItemOrderCommentBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView btnRefundStatus, @NonNull LinearLayout goodsLayout,
      @NonNull BGAImageView imgCover, @NonNull LinearLayout itemLayout,
      @NonNull BGASortableNinePhotoLayout snplPhotos, @NonNull MediumTextView textCommentContent,
      @NonNull MediumTextView textCommentType, @NonNull MediumTextView textCount,
      @NonNull MediumTextView textCreateTime, @NonNull TextView textPrice,
      @NonNull MediumTextView textSpecTitle, @NonNull MediumTextView textTitle,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.btnRefundStatus = btnRefundStatus;
    this.goodsLayout = goodsLayout;
    this.imgCover = imgCover;
    this.itemLayout = itemLayout;
    this.snplPhotos = snplPhotos;
    this.textCommentContent = textCommentContent;
    this.textCommentType = textCommentType;
    this.textCount = textCount;
    this.textCreateTime = textCreateTime;
    this.textPrice = textPrice;
    this.textSpecTitle = textSpecTitle;
    this.textTitle = textTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays detached and its layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, the inflater can build matching layout params and
    // still return the layout root itself, which is what bind has to search and cast.
    View root = inflater.inflate(R.layout.item_order_comment, parent, false);
    // Attaching is done here, after inflation, so the returned root is unchanged; a true flag uses
    // parent directly and needs one supplied.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCommentBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error message.
    int id;
    // id tracks the lookup in progress, so after a break it names the missing view. The fixed
    // order means that if both textCount and textTitle are absent, textCount is the one reported.
    missingId: {
      id = R.id.btnRefundStatus;
      MediumTextView btnRefundStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnRefundStatus == null) {
        break missingId;
      }

      id = R.id.goodsLayout;
      LinearLayout goodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsLayout == null) {
        break missingId;
      }

      id = R.id.imgCover;
      BGAImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // No lookup is done for itemLayout, so a missing view can never be reported for it; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.snpl_photos;
      BGASortableNinePhotoLayout snplPhotos = ViewBindings.findChildViewById(rootView, id);
      if (snplPhotos == null) {
        break missingId;
      }

      id = R.id.textCommentContent;
      MediumTextView textCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (textCommentContent == null) {
        break missingId;
      }

      id = R.id.textCommentType;
      MediumTextView textCommentType = ViewBindings.findChildViewById(rootView, id);
      if (textCommentType == null) {
        break missingId;
      }

      id = R.id.textCount;
      MediumTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textCreateTime;
      MediumTextView textCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textCreateTime == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textSpecTitle;
      MediumTextView textSpecTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSpecTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new ItemOrderCommentBinding((LinearLayout) rootView, btnRefundStatus, goodsLayout,
          imgCover, itemLayout, snplPhotos, textCommentContent, textCommentType, textCount,
          textCreateTime, textPrice, textSpecTitle, textTitle, titleLayout);
    }
    // The numeric id is converted to its package-qualified resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
