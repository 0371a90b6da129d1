/*
 * Shows an anchored popup from the popup_delete_tixing layout whose single textSearch item reports
 * taps to one caller-supplied listener. The first show call builds and wires the popup, and later
 * calls reuse it. Each tap dismisses the popup, then passes the tapped view to the listener.
 */
package com.valtavia.wxl.bangforum.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.valtavia.wxl.bangforum.R;
import com.zyyoona7.popup.EasyPopup;

public class DeletePopupWindow1 {

    /**
     * Null until the first show builds the popup; show checks it to avoid building and wiring a
     * second one.
     */
    private View mView = null;
    private EasyPopup mEasyPopup;
    private Context mContext;

    private IItemClickListener mItemListener;

    public interface IItemClickListener {
        void onClickListener(View v);
    }

    public DeletePopupWindow1(Context context) {
        mContext = context;
    }

    public void show(View parent) {
        if (mView != null && mEasyPopup != null) {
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
        mEasyPopup.setContentView(R.layout.popup_delete_tixing);
        mEasyPopup.setFocusAndOutsideEnable(true);
        mEasyPopup.setBackgroundDimEnable(false);
        mEasyPopup.setDimValue(0.4f);
        mEasyPopup.setDimColor(Color.BLACK);
        EasyPopup.create();
        mEasyPopup.showAtAnchorView(parent, 3, 0, 0, 0);
        mView = mEasyPopup.getContentView();
        TextView textSearch = mView.findViewById(R.id.textSearch);
        textSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so the popup is already closed when the listener runs.
                mEasyPopup.dismiss();
                if (mItemListener != null) {
                    mItemListener.onClickListener(v);
                }
            }
        });

    }
}
