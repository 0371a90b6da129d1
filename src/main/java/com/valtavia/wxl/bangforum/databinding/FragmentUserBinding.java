/*
 * Wraps the fragment_user layout in a binding object that exposes each required child view as a
 * typed final field. Callers either inflate the layout through one of the inflate overloads or
 * pass an existing root to bind. Both paths end in bind, which looks up every child by id in a
 * fixed order and only then calls the private constructor. Once built, the binding holds no
 * mutable state, so each field refers to the same view for the life of the object. If a child is
 * missing, construction stops with an exception naming the first id that could not be found.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.wxl.bangforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumTextView;

/**
 * Instances come only from bind, because the constructor is private. The class is final, so a
 * subclass cannot bypass the lookup rules in bind.
 */
public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final ImageView imageLv;

  @NonNull
  public final ImageView imageMessage;

  @NonNull
  public final LinearLayout linearCaogao;

  @NonNull
  public final LinearLayout linearCollection;

  @NonNull
  public final LinearLayout linearEdit;

  @NonNull
  public final LinearLayout linearFans;

  @NonNull
  public final LinearLayout linearFeedback;

  @NonNull
  public final LinearLayout linearFollow;

  @NonNull
  public final LinearLayout linearForm;

  @NonNull
  public final LinearLayout linearHistory;

  /**
   * Unlike the other fields, this is a nested binding rather than a view. bind finds the included
   * layout's root under this id and wraps it with UiNoDataBinding.bind, so that layout's own
   * children are reached through this object's fields.
   */
  @NonNull
  public final UiNoDataBinding linearNoData;

  @NonNull
  public final LinearLayout linearZan;

  @NonNull
  public final LinearLayout linearmessage;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeForum;

  @NonNull
  public final RelativeLayout relativeReplay;

  @NonNull
  public final RelativeLayout relativeReplay1;

  @NonNull
  public final MediumTextView textAddress;

  @NonNull
  public final MediumTextView textEdit;

  @NonNull
  public final BoldTextView textFansNum;

  @NonNull
  public final BoldTextView textFollowNum;

  @NonNull
  public final TextView textForum;

  @NonNull
  public final BoldTextView textForumNum;

  @NonNull
  public final TextView textReplay;

  @NonNull
  public final TextView textReplay1;

  @NonNull
  public final BoldTextView textUserName;

  @NonNull
  public final BoldTextView textZanNum;

  @NonNull
  public final View viewForum;

  @NonNull
  public final View viewReplay;

  @NonNull
  public final View viewReplay1;

  /**
   * Only stores the references. bind has already checked every argument for null, which is why the
   * fields can be annotated non-null.
   */
  private FragmentUserBinding(@NonNull RelativeLayout rootView, @NonNull BGAImageView imageHead,
      @NonNull ImageView imageLv, @NonNull ImageView imageMessage,
      @NonNull LinearLayout linearCaogao, @NonNull LinearLayout linearCollection,
      @NonNull LinearLayout linearEdit, @NonNull LinearLayout linearFans,
      @NonNull LinearLayout linearFeedback, @NonNull LinearLayout linearFollow,
      @NonNull LinearLayout linearForm, @NonNull LinearLayout linearHistory,
      @NonNull UiNoDataBinding linearNoData, @NonNull LinearLayout linearZan,
      @NonNull LinearLayout linearmessage, @NonNull LinearLayout msgLayout,
      @NonNull LinearLayout orderLayout, @NonNull RecyclerView recyclerList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relativeForum,
      @NonNull RelativeLayout relativeReplay, @NonNull RelativeLayout relativeReplay1,
      @NonNull MediumTextView textAddress, @NonNull MediumTextView textEdit,
      @NonNull BoldTextView textFansNum, @NonNull BoldTextView textFollowNum,
      @NonNull TextView textForum, @NonNull BoldTextView textForumNum,
      @NonNull TextView textReplay, @NonNull TextView textReplay1,
      @NonNull BoldTextView textUserName, @NonNull BoldTextView textZanNum,
      @NonNull View viewForum, @NonNull View viewReplay, @NonNull View viewReplay1) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.imageLv = imageLv;
    this.imageMessage = imageMessage;
    this.linearCaogao = linearCaogao;
    this.linearCollection = linearCollection;
    this.linearEdit = linearEdit;
    this.linearFans = linearFans;
    this.linearFeedback = linearFeedback;
    this.linearFollow = linearFollow;
    this.linearForm = linearForm;
    this.linearHistory = linearHistory;
    this.linearNoData = linearNoData;
    this.linearZan = linearZan;
    this.linearmessage = linearmessage;
    this.msgLayout = msgLayout;
    this.orderLayout = orderLayout;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.relativeForum = relativeForum;
    this.relativeReplay = relativeReplay;
    this.relativeReplay1 = relativeReplay1;
    this.textAddress = textAddress;
    this.textEdit = textEdit;
    this.textFansNum = textFansNum;
    this.textFollowNum = textFollowNum;
    this.textForum = textForum;
    this.textForumNum = textForumNum;
    this.textReplay = textReplay;
    this.textReplay1 = textReplay1;
    this.textUserName = textUserName;
    this.textZanNum = textZanNum;
    this.viewForum = viewForum;
    this.viewReplay = viewReplay;
    this.viewReplay1 = viewReplay1;
  }

  /**
   * Meets the ViewBinding contract by returning the root the binding was built from, narrowed to
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly to
   * add the new root.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater build layout parameters from the
    // parent's type without attaching. Attaching, if asked, is done explicitly below. This way
    // bind always receives the layout's own root, not the parent that the inflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after any attachment, so a missing-view exception can leave the root already
    // added to parent.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast before the constructor throws
   * ClassCastException. Every listed id must also exist beneath it, or a NullPointerException
   * naming the first missing id is thrown.
   */
  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Labeled block used as an early exit. Any failed lookup breaks out to the code after the
    // block, which reports the missing id, while full success returns from inside and never
    // reaches that code.
    missingId: {
      // Lookups run in declaration order and stop at the first miss. For example, if imageHead and
      // imageLv are found but imageMessage is not, id still equals R.id.imageMessage when the
      // break happens. Only that id is reported, even if later views are also absent.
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

      id = R.id.imageMessage;
      ImageView imageMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.linearCaogao;
      LinearLayout linearCaogao = ViewBindings.findChildViewById(rootView, id);
      if (linearCaogao == null) {
        break missingId;
      }

      id = R.id.linearCollection;
      LinearLayout linearCollection = ViewBindings.findChildViewById(rootView, id);
      if (linearCollection == null) {
        break missingId;
      }

      id = R.id.linearEdit;
      LinearLayout linearEdit = ViewBindings.findChildViewById(rootView, id);
      if (linearEdit == null) {
        break missingId;
      }

      id = R.id.linearFans;
      LinearLayout linearFans = ViewBindings.findChildViewById(rootView, id);
      if (linearFans == null) {
        break missingId;
      }

      id = R.id.linearFeedback;
      LinearLayout linearFeedback = ViewBindings.findChildViewById(rootView, id);
      if (linearFeedback == null) {
        break missingId;
      }

      id = R.id.linearFollow;
      LinearLayout linearFollow = ViewBindings.findChildViewById(rootView, id);
      if (linearFollow == null) {
        break missingId;
      }

      id = R.id.linearForm;
      LinearLayout linearForm = ViewBindings.findChildViewById(rootView, id);
      if (linearForm == null) {
        break missingId;
      }

      id = R.id.linearHistory;
      LinearLayout linearHistory = ViewBindings.findChildViewById(rootView, id);
      if (linearHistory == null) {
        break missingId;
      }

      // The included layout is fetched as a plain View because its root type is fixed by the
      // nested binding, not by this one.
      id = R.id.linearNoData;
      View linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }
      // Any exception thrown by UiNoDataBinding.bind propagates straight out of this method rather
      // than through the missingId label, so its message does not come from the lines after the
      // block.
      UiNoDataBinding binding_linearNoData = UiNoDataBinding.bind(linearNoData);

      id = R.id.linearZan;
      LinearLayout linearZan = ViewBindings.findChildViewById(rootView, id);
      if (linearZan == null) {
        break missingId;
      }

      id = R.id.linearmessage;
      LinearLayout linearmessage = ViewBindings.findChildViewById(rootView, id);
      if (linearmessage == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.orderLayout;
      LinearLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // Each view is searched from the same root rather than from its layout parent, so how
      // refreshLayout and recyclerList are nested in the layout does not affect the lookup.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relativeForum;
      RelativeLayout relativeForum = ViewBindings.findChildViewById(rootView, id);
      if (relativeForum == null) {
        break missingId;
      }

      id = R.id.relativeReplay;
      RelativeLayout relativeReplay = ViewBindings.findChildViewById(rootView, id);
      if (relativeReplay == null) {
        break missingId;
      }

      id = R.id.relativeReplay1;
      RelativeLayout relativeReplay1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeReplay1 == null) {
        break missingId;
      }

      id = R.id.textAddress;
      MediumTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textEdit;
      MediumTextView textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.textFansNum;
      BoldTextView textFansNum = ViewBindings.findChildViewById(rootView, id);
      if (textFansNum == null) {
        break missingId;
      }

      id = R.id.textFollowNum;
      BoldTextView textFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (textFollowNum == null) {
        break missingId;
      }

      id = R.id.textForum;
      TextView textForum = ViewBindings.findChildViewById(rootView, id);
      if (textForum == null) {
        break missingId;
      }

      id = R.id.textForumNum;
      BoldTextView textForumNum = ViewBindings.findChildViewById(rootView, id);
      if (textForumNum == null) {
        break missingId;
      }

      id = R.id.textReplay;
      TextView textReplay = ViewBindings.findChildViewById(rootView, id);
      if (textReplay == null) {
        break missingId;
      }

      id = R.id.textReplay1;
      TextView textReplay1 = ViewBindings.findChildViewById(rootView, id);
      if (textReplay1 == null) {
        break missingId;
      }

      id = R.id.textUserName;
      BoldTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.textZanNum;
      BoldTextView textZanNum = ViewBindings.findChildViewById(rootView, id);
      if (textZanNum == null) {
        break missingId;
      }

      id = R.id.viewForum;
      View viewForum = ViewBindings.findChildViewById(rootView, id);
      if (viewForum == null) {
        break missingId;
      }

      id = R.id.viewReplay;
      View viewReplay = ViewBindings.findChildViewById(rootView, id);
      if (viewReplay == null) {
        break missingId;
      }

      // Last lookup in the chain. Passing it is the only way out of the block that does not end in
      // the throw below.
      id = R.id.viewReplay1;
      View viewReplay1 = ViewBindings.findChildViewById(rootView, id);
      if (viewReplay1 == null) {
        break missingId;
      }

      // Reached only after all lookups succeed, which is what lets every constructor argument be
      // non-null.
      return new FragmentUserBinding((RelativeLayout) rootView, imageHead, imageLv, imageMessage,
          linearCaogao, linearCollection, linearEdit, linearFans, linearFeedback, linearFollow,
          linearForm, linearHistory, binding_linearNoData, linearZan, linearmessage, msgLayout,
          orderLayout, recyclerList, refreshLayout, relativeForum, relativeReplay, relativeReplay1,
          textAddress, textEdit, textFansNum, textFollowNum, textForum, textForumNum, textReplay,
          textReplay1, textUserName, textZanNum, viewForum, viewReplay, viewReplay1);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry,
    // such as a package prefix followed by id/imageMessage. The message therefore names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind's non-null annotation true for every
    // result that reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
