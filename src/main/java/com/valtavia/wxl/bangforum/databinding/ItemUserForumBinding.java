/*
 * Wraps one inflated item_user_forum layout, a LinearLayout root with fourteen child views: a
 * FlexboxLayout, four ImageViews, a BGAImageView, three LinearLayouts and five text views. Both
 * inflate overloads inflate the layout and pass its root to bind. bind resolves every child in the
 * order of its lookups and throws on the first one missing. Only when all fourteen are found does
 * bind call the private constructor, so every instance exposes a full set of non-null views. The
 * binding keeps no other state beyond these references.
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

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.google.android.flexbox.FlexboxLayout;
import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumTextView;

/**
 * Every field is final and assigned once in the private constructor, so a binding always refers to
 * the views it was built with.
 */
public final class ItemUserForumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout hotSearch;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final ImageView imageLv;

  @NonNull
  public final ImageView imageZan;

  @NonNull
  public final LinearLayout linearEdit;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final LinearLayout linearZan;

  @NonNull
  public final MediumTextView textCommentNum;

  /**
   * Here textTime is a BoldTextView and textTitle a MediumTextView, the reverse of
   * ItemSystemBinding; code that reads these fields must use the matching types.
   */
  @NonNull
  public final BoldTextView textTime;

  @NonNull
  public final MediumTextView textTitle;

  @NonNull
  public final BoldTextView textUserName;

  @NonNull
  public final MediumTextView textZanNum;

  private ItemUserForumBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout hotSearch, @NonNull ImageView imageDelete,
      @NonNull ImageView imageEdit, @NonNull BGAImageView imageHead, @NonNull ImageView imageLv,
      @NonNull ImageView imageZan, @NonNull LinearLayout linearEdit,
      @NonNull LinearLayout linearRight, @NonNull LinearLayout linearZan,
      @NonNull MediumTextView textCommentNum, @NonNull BoldTextView textTime,
      @NonNull MediumTextView textTitle, @NonNull BoldTextView textUserName,
      @NonNull MediumTextView textZanNum) {
    this.rootView = rootView;
    this.hotSearch = hotSearch;
    this.imageDelete = imageDelete;
    this.imageEdit = imageEdit;
    this.imageHead = imageHead;
    this.imageLv = imageLv;
    this.imageZan = imageZan;
    this.linearEdit = linearEdit;
    this.linearRight = linearRight;
    this.linearZan = linearZan;
    this.textCommentNum = textCommentNum;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.textUserName = textUserName;
    this.textZanNum = textZanNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserForumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no parent-derived layout
    // parameters; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only informs layout parameters, and
    // attaching happens in addView below, which requires a non-null parent if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_user_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserForumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // With fourteen lookups, only the first absent child is reported; e.g. if both imageLv and
    // textZanNum are missing, the message names imageLv and the lookups after it never run.
    missingId: {
      id = R.id.hotSearch;
      FlexboxLayout hotSearch = ViewBindings.findChildViewById(rootView, id);
      if (hotSearch == null) {
        break missingId;
      }

      id = R.id.imageDelete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.imageEdit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.imageHead;
      BGAImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.imageLv;
      ImageView imageLv = ViewBindings.findChildViewById(rootView, id);
      if (imageLv == null) {
        break missingId;
      }

      id = R.id.imageZan;
      ImageView imageZan = ViewBindings.findChildViewById(rootView, id);
      if (imageZan == null) {
        break missingId;
      }

      id = R.id.linearEdit;
      LinearLayout linearEdit = ViewBindings.findChildViewById(rootView, id);
      if (linearEdit == null) {
        break missingId;
      }

      id = R.id.linearRight;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.linearZan;
      LinearLayout linearZan = ViewBindings.findChildViewById(rootView, id);
      if (linearZan == null) {
        break missingId;
      }

      id = R.id.textCommentNum;
      MediumTextView textCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (textCommentNum == null) {
        break missingId;
      }

      id = R.id.textTime;
      BoldTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textUserName;
      BoldTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.textZanNum;
      MediumTextView textZanNum = ViewBindings.findChildViewById(rootView, id);
      if (textZanNum == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share a type, such as the four
      // ImageViews, the three LinearLayouts and the two BoldTextViews, so a swap here would still
      // compile but would wire the wrong view.
      return new ItemUserForumBinding((LinearLayout) rootView, hotSearch, imageDelete, imageEdit,
          imageHead, imageLv, imageZan, linearEdit, linearRight, linearZan, textCommentNum, textTime,
          textTitle, textUserName, textZanNum);
    }
    // getResourceName maps the recorded id to its package:type/entry name, so the
    // NullPointerException message identifies the missing child by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
