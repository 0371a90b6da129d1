/*
 * Binds the item_search layout, which has the most views in this group: eleven required children,
 * covering a FlexboxLayout, a BGAImageView, two ImageView, two LinearLayout and five text views.
 * inflate builds the tree and passes its root to bind, which looks up each child by id in
 * declaration order. bind either returns an immutable binding that holds every view or throws a
 * NullPointerException naming the first id it failed to find. Because each child is found once
 * here, callers can reach each view through a field rather than searching the tree repeatedly.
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

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as FlexboxLayout, so the layout element with id hotSearch must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final FlexboxLayout hotSearch;

  /**
   * Uses BGAImageView from the photopicker library, not a plain ImageView, so the XML must declare
   * that widget for this id.
   */
  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final ImageView imageLv;

  @NonNull
  public final ImageView imageZan;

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

  private ItemSearchBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout hotSearch,
      @NonNull BGAImageView imageHead, @NonNull ImageView imageLv, @NonNull ImageView imageZan,
      @NonNull LinearLayout linearRight, @NonNull LinearLayout linearZan,
      @NonNull MediumTextView textCommentNum, @NonNull MediumTextView textContent,
      @NonNull BoldTextView textTime, @NonNull BoldTextView textUserName,
      @NonNull MediumTextView textZanNum) {
    this.rootView = rootView;
    this.hotSearch = hotSearch;
    this.imageHead = imageHead;
    this.imageLv = imageLv;
    this.imageZan = imageZan;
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
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes in the XML produce no layout params
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent build fitting layout params; the root
    // is added only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Eleven checks run in the fixed order below, and each sets id first, so a break leaves id
    // naming the first missing view; views later in the order are not checked at all.
    missingId: {
      id = R.id.hotSearch;
      // The generic result is cast to the declared type on assignment, so a wrong widget class
      // throws ClassCastException rather than breaking out with a null.
      FlexboxLayout hotSearch = ViewBindings.findChildViewById(rootView, id);
      if (hotSearch == null) {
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

      // Looks up R.id.linearRight, a separate resource id from R.id.linear_right used by the saiji
      // item binding, so the two layouts cannot share the same XML id name.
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

      // The root must be a LinearLayout; any other root type throws ClassCastException here after
      // every child was found.
      return new ItemSearchBinding((LinearLayout) rootView, hotSearch, imageHead, imageLv, imageZan,
          linearRight, linearZan, textCommentNum, textContent, textTime, textUserName, textZanNum);
    }
    // If, for example, textZanNum is the only missing view, all ten earlier lookups succeed and
    // the message ends in id/textZanNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
