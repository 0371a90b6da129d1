/*
 * Holds direct references to each view of the item_order_comment_add layout, so callers can fill
 * and read the views without doing their own id lookups. A binding comes from inflate, which
 * inflates the layout and can add it to a parent, or from bind, which works on a view that is
 * already inflated. Both paths end in bind, the only caller of the private constructor. bind looks
 * up each required child by id in a fixed order and uses the root itself as itemLayout. It throws
 * a NullPointerException naming the first id it cannot find. Every field is final and set once, so
 * a binding stays tied to the one view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.utils.bga.BGASortableNinePhotoLayout;

public final class ItemOrderCommentAddBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the incoming view to LinearLayout, so
   * a root of any other type fails with ClassCastException once the earlier lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout badLayout;

  @NonNull
  public final MediumTextView btnRefundStatus;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final MediumEditView editRemark;

  @NonNull
  public final LinearLayout goodLayout;

  @NonNull
  public final LinearLayout goodsLayout;

  @NonNull
  public final ImageView imgBad;

  @NonNull
  public final ImageView imgCenter;

  @NonNull
  public final BGAImageView imgCover;

  @NonNull
  public final ImageView imgGood;

  /**
   * This is the same object as rootView: bind assigns the cast root here and does not look up an
   * id, so this field can never be the reported missing view.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final BGASortableNinePhotoLayout snplPhotos;

  @NonNull
  public final MediumTextView textCount;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final MediumTextView textSpecTitle;

  @NonNull
  public final MediumTextView textTitle;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Reached only from bind, after every lookup has returned non-null; that check is what makes the
   * NonNull marks on the public fields hold.
   */
  private ItemOrderCommentAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout badLayout, @NonNull MediumTextView btnRefundStatus,
      @NonNull LinearLayout centerLayout, @NonNull MediumEditView editRemark,
      @NonNull LinearLayout goodLayout, @NonNull LinearLayout goodsLayout,
      @NonNull ImageView imgBad, @NonNull ImageView imgCenter, @NonNull BGAImageView imgCover,
      @NonNull ImageView imgGood, @NonNull LinearLayout itemLayout,
      @NonNull BGASortableNinePhotoLayout snplPhotos, @NonNull MediumTextView textCount,
      @NonNull TextView textPrice, @NonNull MediumTextView textSpecTitle,
      @NonNull MediumTextView textTitle, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.badLayout = badLayout;
    this.btnRefundStatus = btnRefundStatus;
    this.centerLayout = centerLayout;
    this.editRemark = editRemark;
    this.goodLayout = goodLayout;
    this.goodsLayout = goodsLayout;
    this.imgBad = imgBad;
    this.imgCenter = imgCenter;
    this.imgCover = imgCover;
    this.imgGood = imgGood;
    this.itemLayout = itemLayout;
    this.snplPhotos = snplPhotos;
    this.textCount = textCount;
    this.textPrice = textPrice;
    this.textSpecTitle = textSpecTitle;
    this.textTitle = textTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the view is left detached.
   */
  @NonNull
  public static ItemOrderCommentAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCommentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent while still returning the layout root. Attaching inside inflate would return parent
    // instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_order_comment_add, parent, false);
    // When attachToParent is true, parent is used directly, so a parent must be supplied in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCommentAddBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error message.
    int id;
    // id always holds the resource id of the lookup in progress, so after a break it identifies
    // the absent view. Lookups run in declaration order, which decides which id is reported when
    // several views are missing.
    missingId: {
      id = R.id.bad_layout;
      LinearLayout badLayout = ViewBindings.findChildViewById(rootView, id);
      if (badLayout == null) {
        break missingId;
      }

      id = R.id.btnRefundStatus;
      MediumTextView btnRefundStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnRefundStatus == null) {
        break missingId;
      }

      id = R.id.center_layout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.editRemark;
      MediumEditView editRemark = ViewBindings.findChildViewById(rootView, id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.good_layout;
      LinearLayout goodLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodLayout == null) {
        break missingId;
      }

      id = R.id.goodsLayout;
      LinearLayout goodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsLayout == null) {
        break missingId;
      }

      id = R.id.img_bad;
      ImageView imgBad = ViewBindings.findChildViewById(rootView, id);
      if (imgBad == null) {
        break missingId;
      }

      id = R.id.img_center;
      ImageView imgCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgCenter == null) {
        break missingId;
      }

      id = R.id.imgCover;
      BGAImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_good;
      ImageView imgGood = ViewBindings.findChildViewById(rootView, id);
      if (imgGood == null) {
        break missingId;
      }

      // The root is cast here without any lookup. A wrong root type is only hit after the ten
      // lookups above have succeeded.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.snpl_photos;
      BGASortableNinePhotoLayout snplPhotos = ViewBindings.findChildViewById(rootView, id);
      if (snplPhotos == null) {
        break missingId;
      }

      id = R.id.textCount;
      MediumTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textSpecTitle;
      MediumTextView textSpecTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSpecTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and itemLayout refer to
      // one view.
      return new ItemOrderCommentAddBinding((LinearLayout) rootView, badLayout, btnRefundStatus,
          centerLayout, editRemark, goodLayout, goodsLayout, imgBad, imgCenter, imgCover, imgGood,
          itemLayout, snplPhotos, textCount, textPrice, textSpecTitle, textTitle, titleLayout);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message reads
    // like id/editRemark rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
