/*
 * Binds one goods-review row whose views are a header BGAImageView, a status icon, status, body,
 * time and user name texts, and a BGASortableNinePhotoLayout from the app's own utils package.
 * inflate creates the row from R.layout.item_goods_comment, and bind fills all fields, with
 * itemLayout being the root itself. bind is the only producer of instances: it either returns a
 * binding with every view present or throws, naming the first missing id.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.utils.bga.BGASortableNinePhotoLayout;

/**
 * 商品评价 item布局
 */
public final class ItemGoodsCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCommentStatus;

  @NonNull
  public final BGAImageView imgHeader;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Its class comes from com.valtavia.wxl.bangforum.utils.bga, so the layout must declare that
   * exact type at R.id.snpl_photos, or the typed assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final BGASortableNinePhotoLayout snplPhotos;

  @NonNull
  public final MediumTextView textCommentStatus;

  @NonNull
  public final MediumTextView textContent;

  @NonNull
  public final MediumTextView textCreateTime;

  @NonNull
  public final MediumTextView textUsername;

  private ItemGoodsCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCommentStatus, @NonNull BGAImageView imgHeader,
      @NonNull LinearLayout itemLayout, @NonNull BGASortableNinePhotoLayout snplPhotos,
      @NonNull MediumTextView textCommentStatus, @NonNull MediumTextView textContent,
      @NonNull MediumTextView textCreateTime, @NonNull MediumTextView textUsername) {
    this.rootView = rootView;
    this.imgCommentStatus = imgCommentStatus;
    this.imgHeader = imgHeader;
    this.itemLayout = itemLayout;
    this.snplPhotos = snplPhotos;
    this.textCommentStatus = textCommentStatus;
    this.textContent = textContent;
    this.textCreateTime = textCreateTime;
    this.textUsername = textUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the row; attachment, when requested, is a separate addView call,
   * so a true flag with a null parent throws.
   */
  @NonNull
  public static ItemGoodsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goods_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The ids mix camelCase and snake_case names (imgCommentStatus, img_header, snpl_photos,
    // text_content), while the fields are all camelCase, so searching the layout needs the id
    // names, not the field names.
    missingId: {
      id = R.id.imgCommentStatus;
      ImageView imgCommentStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentStatus == null) {
        break missingId;
      }

      id = R.id.img_header;
      BGAImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      // No search happens here; the root is reused as itemLayout, which is why this step sits
      // between lookups without touching id.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.snpl_photos;
      BGASortableNinePhotoLayout snplPhotos = ViewBindings.findChildViewById(rootView, id);
      if (snplPhotos == null) {
        break missingId;
      }

      id = R.id.textCommentStatus;
      MediumTextView textCommentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textCommentStatus == null) {
        break missingId;
      }

      id = R.id.text_content;
      MediumTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_create_time;
      MediumTextView textCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textCreateTime == null) {
        break missingId;
      }

      id = R.id.text_username;
      MediumTextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      return new ItemGoodsCommentBinding((LinearLayout) rootView, imgCommentStatus, imgHeader,
          itemLayout, snplPhotos, textCommentStatus, textContent, textCreateTime, textUsername);
    }
    // For example, when the photo layout is missing, id is still R.id.snpl_photos and the
    // exception text ends with id/snpl_photos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
