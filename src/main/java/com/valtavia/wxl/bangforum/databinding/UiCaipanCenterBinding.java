/*
 * Gives typed access to the views of the ui_caipan_center layout: a RelativeLayout root and
 * twenty-one required children, among them a LinearLayout, a RecyclerView and text views of the
 * BoldTextView, MediumTextView and plain TextView kinds. The inflate overloads build that layout
 * and delegate to bind, which can also be called directly on an existing tree. bind resolves each
 * child by ID in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find. Otherwise it passes all twenty-one views to the private constructor, and callers then read
 * the public final fields.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumTextView;

public final class UiCaipanCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MediumTextView textAgain;

  @NonNull
  public final MediumTextView textCancel;

  @NonNull
  public final BoldTextView textGameType;

  @NonNull
  public final BoldTextView textMobile1;

  /**
   * Bound from the layout ID textMobile1_2, whose underscore is dropped in the field name, so
   * textMobile12 and textMobile1 are distinct views; textMobile22, textName12 and textName22
   * follow the same rule.
   */
  @NonNull
  public final BoldTextView textMobile12;

  @NonNull
  public final BoldTextView textMobile2;

  @NonNull
  public final BoldTextView textMobile22;

  @NonNull
  public final MediumTextView textName1;

  @NonNull
  public final MediumTextView textName12;

  @NonNull
  public final MediumTextView textName2;

  @NonNull
  public final MediumTextView textName22;

  @NonNull
  public final BoldTextView textScore1;

  @NonNull
  public final BoldTextView textScore2;

  /**
   * Unlike textScore1 and textScore2, which are BoldTextView, the two totals are typed as plain
   * TextView, so only the standard TextView API is available on them without a cast.
   */
  @NonNull
  public final TextView textScoreTotal1;

  @NonNull
  public final TextView textScoreTotal2;

  @NonNull
  public final MediumTextView textStartTime;

  @NonNull
  public final BoldTextView textStatus;

  @NonNull
  public final MediumTextView textSubmit;

  @NonNull
  public final MediumTextView textTips;

  /**
   * Takes the views in the same order that bind looks them up; bind is the only caller, so each
   * argument is already known to be non-null.
   */
  private UiCaipanCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearBottom, @NonNull RecyclerView recyclerView,
      @NonNull MediumTextView textAgain, @NonNull MediumTextView textCancel,
      @NonNull BoldTextView textGameType, @NonNull BoldTextView textMobile1,
      @NonNull BoldTextView textMobile12, @NonNull BoldTextView textMobile2,
      @NonNull BoldTextView textMobile22, @NonNull MediumTextView textName1,
      @NonNull MediumTextView textName12, @NonNull MediumTextView textName2,
      @NonNull MediumTextView textName22, @NonNull BoldTextView textScore1,
      @NonNull BoldTextView textScore2, @NonNull TextView textScoreTotal1,
      @NonNull TextView textScoreTotal2, @NonNull MediumTextView textStartTime,
      @NonNull BoldTextView textStatus, @NonNull MediumTextView textSubmit,
      @NonNull MediumTextView textTips) {
    this.rootView = rootView;
    this.linearBottom = linearBottom;
    this.recyclerView = recyclerView;
    this.textAgain = textAgain;
    this.textCancel = textCancel;
    this.textGameType = textGameType;
    this.textMobile1 = textMobile1;
    this.textMobile12 = textMobile12;
    this.textMobile2 = textMobile2;
    this.textMobile22 = textMobile22;
    this.textName1 = textName1;
    this.textName12 = textName12;
    this.textName2 = textName2;
    this.textName22 = textName22;
    this.textScore1 = textScore1;
    this.textScore2 = textScore2;
    this.textScoreTotal1 = textScoreTotal1;
    this.textScoreTotal2 = textScoreTotal2;
    this.textStartTime = textStartTime;
    this.textStatus = textStatus;
    this.textSubmit = textSubmit;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCaipanCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCaipanCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and attachment, when requested, is done by the addView below,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_caipan_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCaipanCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // Lookups run in field order, so if both textScore1 and textTips were absent, only textScore1
    // would be named; after that ID is added to the layout, the next bind would report textTips.
    missingId: {
      id = R.id.linearBottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textAgain;
      MediumTextView textAgain = ViewBindings.findChildViewById(rootView, id);
      if (textAgain == null) {
        break missingId;
      }

      id = R.id.textCancel;
      MediumTextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textGameType;
      BoldTextView textGameType = ViewBindings.findChildViewById(rootView, id);
      if (textGameType == null) {
        break missingId;
      }

      id = R.id.textMobile1;
      BoldTextView textMobile1 = ViewBindings.findChildViewById(rootView, id);
      if (textMobile1 == null) {
        break missingId;
      }

      id = R.id.textMobile1_2;
      BoldTextView textMobile12 = ViewBindings.findChildViewById(rootView, id);
      if (textMobile12 == null) {
        break missingId;
      }

      id = R.id.textMobile2;
      BoldTextView textMobile2 = ViewBindings.findChildViewById(rootView, id);
      if (textMobile2 == null) {
        break missingId;
      }

      id = R.id.textMobile2_2;
      BoldTextView textMobile22 = ViewBindings.findChildViewById(rootView, id);
      if (textMobile22 == null) {
        break missingId;
      }

      id = R.id.textName1;
      MediumTextView textName1 = ViewBindings.findChildViewById(rootView, id);
      if (textName1 == null) {
        break missingId;
      }

      id = R.id.textName1_2;
      MediumTextView textName12 = ViewBindings.findChildViewById(rootView, id);
      if (textName12 == null) {
        break missingId;
      }

      id = R.id.textName2;
      MediumTextView textName2 = ViewBindings.findChildViewById(rootView, id);
      if (textName2 == null) {
        break missingId;
      }

      id = R.id.textName2_2;
      MediumTextView textName22 = ViewBindings.findChildViewById(rootView, id);
      if (textName22 == null) {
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

      id = R.id.textScoreTotal1;
      TextView textScoreTotal1 = ViewBindings.findChildViewById(rootView, id);
      if (textScoreTotal1 == null) {
        break missingId;
      }

      id = R.id.textScoreTotal2;
      TextView textScoreTotal2 = ViewBindings.findChildViewById(rootView, id);
      if (textScoreTotal2 == null) {
        break missingId;
      }

      id = R.id.textStartTime;
      MediumTextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.textStatus;
      BoldTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textSubmit;
      MediumTextView textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      id = R.id.textTips;
      // This is the last of twenty-one lookups; if it is the only missing view, the twenty before
      // it have all succeeded and their results are dropped when the exception is thrown.
      MediumTextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise ClassCastException
      // is thrown, even though all lookups have already passed.
      return new UiCaipanCenterBinding((RelativeLayout) rootView, linearBottom, recyclerView,
          textAgain, textCancel, textGameType, textMobile1, textMobile12, textMobile2, textMobile22,
          textName1, textName12, textName2, textName22, textScore1, textScore2, textScoreTotal1,
          textScoreTotal2, textStartTime, textStatus, textSubmit, textTips);
    }
    // getResourceName turns the failing numeric ID back into its package:type/entry form, for
    // example ending in id/textMobile2_2, so the message names the layout ID rather than the
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch layout
    // mismatches must catch that type; the message is the fixed prefix followed by the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
