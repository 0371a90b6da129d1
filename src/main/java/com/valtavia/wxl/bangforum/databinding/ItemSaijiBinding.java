/*
 * Binds the item_saiji layout: inflate builds the view tree from the layout resource and passes
 * its root to bind. bind looks up eight required child views by id and stores them, with the root,
 * in a new binding whose fields never change. Callers either inflate a fresh tree or call bind on
 * a root they already hold, such as a reused list row, and both paths run the same lookup. If the
 * layout lacks any of the ids, bind throws a NullPointerException that names the first missing id,
 * so the XML and this class have to change together.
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

public final class ItemSaijiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final MediumTextView textName1;

  @NonNull
  public final MediumTextView textName2;

  @NonNull
  public final BoldTextView textScore1;

  @NonNull
  public final BoldTextView textScore2;

  @NonNull
  public final BoldTextView textStatus;

  @NonNull
  public final BoldTextView textTitle;

  /**
   * Typed as a plain View, so a widget of any class with the id view satisfies bind, while the
   * other fields need their declared class or a subclass.
   */
  @NonNull
  public final View view;

  private ItemSaijiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearRight,
      @NonNull MediumTextView textName1, @NonNull MediumTextView textName2,
      @NonNull BoldTextView textScore1, @NonNull BoldTextView textScore2,
      @NonNull BoldTextView textStatus, @NonNull BoldTextView textTitle, @NonNull View view) {
    this.rootView = rootView;
    this.linearRight = linearRight;
    this.textName1 = textName1;
    this.textName2 = textName2;
    this.textScore1 = textScore1;
    this.textScore2 = textScore2;
    this.textStatus = textStatus;
    this.textTitle = textTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaijiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from its XML layout_ attributes until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaijiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent builds the root's layout params, then
    // attaches by hand only on request; parent must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_saiji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaijiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in a fixed order, and each sets id before it searches, so a break leaves id
    // naming the view that failed; if both textName2 and textTitle are absent, only textName2 is
    // reported.
    missingId: {
      id = R.id.linear_right;
      // The generic return type is cast to the assigned type, so an id that belongs to a widget of
      // another class throws ClassCastException here instead of yielding null.
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.textName1;
      MediumTextView textName1 = ViewBindings.findChildViewById(rootView, id);
      if (textName1 == null) {
        break missingId;
      }

      id = R.id.textName2;
      MediumTextView textName2 = ViewBindings.findChildViewById(rootView, id);
      if (textName2 == null) {
        break missingId;
      }

      id = R.id.textScore1;
      BoldTextView textScore1 = ViewBindings.findChildViewById(rootView, id);
      if (textScore1 == null) {
        break missingId;
      }

      id = R.id.textScore2;
      BoldTextView textScore2 = ViewBindings.findChildViewById(rootView, id);
      if (textScore2 == null) {
        break missingId;
      }

      id = R.id.textStatus;
      BoldTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textTitle;
      BoldTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other root throws ClassCastException even when
      // every child was found.
      return new ItemSaijiBinding((LinearLayout) rootView, linearRight, textName1, textName2,
          textScore1, textScore2, textStatus, textTitle, view);
    }
    // getResourceName returns the full resource name, so a missing textTitle produces a message
    // ending in id/textTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
