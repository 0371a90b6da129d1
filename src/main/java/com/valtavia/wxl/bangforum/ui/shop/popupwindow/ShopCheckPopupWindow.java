package com.valtavia.wxl.bangforum.ui.shop.popupwindow;

import android.content.Context;
import android.view.View;

import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.databinding.PopupShopCheckBinding;
import com.zyyoona7.popup.EasyPopup;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

/**
 * Shop menu under the top-right icon: messages (type 1), cart (type 2) and orders (type 3), each
 * with an unread badge. Built on first show and reused after.
 */
public class ShopCheckPopupWindow {

    private final Context mContext;
    private EasyPopup mEasyPopup;
    private PopupShopCheckBinding mBinding;
    private ISelectClickListener mItemListener;
    // Counts set before the first show are applied once the views exist.
    private final int[] mCounts = new int[3];

    public interface ISelectClickListener {
        void onSelectItemListener(int type);
    }

    public ShopCheckPopupWindow(Context context) {
        mContext = context;
    }

    public void setSelectItemListener(ISelectClickListener l) {
        mItemListener = l;
    }

    /**
     * Shows the menu below anchor, right edges aligned (its triangle points up at the anchor).
     * parent is the screen's root; the placement needs only the anchor.
     */
    public void show(View anchor, View parent) {
        if (mEasyPopup == null) {
            mEasyPopup = new EasyPopup(mContext);
            mEasyPopup.setContentView(R.layout.popup_shop_check);
            mEasyPopup.setFocusAndOutsideEnable(true);
            mBinding = PopupShopCheckBinding.bind(mEasyPopup.getContentView());
            mBinding.msgLayout.setOnClickListener(v -> select(1));
            mBinding.cartLayout.setOnClickListener(v -> select(2));
            mBinding.orderLayout.setOnClickListener(v -> select(3));
            for (int i = 0; i < 3; i++) {
                setCount(i, mCounts[i]);
            }
        }
        mEasyPopup.showAtAnchorView(anchor, 2, 4, 0, 0);
    }

    private void select(int type) {
        mEasyPopup.dismiss();
        if (mItemListener != null) {
            mItemListener.onSelectItemListener(type);
        }
    }

    public void setMsgUnreadCount(int count) {
        setCount(0, count);
    }

    public void setCartUnreadCount(int count) {
        setCount(1, count);
    }

    public void setOrderUnreadCount(int count) {
        setCount(2, count);
    }

    /** A positive count shows a badge (99+ above 99); zero or less hides it. */
    private void setCount(int index, int count) {
        mCounts[index] = count;
        if (mBinding == null) {
            return;
        }
        BGABadgeTextView view = index == 0 ? mBinding.textMsgCount
                : index == 1 ? mBinding.textCartCount : mBinding.textOrderCount;
        if (count > 0) {
            view.showTextBadge(count > 99 ? "99+" : String.valueOf(count));
        } else {
            view.hiddenBadge();
        }
    }
}
