/*
 * Holds typed references to the views that the fragment_message layout requires, under a
 * RelativeLayout root. inflate builds the tree from that layout, optionally adds it to a parent,
 * and then passes it to bind. bind resolves each required child in a fixed order and stops at the
 * first one that is missing. The no-data area is wrapped in a nested UiNoDataBinding, so its inner
 * views are reached through linearNoData. Instances come only from bind, since the constructor is
 * private.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.badgeview.BGABadgeTextView;
import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.wxl.bangforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.weiutils.assets.MediumTextView;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final BGAImageView imgKefuHeader;

  @NonNull
  public final ImageView imgSendFail;

  @NonNull
  public final LinearLayout kefuLayout;

  @NonNull
  public final LinearLayout linear;

  /**
   * This field is a nested binding, not a view. Its root is the view found under
   * R.id.linearNoData.
   */
  @NonNull
  public final UiNoDataBinding linearNoData;

  @NonNull
  public final LinearLayout linearSi;

  @NonNull
  public final RelativeLayout linearSystem;

  @NonNull
  public final LinearLayout linearTixing;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MediumTextView textContent;

  @NonNull
  public final BGABadgeTextView textLastMsg;

  @NonNull
  public final MediumTextView textLastTime;

  @NonNull
  public final MediumTextView textSessionName;

  @NonNull
  public final MediumTextView textTime;

  /**
   * The constructor only stores references and checks nothing, so every null check lives in bind.
   */
  private FragmentMessageBinding(@NonNull RelativeLayout rootView, @NonNull BGAImageView imageHead,
      @NonNull BGAImageView imgKefuHeader, @NonNull ImageView imgSendFail,
      @NonNull LinearLayout kefuLayout, @NonNull LinearLayout linear,
      @NonNull UiNoDataBinding linearNoData, @NonNull LinearLayout linearSi,
      @NonNull RelativeLayout linearSystem, @NonNull LinearLayout linearTixing,
      @NonNull RecyclerView recyclerList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MediumTextView textContent, @NonNull BGABadgeTextView textLastMsg,
      @NonNull MediumTextView textLastTime, @NonNull MediumTextView textSessionName,
      @NonNull MediumTextView textTime) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.imgKefuHeader = imgKefuHeader;
    this.imgSendFail = imgSendFail;
    this.kefuLayout = kefuLayout;
    this.linear = linear;
    this.linearNoData = linearNoData;
    this.linearSi = linearSi;
    this.linearSystem = linearSystem;
    this.linearTixing = linearTixing;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.textContent = textContent;
    this.textLastMsg = textLastMsg;
    this.textLastTime = textLastTime;
    this.textSessionName = textSessionName;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the result is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since the flag passed is false. Attaching is done by
    // addView below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of the lookups decides which id is reported when several views are absent. For
    // example, with both imgSendFail and linearSi missing from the layout, only imgSendFail is
    // named.
    missingId: {
      id = R.id.imageHead;
      // The lookup searches beneath rootView, and its generic result is cast to the declared type
      // on assignment. So a view of another class under this id throws ClassCastException instead
      // of breaking out.
      BGAImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.imgKefuHeader;
      BGAImageView imgKefuHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgKefuHeader == null) {
        break missingId;
      }

      id = R.id.imgSendFail;
      ImageView imgSendFail = ViewBindings.findChildViewById(rootView, id);
      if (imgSendFail == null) {
        break missingId;
      }

      id = R.id.kefuLayout;
      LinearLayout kefuLayout = ViewBindings.findChildViewById(rootView, id);
      if (kefuLayout == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linearNoData;
      View linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }
      // The nested layout is bound before the remaining lookups run. A failure inside
      // UiNoDataBinding.bind therefore surfaces even when a later view such as linearSi is also
      // missing.
      UiNoDataBinding binding_linearNoData = UiNoDataBinding.bind(linearNoData);

      id = R.id.linearSi;
      LinearLayout linearSi = ViewBindings.findChildViewById(rootView, id);
      if (linearSi == null) {
        break missingId;
      }

      id = R.id.linearSystem;
      RelativeLayout linearSystem = ViewBindings.findChildViewById(rootView, id);
      if (linearSystem == null) {
        break missingId;
      }

      id = R.id.linearTixing;
      LinearLayout linearTixing = ViewBindings.findChildViewById(rootView, id);
      if (linearTixing == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.textContent;
      MediumTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textLastMsg;
      BGABadgeTextView textLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (textLastMsg == null) {
        break missingId;
      }

      id = R.id.textLastTime;
      MediumTextView textLastTime = ViewBindings.findChildViewById(rootView, id);
      if (textLastTime == null) {
        break missingId;
      }

      id = R.id.textSessionName;
      MediumTextView textSessionName = ViewBindings.findChildViewById(rootView, id);
      if (textSessionName == null) {
        break missingId;
      }

      id = R.id.textTime;
      MediumTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has succeeded. A root of
      // another type therefore passes all the checks above and then fails here with
      // ClassCastException.
      return new FragmentMessageBinding((RelativeLayout) rootView, imageHead, imgKefuHeader,
          imgSendFail, kefuLayout, linear, binding_linearNoData, linearSi, linearSystem,
          linearTixing, recyclerList, refreshLayout, textContent, textLastMsg, textLastTime,
          textSessionName, textTime);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry. For example,
    // when only the last lookup fails, the message ends in id/textTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
