/*
 * Wraps one inflated act_order_submit view tree and holds a typed, non-null reference to each of
 * its thirteen listed child views. The inflate overloads build the tree and pass it to bind, which
 * looks up every child, throws on the first missing one, and otherwise calls the private
 * constructor with all references. The flow matches the refund-details binding: parent must be
 * non-null when attaching, one ID is reported per failure, and the root must be a LinearLayout.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.library.weight.font.RegularTextView;
import com.valtavia.wxl.bangforum.R;

public final class ActOrderSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  /**
   * The field name differs from its resource ID: the lookup uses R.id.img_address_right, so a
   * missing-view message for this field shows img_address_right, not imgAddressRight.
   */
  @NonNull
  public final ImageView imgAddressRight;

  @NonNull
  public final LinearLayout postageLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final RegularTextView textAddress;

  @NonNull
  public final MediumTextView textCount;

  /**
   * A plain TextView, unlike the font subclasses used elsewhere here; the layout may put any
   * TextView subclass under this ID, since the assignment only requires TextView.
   */
  @NonNull
  public final TextView textPayPrice;

  @NonNull
  public final TextView textPayPrice2;

  @NonNull
  public final MediumTextView textPostage;

  @NonNull
  public final MediumTextView textRemark;

  @NonNull
  public final MediumTextView textSubmit;

  @NonNull
  public final RegularTextView textUserName;

  /**
   * Argument order at the single call in bind must match this list; textPayPrice and textPayPrice2
   * share a type, as do textPostage, textRemark and textSubmit, so a swap compiles silently and
   * wires views to the wrong fields.
   */
  private ActOrderSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull ImageView imgAddressRight,
      @NonNull LinearLayout postageLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout remarkLayout, @NonNull RegularTextView textAddress,
      @NonNull MediumTextView textCount, @NonNull TextView textPayPrice,
      @NonNull TextView textPayPrice2, @NonNull MediumTextView textPostage,
      @NonNull MediumTextView textRemark, @NonNull MediumTextView textSubmit,
      @NonNull RegularTextView textUserName) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.imgAddressRight = imgAddressRight;
    this.postageLayout = postageLayout;
    this.recyclerView = recyclerView;
    this.remarkLayout = remarkLayout;
    this.textAddress = textAddress;
    this.textCount = textCount;
    this.textPayPrice = textPayPrice;
    this.textPayPrice2 = textPayPrice2;
    this.textPostage = textPostage;
    this.textRemark = textRemark;
    this.textSubmit = textSubmit;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOrderSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOrderSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachment is done by hand below so that bind
    // gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.act_order_submit, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOrderSubmitBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.addressLayout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      // If this returns null, id still holds R.id.img_address_right, the eleven later lookups are
      // skipped, and the message names img_address_right.
      id = R.id.img_address_right;
      ImageView imgAddressRight = ViewBindings.findChildViewById(rootView, id);
      if (imgAddressRight == null) {
        break missingId;
      }

      id = R.id.postageLayout;
      LinearLayout postageLayout = ViewBindings.findChildViewById(rootView, id);
      if (postageLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remarkLayout;
      LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.textAddress;
      RegularTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textCount;
      MediumTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textPayPrice;
      TextView textPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPayPrice == null) {
        break missingId;
      }

      id = R.id.textPayPrice2;
      TextView textPayPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (textPayPrice2 == null) {
        break missingId;
      }

      id = R.id.textPostage;
      MediumTextView textPostage = ViewBindings.findChildViewById(rootView, id);
      if (textPostage == null) {
        break missingId;
      }

      id = R.id.textRemark;
      MediumTextView textRemark = ViewBindings.findChildViewById(rootView, id);
      if (textRemark == null) {
        break missingId;
      }

      id = R.id.textSubmit;
      MediumTextView textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      id = R.id.textUserName;
      RegularTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActOrderSubmitBinding((LinearLayout) rootView, addressLayout, imgAddressRight,
          postageLayout, recyclerView, remarkLayout, textAddress, textCount, textPayPrice,
          textPayPrice2, textPostage, textRemark, textSubmit, textUserName);
    }
    // Resolves the last assigned id, the one whose lookup failed, into its package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
