/*
 * Gives typed access to the views of the ui_caipan_list layout: a LinearLayout root, sixteen
 * required child views and one nested UiNoDataBinding built from the view with ID linearNoData.
 * The inflate overloads build the layout and delegate to bind, which can also wrap an existing
 * tree. bind resolves each child by ID in a fixed order and turns the linearNoData view into its
 * own binding as soon as it is found. It throws, naming the first ID that is absent; when every
 * lookup succeeds, the seventeen results go to the private constructor.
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

import com.valtavia.wxl.bangforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.weiutils.assets.BoldTextView;

public final class UiCaipanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final LinearLayout linearFenduan;

  @NonNull
  public final LinearLayout linearFenzu;

  /**
   * Holds the UiNoDataBinding built from the view with ID linearNoData, not that view itself.
   */
  @NonNull
  public final UiNoDataBinding linearNoData;

  @NonNull
  public final LinearLayout linearSaizhi;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Typed as SmartRefreshLayout, so the view under ID refreshLayout must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeTips;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final BoldTextView textContent;

  @NonNull
  public final BoldTextView textFenduan;

  @NonNull
  public final BoldTextView textFenzu;

  /**
   * Bound from the layout ID text_play_type; the snake-case ID maps to a camel-case field name.
   */
  @NonNull
  public final BoldTextView textPlayType;

  @NonNull
  public final BoldTextView textSaizhi;

  @NonNull
  public final BoldTextView textTitle;

  @NonNull
  public final LinearLayout typeLayout;

  /**
   * Receives linearNoData already wrapped, so this stores a nested binding alongside plain views;
   * bind is its only caller.
   */
  private UiCaipanListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBack,
      @NonNull ImageView imgType, @NonNull LinearLayout linearFenduan,
      @NonNull LinearLayout linearFenzu, @NonNull UiNoDataBinding linearNoData,
      @NonNull LinearLayout linearSaizhi, @NonNull RecyclerView recyclerList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relativeTips,
      @NonNull RelativeLayout relativeTop, @NonNull BoldTextView textContent,
      @NonNull BoldTextView textFenduan, @NonNull BoldTextView textFenzu,
      @NonNull BoldTextView textPlayType, @NonNull BoldTextView textSaizhi,
      @NonNull BoldTextView textTitle, @NonNull LinearLayout typeLayout) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.imgType = imgType;
    this.linearFenduan = linearFenduan;
    this.linearFenzu = linearFenzu;
    this.linearNoData = linearNoData;
    this.linearSaizhi = linearSaizhi;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.relativeTips = relativeTips;
    this.relativeTop = relativeTop;
    this.textContent = textContent;
    this.textFenduan = textFenduan;
    this.textFenzu = textFenzu;
    this.textPlayType = textPlayType;
    this.textSaizhi = textSaizhi;
    this.textTitle = textTitle;
    this.typeLayout = typeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCaipanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCaipanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the addView below does the attaching, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_caipan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCaipanListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // There are seventeen lookups in field order, so a layout lacking both imgType and typeLayout
    // reports only imgType, the second lookup.
    missingId: {
      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imgType;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.linearFenduan;
      LinearLayout linearFenduan = ViewBindings.findChildViewById(rootView, id);
      if (linearFenduan == null) {
        break missingId;
      }

      id = R.id.linearFenzu;
      LinearLayout linearFenzu = ViewBindings.findChildViewById(rootView, id);
      if (linearFenzu == null) {
        break missingId;
      }

      id = R.id.linearNoData;
      // Looked up as a plain View because it is only handed on to UiNoDataBinding.bind and not
      // stored itself.
      View linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }
      // The nested bind runs here, in the middle of the sequence, before linearSaizhi and the
      // later views are checked; anything it throws leaves this bind before those IDs are looked
      // at.
      UiNoDataBinding binding_linearNoData = UiNoDataBinding.bind(linearNoData);

      id = R.id.linearSaizhi;
      LinearLayout linearSaizhi = ViewBindings.findChildViewById(rootView, id);
      if (linearSaizhi == null) {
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

      id = R.id.relativeTips;
      RelativeLayout relativeTips = ViewBindings.findChildViewById(rootView, id);
      if (relativeTips == null) {
        break missingId;
      }

      id = R.id.relativeTop;
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.textContent;
      BoldTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textFenduan;
      BoldTextView textFenduan = ViewBindings.findChildViewById(rootView, id);
      if (textFenduan == null) {
        break missingId;
      }

      id = R.id.textFenzu;
      BoldTextView textFenzu = ViewBindings.findChildViewById(rootView, id);
      if (textFenzu == null) {
        break missingId;
      }

      id = R.id.text_play_type;
      BoldTextView textPlayType = ViewBindings.findChildViewById(rootView, id);
      if (textPlayType == null) {
        break missingId;
      }

      id = R.id.textSaizhi;
      BoldTextView textSaizhi = ViewBindings.findChildViewById(rootView, id);
      if (textSaizhi == null) {
        break missingId;
      }

      id = R.id.textTitle;
      BoldTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.typeLayout;
      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of ui_caipan_list; the nested binding
      // goes where the linearNoData view would otherwise be passed.
      return new UiCaipanListBinding((LinearLayout) rootView, imageBack, imgType, linearFenduan,
          linearFenzu, binding_linearNoData, linearSaizhi, recyclerList, refreshLayout, relativeTips,
          relativeTop, textContent, textFenduan, textFenzu, textPlayType, textSaizhi, textTitle,
          typeLayout);
    }
    // id holds the last ID assigned before the break, which is the lookup that returned null; if
    // linearNoData was missing, the message ends with id/linearNoData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
