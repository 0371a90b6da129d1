/*
 * Builds and holds the view tree of the dialog_tips2 layout. The two inflate methods create the
 * tree from that layout, may add it to a parent, and pass the root to bind. bind finds five
 * required children by ID and stores them in public final fields for the caller. An instance keeps
 * only these fixed references, so bind alone can also wrap a tree that was already inflated from
 * this layout.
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

import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;

public final class DialogTips2Binding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout. getRoot returns it, so a dialog can set
   * it as its content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView textCancel;

  @NonNull
  public final MediumTextView textConfirm;

  @NonNull
  public final MediumTextView textKnow;

  @NonNull
  public final MediumTextView textTips;

  /**
   * This is the only child that bind looks up as a LinearLayout and not as a text view. It is
   * found last, so it is reported missing only after all four text views were found.
   */
  @NonNull
  public final LinearLayout twoBtnLayout;

  private DialogTips2Binding(@NonNull LinearLayout rootView, @NonNull MediumTextView textCancel,
      @NonNull MediumTextView textConfirm, @NonNull MediumTextView textKnow,
      @NonNull MediumTextView textTips, @NonNull LinearLayout twoBtnLayout) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textConfirm = textConfirm;
    this.textKnow = textKnow;
    this.textTips = textTips;
    this.twoBtnLayout = twoBtnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTips2Binding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so no layout params are built from the root's layout_ attributes at this
    // point. They are applied only when some container adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTips2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from its XML attributes. Attaching
    // is always false here, and addView below does it instead, so the root is already in the
    // parent before bind runs.
    View root = inflater.inflate(R.layout.dialog_tips2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTips2Binding bind(@NonNull View rootView) {
    // id is set before each lookup. After any break it still holds the ID of the first child that
    // was not found, and the exception message names that ID.
    int id;
    missingId: {
      id = R.id.textCancel;
      // MediumTextView here is the com.valtavia.library class, not the one the sibling bindings use; a
      // view of another class throws ClassCastException instead.
      MediumTextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textConfirm;
      MediumTextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }

      id = R.id.textKnow;
      MediumTextView textKnow = ViewBindings.findChildViewById(rootView, id);
      if (textKnow == null) {
        break missingId;
      }

      id = R.id.textTips;
      MediumTextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.twoBtnLayout;
      LinearLayout twoBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoBtnLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root class throws ClassCastException here, not
      // the NullPointerException below.
      return new DialogTips2Binding((LinearLayout) rootView, textCancel, textConfirm, textKnow,
          textTips, twoBtnLayout);
    }
    // Suppose textCancel, textConfirm and textKnow are found but textTips is not. Then id equals
    // R.id.textTips, and the message ends with its full resource name in the package:id/textTips
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
