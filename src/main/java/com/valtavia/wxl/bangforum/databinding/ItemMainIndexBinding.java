/*
 * Binds an index row made of a title label and a FlexboxLayout container under a LinearLayout
 * root. inflate loads item_main_index and forwards the result to bind, and a caller can also bind
 * an existing view. bind looks up hotSearch and then textName, and throws with the first missing
 * id's name if either is absent.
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

public final class ItemMainIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout hotSearch;

  @NonNull
  public final BoldTextView textName;

  private ItemMainIndexBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout hotSearch,
      @NonNull BoldTextView textName) {
    this.rootView = rootView;
    this.hotSearch = hotSearch;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added on request; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainIndexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before each lookup, so the exception after the block reports exactly
      // the child that was not found.
      id = R.id.hotSearch;
      FlexboxLayout hotSearch = ViewBindings.findChildViewById(rootView, id);
      if (hotSearch == null) {
        break missingId;
      }

      id = R.id.textName;
      BoldTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // This point is reached only after both lookups succeeded; the cast requires a LinearLayout
      // root.
      return new ItemMainIndexBinding((LinearLayout) rootView, hotSearch, textName);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
