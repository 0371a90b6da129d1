/*
 * Abstract activity base that wraps each subclass's content view in a shared layout with a
 * toolbar, keeps a static list of live activities, and handles status bar styling, the soft
 * keyboard, the back key, navigation and fragment transactions. onCreate sets mContext and passes
 * getRootView() to the overridden setContentView, which inflates base_act_layout, binds the
 * toolbar views, puts the root view into base_container and hides the toolbar. It then registers
 * the activity and calls initView, initListener and initData in that order. The toolbar and status
 * bar colour methods call one another, so the last call decides the status bar colour and its
 * light or dark mode.
 */
package com.valtavia.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jaeger.library.StatusBarUtil;
import com.valtavia.library.BaseApp;
import com.valtavia.library.R;
import com.valtavia.library.utils.toast.ToastManager;
import com.valtavia.library.weight.loading.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : Base基类
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    /**
     * Set to this activity in onCreate and used by getContext and the loading dialog methods; it
     * is null before onCreate runs.
     */
    protected Context mContext;
    //toolBar
    protected LinearLayout toolbar, toolbarBack, toolbarRight;
    protected ImageView iv_back, toolbarRightImg;
    protected TextView tv_back, toolbarRightText;
    protected TextView toolbarTitle;
    protected View toolbarLine;//toolbar底下的线
    /**
     * Inflated wrapper layout and the base_container inside it that holds the subclass's root
     * view; both are replaced on every setContentView(View) call.
     */
    private View base_layout;
    private FrameLayout container;
    //所有activity的集合
    public static List<Activity> mActivitys;
    /**
     * Starts false, is set true in onPause and false again in onResume.
     */
    private boolean isPause = false; //当前页面是否处于暂停状态
    /**
     * When true, onBackAction does nothing, so the toolbar back views and a non-exit back key
     * press leave the activity open.
     */
    private boolean isInterceptBack = false;//是否拦截返回处理 默认【false】
    private boolean isBackExit = false;//是否返回退出
    /**
     * Stays 0 until the first back press, so with isBackExit on, the first press always passes the
     * 2000 ms check and only shows the toast.
     */
    private long exitTime;//记录退出时间，为第一次点击退出的时间

    /**
     * 返回根布局
     *
     * @return
     */
    protected abstract View getRootView();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The toolbar fields are bound inside the overridden setContentView, so they are only
        // non-null from this call on, and the init methods below run after it.
        setContentView(getRootView());
        //将activity添加到容器
        if (mActivitys == null)
            mActivitys = new ArrayList<>();
        // The contains check keeps one entry per instance, and inserting at index 0 keeps the
        // newest activity first, which is the one getAppointActivity finds first.
        if (!mActivitys.contains(this))
            mActivitys.add(0, this);//把当前Activity放在集合首位
        initView();
        initListener();
        initData();
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public int getStatusBarHeight() {
        // Stays 0 when the platform dimension is not found, so the method then returns only the
        // extra amount added below.
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // The toolbar's top padding uses this value, e.g. a 72 px status bar gives 72 plus
        // BaseApp.dp2px(5).
        return result + BaseApp.dp2px(5);
    }

    //沉浸式状态栏
    public void statusLan() {
        // On API 21 and above the layout is drawn behind a transparent status bar; on API 19 and
        // 20 the translucent status flag is used instead.
        if (Build.VERSION.SDK_INT >= 21) {
            //获取当前 Window 的 DecorView，将状态栏的颜色设置为透明
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //设置透明状态栏，就像实现了沉浸式布局的效果一样
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            getWindow().setAttributes(attributes);
        }

        if (Build.VERSION.SDK_INT >= 23) {
            //应用的主要内容将出现在屏幕顶部,状态栏的字体设置为深色，
            //SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 为SDK23增加
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //去掉原来的actionbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void setContentView(View view) {
        base_layout = LayoutInflater.from(this).inflate(R.layout.base_act_layout, null);
        toolbar = base_layout.findViewById(R.id.toolbar);
        // Top padding equal to the status bar height keeps the toolbar's content below the status
        // bar, which the toolbar and status bar methods make transparent or coloured.
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        toolbarBack = base_layout.findViewById(R.id.toolbar_back);
        iv_back = base_layout.findViewById(R.id.iv_back);
        iv_back.setImageResource(R.mipmap.pic_back_white);//默认白色
        tv_back = base_layout.findViewById(R.id.tv_back);
        tv_back.setVisibility(View.GONE);
        toolbarRight = base_layout.findViewById(R.id.right_layout);
        toolbarRightImg = base_layout.findViewById(R.id.toolbar_right_img);
        toolbarRightImg.setVisibility(View.GONE);
        toolbarRightText = base_layout.findViewById(R.id.toolbar_right_text);
        toolbarRightText.setVisibility(View.GONE);
        toolbarTitle = base_layout.findViewById(R.id.toolbar_title);
        toolbarTitle.setTextColor(Color.parseColor("#FFFFFF"));
        toolbarLine = base_layout.findViewById(R.id.toolbar_line);
        container = base_layout.findViewById(R.id.base_container);
        // The subclass's root view fills the container in both directions.
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //返回处理
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackAction();
            }
        });
        //返回处理
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackAction();
            }
        });
        // Calls the superclass version directly; calling setContentView(View) here would re-enter
        // this override.
        super.setContentView(base_layout);
        //隐藏ToolBar
        hideToolbar();
    }

    /**
     * 是否透明Toolbar
     */
    protected boolean istransparentToolbar() {
        return true;
    }

    public void setStatusBarTransparent() {
        // Sets the status bar to the transparent colour with alpha 0, then switches it to dark
        // mode.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.transparent), 0);
        showDarkMode();
    }

    public void setStatusBarWhite() {
        // setToolBarColor already sets the status bar to white with light mode, and the next two
        // lines apply the same colour and mode again.
        setToolBarColor(ContextCompat.getColor(BaseActivity.this, R.color.white));
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.setLightMode(this);
    }

    public void setStatusBarBlack() {
        int color = Color.parseColor("#1E1D22");
        // setToolBarColor leaves the status bar in light mode, so showDarkMode afterwards decides
        // the final mode.
        setToolBarColor(color);
        StatusBarUtil.setColor(this, color, 0);
        showDarkMode();
    }

    public void setStatusBarColor(int color) {
        StatusBarUtil.setColor(this, color, 0);
        StatusBarUtil.setLightMode(this);
    }

    public void setStatusBarColor(int color, boolean isLightMode) {
        //ToolBar跟随状态栏颜色
        setToolBarColor(color);
        StatusBarUtil.setColor(this, color, 0);
        if (isLightMode) {
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setDarkMode(this);
        }
    }

    public void showDarkMode() {
        StatusBarUtil.setDarkMode(this);
    }

    public void showLightMode() {
        StatusBarUtil.setLightMode(this);
    }

    /**
     * 设置Toolbar是否显示
     *
     * @param isvisible
     */
    public void setToolBarVisible(boolean isvisible) {
        if (toolbar != null) {
            if (isvisible) {
                toolbar.setVisibility(View.VISIBLE);
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called at the end of every setContentView(View), so each activity starts with the toolbar
     * gone and a transparent status bar in dark mode.
     */
    protected void hideToolbar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        //设置状态栏透明
        setStatusBarTransparent();
    }

    /**
     * Also calls setStatusBarColor(int), which sets light mode; to get dark mode, call
     * showDarkMode afterwards, as setStatusBarBlack does.
     */
    public void setToolBarColor(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
        //状态栏跟随ToolBar颜色
        setStatusBarColor(color);
    }

    /**
     * Removes the status bar top padding from setContentView, so the background drawable starts at
     * the top of the screen.
     */
    public void setToolBarRes(int res) {
        if (toolbar != null) {
            toolbar.setBackgroundResource(res);
            toolbar.setPadding(0, 0, 0, 0);//开启透明状态栏，资源图片会错位，重新设置padding=0
        }
        //设置状态栏透明
        setStatusBarTransparent();
    }

    /**
     * 返回按钮是否展示
     *
     * @param isvisible
     */
    public void setBackBtnVisible(boolean isvisible) {
        if (toolbarBack != null) {
            if (isvisible) {
                toolbarBack.setVisibility(View.VISIBLE);
            } else {
                toolbarBack.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE directly.
     */
    public void setLineVisible(int visible) {
        if (toolbarLine != null) {
            toolbarLine.setVisibility(visible);
        }
    }

    /**
     * 获取返回按钮，方便改样式
     *
     * @return
     */
    public LinearLayout getToolbarBack() {
        return toolbarBack;
    }

    /**
     * 设置返回文字
     *
     * @param str
     */
    public void setBackText(String str) {
        if (tv_back != null) {
            tv_back.setText(str);
            tv_back.setVisibility(View.VISIBLE);
        }
    }

    public void setBackText(String str, int color) {
        if (tv_back != null) {
            tv_back.setText(str);
            tv_back.setVisibility(View.VISIBLE);
            tv_back.setTextColor(color);
        }
    }


    /**
     * 设置返回按钮【可选】
     */
    public void setBackBtnDrawable(int res) {
        if (iv_back != null) {
            iv_back.setImageResource(res);
            iv_back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This and the right-side methods below have no null check and use views bound in
     * setContentView(View).
     */
    public void showRightView() {
        toolbarRight.setVisibility(View.VISIBLE);
    }

    public void hidRightView() {
        toolbarRight.setVisibility(View.GONE);
    }

    public void setRightText(String text) {
        toolbarRightText.setVisibility(View.VISIBLE);
        toolbarRightText.setText(text);
    }

    public void setRightText(String text, int color) {
        toolbarRightText.setVisibility(View.VISIBLE);
        toolbarRightText.setText(text);
        toolbarRightText.setTextColor(color);
    }

    /**
     * 隐藏软键盘
     *
     * @param sView
     * @param mContext
     */
    public void hideWindowSoft(View sView, Context mContext) {
        // Uses the given context's input method service, and the view's window token, which is
        // only present while the view is attached to a window.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(sView.getWindowToken(), 0);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Activity.setTitle, so a setTitle call also shows the toolbar and, through
        // setStatusBarBlack, gives the toolbar and status bar the dark colour; a colour method
        // called afterwards replaces that colour.
        toolbar.setVisibility(View.VISIBLE);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
        setStatusBarBlack();
    }

    /**
     * 设置标题文字颜色
     *
     * @param titlecolor
     */
    public void setTitleTextColor(int titlecolor) {
        toolbar.setVisibility(View.VISIBLE);
        if (toolbarTitle != null) {
            toolbarTitle.setTextColor(titlecolor);
        }
    }

    /**
     * 设置右按钮图片样式
     *
     * @param res
     */
    public void setRightImagViewDrawable(int res) {
        toolbarRightImg.setImageResource(res);
        toolbarRightImg.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏ToolBar右边图片
     */
    public void hideRightImagView() {
        toolbarRightImg.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * Builds an explicit intent with no flags, so each call starts the target class on top of the
     * current task.
     */
    public void onIntent(Class cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void onIntent(Class cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 带回传带参数跳转
     *
     * @param cls
     * @param bundle
     * @param requestCode
     */
    public void onIntentForResult(Class cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result is delivered to onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    public void showToast(String msg) {
        ToastManager.showShortText(this, msg);
    }

    public void showToastDuration(String msg, int duration) {
        ToastManager.showTextDuration(this, msg, duration);
    }

    public void onBackAction() {
        // With interception on, the back views and back key do nothing here, and the subclass must
        // handle back itself.
        if (!isInterceptBack) {
            finish();
        }
    }

    /**
     * 是否拦截返回事件【默认是false】false 返回当前Activity
     *
     * @param isIntercept
     */
    public void isInterceptBack(boolean isIntercept) {
        isInterceptBack = isIntercept;
    }   /*****************activity容器的操作******************/

    /**
     * 关闭所有的activity
     */
    public void closeAllactivity() {
        // finish() does not call onDestroy synchronously, so the list is not changed while this
        // loop runs.
        for (Activity activity : mActivitys) {
            activity.finish();
        }
    }

    public void closeAllactivity(Activity currentActivity) {
        for (Activity activity : mActivitys) {
            // Finishes every registered activity except the given instance.
            if (!activity.equals(currentActivity))
                activity.finish();
        }
    }

    public void closeActivity(Class cls) {
        for (Activity activity : mActivitys) {
            // Compares the exact runtime class, so subclasses of cls do not match, and every
            // instance of cls is finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public void closeAllactivity(Class cls) {
        for (Activity activity : mActivitys) {
            // Keeps every instance of exactly cls and finishes all others.
            if (!activity.getClass().equals(cls))
                activity.finish();
        }
    }

    /**
     * 获取指定的activity
     *
     * @param cls 需要获取的的
     * @return
     */
    public Activity getAppointActivity(Class cls) {
        Activity appointActivity = null;
        // Returns the first match, which is the most recently created instance because new entries
        // go to index 0, or null when none is registered.
        for (Activity activity : mActivitys) {
            if (activity.getClass().equals(cls)) {
                appointActivity = activity;
                break;
            }
        }
        return appointActivity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the entry here is the only place an activity leaves the static list.
        mActivitys.remove(this);//销毁的时候从容器中移除
    }

    /**
     * 退出activity[默认false]
     * 1.true双击退出
     * 2.false返回关闭当前
     *
     * @param isBackExit
     */
    public void setBackExit(boolean isBackExit) {
        this.isBackExit = isBackExit;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isBackExit) {

                // Worked example: first press at t=5000 gives 5000 - 0 > 2000, so the toast shows
                // and exitTime becomes 5000; a second press at t=6500 gives 1500, not over 2000,
                // so every activity closes; a press at t=7100 would show the toast again.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    showToast("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    closeAllactivity();
                }

            } else {
                onBackAction();
            }
            // Returning true consumes the key in both branches, so the default back handling never
            // runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * View可见性
     *
     * @param view       View
     * @param visibility visibility
     */
    public void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }
    //最终展示loading
    @Override
    public void showLoading(String text) {
        // This overload makes the dialog cancelable by both the back key and an outside touch.
        LoadingDialog.show(mContext, text, true, true);
    }

    public void showLoading(String text, boolean backkCancel, boolean touchCancel) {
        LoadingDialog.show(mContext, text, backkCancel, touchCancel);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss(mContext);
    }

    @Override
    public void showToast(CharSequence msg) {
        // Passes the text to the String overload, so both overloads end in
        // ToastManager.showShortText.
        showToast(msg.toString());
    }

    @Override
    public void showNullLayout() {
        // Acts on the view getRootView() returns at the time of the call.
        getRootView().setVisibility(View.GONE);
    }

    @Override
    public void hideNullLayout() {
        getRootView().setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorLayout(View.OnClickListener onClickListener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onLoginOut() {

    }

    //软键盘隐藏
    public void onHideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void onShowSoftInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state instead of forcing it open, and focus
        // then moves to the given view.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        view.requestFocus();//需要显示的控件
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //点击输入框外部时隐藏软键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a focused EditText can trigger hiding, and the touch still goes on to the
            // superclass below either way.
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                hideSoftInput(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }



    /**
     * Returns true only for a touch outside the focused EditText; e.g. an EditText at (100, 200)
     * sized 300x50 covers x 100 to 400 and y 200 to 250, so a touch at (150, 220) keeps the
     * keyboard and one at (150, 300) hides it, while a touch on an edge counts as outside.
     */
    private  boolean isShouldHideInput(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // 保留点击EditText的事件
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private  void hideSoftInput(IBinder token) {
        // A null token means the focused view is not attached, so there is no window to hide the
        // keyboard from.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 添加Fragment
     *
     * @param frameId
     * @param fragment
     */
    public void addContainerFragement(int frameId, Fragment fragment) {
        // commitAllowingStateLoss commits even after the state is saved, so the change may be lost
        // if the activity is restored later.
        getSupportFragmentManager().beginTransaction().add(frameId, fragment).commitAllowingStateLoss();
    }

    public void replaceContainerFragement(int frameId, BaseFragment fragment) {
        // replace removes the fragments already added to that container before it adds the new
        // one.
        getSupportFragmentManager().beginTransaction().replace(frameId, fragment).commitAllowingStateLoss();
    }

    public void showContainerFragement(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public void removeContainerFragement(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
