/*
 * Binds the seven child views of the ui_saishi_detail layout, whose root is a RelativeLayout, to
 * final fields. inflate builds the tree and passes its root to bind, and bind resolves each id in
 * a fixed order. It then either constructs the binding or throws naming the first absent id.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumTextView;

public final class UiSaishiDetailBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so this layout's root must be of that type or a
   * ClassCastException follows.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MediumTextView textName1;

  @NonNull
  public final MediumTextView textName2;

  @NonNull
  public final BoldTextView textScore1;

  @NonNull
  public final BoldTextView textScore2;

  @NonNull
  public final BoldTextView textStartTime;

  @NonNull
  public final BoldTextView textStatus;

  private UiSaishiDetailBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull MediumTextView textName1, @NonNull MediumTextView textName2,
      @NonNull BoldTextView textScore1, @NonNull BoldTextView textScore2,
      @NonNull BoldTextView textStartTime, @NonNull BoldTextView textStatus) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textName1 = textName1;
    this.textName2 = textName2;
    this.textScore1 = textScore1;
    this.textScore2 = textScore2;
    this.textStartTime = textStartTime;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSaishiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSaishiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root, which is what bind must receive;
    // attaching, when asked, happens on the next line.
    View root = inflater.inflate(R.layout.ui_saishi_detail, parent, false);
    // A true flag with a null parent makes this call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSaishiDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Because id is assigned before each lookup, a break leaves it naming the lookup that failed.
    // If recyclerView and textName1 are found but textName2 is not, the message names textName2
    // and the remaining four ids are never searched.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.textStartTime;
      BoldTextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.textStatus;
      BoldTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new UiSaishiDetailBinding((RelativeLayout) rootView, recyclerView, textName1, textName2,
          textScore1, textScore2, textStartTime, textStatus);
    }
    // Converts the int id into its resource name so the exception tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
