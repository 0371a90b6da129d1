/*
 * Binds one comment row shown inside a comment list: header image, content, creation time and user
 * name, under a LinearLayout root also exposed as itemLayout. It uses the same img_header,
 * text_content, text_create_time and text_username ids that ItemGoodsCommentBinding binds, but
 * inflates its own R.layout.item_goods_details_comment. bind resolves the four children in that
 * order and throws on the first absent one.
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

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;

/**
 * item -  评论列表中的评论内容item布局
 */
public final class ItemGoodsDetailsCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGAImageView imgHeader;

  /**
   * Alias of rootView; both fields point at the same LinearLayout.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final MediumTextView textContent;

  @NonNull
  public final MediumTextView textCreateTime;

  @NonNull
  public final MediumTextView textUsername;

  private ItemGoodsDetailsCommentBinding(@NonNull LinearLayout rootView,
      @NonNull BGAImageView imgHeader, @NonNull LinearLayout itemLayout,
      @NonNull MediumTextView textContent, @NonNull MediumTextView textCreateTime,
      @NonNull MediumTextView textUsername) {
    this.rootView = rootView;
    this.imgHeader = imgHeader;
    this.itemLayout = itemLayout;
    this.textContent = textContent;
    this.textCreateTime = textCreateTime;
    this.textUsername = textUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsDetailsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false so that the inflater returns the inflated row itself rather
   * than the parent; attaching is done afterwards with addView, which needs parent to be non-null.
   */
  @NonNull
  public static ItemGoodsDetailsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goods_details_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsDetailsCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every failed lookup share one throw below; id is overwritten before
    // each search, so it always names the view being checked.
    missingId: {
      id = R.id.img_header;
      BGAImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.text_content;
      MediumTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_create_time;
      MediumTextView textCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textCreateTime == null) {
        break missingId;
      }

      id = R.id.text_username;
      MediumTextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      return new ItemGoodsDetailsCommentBinding((LinearLayout) rootView, imgHeader, itemLayout,
          textContent, textCreateTime, textUsername);
    }
    // Only reached on a null lookup; a view that is found but has the wrong type fails earlier, at
    // the typed assignment, with a ClassCastException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
