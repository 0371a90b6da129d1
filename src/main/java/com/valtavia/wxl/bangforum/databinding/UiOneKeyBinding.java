/*
 * Binds the ui_one_key layout, which exposes no child views. inflate creates the layout, and bind
 * only checks the root for null and casts it to LinearLayout before wrapping it.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtavia.wxl.bangforum.R;

public final class UiOneKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UiOneKeyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiOneKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiOneKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_one_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiOneKeyBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only missing-view case, reported as a
    // NullPointerException with the message rootView. A root that is not a LinearLayout instead
    // throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UiOneKeyBinding((LinearLayout) rootView);
  }
}
