/*
 * Binds the item_rank layout, which carries the same six views as item_rank1 plus a seventh text
 * view, textRecord. inflate produces the tree and hands it to bind. bind looks up seven ids under
 * the root, and each field is set once from that single pass, so the holder does not follow later
 * changes to the tree.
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

public final class ItemRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView textFail;

  @NonNull
  public final MediumTextView textJifen;

  @NonNull
  public final BoldTextView textRank;

  /**
   * Looked up under R.id.text_record, the only id in this class whose spelling differs from its
   * field name.
   */
  @NonNull
  public final MediumTextView textRecord;

  @NonNull
  public final MediumTextView textShenglv;

  @NonNull
  public final MediumTextView textSuccess;

  @NonNull
  public final MediumTextView textUserName;

  private ItemRankBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView textFail,
      @NonNull MediumTextView textJifen, @NonNull BoldTextView textRank,
      @NonNull MediumTextView textRecord, @NonNull MediumTextView textShenglv,
      @NonNull MediumTextView textSuccess, @NonNull MediumTextView textUserName) {
    this.rootView = rootView;
    this.textFail = textFail;
    this.textJifen = textJifen;
    this.textRank = textRank;
    this.textRecord = textRecord;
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
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; when attachToParent is true the root is added with
    // parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankBinding bind(@NonNull View rootView) {
    int id;
    // The int id is shared by every step so that, after a break, it still holds the id whose
    // lookup came back null.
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

      // Lookup order follows field order, so if textRank and text_record are both absent, only
      // textRank is reported.
      id = R.id.text_record;
      MediumTextView textRecord = ViewBindings.findChildViewById(rootView, id);
      if (textRecord == null) {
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

      // Reached only if all seven lookups succeeded; the cast requires the root itself to be a
      // LinearLayout.
      return new ItemRankBinding((LinearLayout) rootView, textFail, textJifen, textRank,
          textRecord, textShenglv, textSuccess, textUserName);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id is unknown to the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
