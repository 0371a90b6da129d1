/*
 * Wraps the item_center_collection layout: a LinearLayout root holding a BGAImageView head image
 * from the photopicker library, a zan image and its LinearLayout, and an inner linearAll layout.
 * It also holds title, type, user-name, nickname, time, comment-count and zan-count labels.
 * inflate always ends in bind, which checks eleven ids in the order the fields are declared and
 * throws a NullPointerException naming the first one absent. Only after all are found is the root
 * cast and the holder constructed, so no field is ever null.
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

public final class ItemCenterCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final ImageView imageZan;

  /**
   * linearAll is a separate id found under the root, not the root itself, unlike itemLayout in
   * ItemAddressBinding.
   */
  @NonNull
  public final LinearLayout linearAll;

  @NonNull
  public final LinearLayout linearZan;

  @NonNull
  public final MediumTextView textCommentNum;

  @NonNull
  public final BoldTextView textNickname;

  @NonNull
  public final BoldTextView textTime;

  @NonNull
  public final MediumTextView textTitle;

  @NonNull
  public final BoldTextView textTypeTitle;

  @NonNull
  public final BoldTextView textUserName;

  @NonNull
  public final MediumTextView textZanNum;

  private ItemCenterCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull BGAImageView imageHead, @NonNull ImageView imageZan, @NonNull LinearLayout linearAll,
      @NonNull LinearLayout linearZan, @NonNull MediumTextView textCommentNum,
      @NonNull BoldTextView textNickname, @NonNull BoldTextView textTime,
      @NonNull MediumTextView textTitle, @NonNull BoldTextView textTypeTitle,
      @NonNull BoldTextView textUserName, @NonNull MediumTextView textZanNum) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.imageZan = imageZan;
    this.linearAll = linearAll;
    this.linearZan = linearZan;
    this.textCommentNum = textCommentNum;
    this.textNickname = textNickname;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.textTypeTitle = textTypeTitle;
    this.textUserName = textUserName;
    this.textZanNum = textZanNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCenterCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root, and the view is added only through
    // addView. Passing attachToParent as true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_center_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterCollectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageHead;
      // imageHead must be a BGAImageView or a subclass in the layout. A plain ImageView there
      // passes the id lookup but fails the typed assignment with ClassCastException.
      BGAImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.imageZan;
      ImageView imageZan = ViewBindings.findChildViewById(rootView, id);
      if (imageZan == null) {
        break missingId;
      }

      id = R.id.linearAll;
      LinearLayout linearAll = ViewBindings.findChildViewById(rootView, id);
      if (linearAll == null) {
        break missingId;
      }

      id = R.id.linearZan;
      LinearLayout linearZan = ViewBindings.findChildViewById(rootView, id);
      if (linearZan == null) {
        break missingId;
      }

      id = R.id.textCommentNum;
      // Counts and the title are MediumTextView, while nickname, time, type title and user name
      // are BoldTextView. Each class declared in the layout has to match its field here.
      MediumTextView textCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (textCommentNum == null) {
        break missingId;
      }

      id = R.id.textNickname;
      BoldTextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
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

      id = R.id.textTypeTitle;
      BoldTextView textTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTypeTitle == null) {
        break missingId;
      }

      // textUserName and textNickname are distinct ids, so the layout must contain both, even if
      // one of them is hidden.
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

      // Twelve references go to the constructor: the cast root plus the eleven found views.
      return new ItemCenterCollectionBinding((LinearLayout) rootView, imageHead, imageZan,
          linearAll, linearZan, textCommentNum, textNickname, textTime, textTitle, textTypeTitle,
          textUserName, textZanNum);
    }
    // For example, if textZanNum alone is missing, the message ends with
    // "com.valtavia.wxl.bangforum:id/textZanNum".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
