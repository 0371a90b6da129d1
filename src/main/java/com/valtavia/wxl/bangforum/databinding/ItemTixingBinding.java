/*
 * Wraps one inflated item_tixing layout, a LinearLayout root holding content and time text views
 * plus a plain View named viewNews. The inflate overloads inflate the layout and hand its root to
 * bind. bind resolves the three children in order and throws a NullPointerException naming the
 * first one it cannot find. Only a complete set reaches the private constructor, so every instance
 * holds all three views.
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

public final class ItemTixingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView textContent;

  @NonNull
  public final MediumTextView textTime;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewNews;

  private ItemTixingBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView textContent,
      @NonNull MediumTextView textTime, @NonNull View viewNews) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.textTime = textTime;
    this.viewNews = viewNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTixingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTixingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout parameters and addView
    // below attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tixing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTixingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.textContent;
      MediumTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textTime;
      MediumTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.viewNews;
      View viewNews = ViewBindings.findChildViewById(rootView, id);
      if (viewNews == null) {
        break missingId;
      }

      return new ItemTixingBinding((LinearLayout) rootView, textContent, textTime, viewNews);
    }
    // Reached only through a break, with id holding the lookup that returned null, e.g.
    // R.id.viewNews when only that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
