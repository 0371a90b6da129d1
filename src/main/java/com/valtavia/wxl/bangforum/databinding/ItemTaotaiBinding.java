/*
 * Wraps one inflated item_taotai layout, a LinearLayout root holding a FlexboxLayout named
 * hisSearch and a bold title text. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds both children, throwing if either is absent, and only then builds the binding,
 * so each instance holds both views.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.BoldTextView;

public final class ItemTaotaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout hisSearch;

  @NonNull
  public final BoldTextView textTitle;

  private ItemTaotaiBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout hisSearch,
      @NonNull BoldTextView textTitle) {
    this.rootView = rootView;
    this.hisSearch = hisSearch;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaotaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaotaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only shapes layout parameters, and addView
    // below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_taotai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaotaiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.hisSearch;
      FlexboxLayout hisSearch = ViewBindings.findChildViewById(rootView, id);
      if (hisSearch == null) {
        break missingId;
      }

      id = R.id.textTitle;
      BoldTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // getRoot later returns this same cast root; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemTaotaiBinding((LinearLayout) rootView, hisSearch, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
