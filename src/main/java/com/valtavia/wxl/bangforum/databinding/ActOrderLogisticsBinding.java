/*
 * Binds the R.layout.act_order_logistics tree to ten typed fields and the root LinearLayout.
 * inflate produces the view, and bind checks each required id in order, failing with a
 * NullPointerException that names the first missing one. The emptyLayout id marks an included
 * sub-layout, and it is wrapped in an IncludeEmptyLayoutBinding. Because that id is checked first,
 * its absence is reported before any other missing view.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActOrderLogisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the included layout, so its views are reached through this
   * object and not through direct fields here.
   */
  @NonNull
  public final IncludeEmptyLayoutBinding emptyLayout;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MediumTextView textCopy;

  @NonNull
  public final MediumTextView textCount;

  @NonNull
  public final MediumTextView textLogisticsTitle;

  @NonNull
  public final MediumTextView textNumber;

  @NonNull
  public final BoldTextView textStatus;

  /**
   * Receives only values bind has already checked for null. It performs no checks itself.
   */
  private ActOrderLogisticsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeEmptyLayoutBinding emptyLayout, @NonNull ImageView imgView,
      @NonNull LinearLayout productLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MediumTextView textCopy,
      @NonNull MediumTextView textCount, @NonNull MediumTextView textLogisticsTitle,
      @NonNull MediumTextView textNumber, @NonNull BoldTextView textStatus) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.imgView = imgView;
    this.productLayout = productLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textCopy = textCopy;
    this.textCount = textCount;
    this.textLogisticsTitle = textLogisticsTitle;
    this.textNumber = textNumber;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOrderLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOrderLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams. Attaching is left to the explicit
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_order_logistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOrderLogisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked first. When both this view and textStatus are missing, the error names
      // emptyLayout, because the block exits at the first failure.
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The raw View is passed on immediately. Only the resulting nested binding is kept for the
      // constructor.
      IncludeEmptyLayoutBinding binding_emptyLayout = IncludeEmptyLayoutBinding.bind(emptyLayout);

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.productLayout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.textCopy;
      MediumTextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
        break missingId;
      }

      id = R.id.textCount;
      MediumTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textLogisticsTitle;
      MediumTextView textLogisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLogisticsTitle == null) {
        break missingId;
      }

      id = R.id.textNumber;
      MediumTextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.textStatus;
      BoldTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast to LinearLayout can still throw
      // ClassCastException if the bound tree has a different root type.
      return new ActOrderLogisticsBinding((LinearLayout) rootView, binding_emptyLayout, imgView,
          productLayout, recyclerView, refreshLayout, textCopy, textCount, textLogisticsTitle,
          textNumber, textStatus);
    }
    // Turns the numeric id from the failed step into its resource name, for example one ending in
    // id/textCount when textCount is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
