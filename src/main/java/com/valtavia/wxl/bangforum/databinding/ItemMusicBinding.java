/*
 * Binds a music list row made of a cover image, a selection marker, and title and info labels. Its
 * root is a LinearLayoutCompat, so getRoot returns that type instead of a plain LinearLayout.
 * inflate loads item_music and passes the view to bind. bind finds each of the four children by id
 * and throws, naming the first missing one, if any is absent.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.MediumTextView;

public final class ItemMusicBinding implements ViewBinding {
  /**
   * Declared as LinearLayoutCompat, so the layout's top-level view must be that class or a
   * subclass for bind's cast to succeed.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BGAImageView imageImg;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final MediumTextView tvMusicInfo;

  @NonNull
  public final MediumTextView tvMusicTitle;

  private ItemMusicBinding(@NonNull LinearLayoutCompat rootView, @NonNull BGAImageView imageImg,
      @NonNull ImageView ivSelect, @NonNull MediumTextView tvMusicInfo,
      @NonNull MediumTextView tvMusicTitle) {
    this.rootView = rootView;
    this.imageImg = imageImg;
    this.ivSelect = ivSelect;
    this.tvMusicInfo = tvMusicInfo;
    this.tvMusicTitle = tvMusicTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, and the view is added only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups is imageImg, ivSelect, tvMusicInfo, tvMusicTitle; if ivSelect is
    // missing, the error names ivSelect and the two labels are never searched.
    missingId: {
      id = R.id.imageImg;
      BGAImageView imageImg = ViewBindings.findChildViewById(rootView, id);
      if (imageImg == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvMusicInfo;
      MediumTextView tvMusicInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicInfo == null) {
        break missingId;
      }

      id = R.id.tvMusicTitle;
      MediumTextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root cast is to LinearLayoutCompat.
      return new ItemMusicBinding((LinearLayoutCompat) rootView, imageImg, ivSelect, tvMusicInfo,
          tvMusicTitle);
    }
    // Turns the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
