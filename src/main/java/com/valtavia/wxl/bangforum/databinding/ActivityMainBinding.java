/*
 * Binds the main activity layout: a RelativeLayout root with four RadioButtons, a RadioGroup, a
 * ViewPager and a LinearLayout. inflate builds the tree, and bind resolves all seven ids in a
 * fixed order before building the binding, so a caller gets either every view or an exception. The
 * fields are final and public, set once by the private constructor. Callers therefore share these
 * same instances for the lifetime of the binding.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valtavia.wxl.bangforum.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton bottomMain;

  @NonNull
  public final RadioButton bottomPerson;

  @NonNull
  public final RadioButton bottomSaishi;

  @NonNull
  public final RadioButton bottomShop;

  @NonNull
  public final LinearLayout linearmessage;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ViewPager viewpager;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton bottomMain,
      @NonNull RadioButton bottomPerson, @NonNull RadioButton bottomSaishi,
      @NonNull RadioButton bottomShop, @NonNull LinearLayout linearmessage,
      @NonNull RadioGroup radioGroup, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bottomMain = bottomMain;
    this.bottomPerson = bottomPerson;
    this.bottomSaishi = bottomSaishi;
    this.bottomShop = bottomShop;
    this.linearmessage = linearmessage;
    this.radioGroup = radioGroup;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and stays unattached, so the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // addView runs before bind, so the root is already in the parent when the lookups happen. If
    // an id is then missing, the exception is thrown with the view left attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    // The seven lookups run in this order: bottom_main, bottom_person, bottom_saishi, bottom_shop,
    // linearmessage, radio_group, viewpager. The message reports the first of these that is
    // absent, not all of them.
    missingId: {
      id = R.id.bottom_main;
      RadioButton bottomMain = ViewBindings.findChildViewById(rootView, id);
      if (bottomMain == null) {
        break missingId;
      }

      id = R.id.bottom_person;
      RadioButton bottomPerson = ViewBindings.findChildViewById(rootView, id);
      if (bottomPerson == null) {
        break missingId;
      }

      id = R.id.bottom_saishi;
      RadioButton bottomSaishi = ViewBindings.findChildViewById(rootView, id);
      if (bottomSaishi == null) {
        break missingId;
      }

      id = R.id.bottom_shop;
      RadioButton bottomShop = ViewBindings.findChildViewById(rootView, id);
      if (bottomShop == null) {
        break missingId;
      }

      id = R.id.linearmessage;
      LinearLayout linearmessage = ViewBindings.findChildViewById(rootView, id);
      if (linearmessage == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The ViewPager is the last lookup, so it is reported only when all six views before it were
      // found.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout. Every child argument is already known to be
      // non-null at this point.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomMain, bottomPerson,
          bottomSaishi, bottomShop, linearmessage, radioGroup, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
