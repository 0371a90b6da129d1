/*
 * Wraps the item_caipan_detail layout, a LinearLayout root holding two name labels and two score
 * labels paired by their 1 and 2 suffixes. Inflation always goes through bind, which requires all
 * four ids and throws a NullPointerException naming the first absent one, so the holder never
 * contains a null view.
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

public final class ItemCaipanDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView textName1;

  @NonNull
  public final MediumTextView textName2;

  @NonNull
  public final BoldTextView textScore1;

  @NonNull
  public final BoldTextView textScore2;

  private ItemCaipanDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView textName1, @NonNull MediumTextView textName2,
      @NonNull BoldTextView textScore1, @NonNull BoldTextView textScore2) {
    this.rootView = rootView;
    this.textName1 = textName1;
    this.textName2 = textName2;
    this.textScore1 = textScore1;
    this.textScore2 = textScore2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaipanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaipanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent to inflate with attach set to false gives the root the parent's layout
    // params. The later addView is the only attachment, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_caipan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaipanDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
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
      // Scores are BoldTextView and names are MediumTextView, both from com.wt.weiutils.assets.
      // The assignment casts the looked-up view, so the layout must declare these classes or
      // subclasses of them.
      BoldTextView textScore1 = ViewBindings.findChildViewById(rootView, id);
      if (textScore1 == null) {
        break missingId;
      }

      id = R.id.textScore2;
      BoldTextView textScore2 = ViewBindings.findChildViewById(rootView, id);
      if (textScore2 == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed, so a non-LinearLayout root
      // shows up as ClassCastException.
      return new ItemCaipanDetailBinding((LinearLayout) rootView, textName1, textName2, textScore1,
          textScore2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
