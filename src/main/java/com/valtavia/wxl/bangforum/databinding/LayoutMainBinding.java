/*
 * Gives typed access to the layout_main view tree, whose root is a RelativeLayout, through nine
 * public final fields including a RecyclerView, a NestedScrollView and an XBanner. The inflate
 * overloads build the tree from R.layout.layout_main and pass it to bind. bind looks up every id
 * and only then constructs the binding through the private constructor. The first missing id stops
 * bind and raises a NullPointerException naming that id, so no binding exists with a null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.wxl.bangforum.R;
import com.stx.xhb.androidx.XBanner;
import com.wt.weiutils.assets.BoldTextView;

public final class LayoutMainBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return that class without a cast at the call site.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageFollow;

  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final LinearLayout linearUser;

  @NonNull
  public final RecyclerView recyclerMain;

  /**
   * Bound from R.id.relative_top, unlike the other fields, whose ids match their names exactly.
   */
  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final BoldTextView textUserName;

  @NonNull
  public final XBanner xbanner;

  /**
   * Private; only bind calls it, after all nine views have been found.
   */
  private LayoutMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageFollow,
      @NonNull BGAImageView imageHead, @NonNull ImageView imageSearch,
      @NonNull LinearLayout linearUser, @NonNull RecyclerView recyclerMain,
      @NonNull RelativeLayout relativeTop, @NonNull NestedScrollView scroll,
      @NonNull BoldTextView textUserName, @NonNull XBanner xbanner) {
    this.rootView = rootView;
    this.imageFollow = imageFollow;
    this.imageHead = imageHead;
    this.imageSearch = imageSearch;
    this.linearUser = linearUser;
    this.recyclerMain = recyclerMain;
    this.relativeTop = relativeTop;
    this.scroll = scroll;
    this.textUserName = textUserName;
    this.xbanner = xbanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes produce no layout parameters until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main, parent, false);
    // attachToParent true needs a non-null parent; addView puts the root after parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.imageFollow;
      ImageView imageFollow = ViewBindings.findChildViewById(rootView, id);
      if (imageFollow == null) {
        break missingId;
      }

      id = R.id.imageHead;
      BGAImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.imageSearch;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.linearUser;
      LinearLayout linearUser = ViewBindings.findChildViewById(rootView, id);
      if (linearUser == null) {
        break missingId;
      }

      id = R.id.recyclerMain;
      // A view with the matching id but of another class throws ClassCastException at this
      // assignment rather than returning null.
      RecyclerView recyclerMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMain == null) {
        break missingId;
      }

      id = R.id.relative_top;
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.textUserName;
      BoldTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.xbanner;
      XBanner xbanner = ViewBindings.findChildViewById(rootView, id);
      if (xbanner == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast fails if the root is not a
      // RelativeLayout.
      return new LayoutMainBinding((RelativeLayout) rootView, imageFollow, imageHead, imageSearch,
          linearUser, recyclerMain, relativeTop, scroll, textUserName, xbanner);
    }
    // id still holds the constant from the failed step, for example R.id.scroll if only the
    // NestedScrollView is absent, and getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
