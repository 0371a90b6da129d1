/*
 * Binds the ui_record layout to its LinearLayout root and five typed child views. Either inflate
 * overload inflates unattached, attaches afterwards if asked, and hands the root to bind. bind
 * resolves the children in a fixed order and throws on the first missing id, so any returned
 * instance holds only non-null views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.weiutils.assets.BoldTextView;

public final class UiRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final BoldTextView textShenglv;

  private UiRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBack,
      @NonNull RecyclerView recyclerList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout relativeTop, @NonNull BoldTextView textShenglv) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.relativeTop = relativeTop;
    this.textShenglv = textShenglv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned View the layout's own root for bind, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.ui_record, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imageBack;
      // Null means no view below rootView has this id; a view of another class throws
      // ClassCastException on assignment instead of reaching the check.
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The id here is R.id.relative_top, unlike the R.id.relativeTop used by the rank bindings,
      // though all three name the field relativeTop.
      id = R.id.relative_top;
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.textShenglv;
      BoldTextView textShenglv = ViewBindings.findChildViewById(rootView, id);
      if (textShenglv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout's root element
      // to be a LinearLayout.
      return new UiRecordBinding((LinearLayout) rootView, imageBack, recyclerList, refreshLayout,
          relativeTop, textShenglv);
    }
    // Example: if imageBack and recyclerList resolve but refreshLayout does not, id is
    // R.id.refreshLayout here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
