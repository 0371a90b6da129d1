/*
 * Holds typed references to the views of the ui_caipan_start layout, so callers read them as
 * fields instead of searching by id. Either inflate overload builds the view tree and hands it to
 * bind; bind can also be called directly on a tree inflated elsewhere. bind looks up fourteen
 * children in a fixed order and passes them, with the root, to the private constructor. A
 * successful bind yields an instance whose fields all point into that one tree. The first child
 * that can't be found ends binding with an exception naming its resource id.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumTextView;

/**
 * Instances come only from bind, through the private constructor, so each public field refers to a
 * view that was present when binding ran; the fields are final and are never reassigned.
 */
public final class UiCaipanStartBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts the passed view
   * to RelativeLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The BoldTextView and MediumTextView fields below match the layout's ids one to one, for
   * example R.id.textMobile12 feeds textMobile12.
   */
  @NonNull
  public final BoldTextView textGameType;

  @NonNull
  public final BoldTextView textMobile1;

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

  @NonNull
  public final MediumTextView textStartGame;

  @NonNull
  public final MediumTextView textStartTime;

  @NonNull
  public final BoldTextView textStatus;

  /**
   * Only stores its arguments; every null check has already happened in bind before this runs.
   */
  private UiCaipanStartBinding(@NonNull RelativeLayout rootView,
      @NonNull BoldTextView textGameType, @NonNull BoldTextView textMobile1,
      @NonNull BoldTextView textMobile12, @NonNull BoldTextView textMobile2,
      @NonNull BoldTextView textMobile22, @NonNull MediumTextView textName1,
      @NonNull MediumTextView textName12, @NonNull MediumTextView textName2,
      @NonNull MediumTextView textName22, @NonNull BoldTextView textScore1,
      @NonNull BoldTextView textScore2, @NonNull MediumTextView textStartGame,
      @NonNull MediumTextView textStartTime, @NonNull BoldTextView textStatus) {
    this.rootView = rootView;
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
    this.textStartGame = textStartGame;
    this.textStartTime = textStartTime;
    this.textStatus = textStatus;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete container
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent LayoutParams and the
   * root stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static UiCaipanStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static UiCaipanStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false turns the root's layout attributes into
    // LayoutParams of the parent's type, and still returns the layout's own root rather than
    // parent; the root is added by hand below.
    View root = inflater.inflate(R.layout.ui_caipan_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing the root stays attached to
    // parent when bind throws.
    return bind(root);
  }

  /**
   * Works on any tree whose root is this layout's RelativeLayout, wherever it was inflated.
   */
  @NonNull
  public static UiCaipanStartBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Each step writes id before its lookup, so on a break id holds exactly the absent view. For
    // example, if textMobile12 is missing, textGameType and textMobile1 were found, id equals
    // R.id.textMobile12, and the remaining eleven lookups never run.
    missingId: {
      id = R.id.textGameType;
      // ViewBindings.findChildViewById returns null when no descendant has the id; its generic
      // result takes the variable's declared type, so a view of another class under this id fails
      // with a ClassCastException at this assignment.
      BoldTextView textGameType = ViewBindings.findChildViewById(rootView, id);
      if (textGameType == null) {
        break missingId;
      }

      id = R.id.textMobile1;
      BoldTextView textMobile1 = ViewBindings.findChildViewById(rootView, id);
      if (textMobile1 == null) {
        break missingId;
      }

      id = R.id.textMobile12;
      BoldTextView textMobile12 = ViewBindings.findChildViewById(rootView, id);
      if (textMobile12 == null) {
        break missingId;
      }

      id = R.id.textMobile2;
      BoldTextView textMobile2 = ViewBindings.findChildViewById(rootView, id);
      if (textMobile2 == null) {
        break missingId;
      }

      id = R.id.textMobile22;
      BoldTextView textMobile22 = ViewBindings.findChildViewById(rootView, id);
      if (textMobile22 == null) {
        break missingId;
      }

      id = R.id.textName1;
      MediumTextView textName1 = ViewBindings.findChildViewById(rootView, id);
      if (textName1 == null) {
        break missingId;
      }

      id = R.id.textName12;
      MediumTextView textName12 = ViewBindings.findChildViewById(rootView, id);
      if (textName12 == null) {
        break missingId;
      }

      id = R.id.textName2;
      MediumTextView textName2 = ViewBindings.findChildViewById(rootView, id);
      if (textName2 == null) {
        break missingId;
      }

      id = R.id.textName22;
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

      id = R.id.textStartGame;
      MediumTextView textStartGame = ViewBindings.findChildViewById(rootView, id);
      if (textStartGame == null) {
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

      // Reached only when all fourteen lookups succeeded; the cast of the root is the last check.
      return new UiCaipanStartBinding((RelativeLayout) rootView, textGameType, textMobile1,
          textMobile12, textMobile2, textMobile22, textName1, textName12, textName2, textName22,
          textScore1, textScore2, textStartGame, textStartTime, textStatus);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first gap is reported, even if several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
