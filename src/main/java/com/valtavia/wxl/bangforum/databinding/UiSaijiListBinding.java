/*
 * Binds the views of the ui_saiji_list layout to typed final fields so callers reach them without
 * repeated lookups. A caller gets an instance from one of the two inflate methods, which build the
 * view tree and pass its root to bind, or calls bind directly on a tree it already holds. bind
 * resolves each required child by id in a fixed order, then either builds the object or throws an
 * exception naming the first id it could not find. Once built, the object only holds references,
 * and getRoot returns the same LinearLayout each time.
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
import com.wt.weiutils.assets.MediumTextView;

/**
 * The object is immutable after construction: every field is assigned once in the private
 * constructor, and only bind calls that constructor.
 */
public final class UiSaijiListBinding implements ViewBinding {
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
   * This is not a view but a nested binding over the included layout, so that layout's own
   * children are reached through this object's fields.
   */
  @NonNull
  public final UiNoDataBinding linearNoData;

  @NonNull
  public final LinearLayout linearSaizhi;

  @NonNull
  public final RecyclerView recyclerList;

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

  @NonNull
  public final MediumTextView textJiRank;

  /**
   * The matching resource id is text_play_type and the field name is camel-cased from it, so
   * searching the layout for textPlayType finds nothing.
   */
  @NonNull
  public final BoldTextView textPlayType;

  @NonNull
  public final BoldTextView textSaizhi;

  @NonNull
  public final BoldTextView textTitle;

  @NonNull
  public final LinearLayout typeLayout;

  private UiSaijiListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBack,
      @NonNull ImageView imgType, @NonNull LinearLayout linearFenduan,
      @NonNull LinearLayout linearFenzu, @NonNull UiNoDataBinding linearNoData,
      @NonNull LinearLayout linearSaizhi, @NonNull RecyclerView recyclerList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relativeTips,
      @NonNull RelativeLayout relativeTop, @NonNull BoldTextView textContent,
      @NonNull BoldTextView textFenduan, @NonNull BoldTextView textFenzu,
      @NonNull MediumTextView textJiRank, @NonNull BoldTextView textPlayType,
      @NonNull BoldTextView textSaizhi, @NonNull BoldTextView textTitle,
      @NonNull LinearLayout typeLayout) {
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
    this.textJiRank = textJiRank;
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
  public static UiSaijiListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing no parent and false: the root is built without parent layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSaijiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, which is the view bind needs. With a non-null parent it still applies that
    // parent's layout params. Attaching, when requested, is done by hand below.
    View root = inflater.inflate(R.layout.ui_saiji_list, parent, false);
    // When attachToParent is true the parent must be non-null; with a null parent, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSaijiListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error code at the end.
    // id is set before each lookup, so at the jump it holds the id that failed. For example, if
    // the first three lookups succeed and linearFenzu is absent, id equals R.id.linearFenzu at the
    // break, the message names it, and the later lookups are never run.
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
      // This is fetched as a plain View because only the included layout's children are typed, and
      // those are exposed through the nested binding.
      View linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }
      // The nested binding is built here, before the later lookups, so it is created even when a
      // view further down turns out to be missing and the whole bind then fails.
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

      id = R.id.textJiRank;
      MediumTextView textJiRank = ViewBindings.findChildViewById(rootView, id);
      if (textJiRank == null) {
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

      // Reached only when all eighteen lookups returned non-null. The cast of rootView happens
      // here, after the searches.
      return new UiSaijiListBinding((LinearLayout) rootView, imageBack, imgType, linearFenduan,
          linearFenzu, binding_linearNoData, linearSaizhi, recyclerList, refreshLayout,
          relativeTips, relativeTop, textContent, textFenduan, textFenzu, textJiRank, textPlayType,
          textSaizhi, textTitle, typeLayout);
    }
    // Turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull promise on bind's result for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
