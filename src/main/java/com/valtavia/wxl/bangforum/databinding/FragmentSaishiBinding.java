/*
 * Gives typed access to the views of the fragment_saishi layout, under a RelativeLayout root.
 * inflate turns the layout into a view tree, optionally adds it to a parent, and passes it to
 * bind. bind looks up each required child in order and builds the instance only when all are
 * found; otherwise it throws a NullPointerException naming the first absent id. No nested binding
 * is involved here, so every field is a direct view reference.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumTextView;

public final class FragmentSaishiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and cursor2 are typed as plain View, so any view class placed under these ids is
   * accepted without a cast failure.
   */
  @NonNull
  public final View cursor1;

  @NonNull
  public final View cursor2;

  @NonNull
  public final LinearLayout linearCaipan;

  @NonNull
  public final LinearLayout linearRank;

  @NonNull
  public final LinearLayout linearSaicheng;

  @NonNull
  public final LinearLayout play1Layout;

  @NonNull
  public final LinearLayout play2Layout;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * These text views use the BoldTextView and MediumTextView classes from com.wt.weiutils.assets.
   * The views in the layout must be assignable to those classes, or the typed lookups in bind
   * throw ClassCastException.
   */
  @NonNull
  public final BoldTextView textPlay1;

  @NonNull
  public final MediumTextView textPlay2;

  /**
   * Private, and it stores references without any checks, so instances come only from bind.
   */
  private FragmentSaishiBinding(@NonNull RelativeLayout rootView, @NonNull View cursor1,
      @NonNull View cursor2, @NonNull LinearLayout linearCaipan, @NonNull LinearLayout linearRank,
      @NonNull LinearLayout linearSaicheng, @NonNull LinearLayout play1Layout,
      @NonNull LinearLayout play2Layout, @NonNull RecyclerView recyclerList,
      @NonNull BoldTextView textPlay1, @NonNull MediumTextView textPlay2) {
    this.rootView = rootView;
    this.cursor1 = cursor1;
    this.cursor2 = cursor2;
    this.linearCaipan = linearCaipan;
    this.linearRank = linearRank;
    this.linearSaicheng = linearSaicheng;
    this.play1Layout = play1Layout;
    this.play2Layout = play2Layout;
    this.recyclerList = recyclerList;
    this.textPlay1 = textPlay1;
    this.textPlay2 = textPlay2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaishiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaishiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params, because the flag is false here. Attaching is left to
    // addView below, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_saishi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaishiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so a layout lacking both linearRank and recyclerList reports
    // linearRank.
    missingId: {
      id = R.id.cursor1;
      View cursor1 = ViewBindings.findChildViewById(rootView, id);
      if (cursor1 == null) {
        break missingId;
      }

      id = R.id.cursor2;
      View cursor2 = ViewBindings.findChildViewById(rootView, id);
      if (cursor2 == null) {
        break missingId;
      }

      id = R.id.linearCaipan;
      LinearLayout linearCaipan = ViewBindings.findChildViewById(rootView, id);
      if (linearCaipan == null) {
        break missingId;
      }

      id = R.id.linearRank;
      LinearLayout linearRank = ViewBindings.findChildViewById(rootView, id);
      if (linearRank == null) {
        break missingId;
      }

      id = R.id.linearSaicheng;
      LinearLayout linearSaicheng = ViewBindings.findChildViewById(rootView, id);
      if (linearSaicheng == null) {
        break missingId;
      }

      // The layout ids in this section use snake_case (play1_layout, play2_layout, text_play1,
      // text_play2) while the fields use camelCase. Matching a field to its id therefore needs
      // this mapping.
      id = R.id.play1_layout;
      LinearLayout play1Layout = ViewBindings.findChildViewById(rootView, id);
      if (play1Layout == null) {
        break missingId;
      }

      id = R.id.play2_layout;
      LinearLayout play2Layout = ViewBindings.findChildViewById(rootView, id);
      if (play2Layout == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.text_play1;
      BoldTextView textPlay1 = ViewBindings.findChildViewById(rootView, id);
      if (textPlay1 == null) {
        break missingId;
      }

      id = R.id.text_play2;
      MediumTextView textPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (textPlay2 == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups pass. A root of another type
      // fails here with ClassCastException, not with the missing-view message.
      return new FragmentSaishiBinding((RelativeLayout) rootView, cursor1, cursor2, linearCaipan,
          linearRank, linearSaicheng, play1Layout, play2Layout, recyclerList, textPlay1, textPlay2);
    }
    // id keeps the value set just before the failing lookup. For example, if only text_play2 is
    // absent, the message ends in id/text_play2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
