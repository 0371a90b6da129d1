/*
 * Holds direct references to the views of the item_order_goods layout: a cover image plus title,
 * spec, count and price text. inflate builds the tree and passes it to bind. bind finds the four
 * text views and the cover by id, uses the root as itemLayout, and throws a NullPointerException
 * naming the first id that is missing.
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

public final class ItemOrderGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGAImageView imgCover;

  /**
   * Same object as rootView, set from the cast root and never looked up by id.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final MediumTextView textCount;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final MediumTextView textSpecTitle;

  @NonNull
  public final MediumTextView textTitle;

  /**
   * Reached only after bind has found every view, so no field is left null.
   */
  private ItemOrderGoodsBinding(@NonNull LinearLayout rootView, @NonNull BGAImageView imgCover,
      @NonNull LinearLayout itemLayout, @NonNull MediumTextView textCount,
      @NonNull TextView textPrice, @NonNull MediumTextView textSpecTitle,
      @NonNull MediumTextView textTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.itemLayout = itemLayout;
    this.textCount = textCount;
    this.textPrice = textPrice;
    this.textSpecTitle = textSpecTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that fit parent, while
    // inflate still returns the root that bind expects.
    View root = inflater.inflate(R.layout.item_order_goods, parent, false);
    // A true flag uses parent directly, so one must be given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderGoodsBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error message.
    int id;
    // id follows the lookup in progress; if imgCover is missing, the search stops there and that
    // id is reported.
    missingId: {
      id = R.id.imgCover;
      BGAImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, and only runs once imgCover has been found.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.textCount;
      MediumTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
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

      return new ItemOrderGoodsBinding((LinearLayout) rootView, imgCover, itemLayout, textCount,
          textPrice, textSpecTitle, textTitle);
    }
    // The id is turned into its package-qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
