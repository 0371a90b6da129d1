/*
 * Wraps the empty_layout view tree: a LinearLayout root with one required MediumTextView child.
 * inflate builds the tree and may attach it, then bind checks that the child exists and stores
 * both views.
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

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only child this binding exposes.
   */
  @NonNull
  public final MediumTextView textCodeLogin;

  private EmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView textCodeLogin) {
    this.rootView = rootView;
    this.textCodeLogin = textCodeLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built from the root's XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when requested, happens through addView after inflation and before bind.
    View root = inflater.inflate(R.layout.empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    // With only one lookup, id reaches the failure path only as R.id.textCodeLogin.
    int id;
    missingId: {
      id = R.id.textCodeLogin;
      MediumTextView textCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (textCodeLogin == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new EmptyLayoutBinding((LinearLayout) rootView, textCodeLogin);
    }
    // The message ends with the resource name of textCodeLogin, the only child this layout
    // requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
