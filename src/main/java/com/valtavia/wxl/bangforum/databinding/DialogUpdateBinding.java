/*
 * Wraps the dialog_update layout, whose root is a RelativeLayout. It has nine required children: a
 * button, two LinearLayout containers, a close image, a RadiusProgressView, a plain TextView, two
 * BoldTextViews and a MediumTextView. inflate builds the tree, may attach it, then calls bind.
 * bind checks each child by ID in a fixed order and throws naming the first one absent. The
 * binding stores the references in final fields and holds no other state.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.weight.RadiusProgressView;
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumButton;
import com.wt.weiutils.assets.MediumTextView;

public final class DialogUpdateBinding implements ViewBinding {
  /**
   * Unlike the sibling bindings, this root is a RelativeLayout. getRoot returns that type, and
   * bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumButton btnUpdate;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imgClose;

  /**
   * This is the one child whose class comes from this app's own weight package, not from a
   * library.
   */
  @NonNull
  public final RadiusProgressView progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * This is the only child bound as a plain android TextView. Any TextView subclass in the layout
   * also satisfies the lookup.
   */
  @NonNull
  public final TextView textProgress;

  @NonNull
  public final BoldTextView textTips;

  @NonNull
  public final MediumTextView textUpdateContent;

  @NonNull
  public final BoldTextView textUpdateTitle;

  private DialogUpdateBinding(@NonNull RelativeLayout rootView, @NonNull MediumButton btnUpdate,
      @NonNull LinearLayout contentLayout, @NonNull ImageView imgClose,
      @NonNull RadiusProgressView progressBar, @NonNull LinearLayout progressLayout,
      @NonNull TextView textProgress, @NonNull BoldTextView textTips,
      @NonNull MediumTextView textUpdateContent, @NonNull BoldTextView textUpdateTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.contentLayout = contentLayout;
    this.imgClose = imgClose;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.textProgress = textProgress;
    this.textTips = textTips;
    this.textUpdateContent = textUpdateContent;
    this.textUpdateTitle = textUpdateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created without layout params derived from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching, if requested, is done
    // by addView before bind runs.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // id tracks the ID of the lookup in progress, so a break leaves the first missing child's ID
    // here. This matters most with nine lookups.
    int id;
    missingId: {
      id = R.id.btn_update;
      MediumButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // If this lookup succeeds, the three children before it were already found. A missing
      // progressBar is therefore reported only when btn_update, content_layout and img_close all
      // exist.
      id = R.id.progressBar;
      RadiusProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.text_tips;
      BoldTextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.text_update_content;
      MediumTextView textUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateContent == null) {
        break missingId;
      }

      id = R.id.text_update_title;
      BoldTextView textUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateTitle == null) {
        break missingId;
      }

      // This cast needs a RelativeLayout root. A LinearLayout root, as in the other dialogs, would
      // throw ClassCastException here.
      return new DialogUpdateBinding((RelativeLayout) rootView, btnUpdate, contentLayout, imgClose,
          progressBar, progressLayout, textProgress, textTips, textUpdateContent, textUpdateTitle);
    }
    // If text_update_content is absent but all seven earlier children exist, id equals
    // R.id.text_update_content. The thrown message then ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
