/*
 * Binds the popup_search layout: a LinearLayout root plus three required children, activist_layout
 * and the two MediumTextView views textSearch and textSet. inflate creates the view tree and
 * passes it to bind. bind looks up each child and either returns a populated binding or throws,
 * naming the absent ID.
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

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.MediumTextView;

public final class PopupSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activistLayout;

  @NonNull
  public final MediumTextView textSearch;

  @NonNull
  public final MediumTextView textSet;

  private PopupSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activistLayout, @NonNull MediumTextView textSearch,
      @NonNull MediumTextView textSet) {
    this.rootView = rootView;
    this.activistLayout = activistLayout;
    this.textSearch = textSearch;
    this.textSet = textSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the root element have no container to
    // apply them, and the root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSearchBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      LinearLayout activistLayout = ViewBindings.findChildViewById(rootView, R.id.activist_layout);
      if (activistLayout == null) {
        id = R.id.activist_layout;
        break missingId;
      }
      MediumTextView textSearch = ViewBindings.findChildViewById(rootView, R.id.textSearch);
      if (textSearch == null) {
        id = R.id.textSearch;
        break missingId;
      }
      MediumTextView textSet = ViewBindings.findChildViewById(rootView, R.id.textSet);
      if (textSet == null) {
        id = R.id.textSet;
        break missingId;
      }
      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new PopupSearchBinding((LinearLayout) rootView, activistLayout, textSearch, textSet);
    }
    // getResourceName turns the numeric ID into its package:type/name form. If textSearch and
    // textSet are both absent, lookup stops at textSearch, so the message ends in id/textSearch
    // only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
