/*
 * Wraps the dialog_zihao layout: a LinearLayout with one RecyclerView and two MediumTextView
 * children. inflate creates the tree and may add it to a parent before calling bind. bind finds
 * the three children by ID in order and throws naming the first one missing. The binding keeps
 * only these references.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.MediumTextView;

public final class DialogZihaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list is bound as a RecyclerView. Setting its adapter and layout manager is left to the
   * caller, since bind only finds the view.
   */
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final MediumTextView textCancel;

  @NonNull
  public final MediumTextView textSure;

  private DialogZihaoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerList,
      @NonNull MediumTextView textCancel, @NonNull MediumTextView textSure) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.textCancel = textCancel;
    this.textSure = textSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZihaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZihaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. addView attaches it below when asked, before
    // bind.
    View root = inflater.inflate(R.layout.dialog_zihao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZihaoBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so the failure message always names the child that
    // broke the block.
    int id;
    missingId: {
      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The two buttons use the camel-case IDs textCancel and textSure, while the list uses
      // recycler_list.
      id = R.id.textCancel;
      MediumTextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textSure;
      MediumTextView textSure = ViewBindings.findChildViewById(rootView, id);
      if (textSure == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new DialogZihaoBinding((LinearLayout) rootView, recyclerList, textCancel, textSure);
    }
    // If recycler_list and textCancel exist but textSure does not, id is R.id.textSure and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
