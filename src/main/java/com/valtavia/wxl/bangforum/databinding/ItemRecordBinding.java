/*
 * Exposes the ten text views of one item_record layout through final fields, so callers can set
 * them without their own findViewById calls. Four are BoldTextView (textBifen1, textBifen2,
 * textTime, textTitle) and six are MediumTextView. inflate feeds bind, and bind resolves all ten
 * ids beneath the LinearLayout root. Only a complete set produces an instance; the first gap ends
 * in an exception naming that id.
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

public final class ItemRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoldTextView textBifen1;

  @NonNull
  public final BoldTextView textBifen2;

  @NonNull
  public final MediumTextView textName1;

  @NonNull
  public final MediumTextView textName2;

  /**
   * textScore1 and textScore11 are separate views with separate ids, and so are textScore2 and
   * textScore21.
   */
  @NonNull
  public final MediumTextView textScore1;

  @NonNull
  public final MediumTextView textScore11;

  @NonNull
  public final MediumTextView textScore2;

  @NonNull
  public final MediumTextView textScore21;

  @NonNull
  public final BoldTextView textTime;

  @NonNull
  public final BoldTextView textTitle;

  private ItemRecordBinding(@NonNull LinearLayout rootView, @NonNull BoldTextView textBifen1,
      @NonNull BoldTextView textBifen2, @NonNull MediumTextView textName1,
      @NonNull MediumTextView textName2, @NonNull MediumTextView textScore1,
      @NonNull MediumTextView textScore11, @NonNull MediumTextView textScore2,
      @NonNull MediumTextView textScore21, @NonNull BoldTextView textTime,
      @NonNull BoldTextView textTitle) {
    this.rootView = rootView;
    this.textBifen1 = textBifen1;
    this.textBifen2 = textBifen2;
    this.textName1 = textName1;
    this.textName2 = textName2;
    this.textScore1 = textScore1;
    this.textScore11 = textScore11;
    this.textScore2 = textScore2;
    this.textScore21 = textScore21;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, which leaves the root unattached for the caller to add or use on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the root's layout attributes
    // against parent's params type, while the add itself is left to the branch below.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block gives one shared exit: every lookup that returns null breaks here, skipping
    // the return, so control falls to the error lines after the block.
    missingId: {
      id = R.id.textBifen1;
      BoldTextView textBifen1 = ViewBindings.findChildViewById(rootView, id);
      if (textBifen1 == null) {
        break missingId;
      }

      id = R.id.textBifen2;
      BoldTextView textBifen2 = ViewBindings.findChildViewById(rootView, id);
      if (textBifen2 == null) {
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
      MediumTextView textScore1 = ViewBindings.findChildViewById(rootView, id);
      if (textScore1 == null) {
        break missingId;
      }

      // Scores are checked in the order 1, 11, 2, 21; a layout lacking both textScore11 and
      // textScore2 reports textScore11.
      id = R.id.textScore11;
      MediumTextView textScore11 = ViewBindings.findChildViewById(rootView, id);
      if (textScore11 == null) {
        break missingId;
      }

      id = R.id.textScore2;
      MediumTextView textScore2 = ViewBindings.findChildViewById(rootView, id);
      if (textScore2 == null) {
        break missingId;
      }

      id = R.id.textScore21;
      MediumTextView textScore21 = ViewBindings.findChildViewById(rootView, id);
      if (textScore21 == null) {
        break missingId;
      }

      id = R.id.textTime;
      BoldTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTitle;
      BoldTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Eleven references go into the constructor; rootView is cast to LinearLayout, so a
      // differently typed root throws ClassCastException even when every child exists.
      return new ItemRecordBinding((LinearLayout) rootView, textBifen1, textBifen2, textName1,
          textName2, textScore1, textScore11, textScore2, textScore21, textTime, textTitle);
    }
    // Resolves the failed id to its resource name for the message; a tree missing only textTitle,
    // for example, reports the textTitle entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
