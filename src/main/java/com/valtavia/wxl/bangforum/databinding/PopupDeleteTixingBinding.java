/*
 * Binds popup_delete_tixing, a layout with a LinearLayout root, to its children activistLayout and
 * textSearch. It reads the same two id constants as PopupDeleteBinding, R.id.activist_layout and
 * R.id.textSearch, but it inflates a different layout and has no textSet field.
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

public final class PopupDeleteTixingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activistLayout;

  @NonNull
  public final MediumTextView textSearch;

  private PopupDeleteTixingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activistLayout, @NonNull MediumTextView textSearch) {
    this.rootView = rootView;
    this.activistLayout = activistLayout;
    this.textSearch = textSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeleteTixingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeleteTixingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters here; attaching, when asked, happens on the next line
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_delete_tixing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeleteTixingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // textSearch is looked up only after activistLayout is found, so a layout missing both reports
    // the activist_layout id.
    missingId: {
      id = R.id.activist_layout;
      LinearLayout activistLayout = ViewBindings.findChildViewById(rootView, id);
      if (activistLayout == null) {
        break missingId;
      }

      id = R.id.textSearch;
      MediumTextView textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, after both views are found.
      return new PopupDeleteTixingBinding((LinearLayout) rootView, activistLayout, textSearch);
    }
    // getResourceName maps the failed id back to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
