/*
 * Binds the include_comment layout's views to typed final fields, so callers can reach each view
 * without calling findViewById themselves. Both inflate overloads inflate
 * R.layout.include_comment, add the root to a parent if asked, and pass the root to bind. Callers
 * that already hold an inflated root can call bind directly. bind looks up each required child by
 * id in a fixed order and stops at the first one that is absent. It then either builds the
 * instance through the private constructor or throws a NullPointerException that names the missing
 * id. The object keeps no state beyond these view references.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.voice.RecordButton;
import com.valtavia.wxl.bangforum.weight.VoiceArcView;
import com.wt.weiutils.assets.MediumEditView;
import com.wt.weiutils.assets.MediumTextView;

public final class IncludeCommentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as relativeComment.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other views, this one is typed to a RecordButton, so bind fails with
   * ClassCastException if the view under this id has a different class.
   */
  @NonNull
  public final RecordButton btnAudio;

  @NonNull
  public final MediumEditView etComment;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final ImageView imageBiaoqing;

  @NonNull
  public final ImageView imageYuyin;

  @NonNull
  public final ImageView ivVoicePlay;

  @NonNull
  public final ImageView ivVoiceStatus;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearBiaoqing;

  @NonNull
  public final LinearLayout linearCarema;

  @NonNull
  public final LinearLayout linearEmoji;

  @NonNull
  public final LinearLayout linearEmojiOne;

  @NonNull
  public final LinearLayout linearEmojiThree;

  @NonNull
  public final LinearLayout linearEmojiTwo;

  @NonNull
  public final LinearLayout linearImage;

  @NonNull
  public final LinearLayout linearRecord;

  @NonNull
  public final LinearLayout linearReplyEditor;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final LinearLayout linearVideo;

  @NonNull
  public final LinearLayout linearVoice;

  @NonNull
  public final LinearLayout linearVoiceSizeLeft;

  @NonNull
  public final LinearLayout linearVoiceSizeRight;

  @NonNull
  public final LinearLayout relativeAll;

  /**
   * Not looked up by id: bind casts the root view itself to fill this field, so it always equals
   * rootView.
   */
  @NonNull
  public final LinearLayout relativeComment;

  @NonNull
  public final LinearLayout textSend;

  @NonNull
  public final MediumTextView textStatus;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv24;

  @NonNull
  public final TextView tv25;

  @NonNull
  public final TextView tv26;

  @NonNull
  public final TextView tv27;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tv33;

  @NonNull
  public final TextView tv34;

  @NonNull
  public final TextView tv35;

  @NonNull
  public final TextView tv36;

  @NonNull
  public final TextView tv37;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final MediumTextView tvReRecord;

  @NonNull
  public final MediumTextView tvSendVoice;

  @NonNull
  public final MediumTextView tvVoiceText;

  /**
   * Last view bind looks up. If every earlier lookup succeeds but this one fails, the exception
   * names voiceArcView.
   */
  @NonNull
  public final VoiceArcView voiceArcView;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view, so
   * no null checks are repeated here. Many parameters share the type TextView or LinearLayout. If
   * the argument order in bind drifts from this parameter order, the code still compiles but
   * fields end up holding the wrong views.
   */
  private IncludeCommentBinding(@NonNull LinearLayout rootView, @NonNull RecordButton btnAudio,
      @NonNull MediumEditView etComment, @NonNull ImageView imageAdd,
      @NonNull ImageView imageBiaoqing, @NonNull ImageView imageYuyin,
      @NonNull ImageView ivVoicePlay, @NonNull ImageView ivVoiceStatus, @NonNull LinearLayout linear,
      @NonNull LinearLayout linearBiaoqing, @NonNull LinearLayout linearCarema,
      @NonNull LinearLayout linearEmoji, @NonNull LinearLayout linearEmojiOne,
      @NonNull LinearLayout linearEmojiThree, @NonNull LinearLayout linearEmojiTwo,
      @NonNull LinearLayout linearImage, @NonNull LinearLayout linearRecord,
      @NonNull LinearLayout linearReplyEditor, @NonNull LinearLayout linearRight,
      @NonNull LinearLayout linearVideo, @NonNull LinearLayout linearVoice,
      @NonNull LinearLayout linearVoiceSizeLeft, @NonNull LinearLayout linearVoiceSizeRight,
      @NonNull LinearLayout relativeAll, @NonNull LinearLayout relativeComment,
      @NonNull LinearLayout textSend, @NonNull MediumTextView textStatus, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv21, @NonNull TextView tv22, @NonNull TextView tv23,
      @NonNull TextView tv24, @NonNull TextView tv25, @NonNull TextView tv26, @NonNull TextView tv27,
      @NonNull TextView tv3, @NonNull TextView tv31, @NonNull TextView tv32, @NonNull TextView tv33,
      @NonNull TextView tv34, @NonNull TextView tv35, @NonNull TextView tv36, @NonNull TextView tv37,
      @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7,
      @NonNull MediumTextView tvReRecord, @NonNull MediumTextView tvSendVoice,
      @NonNull MediumTextView tvVoiceText, @NonNull VoiceArcView voiceArcView) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.etComment = etComment;
    this.imageAdd = imageAdd;
    this.imageBiaoqing = imageBiaoqing;
    this.imageYuyin = imageYuyin;
    this.ivVoicePlay = ivVoicePlay;
    this.ivVoiceStatus = ivVoiceStatus;
    this.linear = linear;
    this.linearBiaoqing = linearBiaoqing;
    this.linearCarema = linearCarema;
    this.linearEmoji = linearEmoji;
    this.linearEmojiOne = linearEmojiOne;
    this.linearEmojiThree = linearEmojiThree;
    this.linearEmojiTwo = linearEmojiTwo;
    this.linearImage = linearImage;
    this.linearRecord = linearRecord;
    this.linearReplyEditor = linearReplyEditor;
    this.linearRight = linearRight;
    this.linearVideo = linearVideo;
    this.linearVoice = linearVoice;
    this.linearVoiceSizeLeft = linearVoiceSizeLeft;
    this.linearVoiceSizeRight = linearVoiceSizeRight;
    this.relativeAll = relativeAll;
    this.relativeComment = relativeComment;
    this.textSend = textSend;
    this.textStatus = textStatus;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv24 = tv24;
    this.tv25 = tv25;
    this.tv26 = tv26;
    this.tv27 = tv27;
    this.tv3 = tv3;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tv33 = tv33;
    this.tv34 = tv34;
    this.tv35 = tv35;
    this.tv36 = tv36;
    this.tv37 = tv37;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tvReRecord = tvReRecord;
    this.tvSendVoice = tvSendVoice;
    this.tvVoiceText = tvVoiceText;
    this.voiceArcView = voiceArcView;
  }

  /**
   * Returns the stored root without re-inflating; repeated calls give the same LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static IncludeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. With a parent and attachToParent false, the parent is only used to derive layout
   * params and the root stays detached.
   */
  @NonNull
  public static IncludeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is wanted. This way inflate always returns
    // the layout's own root rather than the parent, which is the view bind expects. Attaching is
    // then done by hand on the next lines.
    View root = inflater.inflate(R.layout.include_comment, parent, false);
    // The root is added before bind runs. A missing view therefore throws after the root is
    // already in parent, leaving it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first required child that cannot be found and reports only that one. If several
   * views are missing, the one listed earliest in this method is named. A view found under the
   * right id but with a different class raises ClassCastException at its typed assignment.
   */
  @NonNull
  public static IncludeCommentBinding bind(@NonNull View rootView) {
    // Updated just before every lookup, so when a lookup fails it still holds the id that was
    // being searched for. The error message after the block is built from it.
    int id;
    // A labeled block: any break skips the return below and falls through to the error path, which
    // avoids a separate throw after each lookup.
    missingId: {
      id = R.id.btnAudio;
      // findChildViewById searches only beneath rootView and never matches the root itself. A
      // non-ViewGroup root therefore makes this first lookup return null and fail.
      RecordButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.etComment;
      MediumEditView etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.imageAdd;
      ImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.imageBiaoqing;
      ImageView imageBiaoqing = ViewBindings.findChildViewById(rootView, id);
      if (imageBiaoqing == null) {
        break missingId;
      }

      id = R.id.imageYuyin;
      ImageView imageYuyin = ViewBindings.findChildViewById(rootView, id);
      if (imageYuyin == null) {
        break missingId;
      }

      id = R.id.ivVoicePlay;
      ImageView ivVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVoicePlay == null) {
        break missingId;
      }

      id = R.id.ivVoiceStatus;
      ImageView ivVoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceStatus == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linearBiaoqing;
      LinearLayout linearBiaoqing = ViewBindings.findChildViewById(rootView, id);
      if (linearBiaoqing == null) {
        break missingId;
      }

      id = R.id.linearCarema;
      LinearLayout linearCarema = ViewBindings.findChildViewById(rootView, id);
      if (linearCarema == null) {
        break missingId;
      }

      id = R.id.linearEmoji;
      LinearLayout linearEmoji = ViewBindings.findChildViewById(rootView, id);
      if (linearEmoji == null) {
        break missingId;
      }

      id = R.id.linearEmojiOne;
      LinearLayout linearEmojiOne = ViewBindings.findChildViewById(rootView, id);
      if (linearEmojiOne == null) {
        break missingId;
      }

      id = R.id.linearEmojiThree;
      LinearLayout linearEmojiThree = ViewBindings.findChildViewById(rootView, id);
      if (linearEmojiThree == null) {
        break missingId;
      }

      id = R.id.linearEmojiTwo;
      LinearLayout linearEmojiTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearEmojiTwo == null) {
        break missingId;
      }

      id = R.id.linearImage;
      LinearLayout linearImage = ViewBindings.findChildViewById(rootView, id);
      if (linearImage == null) {
        break missingId;
      }

      id = R.id.linearRecord;
      LinearLayout linearRecord = ViewBindings.findChildViewById(rootView, id);
      if (linearRecord == null) {
        break missingId;
      }

      id = R.id.linearReplyEditor;
      LinearLayout linearReplyEditor = ViewBindings.findChildViewById(rootView, id);
      if (linearReplyEditor == null) {
        break missingId;
      }

      id = R.id.linearRight;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.linearVideo;
      LinearLayout linearVideo = ViewBindings.findChildViewById(rootView, id);
      if (linearVideo == null) {
        break missingId;
      }

      id = R.id.linearVoice;
      LinearLayout linearVoice = ViewBindings.findChildViewById(rootView, id);
      if (linearVoice == null) {
        break missingId;
      }

      id = R.id.linearVoiceSizeLeft;
      LinearLayout linearVoiceSizeLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearVoiceSizeLeft == null) {
        break missingId;
      }

      id = R.id.linearVoiceSizeRight;
      LinearLayout linearVoiceSizeRight = ViewBindings.findChildViewById(rootView, id);
      if (linearVoiceSizeRight == null) {
        break missingId;
      }

      id = R.id.relativeAll;
      LinearLayout relativeAll = ViewBindings.findChildViewById(rootView, id);
      if (relativeAll == null) {
        break missingId;
      }

      // The root serves as relativeComment, so there is no lookup and no null check here. A root
      // that is not a LinearLayout throws ClassCastException at this cast.
      LinearLayout relativeComment = (LinearLayout) rootView;

      id = R.id.textSend;
      LinearLayout textSend = ViewBindings.findChildViewById(rootView, id);
      if (textSend == null) {
        break missingId;
      }

      id = R.id.textStatus;
      MediumTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // The tv lookups run in string order of the id names, so tv21 to tv27 are checked before
      // tv3. This order decides which missing id is reported first.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv23;
      TextView tv23 = ViewBindings.findChildViewById(rootView, id);
      if (tv23 == null) {
        break missingId;
      }

      id = R.id.tv24;
      TextView tv24 = ViewBindings.findChildViewById(rootView, id);
      if (tv24 == null) {
        break missingId;
      }

      id = R.id.tv25;
      TextView tv25 = ViewBindings.findChildViewById(rootView, id);
      if (tv25 == null) {
        break missingId;
      }

      id = R.id.tv26;
      TextView tv26 = ViewBindings.findChildViewById(rootView, id);
      if (tv26 == null) {
        break missingId;
      }

      id = R.id.tv27;
      TextView tv27 = ViewBindings.findChildViewById(rootView, id);
      if (tv27 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv31;
      TextView tv31 = ViewBindings.findChildViewById(rootView, id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv32;
      TextView tv32 = ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tv33;
      TextView tv33 = ViewBindings.findChildViewById(rootView, id);
      if (tv33 == null) {
        break missingId;
      }

      id = R.id.tv34;
      TextView tv34 = ViewBindings.findChildViewById(rootView, id);
      if (tv34 == null) {
        break missingId;
      }

      id = R.id.tv35;
      TextView tv35 = ViewBindings.findChildViewById(rootView, id);
      if (tv35 == null) {
        break missingId;
      }

      id = R.id.tv36;
      TextView tv36 = ViewBindings.findChildViewById(rootView, id);
      if (tv36 == null) {
        break missingId;
      }

      id = R.id.tv37;
      TextView tv37 = ViewBindings.findChildViewById(rootView, id);
      if (tv37 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tvReRecord;
      MediumTextView tvReRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvReRecord == null) {
        break missingId;
      }

      id = R.id.tvSendVoice;
      MediumTextView tvSendVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVoice == null) {
        break missingId;
      }

      id = R.id.tvVoiceText;
      MediumTextView tvVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceText == null) {
        break missingId;
      }

      id = R.id.voiceArcView;
      VoiceArcView voiceArcView = ViewBindings.findChildViewById(rootView, id);
      if (voiceArcView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. The root is cast to
      // LinearLayout a second time, for the private rootView field.
      return new IncludeCommentBinding((LinearLayout) rootView, btnAudio, etComment, imageAdd,
          imageBiaoqing, imageYuyin, ivVoicePlay, ivVoiceStatus, linear, linearBiaoqing,
          linearCarema, linearEmoji, linearEmojiOne, linearEmojiThree, linearEmojiTwo, linearImage,
          linearRecord, linearReplyEditor, linearRight, linearVideo, linearVoice,
          linearVoiceSizeLeft, linearVoiceSizeRight, relativeAll, relativeComment, textSend,
          textStatus, tv1, tv2, tv21, tv22, tv23, tv24, tv25, tv26, tv27, tv3, tv31, tv32, tv33,
          tv34, tv35, tv36, tv37, tv4, tv5, tv6, tv7, tvReRecord, tvSendVoice, tvVoiceText,
          voiceArcView);
    }
    // Reached only through a break. getResourceName returns the full resource name, for example
    // package:id/tv21 when tv21 was the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that resource name, so the exception text shows
    // the missing view's id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
