/*
 * Holds typed references to the child views of R.layout.dialog_record, whose root must be a
 * FrameLayout: a WXVoiceButton, an ImageView and a TextView. Instances come only from bind, which
 * inflate reaches after inflating the layout. bind finds all three views by id before the private
 * constructor runs. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.voice.WXVoiceButton;

public final class DialogRecordBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout, and returned as-is by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The one view here whose class belongs to this app's own voice package. This binding only holds
   * the reference and attaches no listeners to it.
   */
  @NonNull
  public final WXVoiceButton btnWxVoice;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView rcAudioStateText;

  private DialogRecordBinding(@NonNull FrameLayout rootView,
      @NonNull WXVoiceButton btnWxVoice, @NonNull ImageView ivBg,
      @NonNull TextView rcAudioStateText) {
    this.rootView = rootView;
    this.btnWxVoice = btnWxVoice;
    this.ivBg = ivBg;
    this.rcAudioStateText = rcAudioStateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind sees the inflated root rather than parent. addView is used
    // instead when attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_wx_voice;
      // btn_wx_voice must be declared as com.valtavia.wxl.bangforum.voice.WXVoiceButton or a subclass;
      // otherwise this assignment throws ClassCastException.
      WXVoiceButton btnWxVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnWxVoice == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Last of the three lookups. When an earlier view is also absent, this id never appears in
      // the exception.
      id = R.id.rc_audio_state_text;
      TextView rcAudioStateText = ViewBindings.findChildViewById(rootView, id);
      if (rcAudioStateText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast. A layout whose root element changes to
      // another container throws ClassCastException here.
      return new DialogRecordBinding((FrameLayout) rootView, btnWxVoice, ivBg, rcAudioStateText);
    }
    // Only a break leads here, with id set to the failed lookup, and getResourceName renders it as
    // a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
