/*
 * Binds the layout_main_left view tree, whose root must be a LinearLayout, and exposes thirteen
 * views: three images, seven RelativeLayouts and three text views. inflate creates the tree from
 * R.layout.layout_main_left and sends it through bind, the only caller of the private constructor.
 * bind looks the ids up one after another in field order and gives up at the first absent one, so
 * a returned binding always holds all thirteen views. Instances are immutable; the fields keep
 * pointing at the same views for the life of the binding.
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

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumTextView;

public final class LayoutMainLeftBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a view found beneath this one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageLv;

  /**
   * The seven RelativeLayout fields starting here are each bound from an id of the same name.
   */
  @NonNull
  public final RelativeLayout relativeCao;

  @NonNull
  public final RelativeLayout relativeCollection;

  @NonNull
  public final RelativeLayout relativeEdit;

  @NonNull
  public final RelativeLayout relativeForum;

  @NonNull
  public final RelativeLayout relativeHistory;

  @NonNull
  public final RelativeLayout relativeReplay;

  @NonNull
  public final RelativeLayout relativeSetting;

  @NonNull
  public final MediumTextView textCenter;

  @NonNull
  public final BoldTextView textLeftName;

  @NonNull
  public final MediumTextView textLoginOut;

  /**
   * Private so instances only come out of bind, with every argument already checked to be
   * non-null.
   */
  private LayoutMainLeftBinding(@NonNull LinearLayout rootView, @NonNull BGAImageView imageHead,
      @NonNull ImageView imageIcon, @NonNull ImageView imageLv, @NonNull RelativeLayout relativeCao,
      @NonNull RelativeLayout relativeCollection, @NonNull RelativeLayout relativeEdit,
      @NonNull RelativeLayout relativeForum, @NonNull RelativeLayout relativeHistory,
      @NonNull RelativeLayout relativeReplay, @NonNull RelativeLayout relativeSetting,
      @NonNull MediumTextView textCenter, @NonNull BoldTextView textLeftName,
      @NonNull MediumTextView textLoginOut) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.imageIcon = imageIcon;
    this.imageLv = imageLv;
    this.relativeCao = relativeCao;
    this.relativeCollection = relativeCollection;
    this.relativeEdit = relativeEdit;
    this.relativeForum = relativeForum;
    this.relativeHistory = relativeHistory;
    this.relativeReplay = relativeReplay;
    this.relativeSetting = relativeSetting;
    this.textCenter = textCenter;
    this.textLeftName = textLeftName;
    this.textLoginOut = textLoginOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView returns the inflated root itself;
    // inflating with attach true would return parent instead.
    View root = inflater.inflate(R.layout.layout_main_left, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere as long as rootView is a LinearLayout holding all thirteen
   * ids.
   */
  @NonNull
  public static LayoutMainLeftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // A null from any lookup breaks out here and skips the return, leaving id at the failed
    // constant.
    missingId: {
      id = R.id.imageHead;
      BGAImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.imageLv;
      ImageView imageLv = ViewBindings.findChildViewById(rootView, id);
      if (imageLv == null) {
        break missingId;
      }

      id = R.id.relativeCao;
      RelativeLayout relativeCao = ViewBindings.findChildViewById(rootView, id);
      if (relativeCao == null) {
        break missingId;
      }

      id = R.id.relativeCollection;
      RelativeLayout relativeCollection = ViewBindings.findChildViewById(rootView, id);
      if (relativeCollection == null) {
        break missingId;
      }

      id = R.id.relativeEdit;
      RelativeLayout relativeEdit = ViewBindings.findChildViewById(rootView, id);
      if (relativeEdit == null) {
        break missingId;
      }

      id = R.id.relativeForum;
      RelativeLayout relativeForum = ViewBindings.findChildViewById(rootView, id);
      if (relativeForum == null) {
        break missingId;
      }

      id = R.id.relativeHistory;
      RelativeLayout relativeHistory = ViewBindings.findChildViewById(rootView, id);
      if (relativeHistory == null) {
        break missingId;
      }

      id = R.id.relativeReplay;
      RelativeLayout relativeReplay = ViewBindings.findChildViewById(rootView, id);
      if (relativeReplay == null) {
        break missingId;
      }

      id = R.id.relativeSetting;
      RelativeLayout relativeSetting = ViewBindings.findChildViewById(rootView, id);
      if (relativeSetting == null) {
        break missingId;
      }

      id = R.id.textCenter;
      MediumTextView textCenter = ViewBindings.findChildViewById(rootView, id);
      if (textCenter == null) {
        break missingId;
      }

      id = R.id.textLeftName;
      BoldTextView textLeftName = ViewBindings.findChildViewById(rootView, id);
      if (textLeftName == null) {
        break missingId;
      }

      id = R.id.textLoginOut;
      MediumTextView textLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (textLoginOut == null) {
        break missingId;
      }

      // The cast needs layout_main_left's root to be a LinearLayout; otherwise ClassCastException
      // is thrown even though all views were found.
      return new LayoutMainLeftBinding((LinearLayout) rootView, imageHead, imageIcon, imageLv,
          relativeCao, relativeCollection, relativeEdit, relativeForum, relativeHistory,
          relativeReplay, relativeSetting, textCenter, textLeftName, textLoginOut);
    }
    // For example, if relativeHistory is the first id not found, the first seven lookups succeed,
    // id equals R.id.relativeHistory, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
