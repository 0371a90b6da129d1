/*
 * Binds the views of the ui_user_center layout to typed final fields so screen code can reach them
 * directly. Both inflate overloads build the view tree and pass it to bind, which checks
 * twenty-three child IDs in a fixed order, wraps the included no-data view in a UiNoDataBinding,
 * and only then calls the private constructor. An absent view stops binding at once with an
 * exception naming that ID, so a partly filled binding is never returned. Fields are assigned
 * once, and the class keeps no other state.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.wxl.bangforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumTextView;

public final class UiUserCenterBinding implements ViewBinding {
  /**
   * Holds the layout root as a RelativeLayout, since bind casts it to that type before
   * construction; getRoot returns it.
   */
  private final RelativeLayout rootView;

  public final BGAImageView imageHead;

  public final ImageView imageIcon;

  public final ImageView imageLv;

  /**
   * Holds a nested binding built from the included view with ID linearNoData, not the view itself;
   * the children of that include are reached through it.
   */
  public final UiNoDataBinding linearNoData;

  public final RecyclerView recyclerList;

  public final SmartRefreshLayout refreshLayout;

  /**
   * relativeCollection, relativeForum and relativeReplay share their suffixes with textCollection,
   * textForum, textReplay and viewCollection, viewForum, viewReplay; this class stores all nine as
   * independent fields and ties none of them together.
   */
  public final RelativeLayout relativeCollection;

  public final RelativeLayout relativeForum;

  public final RelativeLayout relativeReplay;

  /**
   * Typed as a plain View, so only View members are reachable here without a cast.
   */
  public final View relativeTop;

  public final MediumTextView textAddress;

  /**
   * textCollection, textForum and textReplay are typed as plain TextView, unlike the other text
   * fields, which use BoldTextView or MediumTextView.
   */
  public final TextView textCollection;

  public final BoldTextView textFansNum;

  public final MediumTextView textFollow;

  public final TextView textForum;

  public final BoldTextView textForumNum;

  public final TextView textReplay;

  public final MediumTextView textSixin;

  public final BoldTextView textUserName;

  public final BoldTextView textZanNum;

  /**
   * viewCollection, viewForum and viewReplay are plain Views; any cast to a narrower type has to
   * match what the layout actually declares.
   */
  public final View viewCollection;

  public final View viewForum;

  public final View viewReplay;

  /**
   * Private so that the only way to get an instance is bind, which calls this only after all
   * twenty-three lookups succeeded, so no field here is ever null.
   */
  private UiUserCenterBinding(RelativeLayout rootView, BGAImageView imageHead, ImageView imageIcon,
      ImageView imageLv, UiNoDataBinding linearNoData, RecyclerView recyclerList,
      SmartRefreshLayout refreshLayout, RelativeLayout relativeCollection,
      RelativeLayout relativeForum, RelativeLayout relativeReplay, View relativeTop,
      MediumTextView textAddress, TextView textCollection, BoldTextView textFansNum,
      MediumTextView textFollow, TextView textForum, BoldTextView textForumNum, TextView textReplay,
      MediumTextView textSixin, BoldTextView textUserName, BoldTextView textZanNum,
      View viewCollection, View viewForum, View viewReplay) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.imageIcon = imageIcon;
    this.imageLv = imageLv;
    this.linearNoData = linearNoData;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.relativeCollection = relativeCollection;
    this.relativeForum = relativeForum;
    this.relativeReplay = relativeReplay;
    this.relativeTop = relativeTop;
    this.textAddress = textAddress;
    this.textCollection = textCollection;
    this.textFansNum = textFansNum;
    this.textFollow = textFollow;
    this.textForum = textForum;
    this.textForumNum = textForumNum;
    this.textReplay = textReplay;
    this.textSixin = textSixin;
    this.textUserName = textUserName;
    this.textZanNum = textZanNum;
    this.viewCollection = viewCollection;
    this.viewForum = viewForum;
    this.viewReplay = viewReplay;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree: with no parent the root is not added anywhere and its layout
   * parameters are not resolved against a container.
   */
  public static UiUserCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UiUserCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs;
    // attaching, when asked, is done by the separate addView call.
    View root = inflater.inflate(R.layout.ui_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UiUserCenterBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in the same order as the constructor's parameters, from imageHead to viewReplay,
    // and each break leaves id holding the ID just searched for. When several views are absent,
    // only the first in this order is reported; for example, if both imageLv and textZanNum are
    // missing, the exception names imageLv.
    missingId: {
      id = R.id.imageHead;
      BGAImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.imageLv;
      ImageView imageLv = ViewBindings.findChildViewById(rootView, id);
      if (imageLv == null) {
        break missingId;
      }

      id = R.id.linearNoData;
      View linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }
      // The include is bound immediately, before recyclerList and the later IDs are looked up.
      UiNoDataBinding binding_linearNoData = UiNoDataBinding.bind(linearNoData);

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

      id = R.id.relativeCollection;
      RelativeLayout relativeCollection = ViewBindings.findChildViewById(rootView, id);
      if (relativeCollection == null) {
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

      id = R.id.relativeTop;
      View relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.textAddress;
      MediumTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textCollection;
      TextView textCollection = ViewBindings.findChildViewById(rootView, id);
      if (textCollection == null) {
        break missingId;
      }

      id = R.id.textFansNum;
      BoldTextView textFansNum = ViewBindings.findChildViewById(rootView, id);
      if (textFansNum == null) {
        break missingId;
      }

      id = R.id.textFollow;
      MediumTextView textFollow = ViewBindings.findChildViewById(rootView, id);
      if (textFollow == null) {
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

      id = R.id.textSixin;
      MediumTextView textSixin = ViewBindings.findChildViewById(rootView, id);
      if (textSixin == null) {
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

      id = R.id.viewCollection;
      View viewCollection = ViewBindings.findChildViewById(rootView, id);
      if (viewCollection == null) {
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

      // The cast throws ClassCastException if the root of ui_user_center is not a RelativeLayout.
      return new UiUserCenterBinding((RelativeLayout) rootView, imageHead, imageIcon, imageLv,
          binding_linearNoData, recyclerList, refreshLayout, relativeCollection, relativeForum,
          relativeReplay, relativeTop, textAddress, textCollection, textFansNum, textFollow,
          textForum, textForumNum, textReplay, textSixin, textUserName, textZanNum, viewCollection,
          viewForum, viewReplay);
    }
    // getResourceName expands the ID to its full resource name, so a missing textZanNum gives a
    // message ending in ":id/textZanNum", thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
