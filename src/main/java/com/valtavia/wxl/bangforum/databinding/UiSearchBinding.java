/*
 * Binds the six child views of the ui_search layout, whose root is a LinearLayout, to final
 * fields. inflate creates the tree and hands its root to bind, which looks up each id in turn.
 * bind then either builds the binding or throws for the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.MediumTextView;
import com.wt.weiutils.assets.RegularEditView;

public final class UiSearchBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView clearSearch;

  @NonNull
  public final RegularEditView editSearch;

  @NonNull
  public final FlexboxLayout hisSearch;

  @NonNull
  public final FlexboxLayout hotSearch;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RelativeLayout relativeTop;

  private UiSearchBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView clearSearch,
      @NonNull RegularEditView editSearch, @NonNull FlexboxLayout hisSearch,
      @NonNull FlexboxLayout hotSearch, @NonNull ImageView imageBack,
      @NonNull RelativeLayout relativeTop) {
    this.rootView = rootView;
    this.clearSearch = clearSearch;
    this.editSearch = editSearch;
    this.hisSearch = hisSearch;
    this.hotSearch = hotSearch;
    this.imageBack = imageBack;
    this.relativeTop = relativeTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent;
    // the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.ui_search, parent, false);
    // When true, the parent must be non-null, otherwise addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before every lookup, so a break leaves it set to the failing view's id. If
    // editSearch is missing, clearSearch has already been found and the last four lookups are
    // skipped.
    missingId: {
      // The resource id is clear_Search; the field name clearSearch is camel-cased from it.
      id = R.id.clear_Search;
      MediumTextView clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.editSearch;
      RegularEditView editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.hisSearch;
      FlexboxLayout hisSearch = ViewBindings.findChildViewById(rootView, id);
      if (hisSearch == null) {
        break missingId;
      }

      id = R.id.hotSearch;
      FlexboxLayout hotSearch = ViewBindings.findChildViewById(rootView, id);
      if (hotSearch == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.relativeTop;
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      // Runs only after all six views were found.
      return new UiSearchBinding((LinearLayout) rootView, clearSearch, editSearch, hisSearch,
          hotSearch, imageBack, relativeTop);
    }
    // Produces the readable resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
