/*
 * Binds the item_my_forum layout to typed, final fields for its fourteen child views, so callers
 * do not repeat lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind resolves every id against that root. It either returns a binding with every field filled or
 * throws, naming the first id it could not find. The root must be a LinearLayout; it is reached
 * through getRoot rather than a public field.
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

public final class ItemMyForumBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout so getRoot can return the narrower type; it is the same view
   * object that was handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child whose id has the same name. bind sets them once through the
   * private constructor, so they never change and all point into one inflated tree.
   */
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

  @NonNull
  public final MediumTextView textContent;

  @NonNull
  public final BoldTextView textTime;

  @NonNull
  public final BoldTextView textUserName;

  @NonNull
  public final MediumTextView textZanNum;

  /**
   * Private, so a binding can only come from bind, which has already checked every argument. The
   * constructor only stores references.
   */
  private ItemMyForumBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout hotSearch,
      @NonNull ImageView imageDelete, @NonNull ImageView imageEdit,
      @NonNull BGAImageView imageHead, @NonNull ImageView imageLv, @NonNull ImageView imageZan,
      @NonNull LinearLayout linearEdit, @NonNull LinearLayout linearRight,
      @NonNull LinearLayout linearZan, @NonNull MediumTextView textCommentNum,
      @NonNull MediumTextView textContent, @NonNull BoldTextView textTime,
      @NonNull BoldTextView textUserName, @NonNull MediumTextView textZanNum) {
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
    this.textContent = textContent;
    this.textTime = textTime;
    this.textUserName = textUserName;
    this.textZanNum = textZanNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyForumBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes get no parent to build layout parameters
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. With true, the inflater returns the
    // parent instead of the layout's root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_my_forum, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyForumBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view id.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed. For
      // example, if textTime is absent, every earlier lookup succeeded, and the message names
      // textTime even if textUserName is also missing.
      id = R.id.hotSearch;
      // findChildViewById is generic in its return type. A view of another class under this id
      // therefore fails with ClassCastException at this assignment instead of yielding null.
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

      id = R.id.textContent;
      MediumTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textTime;
      BoldTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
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

      // This cast runs only after all fourteen lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-id error.
      return new ItemMyForumBinding((LinearLayout) rootView, hotSearch, imageDelete, imageEdit,
          imageHead, imageLv, imageZan, linearEdit, linearRight, linearZan, textCommentNum,
          textContent, textTime, textUserName, textZanNum);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
