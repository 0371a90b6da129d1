/*
 * Binds the ui_text layout, a LinearLayout root holding a single required WebView, so callers can
 * load content into webView; inflate builds the layout and bind checks that the WebView exists
 * before creating an instance.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;

/**
 * Final, with a private constructor, so instances come only from bind or inflate.
 */
public final class UiTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  /**
   * Called only after bind has found the WebView, so both fields are always non-null.
   */
  private UiTextBinding(@NonNull LinearLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params and must be added to a hierarchy by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the call returns the layout's own root; attaching happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.webView;
      // The lookup searches below the root, so the WebView must be a descendant of the
      // LinearLayout, not the root itself.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens after the lookup, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new UiTextBinding((LinearLayout) rootView, webView);
    }
    // Reached only through the break above, with id still holding R.id.webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
