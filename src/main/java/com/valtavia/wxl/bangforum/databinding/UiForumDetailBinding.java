/*
 * Holds typed references to the views of the ui_forum_detail layout, so callers can reach them
 * without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind looks up fifteen required views in a fixed order, binds the nested comment layout
 * through IncludeCommentBinding, and passes everything to the private constructor. Every field is
 * final and set once there, so a binding is made only with all views present, and otherwise bind
 * throws before any instance exists. The root must be a CustomRelativeLayout, because bind casts
 * it to that type.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.weight.CustomRelativeLayout;
import com.wt.weiutils.assets.MediumTextView;

/**
 * Implements ViewBinding so code that only knows that interface can still get the root through
 * getRoot. The public fields are the handles callers use for each view.
 */
public final class UiForumDetailBinding implements ViewBinding {
  /**
   * The root given to bind, kept private and reached only through getRoot with its narrowed
   * CustomRelativeLayout type.
   */
  @NonNull
  private final CustomRelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageCollection;

  @NonNull
  public final ImageView imageShare;

  /**
   * This is not a raw view but the binding of the nested comment layout. bind builds it from the
   * view with id includeComment, and its own fields reach the views inside that layout.
   */
  @NonNull
  public final IncludeCommentBinding includeComment;

  @NonNull
  public final LinearLayout linearForumUser;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final RecyclerView recyclerDirectory;

  @NonNull
  public final RelativeLayout relativeAll;

  @NonNull
  public final RelativeLayout relativeDirectory;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final MediumTextView tvDirectory;

  @NonNull
  public final MediumTextView tvLandlord;

  @NonNull
  public final MediumTextView tvSearch;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only way to get an instance. It only stores references and checks
   * nothing, relying on bind to have found every view first.
   */
  private UiForumDetailBinding(@NonNull CustomRelativeLayout rootView,
      @NonNull FrameLayout flVideoContainer, @NonNull ImageView imageBack,
      @NonNull ImageView imageCollection, @NonNull ImageView imageShare,
      @NonNull IncludeCommentBinding includeComment, @NonNull LinearLayout linearForumUser,
      @NonNull LinearLayout linearTop, @NonNull RecyclerView recyclerDirectory,
      @NonNull RelativeLayout relativeAll, @NonNull RelativeLayout relativeDirectory,
      @NonNull RelativeLayout relativeTop, @NonNull MediumTextView tvDirectory,
      @NonNull MediumTextView tvLandlord, @NonNull MediumTextView tvSearch, @NonNull WebView webView) {
    this.rootView = rootView;
    this.flVideoContainer = flVideoContainer;
    this.imageBack = imageBack;
    this.imageCollection = imageCollection;
    this.imageShare = imageShare;
    this.includeComment = includeComment;
    this.linearForumUser = linearForumUser;
    this.linearTop = linearTop;
    this.recyclerDirectory = recyclerDirectory;
    this.relativeAll = relativeAll;
    this.relativeDirectory = relativeDirectory;
    this.relativeTop = relativeTop;
    this.tvDirectory = tvDirectory;
    this.tvLandlord = tvLandlord;
    this.tvSearch = tvSearch;
    this.webView = webView;
  }

  /**
   * Returns the same root that was passed to bind, typed as CustomRelativeLayout instead of View,
   * so callers can use its methods without a cast.
   */
  @Override
  @NonNull
  public CustomRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static UiForumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiForumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false even when attaching lets the parent supply layout params while the
    // inflated root, not the parent, is returned; attaching is then done by addView. When
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_forum_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, since only ids and view types are checked. The
   * lookups run in a fixed order, so when several views are missing the exception names the first
   * one in this order.
   */
  @NonNull
  public static UiForumDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.flVideoContainer;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // Assigning the result to a typed local casts it, so a view of another type under this id
      // throws ClassCastException instead.
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imageCollection;
      ImageView imageCollection = ViewBindings.findChildViewById(rootView, id);
      if (imageCollection == null) {
        break missingId;
      }

      id = R.id.imageShare;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.includeComment;
      View includeComment = ViewBindings.findChildViewById(rootView, id);
      if (includeComment == null) {
        break missingId;
      }
      // Binding the nested layout here checks its own required views too. A view missing inside it
      // throws from IncludeCommentBinding.bind, naming that inner id, before the remaining lookups
      // run.
      IncludeCommentBinding binding_includeComment = IncludeCommentBinding.bind(includeComment);

      id = R.id.linearForumUser;
      LinearLayout linearForumUser = ViewBindings.findChildViewById(rootView, id);
      if (linearForumUser == null) {
        break missingId;
      }

      id = R.id.linearTop;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.recyclerDirectory;
      RecyclerView recyclerDirectory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDirectory == null) {
        break missingId;
      }

      id = R.id.relativeAll;
      RelativeLayout relativeAll = ViewBindings.findChildViewById(rootView, id);
      if (relativeAll == null) {
        break missingId;
      }

      id = R.id.relativeDirectory;
      RelativeLayout relativeDirectory = ViewBindings.findChildViewById(rootView, id);
      if (relativeDirectory == null) {
        break missingId;
      }

      id = R.id.relativeTop;
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.tvDirectory;
      MediumTextView tvDirectory = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectory == null) {
        break missingId;
      }

      id = R.id.tvLandlord;
      MediumTextView tvLandlord = ViewBindings.findChildViewById(rootView, id);
      if (tvLandlord == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      MediumTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast of rootView is the last check and
      // fails with ClassCastException if the root is not a CustomRelativeLayout.
      return new UiForumDetailBinding((CustomRelativeLayout) rootView, flVideoContainer, imageBack,
          imageCollection, imageShare, binding_includeComment, linearForumUser, linearTop,
          recyclerDirectory, relativeAll, relativeDirectory, relativeTop, tvDirectory, tvLandlord,
          tvSearch, webView);
    }
    // Reached only by break. For example, a missing R.id.webView gives "Missing required view with
    // ID: com.valtavia.wxl.bangforum:id/webView".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this binding ends in this exception, and the caller never
    // receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
