/*
 * Wraps the ui_phone_one layout, whose LinearLayout root is the only view it holds, since no child
 * is looked up by id. It can inflate the layout itself or wrap a root inflated elsewhere.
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

public final class UiPhoneOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UiPhoneOneBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPhoneOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPhoneOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_phone_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPhoneOneBinding bind(@NonNull View rootView) {
    // With no child lookup to fail on a bad root, this is the only check; a root that is not a
    // LinearLayout fails the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UiPhoneOneBinding((LinearLayout) rootView);
  }
}
