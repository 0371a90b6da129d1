/*
 * Holds typed references to the child views of R.layout.dialog_order_refund_logistics, whose root
 * must be a ShadowLayout rather than a plain framework layout. inflate inflates the layout and
 * passes the root to bind. bind finds each of the five views by id and only then calls the private
 * constructor, so every field of a returned binding is non-null. The first view it cannot find
 * ends the method with a NullPointerException naming that id.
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

import com.lihang.ShadowLayout;
import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;

public final class DialogOrderRefundLogisticsBinding implements ViewBinding {
  /**
   * A ShadowLayout from the com.lihang library. getRoot returns this exact view, so callers get
   * the shadowed container rather than the inner contentLayout.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final MediumTextView btnSubmit;

  @NonNull
  public final MediumTextView btnSurrender;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The only editable field in this binding. Text entered here is read by the caller, because the
   * binding attaches no listeners.
   */
  @NonNull
  public final MediumEditView editCode;

  @NonNull
  public final MediumTextView textCompany;

  private DialogOrderRefundLogisticsBinding(@NonNull ShadowLayout rootView,
      @NonNull MediumTextView btnSubmit, @NonNull MediumTextView btnSurrender,
      @NonNull LinearLayout contentLayout, @NonNull MediumEditView editCode,
      @NonNull MediumTextView textCompany) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnSurrender = btnSurrender;
    this.contentLayout = contentLayout;
    this.editCode = editCode;
    this.textCompany = textCompany;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderRefundLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderRefundLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root comes back rather than parent, because attachToRoot is false. parent only
    // supplies LayoutParams unless attachToParent is true, and then it must be non-null.
    View root = inflater.inflate(R.layout.dialog_order_refund_logistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderRefundLogisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      MediumTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnSurrender;
      MediumTextView btnSurrender = ViewBindings.findChildViewById(rootView, id);
      if (btnSurrender == null) {
        break missingId;
      }

      // The id in the layout is content_layout while the field is contentLayout. bind reads
      // R.id.content_layout, so the layout must keep that exact id.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.editCode;
      // editCode must be a com.valtavia.library.weight.font.MediumEditView in the layout; a plain
      // EditText there throws ClassCastException.
      MediumEditView editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.textCompany;
      MediumTextView textCompany = ViewBindings.findChildViewById(rootView, id);
      if (textCompany == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ShadowLayout or a subclass. Any other
      // root throws ClassCastException here, after every child lookup has already succeeded.
      return new DialogOrderRefundLogisticsBinding((ShadowLayout) rootView, btnSubmit, btnSurrender,
          contentLayout, editCode, textCompany);
    }
    // Reached only through a break, with id holding the failed lookup. Because btnSubmit is
    // checked first, a layout missing every view reports only btnSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
