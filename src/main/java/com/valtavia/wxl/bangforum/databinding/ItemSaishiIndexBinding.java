/*
 * Binds the item_saishi_index layout: an ImageView, a BoldTextView and a MediumTextView under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which finds each child by id
 * and fails with a NullPointerException naming the first id that is absent.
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

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumTextView;

public final class ItemSaishiIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final BoldTextView textName;

  @NonNull
  public final MediumTextView textStartTime;

  private ItemSaishiIndexBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgType,
      @NonNull BoldTextView textName, @NonNull MediumTextView textStartTime) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.textName = textName;
    this.textStartTime = textStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaishiIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaishiIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent so the root gets layout params from it, but adds the root itself only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_saishi_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaishiIndexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in the order img_type, textName, textStartTime; if img_type is absent, the later
    // ids are never searched and the message names img_type.
    missingId: {
      id = R.id.img_type;
      // Any ImageView subclass with this id is accepted; a view of another type throws
      // ClassCastException on assignment.
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.textName;
      BoldTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textStartTime;
      MediumTextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise.
      return new ItemSaishiIndexBinding((LinearLayout) rootView, imgType, textName,
          textStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
