/*
 * Gives typed access to a row made of an icon, a name label and a RelativeLayout container under a
 * LinearLayout root. inflate loads item_main and passes the view to bind, which finds each child
 * by id in a fixed order. The instance is built only if all three lookups succeed. Otherwise the
 * first missing id is reported in an exception.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.MediumTextView;

public final class ItemMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final RelativeLayout relativeAll;

  @NonNull
  public final MediumTextView textName;

  private ItemMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon,
      @NonNull RelativeLayout relativeAll, @NonNull MediumTextView textName) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.relativeAll = relativeAll;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after unattached inflation, so passing attachToParent as true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order imageIcon, relativeAll, textName, and the first null ends the
    // block; if relativeAll is missing, the message names relativeAll and textName is not
    // searched.
    missingId: {
      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.relativeAll;
      RelativeLayout relativeAll = ViewBindings.findChildViewById(rootView, id);
      if (relativeAll == null) {
        break missingId;
      }

      id = R.id.textName;
      MediumTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // All three children are non-null here; the root must be a LinearLayout for the cast.
      return new ItemMainBinding((LinearLayout) rootView, imageIcon, relativeAll, textName);
    }
    // The numeric id is turned into a resource name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
