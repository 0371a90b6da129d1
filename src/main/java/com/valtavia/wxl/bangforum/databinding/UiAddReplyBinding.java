/*
 * Ties the ui_add_reply layout to fifty-five typed child views plus its CustomLinearLayout root,
 * stored in final fields for callers to use directly. Either inflate overload builds the tree from
 * the layout and passes its root to bind, and bind can also be called alone on a tree that already
 * exists. bind checks every required ID in a fixed sequence inside one labeled block. It builds an
 * instance only when all are found, and otherwise turns the first missing ID into an exception. No
 * static state is kept, so each binding refers only to the tree it was built from.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.weight.CustomLinearLayout;
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumTextView;

/**
 * Each field is final and assigned once by the private constructor, whose only caller is bind
 * after every lookup has returned a view. The NonNull marks therefore hold for the whole life of
 * an instance, and a new tree needs a new binding.
 */
public final class UiAddReplyBinding implements ViewBinding {
  /**
   * Kept private behind getRoot, which returns CustomLinearLayout rather than View, so callers get
   * the layout's own root class without casting it themselves.
   */
  @NonNull
  private final CustomLinearLayout rootView;

  /**
   * Fields appear sorted by field name, in the same order as the lookups in bind and the
   * constructor parameters. Each field name is the camel-case form of its layout ID, as with
   * linear_top becoming linearTop. Adding a view means adding a field, a constructor parameter, an
   * assignment, a lookup and a constructor argument in matching places.
   */
  @NonNull
  public final ImageView imageBackgroundMusic;

  @NonNull
  public final ImageView imageExpression;

  @NonNull
  public final ImageView imageImg;

  @NonNull
  public final ImageView imageJiacu;

  @NonNull
  public final ImageView imageShanchu;

  @NonNull
  public final ImageView imageVideo;

  @NonNull
  public final ImageView imageVoice;

  @NonNull
  public final ImageView imageXieTi;

  @NonNull
  public final ImageView imageZihao;

  @NonNull
  public final ImageView ivDeleteMusic;

  @NonNull
  public final ImageView ivVoicePlay;

  @NonNull
  public final ImageView ivVoiceStatus;

  /**
   * Containers are typed as LinearLayout or LinearLayoutCompat one by one, to match the element
   * classes in the layout. If an element's class changes there, the field, parameter and local
   * type must change too. Otherwise the typed assignment in bind fails with ClassCastException
   * instead of the missing-view message.
   */
  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayoutCompat linearEmoji;

  @NonNull
  public final LinearLayoutCompat linearEmojiOne;

  @NonNull
  public final LinearLayoutCompat linearEmojiThree;

  @NonNull
  public final LinearLayoutCompat linearEmojiTwo;

  @NonNull
  public final LinearLayout linearJiacu;

  @NonNull
  public final LinearLayout linearMusic;

  @NonNull
  public final LinearLayout linearShanchu;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final LinearLayout linearView;

  @NonNull
  public final LinearLayoutCompat linearVoice;

  @NonNull
  public final LinearLayoutCompat linearVoiceSizeLeft;

  @NonNull
  public final LinearLayoutCompat linearVoiceSizeRight;

  @NonNull
  public final LinearLayout linearXieTi;

  @NonNull
  public final LinearLayout linearZihao;

  /**
   * Typed as the androidx NestedScrollView. Like the other fields it is required, so a layout
   * variant without the scrollView ID cannot be bound by this class.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MediumTextView textStatus;

  /**
   * The tv fields run in string order, not numeric order. tv21 to tv27 come between tv2 and tv3,
   * tv31 to tv37 come between tv3 and tv4, and bind checks them in that same sequence.
   */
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

  /**
   * From here to the end the fields use the BoldTextView and MediumTextView classes rather than
   * plain TextView, and their lookups in bind are typed the same way.
   */
  @NonNull
  public final BoldTextView tvMusicTitle;

  @NonNull
  public final MediumTextView tvReRecord;

  @NonNull
  public final MediumTextView tvSendText;

  @NonNull
  public final MediumTextView tvSendVoice;

  @NonNull
  public final MediumTextView tvVoiceText;

  /**
   * Many adjacent parameters share a type, such as the twenty-one TextView ones, so swapping two
   * arguments in the call from bind would still compile but wire the wrong views. The call's
   * argument order has to mirror this parameter list exactly.
   */
  private UiAddReplyBinding(@NonNull CustomLinearLayout rootView,
      @NonNull ImageView imageBackgroundMusic, @NonNull ImageView imageExpression,
      @NonNull ImageView imageImg, @NonNull ImageView imageJiacu, @NonNull ImageView imageShanchu,
      @NonNull ImageView imageVideo, @NonNull ImageView imageVoice, @NonNull ImageView imageXieTi,
      @NonNull ImageView imageZihao, @NonNull ImageView ivDeleteMusic,
      @NonNull ImageView ivVoicePlay, @NonNull ImageView ivVoiceStatus,
      @NonNull LinearLayout linearBottom, @NonNull LinearLayoutCompat linearEmoji,
      @NonNull LinearLayoutCompat linearEmojiOne, @NonNull LinearLayoutCompat linearEmojiThree,
      @NonNull LinearLayoutCompat linearEmojiTwo, @NonNull LinearLayout linearJiacu,
      @NonNull LinearLayout linearMusic, @NonNull LinearLayout linearShanchu,
      @NonNull LinearLayout linearTop, @NonNull LinearLayout linearView,
      @NonNull LinearLayoutCompat linearVoice, @NonNull LinearLayoutCompat linearVoiceSizeLeft,
      @NonNull LinearLayoutCompat linearVoiceSizeRight, @NonNull LinearLayout linearXieTi,
      @NonNull LinearLayout linearZihao, @NonNull NestedScrollView scrollView,
      @NonNull MediumTextView textStatus, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv21, @NonNull TextView tv22, @NonNull TextView tv23,
      @NonNull TextView tv24, @NonNull TextView tv25, @NonNull TextView tv26, @NonNull TextView tv27,
      @NonNull TextView tv3, @NonNull TextView tv31, @NonNull TextView tv32,
      @NonNull TextView tv33, @NonNull TextView tv34, @NonNull TextView tv35,
      @NonNull TextView tv36, @NonNull TextView tv37, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull BoldTextView tvMusicTitle,
      @NonNull MediumTextView tvReRecord, @NonNull MediumTextView tvSendText,
      @NonNull MediumTextView tvSendVoice, @NonNull MediumTextView tvVoiceText) {
    // These are plain field copies with no checks; the non-null guarantee comes entirely from bind
    // having verified each view before calling here.
    this.rootView = rootView;
    this.imageBackgroundMusic = imageBackgroundMusic;
    this.imageExpression = imageExpression;
    this.imageImg = imageImg;
    this.imageJiacu = imageJiacu;
    this.imageShanchu = imageShanchu;
    this.imageVideo = imageVideo;
    this.imageVoice = imageVoice;
    this.imageXieTi = imageXieTi;
    this.imageZihao = imageZihao;
    this.ivDeleteMusic = ivDeleteMusic;
    this.ivVoicePlay = ivVoicePlay;
    this.ivVoiceStatus = ivVoiceStatus;
    this.linearBottom = linearBottom;
    this.linearEmoji = linearEmoji;
    this.linearEmojiOne = linearEmojiOne;
    this.linearEmojiThree = linearEmojiThree;
    this.linearEmojiTwo = linearEmojiTwo;
    this.linearJiacu = linearJiacu;
    this.linearMusic = linearMusic;
    this.linearShanchu = linearShanchu;
    this.linearTop = linearTop;
    this.linearView = linearView;
    this.linearVoice = linearVoice;
    this.linearVoiceSizeLeft = linearVoiceSizeLeft;
    this.linearVoiceSizeRight = linearVoiceSizeRight;
    this.linearXieTi = linearXieTi;
    this.linearZihao = linearZihao;
    this.scrollView = scrollView;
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
    this.tvMusicTitle = tvMusicTitle;
    this.tvReRecord = tvReRecord;
    this.tvSendText = tvSendText;
    this.tvSendVoice = tvSendVoice;
    this.tvVoiceText = tvVoiceText;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAddReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With no parent, the inflater has no container from which to build
    // the root's layout parameters, and the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAddReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for that container,
    // while false keeps the root unattached. Adding happens by hand next, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_add_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one fresh from inflate. rootView must be a CustomLinearLayout and
   * must contain all fifty-five IDs among the views below it; otherwise either the cast at the end
   * or the missing-ID path fails.
   */
  @NonNull
  public static UiAddReplyBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labeled block, skipping the return and leaving id set to
    // the ID just tried. With both tv5 and tvMusicTitle absent, the tv5 check comes first, so the
    // exception names only tv5 and the later lookups never run.
    missingId: {
      id = R.id.imageBackgroundMusic;
      ImageView imageBackgroundMusic = ViewBindings.findChildViewById(rootView, id);
      if (imageBackgroundMusic == null) {
        break missingId;
      }

      id = R.id.imageExpression;
      ImageView imageExpression = ViewBindings.findChildViewById(rootView, id);
      if (imageExpression == null) {
        break missingId;
      }

      id = R.id.imageImg;
      ImageView imageImg = ViewBindings.findChildViewById(rootView, id);
      if (imageImg == null) {
        break missingId;
      }

      id = R.id.imageJiacu;
      ImageView imageJiacu = ViewBindings.findChildViewById(rootView, id);
      if (imageJiacu == null) {
        break missingId;
      }

      id = R.id.imageShanchu;
      ImageView imageShanchu = ViewBindings.findChildViewById(rootView, id);
      if (imageShanchu == null) {
        break missingId;
      }

      id = R.id.imageVideo;
      ImageView imageVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageVideo == null) {
        break missingId;
      }

      id = R.id.imageVoice;
      ImageView imageVoice = ViewBindings.findChildViewById(rootView, id);
      if (imageVoice == null) {
        break missingId;
      }

      id = R.id.imageXieTi;
      ImageView imageXieTi = ViewBindings.findChildViewById(rootView, id);
      if (imageXieTi == null) {
        break missingId;
      }

      id = R.id.imageZihao;
      ImageView imageZihao = ViewBindings.findChildViewById(rootView, id);
      if (imageZihao == null) {
        break missingId;
      }

      id = R.id.ivDeleteMusic;
      ImageView ivDeleteMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteMusic == null) {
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

      id = R.id.linearBottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      // linearEmojiOne, linearEmojiTwo and linearEmojiThree are looked up in string order, so
      // Three is checked before Two, matching the field order above.
      id = R.id.linearEmoji;
      LinearLayoutCompat linearEmoji = ViewBindings.findChildViewById(rootView, id);
      if (linearEmoji == null) {
        break missingId;
      }

      id = R.id.linearEmojiOne;
      LinearLayoutCompat linearEmojiOne = ViewBindings.findChildViewById(rootView, id);
      if (linearEmojiOne == null) {
        break missingId;
      }

      id = R.id.linearEmojiThree;
      LinearLayoutCompat linearEmojiThree = ViewBindings.findChildViewById(rootView, id);
      if (linearEmojiThree == null) {
        break missingId;
      }

      id = R.id.linearEmojiTwo;
      LinearLayoutCompat linearEmojiTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearEmojiTwo == null) {
        break missingId;
      }

      id = R.id.linearJiacu;
      LinearLayout linearJiacu = ViewBindings.findChildViewById(rootView, id);
      if (linearJiacu == null) {
        break missingId;
      }

      id = R.id.linearMusic;
      LinearLayout linearMusic = ViewBindings.findChildViewById(rootView, id);
      if (linearMusic == null) {
        break missingId;
      }

      id = R.id.linearShanchu;
      LinearLayout linearShanchu = ViewBindings.findChildViewById(rootView, id);
      if (linearShanchu == null) {
        break missingId;
      }

      // The ID here is linear_top although the field is linearTop. A renamed layout ID has to be
      // changed in this constant, while the field, parameter and local can keep their name.
      id = R.id.linear_top;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.linearView;
      LinearLayout linearView = ViewBindings.findChildViewById(rootView, id);
      if (linearView == null) {
        break missingId;
      }

      id = R.id.linearVoice;
      LinearLayoutCompat linearVoice = ViewBindings.findChildViewById(rootView, id);
      if (linearVoice == null) {
        break missingId;
      }

      id = R.id.linearVoiceSizeLeft;
      LinearLayoutCompat linearVoiceSizeLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearVoiceSizeLeft == null) {
        break missingId;
      }

      id = R.id.linearVoiceSizeRight;
      LinearLayoutCompat linearVoiceSizeRight = ViewBindings.findChildViewById(rootView, id);
      if (linearVoiceSizeRight == null) {
        break missingId;
      }

      id = R.id.linearXieTi;
      LinearLayout linearXieTi = ViewBindings.findChildViewById(rootView, id);
      if (linearXieTi == null) {
        break missingId;
      }

      id = R.id.linearZihao;
      LinearLayout linearZihao = ViewBindings.findChildViewById(rootView, id);
      if (linearZihao == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textStatus;
      MediumTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // The twenty-one plain TextView lookups start here, in the same string order as their
      // fields, so tv21 is checked right after tv2.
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

      // tvMusicTitle is the only BoldTextView, so a view of another class under this ID fails the
      // typed assignment rather than returning null.
      id = R.id.tvMusicTitle;
      BoldTextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      id = R.id.tvReRecord;
      MediumTextView tvReRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvReRecord == null) {
        break missingId;
      }

      id = R.id.tvSendText;
      MediumTextView tvSendText = ViewBindings.findChildViewById(rootView, id);
      if (tvSendText == null) {
        break missingId;
      }

      id = R.id.tvSendVoice;
      MediumTextView tvSendVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVoice == null) {
        break missingId;
      }

      // tvVoiceText is the last required view; once it is found, control leaves the block only
      // through the return below.
      id = R.id.tvVoiceText;
      MediumTextView tvVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceText == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast of rootView is the last check
      // made, so a root of another class fails with ClassCastException even though all children
      // exist, and no binding is built.
      return new UiAddReplyBinding((CustomLinearLayout) rootView, imageBackgroundMusic,
          imageExpression, imageImg, imageJiacu, imageShanchu, imageVideo, imageVoice, imageXieTi,
          imageZihao, ivDeleteMusic, ivVoicePlay, ivVoiceStatus, linearBottom, linearEmoji,
          linearEmojiOne, linearEmojiThree, linearEmojiTwo, linearJiacu, linearMusic, linearShanchu,
          linearTop, linearView, linearVoice, linearVoiceSizeLeft, linearVoiceSizeRight, linearXieTi,
          linearZihao, scrollView, textStatus, tv1, tv2, tv21, tv22, tv23, tv24, tv25, tv26, tv27,
          tv3, tv31, tv32, tv33, tv34, tv35, tv36, tv37, tv4, tv5, tv6, tv7, tvMusicTitle,
          tvReRecord, tvSendText, tvSendVoice, tvVoiceText);
    }
    // getResourceName turns the stored integer into the package:type/entry name of the first
    // missing ID, so the message is readable. The failure is raised as NullPointerException, which
    // is the type that callers of bind or inflate would have to catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
