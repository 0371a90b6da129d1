/*
 * Wraps one inflated item_sixin1 layout, a LinearLayout root holding two BGAImageViews, two
 * LinearLayouts and two MediumTextViews, and gives direct references to those children. Either
 * inflate overload inflates the layout and passes the root to bind, and callers who already hold
 * an inflated root can call bind directly. bind finds each child once, so later code reads the
 * fields instead of searching the tree again. A child missing from the layout makes bind throw
 * before any instance exists, so every binding holds all six child views.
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

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.MediumTextView;

/**
 * Only bind creates instances, through the private constructor, and every field is final, so the
 * view references never change for the binding's lifetime.
 */
public final class ItemSixin1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGAImageView imageHeadLeft;

  @NonNull
  public final BGAImageView imageHeadRight;

  @NonNull
  public final LinearLayout linearLeft;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final MediumTextView textContentLeft;

  @NonNull
  public final MediumTextView textContentRight;

  private ItemSixin1Binding(@NonNull LinearLayout rootView,
      @NonNull BGAImageView imageHeadLeft, @NonNull BGAImageView imageHeadRight,
      @NonNull LinearLayout linearLeft, @NonNull LinearLayout linearRight,
      @NonNull MediumTextView textContentLeft, @NonNull MediumTextView textContentRight) {
    this.rootView = rootView;
    this.imageHeadLeft = imageHeadLeft;
    this.imageHeadRight = imageHeadRight;
    this.linearLeft = linearLeft;
    this.linearRight = linearRight;
    this.textContentLeft = textContentLeft;
    this.textContentRight = textContentRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSixin1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left unattached and gets no layout parameters derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSixin1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout parameters; the
    // inflater never attaches here, and addView below does that instead, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sixin1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSixin1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null breaks out of this block, so id then holds
    // the first missing child; e.g. if imageHeadRight is absent, id is R.id.imageHeadRight and the
    // four later lookups never run.
    missingId: {
      id = R.id.imageHeadLeft;
      BGAImageView imageHeadLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageHeadLeft == null) {
        break missingId;
      }

      id = R.id.imageHeadRight;
      BGAImageView imageHeadRight = ViewBindings.findChildViewById(rootView, id);
      if (imageHeadRight == null) {
        break missingId;
      }

      id = R.id.linearLeft;
      LinearLayout linearLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLeft == null) {
        break missingId;
      }

      id = R.id.linearRight;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.textContentLeft;
      MediumTextView textContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (textContentLeft == null) {
        break missingId;
      }

      id = R.id.textContentRight;
      MediumTextView textContentRight = ViewBindings.findChildViewById(rootView, id);
      if (textContentRight == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a root of any other type
      // fails here with ClassCastException.
      return new ItemSixin1Binding((LinearLayout) rootView, imageHeadLeft, imageHeadRight,
          linearLeft, linearRight, textContentLeft, textContentRight);
    }
    // getResourceName turns the recorded id into its package:type/entry name, so the message names
    // the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
