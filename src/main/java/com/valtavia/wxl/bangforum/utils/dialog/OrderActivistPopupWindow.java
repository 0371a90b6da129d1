/*
 * Shows an anchored popup from the popup_order_activist layout and reports a tap on its
 * activist_layout row to one caller-supplied listener. The first show call builds and wires the
 * popup, and later calls reuse it with the same click handler. The listener takes no arguments,
 * and the tap dismisses the popup before calling it.
 */
package com.valtavia.wxl.bangforum.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.valtavia.wxl.bangforum.R;
import com.zyyoona7.popup.EasyPopup;

public class OrderActivistPopupWindow {

    /**
     * Null until the first show builds the popup; show checks it to choose between building and
     * reusing.
     */
    private View mView = null;
    private EasyPopup mEasyPopup;
    private Context mContext;

    private IItemClickListener mItemListener;

    public interface IItemClickListener {
        void onClickListener();
    }

    public OrderActivistPopupWindow(Context context) {
        mContext = context;
    }

    public void show(View parent) {
        if (mView != null && mEasyPopup != null) {
            // Reuse path: unlike the first show, it passes a non-zero last argument.
            mEasyPopup.showAtAnchorView(parent, 2, 0, 0, 30);
        } else {
            showViewDown(parent);
        }

    }

    /**
     * Read at tap time, so it can be set after show; with no listener a tap only dismisses.
     */
    public void setSelectBrandItemListener(IItemClickListener l) {
        mItemListener = l;
    }

    /* Creates the popup on first use and wires the item click handler */
    private void showViewDown(View parent) {
        mEasyPopup = new EasyPopup(mContext);
        mEasyPopup.setContentView(R.layout.popup_order_activist);
        mEasyPopup.setFocusAndOutsideEnable(true);
        mEasyPopup.setBackgroundDimEnable(false);
        mEasyPopup.setDimValue(0.4f);
        mEasyPopup.setDimColor(Color.BLACK);
        EasyPopup.create();
        mEasyPopup.showAtAnchorView(parent, 2, 0, 0, 0);
        mView = mEasyPopup.getContentView();
        LinearLayout activist_layout = mView.findViewById(R.id.activist_layout);
        activist_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEasyPopup.dismiss();
                if (mItemListener != null) {
                    mItemListener.onClickListener();
                }
            }
        });

    }
}
