/*
 * Binds the include_empty_layout views: an image and a text child, plus the root LinearLayout,
 * which is exposed both as getRoot and as baseEmptyLayout. The inflate overloads inflate the
 * layout, optionally attach it, and hand off to bind, which throws if either child is absent.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;

public final class IncludeEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView baseEmptyImg;

  /**
   * Same object as rootView; bind casts the root to fill this field.
   */
  @NonNull
  public final LinearLayout baseEmptyLayout;

  @NonNull
  public final MediumTextView baseEmptyText;

  private IncludeEmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView baseEmptyImg,
      @NonNull LinearLayout baseEmptyLayout, @NonNull MediumTextView baseEmptyText) {
    this.rootView = rootView;
    this.baseEmptyImg = baseEmptyImg;
    this.baseEmptyLayout = baseEmptyLayout;
    this.baseEmptyText = baseEmptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with a null parent throws on parent.addView; without attaching, parent only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.include_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptyLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path below can name the child that was
    // not found.
    int id;
    missingId: {
      id = R.id.baseEmptyImg;
      ImageView baseEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (baseEmptyImg == null) {
        break missingId;
      }

      // Taken from the root between the two lookups; this cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout baseEmptyLayout = (LinearLayout) rootView;

      id = R.id.baseEmptyText;
      // This MediumTextView comes from a different package than the MediumTextView used by the
      // comment binding, so a view of the other class under this id fails its assignment.
      MediumTextView baseEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (baseEmptyText == null) {
        break missingId;
      }

      return new IncludeEmptyLayoutBinding((LinearLayout) rootView, baseEmptyImg, baseEmptyLayout,
          baseEmptyText);
    }
    // Only baseEmptyImg or baseEmptyText can be reported here, for example
    // package:id/baseEmptyText when the text lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
