/*
 * Holds the views of one item_replay row: six ImageViews, a BGAImageView under imageHead, four
 * LinearLayouts and nine text views. bind resolves nineteen ids beneath the root and takes the
 * twentieth reference, linearAll, from the root itself; inflate builds the tree and delegates to
 * bind. A missing child stops construction with an exception naming the first absent id. Once the
 * first seven lookups pass, a root that is not a LinearLayout fails with ClassCastException.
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

public final class ItemReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCai;

  @NonNull
  public final ImageView imageComment;

  /**
   * Typed as BGAImageView from the photopicker library, so the layout element under imageHead must
   * be that class or a subclass, not a plain ImageView.
   */
  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final ImageView imageLv;

  @NonNull
  public final ImageView imagePing;

  @NonNull
  public final ImageView imageSandian;

  @NonNull
  public final ImageView imageZan;

  /**
   * Refers to the same object as rootView and getRoot(); it is taken from the root rather than
   * found by id, so it is present whenever bind succeeds.
   */
  @NonNull
  public final LinearLayout linearAll;

  @NonNull
  public final LinearLayout linearCai;

  @NonNull
  public final LinearLayout linearComment;

  @NonNull
  public final LinearLayout linearZan;

  @NonNull
  public final MediumTextView textCainum;

  @NonNull
  public final MediumTextView textContent;

  @NonNull
  public final MediumTextView textContent1;

  @NonNull
  public final MediumTextView textCreateTime;

  @NonNull
  public final BoldTextView textForumNum;

  @NonNull
  public final MediumTextView textReplayName;

  @NonNull
  public final MediumTextView textTime;

  @NonNull
  public final BoldTextView textUserName;

  @NonNull
  public final MediumTextView textZanNum;

  /**
   * Takes twenty-one parameters, root first and linearAll ninth; the four LinearLayout parameters
   * sit side by side, so their order must stay aligned with bind's call because a swap would still
   * compile.
   */
  private ItemReplayBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCai,
      @NonNull ImageView imageComment, @NonNull BGAImageView imageHead, @NonNull ImageView imageLv,
      @NonNull ImageView imagePing, @NonNull ImageView imageSandian, @NonNull ImageView imageZan,
      @NonNull LinearLayout linearAll, @NonNull LinearLayout linearCai,
      @NonNull LinearLayout linearComment, @NonNull LinearLayout linearZan,
      @NonNull MediumTextView textCainum, @NonNull MediumTextView textContent,
      @NonNull MediumTextView textContent1, @NonNull MediumTextView textCreateTime,
      @NonNull BoldTextView textForumNum, @NonNull MediumTextView textReplayName,
      @NonNull MediumTextView textTime, @NonNull BoldTextView textUserName,
      @NonNull MediumTextView textZanNum) {
    this.rootView = rootView;
    this.imageCai = imageCai;
    this.imageComment = imageComment;
    this.imageHead = imageHead;
    this.imageLv = imageLv;
    this.imagePing = imagePing;
    this.imageSandian = imageSandian;
    this.imageZan = imageZan;
    this.linearAll = linearAll;
    this.linearCai = linearCai;
    this.linearComment = linearComment;
    this.linearZan = linearZan;
    this.textCainum = textCainum;
    this.textContent = textContent;
    this.textContent1 = textContent1;
    this.textCreateTime = textCreateTime;
    this.textForumNum = textForumNum;
    this.textReplayName = textReplayName;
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
  public static ItemReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the root are not applied and the row is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; with attachToParent true the root is added afterwards via
    // parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplayBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen ids are checked in field order, skipping linearAll; the first null breaks out with
    // id still naming it, so a row with imageCai, imageComment and imageHead but no imageLv
    // reports imageLv.
    missingId: {
      id = R.id.imageCai;
      ImageView imageCai = ViewBindings.findChildViewById(rootView, id);
      if (imageCai == null) {
        break missingId;
      }

      id = R.id.imageComment;
      ImageView imageComment = ViewBindings.findChildViewById(rootView, id);
      if (imageComment == null) {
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

      id = R.id.imagePing;
      ImageView imagePing = ViewBindings.findChildViewById(rootView, id);
      if (imagePing == null) {
        break missingId;
      }

      id = R.id.imageSandian;
      ImageView imageSandian = ViewBindings.findChildViewById(rootView, id);
      if (imageSandian == null) {
        break missingId;
      }

      id = R.id.imageZan;
      ImageView imageZan = ViewBindings.findChildViewById(rootView, id);
      if (imageZan == null) {
        break missingId;
      }

      // The root layout itself is the linearAll view
      LinearLayout linearAll = (LinearLayout) rootView;

      // The cast of rootView before this line has already run, so a root that is not a
      // LinearLayout fails there with ClassCastException and none of the twelve remaining ids is
      // checked.
      id = R.id.linearCai;
      LinearLayout linearCai = ViewBindings.findChildViewById(rootView, id);
      if (linearCai == null) {
        break missingId;
      }

      id = R.id.linearComment;
      LinearLayout linearComment = ViewBindings.findChildViewById(rootView, id);
      if (linearComment == null) {
        break missingId;
      }

      id = R.id.linearZan;
      LinearLayout linearZan = ViewBindings.findChildViewById(rootView, id);
      if (linearZan == null) {
        break missingId;
      }

      id = R.id.textCainum;
      MediumTextView textCainum = ViewBindings.findChildViewById(rootView, id);
      if (textCainum == null) {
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
      MediumTextView textCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textCreateTime == null) {
        break missingId;
      }

      // textForumNum and textUserName are the two BoldTextView lookups; the other text lookups
      // expect MediumTextView, and a class mismatch throws ClassCastException on assignment.
      id = R.id.textForumNum;
      BoldTextView textForumNum = ViewBindings.findChildViewById(rootView, id);
      if (textForumNum == null) {
        break missingId;
      }

      id = R.id.textReplayName;
      MediumTextView textReplayName = ViewBindings.findChildViewById(rootView, id);
      if (textReplayName == null) {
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

      // rootView is cast again here and passed alongside linearAll, so both fields end up pointing
      // at the same LinearLayout.
      return new ItemReplayBinding((LinearLayout) rootView, imageCai, imageComment, imageHead,
          imageLv, imagePing, imageSandian, imageZan, linearAll, linearCai, linearComment, linearZan,
          textCainum, textContent, textContent1, textCreateTime, textForumNum, textReplayName,
          textTime, textUserName, textZanNum);
    }
    // getResourceName resolves through rootView's resources, so the message names the entry, for
    // example one ending in id/textZanNum when only that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
