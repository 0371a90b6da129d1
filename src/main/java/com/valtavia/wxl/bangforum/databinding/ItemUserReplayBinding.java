/*
 * Wraps one inflated item_user_replay layout, a LinearLayout root exposed both through getRoot and
 * as linearAll. The root holds fourteen looked-up children: a BGAImageView, four ImageViews, one
 * LinearLayout and eight text views. Both inflate overloads inflate the layout and pass its root
 * to bind. bind finds the children in a fixed order and throws on the first one missing. Only a
 * complete set reaches the private constructor, so every instance holds fifteen non-null public
 * view references.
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

/**
 * Fields are final and set once in the private constructor, so the references never change after
 * bind returns.
 */
public final class ItemUserReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Refers to the same object as rootView, so anything set through linearAll, such as padding or a
   * click listener, applies to the whole item.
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

  private ItemUserReplayBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageDelete,
      @NonNull ImageView imageEdit, @NonNull BGAImageView imageHead, @NonNull ImageView imageLv,
      @NonNull ImageView imageZan, @NonNull LinearLayout linearAll, @NonNull LinearLayout linearZan,
      @NonNull MediumTextView textContent, @NonNull MediumTextView textContent1,
      @NonNull BoldTextView textCreateTime, @NonNull MediumTextView textReplayName,
      @NonNull MediumTextView textSee, @NonNull MediumTextView textTime,
      @NonNull BoldTextView textUserName, @NonNull MediumTextView textZanNum) {
    this.rootView = rootView;
    this.imageDelete = imageDelete;
    this.imageEdit = imageEdit;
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
  public static ItemUserReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout parameters derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout parameters and addView
    // below attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserReplayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null exits this block; e.g. if textSee is the
    // only missing child, id is R.id.textSee when the block exits, after ten lookups succeeded.
    missingId: {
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

      // linearAll is the layout's root view itself.
      LinearLayout linearAll = (LinearLayout) rootView;

      // id is not updated for linearAll because it needs no lookup. From here on id again tracks
      // the current search, so a failure reports linearZan or a later child, never the root.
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

      // rootView is cast again here, so linearAll and the root field end up as the same
      // LinearLayout. A root of another type would already have thrown ClassCastException at the
      // linearAll cast, before linearZan was looked up.
      return new ItemUserReplayBinding((LinearLayout) rootView, imageDelete, imageEdit, imageHead,
          imageLv, imageZan, linearAll, linearZan, textContent, textContent1, textCreateTime,
          textReplayName, textSee, textTime, textUserName, textZanNum);
    }
    // Only reached by a break, so id holds the lookup that returned null, and the message carries
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
