/*
 * Binds the popup_delete layout, whose root is a LinearLayout, to three children: the LinearLayout
 * activistLayout and the text views textSearch and textSet. inflate builds the tree, and bind
 * resolves the three ids in that order. bind returns a binding or throws a NullPointerException
 * naming the first missing id.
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

public final class PopupDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.activist_layout, the one id here whose spelling differs from its field name.
   */
  @NonNull
  public final LinearLayout activistLayout;

  @NonNull
  public final MediumTextView textSearch;

  @NonNull
  public final MediumTextView textSet;

  private PopupDeleteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activistLayout,
      @NonNull MediumTextView textSearch, @NonNull MediumTextView textSet) {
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
  public static PopupDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the popup_delete root even when parent is given; parent
    // then only supplies layout parameters and, if attachToParent is true, the target of addView.
    View root = inflater.inflate(R.layout.popup_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeleteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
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

      id = R.id.textSet;
      MediumTextView textSet = ViewBindings.findChildViewById(rootView, id);
      if (textSet == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout for the cast.
      return new PopupDeleteBinding((LinearLayout) rootView, activistLayout, textSearch, textSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
