/*
 * Shows an anchored popup from the popup_delete layout and reports a tap on either of its two text
 * items to one caller-supplied listener. The first show call builds and wires the popup, and later
 * calls reuse it. Each tap dismisses the popup before calling the listener with the tapped view,
 * so the caller can tell the two items apart by id.
 */
package com.valtavia.wxl.bangforum.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.valtavia.wxl.bangforum.R;
import com.zyyoona7.popup.EasyPopup;

public class DeletePopupWindow {

    /**
     * Null until the first show builds the popup, so show uses it to choose between building and
     * reusing.
     */
    private View mView = null;
    private EasyPopup mEasyPopup;
    private Context mContext;

    private IItemClickListener mItemListener;

    public interface IItemClickListener {
        void onClickListener(View v);
    }

    public DeletePopupWindow(Context context) {
        mContext = context;
    }

    public void show(View parent) {
        if (mView != null && mEasyPopup != null) {
            // Reuse path: the anchor may change per call, and these placement arguments differ
            // from the ones the first show passes.
            mEasyPopup.showAtAnchorView(parent, 2, 0, 0, 30);
        } else {
            showViewDown(parent);
        }

    }

    /**
     * The listener is read at tap time, so it may be set before or after show; if none is set, a
     * tap only dismisses the popup.
     */
    public void setSelectBrandItemListener(IItemClickListener l) {
        mItemListener = l;
    }

    /* Creates the popup on first use and wires the item click handlers */
    private void showViewDown(View parent) {
        mEasyPopup = new EasyPopup(mContext);
        mEasyPopup.setContentView(R.layout.popup_delete);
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
                mEasyPopup.dismiss();
                if (mItemListener != null) {
                    mItemListener.onClickListener(v);
                }
            }
        });
        TextView textSet = mView.findViewById(R.id.textSet);
        textSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEasyPopup.dismiss();
                if (mItemListener != null) {
                    mItemListener.onClickListener(v);
                }
            }
        });
    }
}
