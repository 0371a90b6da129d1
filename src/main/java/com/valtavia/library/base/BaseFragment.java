/*
 * Abstract base Fragment that wraps each subclass's content view in a shared frame with a white
 * title bar, then drives setup and visibility callbacks for it. onCreateView inflates that frame
 * once, calling processLogic first and then placing getRootView() into the content container.
 * Later calls reuse the same view after detaching it from its old parent. onActivityCreated then
 * runs initView, initData and initListener in that order. setUserVisibleHint, onResume and onPause
 * feed one handler that fires onLazyLoadOnce the first time the fragment becomes visible, and
 * onVisibleToUser or onInvisibleToUser on each change.
 */
package com.valtavia.library.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.jaeger.library.StatusBarUtil;
import com.valtavia.library.R;
import com.valtavia.library.utils.toast.ToastManager;
import com.valtavia.library.weight.loading.LoadingDialog;

/**
 * 基类Fragment，带标题栏与懒加载及可见性回调
 */
public abstract class BaseFragment extends Fragment implements IBaseView {
    /**
     * Kept after the first onCreateView so later calls return the same view tree instead of
     * inflating again.
     */
    private View base_layout;
    private FrameLayout content_container;
    protected LinearLayout toolbar;
    protected TextView toolbarTitle;
    protected ImageView toolbarRightImg;
    protected TextView toolbarRightText;
    protected LinearLayout toolbarRight;
    protected LinearLayout toolbarBack;
    protected TextView tv_back;
    protected ImageView iv_back;
    /**
     * Set in onAttach; the loading, toast, result-start, keyboard and back helpers use it, so they
     * need the fragment to be attached.
     */
    protected Activity mActivity;

    /**
     * Set on the first visible event and never cleared in this class, so onLazyLoadOnce runs at
     * most once per instance.
     */
    protected boolean mIsLoadedData = false;//是否已经加载数据了
    protected View toolbarLine;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 布局只创建一次，之后复用并从旧父布局中移除
        if (null == base_layout) {
            // processLogic runs before inflation and before getRootView is called, so subclasses
            // receive the inflater and saved state first.
            processLogic(inflater, savedInstanceState);
            base_layout = inflater.inflate(R.layout.base_act_layout, container, false);
            toolbar = base_layout.findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(Color.parseColor("#ffffff"));

            // Pads the bar's top by the status bar height, e.g. 72 px if the system dimension is
            // 72, so its contents start below the status bar area.
            toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
            // The toolbar starts hidden; setTitle or setToolBarVisible(true) shows it.
            hideToolbar();
            toolbarBack = base_layout.findViewById(R.id.toolbar_back);
            iv_back = base_layout.findViewById(R.id.iv_back);
            iv_back.setImageResource(R.mipmap.pic_back_black);
            tv_back = base_layout.findViewById(R.id.tv_back);
            tv_back.setVisibility(View.GONE);
            toolbarRight = base_layout.findViewById(R.id.right_layout);
            toolbarRightImg = base_layout.findViewById(R.id.toolbar_right_img);
            toolbarRightImg.setVisibility(View.GONE);
            toolbarRightText = base_layout.findViewById(R.id.toolbar_right_text);
            toolbarRightText.setVisibility(View.GONE);
            toolbarTitle = base_layout.findViewById(R.id.toolbar_title);
            toolbarTitle.setTextColor(Color.parseColor("#333333"));
            toolbarLine = base_layout.findViewById(R.id.toolbar_line);
            content_container = base_layout.findViewById(R.id.base_container);
            // showNullLayout and hideNullLayout call getRootView again later, so they act on the
            // view added here only if it returns the same instance each time.
            content_container.addView(getRootView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The back area and the back icon both route to onBackAction, which finishes the
            // activity unless back is intercepted.
            toolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackAction();
                }
            });
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackAction();
                }
            });
        } else {
            // On a repeat call the cached frame may still be attached to the previous container;
            // adding a view that already has a parent throws IllegalStateException, so it is
            // removed first.
            ViewGroup parent = (ViewGroup) base_layout.getParent();
            if (null != parent) {
                parent.removeView(base_layout);
            }
        }
        return base_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These hooks run on every onActivityCreated, including when the cached frame is reused,
        // so they may see views that were already set up.
        initView();
        initData();
        initListener();
    }



    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Looks up the platform status_bar_height dimension by name; an id of 0 means not found, and
     * the method then returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setToolBarVisible(boolean visible) {
        if (toolbar != null) {
            if (visible) {
                toolbar.setVisibility(View.VISIBLE);
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    protected void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }


    /**
     * Takes a color value such as an ARGB int, whereas setToolBarRes takes a resource id.
     */
    public void setToolBarColor(int res) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(res);
        }
    }
    public void showDarkMode(){
        // The cast requires the host activity to be a BaseActivity.
        StatusBarUtil.setDarkMode((BaseActivity) getContext());
    }
    public void showLightMode(){
        StatusBarUtil.setLightMode((BaseActivity) getContext());
    }
    public void setToolBarRes(int res) {
        if (toolbar != null) {
            toolbar.setBackgroundResource(res);
        }
    }

    /**
     * 隐藏软件键盘
     *
     * @param view    执行view
     * @param context 上下文
     */
    public void hideWindowSoft(View view, Context context) {
        // Uses the view's window token; a view not attached to a window has no token and nothing
        // is hidden.
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void setBackBtnVisible(boolean visible) {
        if (toolbarBack != null) {
            if (visible) {
                toolbarBack.setVisibility(View.VISIBLE);
            } else {
                toolbarBack.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and passes it straight
     * through.
     */
    public void setLineVisible(int visible) {
        if (toolbarLine != null) {
            toolbarLine.setVisibility(visible);
        }
    }

    public LinearLayout getToolbarBack() {
        return toolbarBack;
    }


    public void setBackText(String text) {
        // An empty string falls back to the default label; any call also makes the label visible.
        if (text.isEmpty()) {
            text = "返回";
        }
        if (tv_back != null) {
            tv_back.setText(text);
            tv_back.setVisibility(View.VISIBLE);
        }
    }

    public void setBackBtnDrawable(int res) {
        if (iv_back != null) {
            iv_back.setImageResource(res);
            iv_back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the other toolbar setters these have no null check, so onCreateView must have run
     * first.
     */
    public void showRightView() {
        toolbarRight.setVisibility(View.VISIBLE);
    }

    public void hidRightView() {
        toolbarRight.setVisibility(View.GONE);
    }

    public void setRightTextView(String text) {
        showRightView();
        toolbarRightText.setVisibility(View.VISIBLE);
        toolbarRightText.setText(text);
    }

    /**
     * Setting a title also reveals the toolbar that onCreateView hides by default.
     */
    public void setTitle(CharSequence title) {
        setToolBarVisible(true);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    public void setRightImagViewDrawable(int drawableRes) {
        toolbarRightImg.setImageResource(drawableRes);
        toolbarRightImg.setVisibility(View.VISIBLE);
    }

    /**
     * Only forwards the change once resumed; before that, onResume delivers the visible state, so
     * a page that is not on screen gets no callback.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
             handleOnVisibilityChangedToUser(isVisibleToUser);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause report visibility only when the hint is visible, e.g. for the current
        // page in a pager; other pages stay silent.
        if (getUserVisibleHint()) {
            handleOnVisibilityChangedToUser(true);
        }
    }

    /**
     * 处理可见性变化
     */
    private void handleOnVisibilityChangedToUser(boolean visible) {
        if (visible) {
            /**
             * 这里判断是否第一次加载界面
             */
            if (!mIsLoadedData) {
                mIsLoadedData = true;
                onLazyLoadOnce();
            }
            /**
             * 可见型回调
             */
            onVisibleToUser();
        } else {
            /**
             * 不可见型回调
             */
            onInvisibleToUser();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            handleOnVisibilityChangedToUser(false);
        }
    }

    /**
     * 懒加载一次
     */
    protected void onLazyLoadOnce() {

    }

    /**
     * 当界面可见时的操作
     */
    protected void onVisibleToUser() {
    }

    /**
     * 当界面不可见时的操作
     */
    protected void onInvisibleToUser() {
    }

    protected abstract void initListener();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Content placed under the toolbar; also called by showNullLayout and hideNullLayout.
     */
    protected abstract View getRootView();

    protected abstract void processLogic(LayoutInflater inflater, @Nullable Bundle savedInstanceState);

    /**
     * Searches the whole frame including the toolbar; the cast is unchecked, so a wrong type fails
     * with ClassCastException where the result is assigned.
     */
    protected <VT extends View> VT getViewById(int id) {
        return (VT) base_layout.findViewById(id);//绑定view
    }

    public void onIntent(Class classSrc) {
        Intent it = new Intent(getContext(), classSrc);
        // Started through the activity that getContext returns.
        getContext().startActivity(it);
    }

    public void onIntent(Class classSrc, Bundle bundle) {
        Intent it = new Intent(getContext(), classSrc);
        if (bundle != null) {
            it.putExtras(bundle);
        }
        getContext().startActivity(it);
    }

    public void onIntentForResult(Class classSrc, Bundle bundle, int requestCode) {
        Intent it = new Intent(mActivity, classSrc);
        if (bundle != null) {
            it.putExtras(bundle);
        }
        // Uses the fragment's own startActivityForResult, so the result is delivered to this
        // fragment's onActivityResult.
        startActivityForResult(it, requestCode);

    }


    public void scrollToTop(NestedScrollView nestedScrollView) {
        // Posted so it runs after pending layout; fling(0) is followed by a smooth scroll back to
        // the top.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.fling(0);
                nestedScrollView.smoothScrollTo(0, 0);
            }
        });
    }


    @Override
    public Context getContext() {
        // Returns the activity instead of the host context, so it is null while the fragment is
        // detached.
        return getActivity();
    }

    public boolean checkCameraPremission() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener onClickListener) {

    }

    @Override
    public void showLoading(String content) {
        // Both cancel flags default to true here.
        LoadingDialog.show(mActivity, content, true, true);
    }

    public void showLoading(String content, boolean isCancelableOutSide, boolean isBackCancelable) {
        LoadingDialog.show(mActivity, content, isCancelableOutSide, isBackCancelable);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss(mActivity);
    }

    @Override
    public void showToast(CharSequence msg) {
        ToastManager.showShortText(mActivity, msg.toString());
    }

    @Override
    public void showNullLayout() {
        // The empty state is shown by hiding the content view while the toolbar stays.
        getRootView().setVisibility(View.GONE);
    }

    @Override
    public void hideNullLayout() {
        getRootView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginOut() {
    }

    public void onBackAction() {
        // After isInterceptBack(true) the toolbar's back controls do nothing here, and a subclass
        // can override this method to handle them.
        if (!isInterceptBack) {
            mActivity.finish();
        }
    }

    /**
     * False by default, so the back controls finish the host activity.
     */
    private boolean isInterceptBack = false;

    public void isInterceptBack(boolean isInterceptBack) {
        this.isInterceptBack = isInterceptBack;
    }

    public void onHideSoftInput(View view) {
        InputMethodManager imm =
                (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //关闭键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
