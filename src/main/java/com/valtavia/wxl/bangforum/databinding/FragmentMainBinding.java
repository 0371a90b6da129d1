/*
 * Wraps the fragment_main layout in typed references. The inflate overloads build the view tree
 * and always hand it to bind, which looks up each required child by id and throws as soon as one
 * is absent. The root LinearLayout also serves as drawerLayout. The two child areas are wrapped by
 * their own binding types, so their inner views are reached through linearLeft and linearMain.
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

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayout drawerLayout;

  @NonNull
  public final LayoutMainLeftBinding linearLeft;

  @NonNull
  public final LayoutMainBinding linearMain;

  private FragmentMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerLayout, @NonNull LayoutMainLeftBinding linearLeft,
      @NonNull LayoutMainBinding linearMain) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.linearLeft = linearLeft;
    this.linearMain = linearMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is built without parent layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only to size the root's layout params, and the flag is always
    // false. Attaching happens in the addView call below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast is unchecked and runs before any id lookup, so a root that is not a LinearLayout
      // ends in ClassCastException.
      LinearLayout drawerLayout = (LinearLayout) rootView;

      id = R.id.linearLeft;
      View linearLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLeft == null) {
        break missingId;
      }
      // LayoutMainLeftBinding.bind resolves the views inside the left area, and anything it throws
      // passes straight through this method.
      LayoutMainLeftBinding binding_linearLeft = LayoutMainLeftBinding.bind(linearLeft);

      id = R.id.linearMain;
      View linearMain = ViewBindings.findChildViewById(rootView, id);
      if (linearMain == null) {
        break missingId;
      }
      LayoutMainBinding binding_linearMain = LayoutMainBinding.bind(linearMain);

      return new FragmentMainBinding((LinearLayout) rootView, drawerLayout, binding_linearLeft,
          binding_linearMain);
    }
    // id still holds the last value assigned before the break, so the message names that view. For
    // example, a missing linearMain yields a name ending in id/linearMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
