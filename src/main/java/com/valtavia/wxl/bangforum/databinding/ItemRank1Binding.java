/*
 * Holds the six text views of one item_rank1 row: a BoldTextView under textRank and five
 * MediumTextViews. bind checks every id in declaration order and only then casts the root to
 * LinearLayout and builds the holder. inflate is a convenience that produces the tree first. The
 * fields are final, so each holder reflects the views found in one bind call.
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
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumTextView;

public final class ItemRank1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView textFail;

  @NonNull
  public final MediumTextView textJifen;

  /**
   * Declared as BoldTextView, so the layout's textRank element must be that class or a subclass.
   */
  @NonNull
  public final BoldTextView textRank;

  @NonNull
  public final MediumTextView textShenglv;

  @NonNull
  public final MediumTextView textSuccess;

  @NonNull
  public final MediumTextView textUserName;

  /**
   * Parameter order must match the argument order in bind's final call; all except textRank share
   * one type, so two swapped MediumTextView arguments would still compile.
   */
  private ItemRank1Binding(@NonNull LinearLayout rootView, @NonNull MediumTextView textFail,
      @NonNull MediumTextView textJifen, @NonNull BoldTextView textRank,
      @NonNull MediumTextView textShenglv, @NonNull MediumTextView textSuccess,
      @NonNull MediumTextView textUserName) {
    this.rootView = rootView;
    this.textFail = textFail;
    this.textJifen = textJifen;
    this.textRank = textRank;
    this.textShenglv = textShenglv;
    this.textSuccess = textSuccess;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRank1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, root layout attributes that need
    // parent params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRank1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rank1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRank1Binding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in sequence; the first null jumps past the constructor call to the error
    // path, so later ids are never looked up.
    missingId: {
      id = R.id.textFail;
      MediumTextView textFail = ViewBindings.findChildViewById(rootView, id);
      if (textFail == null) {
        break missingId;
      }

      id = R.id.textJifen;
      MediumTextView textJifen = ViewBindings.findChildViewById(rootView, id);
      if (textJifen == null) {
        break missingId;
      }

      id = R.id.textRank;
      BoldTextView textRank = ViewBindings.findChildViewById(rootView, id);
      if (textRank == null) {
        break missingId;
      }

      id = R.id.textShenglv;
      MediumTextView textShenglv = ViewBindings.findChildViewById(rootView, id);
      if (textShenglv == null) {
        break missingId;
      }

      id = R.id.textSuccess;
      MediumTextView textSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textSuccess == null) {
        break missingId;
      }

      id = R.id.textUserName;
      MediumTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      return new ItemRank1Binding((LinearLayout) rootView, textFail, textJifen, textRank,
          textShenglv, textSuccess, textUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException naming the missing id; a layout without textSuccess, for
    // example, yields a message ending in id/textSuccess.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
