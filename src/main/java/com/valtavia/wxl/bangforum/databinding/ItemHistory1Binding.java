/*
 * Wraps one inflated history row so that its child views can be used as typed fields without
 * repeated lookups. Callers either let inflate load the item_history1 layout or pass an existing
 * row view to bind, and both paths end in bind. bind searches the row for each required child by
 * id and builds the instance only when every one is found. The top-level view must be a
 * LinearLayout, because it is cast to that type and also exposed as linearAll. A missing child
 * stops the search at once and raises an exception that names the id it could not find.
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

public final class ItemHistory1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout hotImage;

  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final ImageView imageLv;

  /**
   * Refers to the same object as the root view, because bind casts the row itself instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout linearAll;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final BoldTextView textTime;

  @NonNull
  public final MediumTextView textTitle;

  @NonNull
  public final BoldTextView textUserName;

  private ItemHistory1Binding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout hotImage,
      @NonNull BGAImageView imageHead, @NonNull ImageView imageLv, @NonNull LinearLayout linearAll,
      @NonNull LinearLayout linearRight, @NonNull BoldTextView textTime,
      @NonNull MediumTextView textTitle, @NonNull BoldTextView textUserName) {
    this.rootView = rootView;
    this.hotImage = hotImage;
    this.imageHead = imageHead;
    this.imageLv = imageLv;
    this.linearAll = linearAll;
    this.linearRight = linearRight;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistory1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned row is detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistory1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so the parent is used only for
    // layout parameters; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_history1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistory1Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break id still holds the one that
    // failed; for example, if textTime is absent, the search stops there and textTitle and
    // textUserName are never looked up.
    missingId: {
      id = R.id.hotImage;
      FlexboxLayout hotImage = ViewBindings.findChildViewById(rootView, id);
      if (hotImage == null) {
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

      // No lookup happens here: the root is cast directly, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      LinearLayout linearAll = (LinearLayout) rootView;

      id = R.id.linearRight;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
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

      return new ItemHistory1Binding((LinearLayout) rootView, hotImage, imageHead, imageLv,
          linearAll, linearRight, textTime, textTitle, textUserName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
