/*
 * Gives typed access to the parts of a message row: an avatar image, user name, time and content
 * labels, and two inner containers. inflate loads item_message and then calls bind, and a caller
 * can also bind an existing view. bind checks the six children by id in declaration order. It
 * builds the instance only if all six are found. On the first miss it throws an exception naming
 * that id, and children after it are not searched.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.MediumTextView;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final MediumTextView textContent;

  @NonNull
  public final MediumTextView textTime;

  @NonNull
  public final MediumTextView textUserName;

  private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull BGAImageView imageHead,
      @NonNull RelativeLayout itemLayout, @NonNull LinearLayout linear,
      @NonNull MediumTextView textContent, @NonNull MediumTextView textTime,
      @NonNull MediumTextView textUserName) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.itemLayout = itemLayout;
    this.linear = linear;
    this.textContent = textContent;
    this.textTime = textTime;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView after unattached inflation, so the parent must be
    // non-null only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the child currently being searched, so a break from any of the six checks
    // leaves the failing id behind for the message.
    missingId: {
      id = R.id.imageHead;
      BGAImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // The child found here is distinct from the LinearLayout root, unlike rows where the root
      // itself doubles as a field.
      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.textContent;
      MediumTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textTime;
      MediumTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textUserName;
      MediumTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // All six lookups succeeded; the root must be a LinearLayout or the cast throws.
      return new ItemMessageBinding((LinearLayout) rootView, imageHead, itemLayout, linear,
          textContent, textTime, textUserName);
    }
    // The resource name, not the raw integer, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
