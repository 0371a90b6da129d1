/*
 * Binds the voice-item layout: a RelativeLayout root holding a LinearLayoutCompat and a
 * MediumTextView. inflate creates the tree and passes the root to bind, which looks up
 * linearVoiceItem first and tvVoiceTime second. bind stores both with the root in final fields. If
 * either id is absent, bind throws instead of returning a binding, so holders of this object can
 * use both fields without null checks.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.MediumTextView;

/**
 * tvVoiceTime is the com.wt.weiutils.assets MediumTextView, not the com.valtavia.library.weight.font
 * class used in ActPaySuccessBinding.
 */
public final class AddForumVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is an AppCompat LinearLayoutCompat rather than android.widget.LinearLayout. The XML tag
   * must name the same class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat linearVoiceItem;

  @NonNull
  public final MediumTextView tvVoiceTime;

  private AddForumVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat linearVoiceItem, @NonNull MediumTextView tvVoiceTime) {
    this.rootView = rootView;
    this.linearVoiceItem = linearVoiceItem;
    this.tvVoiceTime = tvVoiceTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddForumVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddForumVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_forum_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddForumVoiceBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.linearVoiceItem;
      LinearLayoutCompat linearVoiceItem = ViewBindings.findChildViewById(rootView, id);
      if (linearVoiceItem == null) {
        break missingId;
      }

      id = R.id.tvVoiceTime;
      // tvVoiceTime is checked after linearVoiceItem, so its absence is reported only when the
      // container was found.
      MediumTextView tvVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even when both children exist.
      return new AddForumVoiceBinding((RelativeLayout) rootView, linearVoiceItem, tvVoiceTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
