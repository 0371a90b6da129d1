/*
 * Binds the views of the ui_add_forum layout to typed final fields so callers can reach each one
 * without their own lookups. Either inflate overload builds the tree from R.layout.ui_add_forum,
 * attaches it to the parent only on request, and passes the root to bind. bind finds every
 * required id under that root and, once all are found, hands them to the private constructor. The
 * root must be a CustomLinearLayout, and that one object is exposed both by getRoot and as
 * relativeAll. If any id is absent, bind throws rather than returning a partly filled binding.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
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
import com.wt.weiutils.assets.MediumEditView;
import com.wt.weiutils.assets.MediumTextView;

/**
 * Instances come only from bind, through the private constructor, and every field is final, so a
 * binding points at one fixed view tree for its whole life; inflating or binding again yields a
 * new object rather than updating this one.
 */
public final class UiAddForumBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; it holds the same object as the public relativeAll
   * field, since bind passes the cast root for both.
   */
  @NonNull
  private final CustomLinearLayout rootView;

  @NonNull
  public final MediumEditView editTitle;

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
   * Not found by id: bind fills it with the root itself, so it is the same view as getRoot(), and
   * a layout whose root is another class breaks it with a ClassCastException.
   */
  @NonNull
  public final CustomLinearLayout relativeAll;

  @NonNull
  public final RelativeLayout relativeVoiceText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Switch switchDefault;

  @NonNull
  public final MediumTextView textStatus;

  /**
   * One of twenty-one plain TextView fields named tv plus a number; they are declared in string
   * order of their names, as are the constructor parameters and the lookups, so tv21 to tv27 sit
   * between tv2 and tv3, not after tv7.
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
   * Declared as a MediumEditView although its name starts like the TextView fields; bind assigns
   * the lookup result to this type, so the layout must hold that class, or a subclass, under
   * R.id.tvLuyin.
   */
  @NonNull
  public final MediumEditView tvLuyin;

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
   * Only bind calls this. Twenty-one parameters share the TextView type and twelve share
   * ImageView, so swapping two of them at the call site still compiles but binds the wrong views;
   * the argument order must match the parameter order exactly. It does no null checks and relies
   * on bind having rejected every null lookup first.
   */
  private UiAddForumBinding(@NonNull CustomLinearLayout rootView,
      @NonNull MediumEditView editTitle, @NonNull ImageView imageBackgroundMusic,
      @NonNull ImageView imageExpression, @NonNull ImageView imageImg,
      @NonNull ImageView imageJiacu, @NonNull ImageView imageShanchu,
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
      @NonNull LinearLayout linearZihao, @NonNull CustomLinearLayout relativeAll,
      @NonNull RelativeLayout relativeVoiceText, @NonNull NestedScrollView scrollView,
      @NonNull Switch switchDefault, @NonNull MediumTextView textStatus, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv21, @NonNull TextView tv22, @NonNull TextView tv23,
      @NonNull TextView tv24, @NonNull TextView tv25, @NonNull TextView tv26,
      @NonNull TextView tv27, @NonNull TextView tv3, @NonNull TextView tv31, @NonNull TextView tv32,
      @NonNull TextView tv33, @NonNull TextView tv34, @NonNull TextView tv35,
      @NonNull TextView tv36, @NonNull TextView tv37, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull MediumEditView tvLuyin,
      @NonNull BoldTextView tvMusicTitle, @NonNull MediumTextView tvReRecord,
      @NonNull MediumTextView tvSendText, @NonNull MediumTextView tvSendVoice,
      @NonNull MediumTextView tvVoiceText) {
    // Plain stores with no checks; the @NonNull annotations only state the contract that bind
    // upholds before calling in.
    this.rootView = rootView;
    this.editTitle = editTitle;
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
    this.relativeAll = relativeAll;
    this.relativeVoiceText = relativeVoiceText;
    this.scrollView = scrollView;
    this.switchDefault = switchDefault;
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
    this.tvLuyin = tvLuyin;
    this.tvMusicTitle = tvMusicTitle;
    this.tvReRecord = tvReRecord;
    this.tvSendText = tvSendText;
    this.tvSendVoice = tvSendVoice;
    this.tvVoiceText = tvVoiceText;
  }

  /**
   * Narrows ViewBinding's View return type to CustomLinearLayout, so callers get the root's own
   * class without a cast.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    // Returns the layout's own root, not any parent passed to inflate, even when inflate attached
    // it to that parent.
    return rootView;
  }

  @NonNull
  public static UiAddForumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout params for the root, so the
    // XML's layout_ attributes on the root are not turned into params; a caller adding it to a
    // container later must supply them.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root; when it is false, parent may be null and serves only as the source of layout params for
   * the root.
   */
  @NonNull
  public static UiAddForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the layout's own root rather
    // than the parent, which is what bind needs; attaching is done by hand just after, once the
    // root already carries layout params built from parent.
    View root = inflater.inflate(R.layout.ui_add_forum, parent, false);
    if (attachToParent) {
      // The root is added as the parent's last child before bind runs, so if bind then throws for
      // a missing view, the root stays attached to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a root inflated elsewhere, as long as it is a CustomLinearLayout holding every
   * required id. The root's class is checked only after the twenty-eight lookups before
   * relativeAll succeed, so a wrong root that also lacks one of those ids fails with
   * NullPointerException, while a wrong root holding them all fails with ClassCastException.
   */
  @NonNull
  public static UiAddForumBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block is left either by the return at its end or by a break; every break skips
    // that return and lands on the error code below, with id still holding the id that failed.
    missingId: {
      id = R.id.editTitle;
      // ViewBindings.findChildViewById searches the views under rootView and gives null when the
      // id is absent. The result is cast to the variable's declared type, so a view found under
      // the id but of another class throws ClassCastException here instead of reaching the
      // missing-id path.
      MediumEditView editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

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

      // The id is linear_top, with an underscore, unlike the field it fills and every other id
      // looked up here, so renaming it in the layout means changing this line rather than
      // following the field name.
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

      // No lookup or null check: the root itself is cast. At this point id still holds
      // R.id.linearZihao, but a failed cast throws ClassCastException directly and never reaches
      // the missing-id message.
      CustomLinearLayout relativeAll = (CustomLinearLayout) rootView;

      id = R.id.relativeVoiceText;
      RelativeLayout relativeVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (relativeVoiceText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switchDefault;
      Switch switchDefault = ViewBindings.findChildViewById(rootView, id);
      if (switchDefault == null) {
        break missingId;
      }

      id = R.id.textStatus;
      MediumTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Lookups follow the same name order as the fields, so with every earlier view present, a
      // missing tv3 is reported only after tv21 to tv27 have been found.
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

      id = R.id.tvLuyin;
      MediumEditView tvLuyin = ViewBindings.findChildViewById(rootView, id);
      if (tvLuyin == null) {
        break missingId;
      }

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

      id = R.id.tvVoiceText;
      MediumTextView tvVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceText == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, which is what lets the constructor skip
      // its own checks; the root is cast again here for the rootView parameter.
      return new UiAddForumBinding((CustomLinearLayout) rootView, editTitle, imageBackgroundMusic,
          imageExpression, imageImg, imageJiacu, imageShanchu, imageVideo, imageVoice, imageXieTi,
          imageZihao, ivDeleteMusic, ivVoicePlay, ivVoiceStatus, linearBottom, linearEmoji,
          linearEmojiOne, linearEmojiThree, linearEmojiTwo, linearJiacu, linearMusic,
          linearShanchu, linearTop, linearView, linearVoice, linearVoiceSizeLeft,
          linearVoiceSizeRight, linearXieTi, linearZihao, relativeAll, relativeVoiceText, scrollView,
          switchDefault, textStatus, tv1, tv2, tv21, tv22, tv23, tv24, tv25, tv26, tv27, tv3, tv31,
          tv32, tv33, tv34, tv35, tv36, tv37, tv4, tv5, tv6, tv7, tvLuyin, tvMusicTitle, tvReRecord,
          tvSendText, tvSendVoice, tvVoiceText);
    }
    // Only the first missing view, in lookup order, is reported, even when several are absent. The
    // message reads, for example, "Missing required view with ID: com.valtavia.wxl.bangforum:id/tv21".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a resource exception, signals the missing view, so callers
    // catching failures from bind should expect that type; nothing is detached or undone before it
    // is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
