/*
 * Wraps an inflated popup_order_activist layout, holding its LinearLayout root and the one child
 * LinearLayout with ID activist_layout. Both inflate methods inflate the layout and hand the
 * result to bind. bind finds the child and builds the object, and it can also be called directly
 * on a view inflated elsewhere.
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

public final class PopupOrderActivistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activistLayout;

  /**
   * Private, so instances come only from bind, after the child lookup has succeeded.
   */
  private PopupOrderActivistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activistLayout) {
    this.rootView = rootView;
    this.activistLayout = activistLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOrderActivistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOrderActivistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the inflater is told not to attach lets it take layout parameters from
    // the parent without adding the view. Attaching happens separately just below, and a true
    // attachToParent needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.popup_order_activist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOrderActivistBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      LinearLayout activistLayout = ViewBindings.findChildViewById(rootView, R.id.activist_layout);
      if (activistLayout == null) {
        id = R.id.activist_layout;
        break missingId;
      }
      return new PopupOrderActivistBinding((LinearLayout) rootView, activistLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
