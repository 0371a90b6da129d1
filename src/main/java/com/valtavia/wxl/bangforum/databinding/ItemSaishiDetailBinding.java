/*
 * Binds the item_saishi_detail layout to four required child views: two MediumTextView and two
 * BoldTextView. Both inflate overloads end in bind, which resolves the views by id in a fixed
 * order and either returns a binding or throws a NullPointerException naming the first id it could
 * not find.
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

public final class ItemSaishiDetailBinding implements ViewBinding {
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

  private ItemSaishiDetailBinding(@NonNull LinearLayout rootView,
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
  public static ItemSaishiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout_ attributes give it no layout params until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaishiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching is done separately, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_saishi_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaishiDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break from any check skips the constructor and falls through to the throw below, with id
    // still holding the id that was being looked for.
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
      BoldTextView textScore1 = ViewBindings.findChildViewById(rootView, id);
      if (textScore1 == null) {
        break missingId;
      }

      id = R.id.textScore2;
      BoldTextView textScore2 = ViewBindings.findChildViewById(rootView, id);
      if (textScore2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown.
      return new ItemSaishiDetailBinding((LinearLayout) rootView, textName1, textName2, textScore1,
          textScore2);
    }
    // For a missing textScore2, the message ends in id/textScore2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
