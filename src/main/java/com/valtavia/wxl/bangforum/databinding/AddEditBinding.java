/*
 * Binds the add-edit layout, a LinearLayout root containing a MediumEditView. Only editContent is
 * looked up; linearEdit is the root itself, so getRoot and linearEdit return the same object.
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
import com.wt.weiutils.assets.MediumEditView;

/**
 * This MediumEditView comes from com.wt.weiutils.assets, not the com.valtavia.library class used by
 * ActRemarkEditBinding. The layout's view class must match the import.
 */
public final class AddEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumEditView editContent;

  @NonNull
  public final LinearLayout linearEdit;

  private AddEditBinding(@NonNull LinearLayout rootView, @NonNull MediumEditView editContent,
      @NonNull LinearLayout linearEdit) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.linearEdit = linearEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEditBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.editContent;
      // editContent is the only view that can be missing, so the exception path always names that
      // id.
      MediumEditView editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      // There is no lookup here. findChildViewById skips the view it is given, so the root's own
      // id cannot be found that way, and the cast root is used instead.
      LinearLayout linearEdit = (LinearLayout) rootView;

      // The same cast root is passed twice, once as rootView and once as linearEdit. A root that
      // is not a LinearLayout already fails at the cast on the line above.
      return new AddEditBinding((LinearLayout) rootView, editContent, linearEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
