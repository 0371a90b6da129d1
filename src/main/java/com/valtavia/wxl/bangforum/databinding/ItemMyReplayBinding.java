/*
 * Binds the item_my_replay layout to typed, final fields. Thirteen views are looked up by id, and
 * linearAll is simply the LinearLayout root. The inflate overloads build the tree and pass its
 * root to bind. bind either returns a binding with every field non-null or throws, naming the
 * first id it could not find. linearAll and getRoot return the same object.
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

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumTextView;

public final class ItemMyReplayBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout so getRoot returns the narrower type; it is the view passed
   * to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final ImageView imageLv;

  @NonNull
  public final ImageView imageZan;

  /**
   * Same reference as rootView. bind takes it by casting the root rather than by an id lookup,
   * because findChildViewById searches only below the root.
   */
  @NonNull
  public final LinearLayout linearAll;

  @NonNull
  public final LinearLayout linearZan;

  @NonNull
  public final MediumTextView textContent;

  @NonNull
  public final MediumTextView textContent1;

  @NonNull
  public final BoldTextView textCreateTime;

  @NonNull
  public final MediumTextView textReplayName;

  @NonNull
  public final MediumTextView textSee;

  @NonNull
  public final MediumTextView textTime;

  @NonNull
  public final BoldTextView textUserName;

  @NonNull
  public final MediumTextView textZanNum;

  /**
   * Private, so instances only come from bind. Arguments must arrive in declaration order, because
   * many share the type MediumTextView; a swap would compile and bind the wrong view.
   */
  private ItemMyReplayBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageDelete,
      @NonNull BGAImageView imageHead, @NonNull ImageView imageLv, @NonNull ImageView imageZan,
      @NonNull LinearLayout linearAll, @NonNull LinearLayout linearZan,
      @NonNull MediumTextView textContent, @NonNull MediumTextView textContent1,
      @NonNull BoldTextView textCreateTime, @NonNull MediumTextView textReplayName,
      @NonNull MediumTextView textSee, @NonNull MediumTextView textTime,
      @NonNull BoldTextView textUserName, @NonNull MediumTextView textZanNum) {
    this.rootView = rootView;
    this.imageDelete = imageDelete;
    this.imageHead = imageHead;
    this.imageLv = imageLv;
    this.imageZan = imageZan;
    this.linearAll = linearAll;
    this.linearZan = linearZan;
    this.textContent = textContent;
    this.textContent1 = textContent1;
    this.textCreateTime = textCreateTime;
    this.textReplayName = textReplayName;
    this.textSee = textSee;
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
  public static ItemMyReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs.
    // With true it would return the parent.
    View root = inflater.inflate(R.layout.item_my_replay, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyReplayBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that failed. Checks run
      // in this order, and only the first missing id is reported.
      id = R.id.imageDelete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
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

      // The cast sits midway through the lookups. A root that is not a LinearLayout throws
      // ClassCastException here, so a missing textContent or later id is never reported.
      LinearLayout linearAll = (LinearLayout) rootView;

      id = R.id.linearZan;
      LinearLayout linearZan = ViewBindings.findChildViewById(rootView, id);
      if (linearZan == null) {
        break missingId;
      }

      id = R.id.textContent;
      MediumTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textContent1;
      MediumTextView textContent1 = ViewBindings.findChildViewById(rootView, id);
      if (textContent1 == null) {
        break missingId;
      }

      id = R.id.textCreateTime;
      BoldTextView textCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textCreateTime == null) {
        break missingId;
      }

      id = R.id.textReplayName;
      MediumTextView textReplayName = ViewBindings.findChildViewById(rootView, id);
      if (textReplayName == null) {
        break missingId;
      }

      id = R.id.textSee;
      MediumTextView textSee = ViewBindings.findChildViewById(rootView, id);
      if (textSee == null) {
        break missingId;
      }

      id = R.id.textTime;
      MediumTextView textTime = ViewBindings.findChildViewById(rootView, id);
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

      // The first argument repeats the cast already stored in linearAll, so both fields refer to
      // one view.
      return new ItemMyReplayBinding((LinearLayout) rootView, imageDelete, imageHead, imageLv,
          imageZan, linearAll, linearZan, textContent, textContent1, textCreateTime, textReplayName,
          textSee, textTime, textUserName, textZanNum);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
