/*
 * Base activity for the app's screens, holding shared helpers and common behaviour. setTitleBar
 * creates the loading dialog, Gson, handler and title bar listener, and registers the activity
 * with AppManager; onDestroy unregisters it. Incoming main-thread messages pass through
 * ProHandler, which handles error codes and server status codes before calling the subclass's
 * handler. Touches outside a focused EditText hide the keyboard, and back presses go through
 * BGASwipeBackHelper once initSwipeBackFinish has run. Other members cover font scale, status-bar
 * styling, permission checks, toasts and number formatting.
 */
package com.valtavia.wxl.bangforum.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper
import com.google.gson.Gson
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jaeger.library.StatusBarUtil
import com.valtavia.library.utils.log.HHLog
import com.valtavia.library.utils.toast.ToastManager
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity
import com.wt.weiutils.utils.AppManager
import com.wt.weiutils.weight.LoadingDialog
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.DecimalFormat
import org.json.JSONException
import org.json.JSONObject

/**
 * Activity的基类
 */
abstract class ProActivity : AppCompatActivity(),OnTitleBarListener,OnClickListener
    , BGASwipeBackHelper.Delegate, OnPermissionCallback {

    // msg.what values that ProHandler treats as a network timeout and a submission failure. Each
    // one dismisses the loading dialog and shows a toast instead of reaching handler().
    private val ERROR = 404
    private val ERROR_BUG = 405

    // The JvmName renames the generated getter so it does not clash on the JVM with the explicit
    // getLoadingDialog() below; the same applies to the other renamed properties. The value stays
    // null until setTitleBar runs.
    @get:JvmName("loadingDialogOf")
    var loadingDialog: LoadingDialog? = null
        protected set
    @get:JvmName("contextOf")
    protected var context: Context? = null
    @get:JvmName("handlerOf")
    var handler: Handler? = null
    @get:JvmName("gsonOf")
    var gson: Gson? = null

    @get:JvmName("titleBarOf")
    protected var titleBar: TitleBar? = null

    // the getter form that some screens call
    fun getLoadingDialog() = loadingDialog
    protected fun getContext() = context
    fun getHandler() = handler
    fun getGson() = gson
    protected fun getTitleBar() = titleBar

    // Always gives two decimals and at least one integer digit, for example 3.5 becomes "3.50" and
    // 0.5 becomes "0.50".
    val df: DecimalFormat = DecimalFormat("#0.00")

    // Passed to setSwipeBackEnable in initSwipeBackFinish. setTitleBar resets it to true, so a
    // screen that wants swipe disabled must set it after setTitleBar and before
    // initSwipeBackFinish.
    var is_back =true

    // 设置app字体大小不受系统字体大小影响
    override fun getResources(): Resources {
        // Runs on every resources lookup and writes into the shared configuration, so the stored
        // scale overrides the system font size.
        val res = super.getResources()
        //App字体大小不随系统字体大小改变
        val config = res.configuration
        // A stored value of 0 means none has been saved yet, so 1 is applied and saved. Otherwise
        // the saved multiple is used, for example 1.2 gives text 20% larger whatever the system
        // setting is.
        if (Share.getMultiple(this) == 0f) {
            config.fontScale = 1f //1 设置正常字体大小的倍数
            Share.saveMultiple(this, config.fontScale)
        } else {
            config.fontScale = Share.getMultiple(this) //设置正常字体大小的倍数
        }

        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    override fun onResume() {
        super.onResume()
        log("ssssssssssssssssssssssssss")
    }

    override fun onPause() {
        super.onPause()

    }

    fun setTitleBar(){
        // istransparentToolbar always returns true, so the transparent theme and status bar are
        // applied on every call.
        if (istransparentToolbar()) {
            setTheme(R.style.transparentTheme)
            statusLan()
        }
        is_back=true
        // Adds this activity to the AppManager list that onDestroy's finishActivity and the
        // code-210 branch's finishAllActivity act on.
        AppManager.getInstance().addActivity(this)
        loadingDialog = LoadingDialog(this, "")
        context = this
        gson = Gson()
        // Messages sent to this handler are processed by ProHandler on the main looper and end in
        // handler(msg).
        handler = ProHandler(this)

        titleBar = findViewById(R.id.titleBar)
        if (titleBar != null) {
            // Drawing the title glyphs filled and outlined with a 2px stroke makes them look bold.
            titleBar!!.titleView.paint.style = Paint.Style.FILL_AND_STROKE
            titleBar!!.titleView.paint.strokeWidth=2f

            titleBar!!.setOnTitleBarListener(this)
        }
    }


    fun getResource(imageName: String): Int {
        val context = Apps.appContext
        // Looks the drawable up by name in the app's package, and getIdentifier returns 0 when no
        // drawable has that name.
        return this.resources.getIdentifier(imageName, "drawable", context!!.packageName)
    }

    // 透明状态栏
    fun statusLan() {
        val decorView = window.decorView
        val option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        decorView.systemUiVisibility = option
        window.statusBarColor = Color.TRANSPARENT
        // This assignment replaces the flags set just above, leaving LAYOUT_FULLSCREEN and
        // LIGHT_STATUS_BAR, so content draws under a transparent status bar with dark icons.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        val actionBar = supportActionBar

        actionBar?.hide()
    }

    fun log(message: String) {
        // isDebug is fixed at true, so this always logs.
        if (isDebug) {
            Log.i("toby", message)
        }
    }

    protected fun setStatusBar(color: Int) { // 状态栏颜色
        // The color is a resource id and is resolved to a color before use. An alpha of 0 means no
        // extra darkening.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, color), 0)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }

    fun setAlpha(alpha: Float) {
        val params = window.attributes
        // Changes the opacity of the whole window, from 0 (invisible) to 1 (opaque).
        params.alpha = alpha
        window.attributes = params
    }

    fun setStatusBarColorChild(view: View) { // 状态栏透明
        StatusBarUtil.setTranslucentForImageView(this, 0, view)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }

    // 设置沉浸式状态栏 isTranslucent：false：非沉浸 true：沉浸
    protected fun setTranslucentForImageView(isTranslucent: Boolean, view: View) {
        if (isTranslucent) { // 为true时表示沉浸
            StatusBarUtil.setTranslucentForImageView(this, 0, view)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else { // false 非沉浸
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), 0)
            // Without LAYOUT_FULLSCREEN the content starts below the white status bar, which keeps
            // dark icons.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    protected fun setTranslucentForImageView(view: View) { // 默认沉浸式状态栏
        StatusBarUtil.setTranslucentForImageView(this, 0, view)
    }

    protected fun hideIMM() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    override fun onClick(v: View) {

    }

    override fun onTitleClick(v: View) {

    }

    override fun onLeftClick(v: View) {
        finish()
    }

    override fun onRightClick(v: View) {

    }




    @Throws(JSONException::class)
    abstract fun handler(msg: Message)

    fun istransparentToolbar(): Boolean {
        return true
    }


    override fun onDestroy() {
        AppManager.getInstance().finishActivity(this)
        super.onDestroy()
    }



    /**
     * 隐藏输入法
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On touch-down, the keyboard is hidden first and then normal dispatch runs. Other actions
        // use the window dispatch with onTouchEvent as the fallback.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            hideSoftInput(v, ev)
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    private fun hideSoftInput(v: View?, event: MotionEvent) {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive && isShouldHideInput(v, event)) {
            // With no focused view, the keyboard is hidden using the decor view's window token.
            val view = v ?: window.decorView
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // 点击位置不在输入框内时需要隐藏输入法
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // A focused EditText keeps the keyboard only when the tap falls inside it. Any other
        // focus, or none, hides it.
        return if (v is EditText) {
            !isPointInView(v, event.x.toInt(), event.y.toInt())
        } else true
    }

    fun checkPhotoPremission(): Boolean {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    fun checkCameraPremission(): Boolean {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    fun checkLocationPremission(): Boolean {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun checkPhonePremission(): Boolean {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
    }

    // Both the touch point and getLocationInWindow are in window coordinates, and the edges count
    // as inside. For example, an EditText at (40, 300) sized 200x60 covers x 40..240 and y
    // 300..360, so a tap at (100, 320) keeps the keyboard.
    fun isPointInView(view: View, x: Int, y: Int): Boolean {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return if (y in top..bottom && x >= left && x <= right) {
            true
        } else false
    }

    protected fun openActivity(cls: Class<*>) {
        val mIntent = Intent(this, cls)
        startActivity(mIntent)
    }

    protected fun openActivity(cls: Class<*>, intentName: String, intentValue: String) {
        val mIntent = Intent(this, cls)
        mIntent.putExtra(intentName, intentValue)
        startActivity(mIntent)
    }

    fun showToastShort(s: String) {
        ToastManager.showShortText(this, s)
    }

    var mSwipeBackHelper: BGASwipeBackHelper? = null
     // Until this runs, mSwipeBackHelper is null and onBackPressed falls back to the default
     // behaviour.
     fun initSwipeBackFinish() {
         mSwipeBackHelper = BGASwipeBackHelper(this, this)

        // 配置下列代码，可自定义各种属性
        // 是否启用手势滑动功能
        mSwipeBackHelper!!.setSwipeBackEnable(is_back)
        // 是否仅仅跟踪左侧边缘的手势
        mSwipeBackHelper!!.setIsOnlyTrackingLeftEdge(false)
        // 是否是微信滑动返回样式
        mSwipeBackHelper!!.setIsWeChatStyle(true)
        // 是否显示滑动返回的阴影效果
        mSwipeBackHelper!!.setIsNeedShowShadow(true)
        // 是否显示滑动边缘的阴影效果
        mSwipeBackHelper!!.setIsShadowAlphaGradient(true)
        // 滑动返回的阈值，0-1
        mSwipeBackHelper!!.setSwipeBackThreshold(0.3f)
        // 设置底部导航条是否悬浮在内容上
        mSwipeBackHelper!!.setIsNavigationBarOverlap(false)
    }

    override fun isSupportSwipeBack(): Boolean {
        return true
    }

    override fun onSwipeBackLayoutSlide(slideOffset: Float) {
    }

    override fun onSwipeBackLayoutCancel() {
    }

    override fun onSwipeBackLayoutExecuted() {
        // Called by the helper once a swipe passes the 0.3 threshold. It relies on
        // initSwipeBackFinish having created the helper.
        mSwipeBackHelper!!.swipeBackward()
    }

    // Back uses the default behaviour until initSwipeBackFinish has run, and is ignored while a
    // swipe is in progress.
    override fun onBackPressed() {
        mSwipeBackHelper?:return super.onBackPressed()
        if (mSwipeBackHelper!!.isSliding) {
            return
        }
        mSwipeBackHelper!!.backward()
    }

    companion object {
        /**
         * Holds the activity weakly, so queued messages do not keep it alive. If it has been
         * collected or destroyed, the message is dropped.
         */
        class ProHandler (proActivity: ProActivity) : Handler(Looper.getMainLooper()) {

            val weak: WeakReference<ProActivity> = WeakReference(proActivity)
            val activity get() = weak.get()

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val activity = activity?.takeIf { !it.isDestroyed } ?: return
                if (msg.what == activity.ERROR) {
                    activity.loadingDialog!!.dismiss()
                    activity.showToastShort("网络连接超时，请检查网络!")
                } else if (msg.what == activity.ERROR_BUG) {
                    activity.loadingDialog!!.dismiss()
                    activity.showToastShort("提交失败，请稍后再试")
                } else {
                    // Any message that is not 404 or 405 must carry a String. A body containing
                    // "code" is parsed as JSON, and invalid JSON throws JSONException here.
                    val obj = msg.obj as String
                    if (obj.contains("code")) {
                        val jsonObject = JSONObject(obj)
                        val message = jsonObject.optString("msg")
                        val system_msg = jsonObject.optString("system_msg")
                        // optString and optInt return "" and 0 for missing keys. So a body with no
                        // "code" key counts as a non-200 response and shows msg, which may be
                        // empty.
                        val code = jsonObject.optInt("code")
                        // A missing-token response clears the stored uid and token quietly, with
                        // no toast.
                        if (message == "网络连接失败，请稍后再试" && system_msg == "缺少参数token") {
                            Share.clearUidOrToken(activity)
                        } else if (code == 210) { // 未登录或登录状态过期
                            Share.clearUidOrToken(activity)
                            activity.showToastShort(message)
                            AppManager.getInstance().finishAllActivity()
                            // The session-expired branch clears credentials, shows the server
                            // message, finishes every registered activity and reopens the phone
                            // login screen.
                            activity.openActivity(PhoneOneActivity::class.java)
                        } else {
                            if (code != 200) {
                                // msg.what 99 suppresses the error toast. For example, code 500
                                // with what 1 shows msg, while the same response with what 99
                                // stays silent.
                                if (msg.what != 99)
                                    activity.showToastShort(message)
                            }
                        }
                    }

                    // Reached for every non-error message, including after the 210 redirect, so
                    // subclasses still receive the response.
                    activity.handler(msg)
                }
            }

        }
    }


    // Callback for the request made in hasRequestPermissions; granting does nothing here, and a
    // denial is only logged.
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        HHLog.e("ProAct>>>>>>>>拒绝了权限")
    }

    fun showToastShort1(s: String) {
        ToastManager.showShortText(this, s)
    }

    fun toNumber(num: Double): String  {
        var num = num
        // Zero or negative values give an empty string. Values below 10000 use Double formatting,
        // so 9999 gives "9999.0".
        if (num<=0){
            return ""
        }
        if (num<10000){
            return "$num"
        }
        // Larger values are scaled to units of 10000 and rounded half-up to two places. For
        // example, 12345 becomes 1.2345, then 1.23, giving "1.23万"; 15000 gives "1.5万" because
        // Double formatting drops the trailing zero.
        num/=10000
        val i = BigDecimal(num)
        num = i.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()

        return "$num" + "万"
    }

    fun isHasPermissions(permissions: Array<String>): Boolean{
        return XXPermissions.isGranted(this, permissions)
    }

    fun hasRequestPermissions(permissions: Array<String>){
        // Results come back through this activity's onGranted and onDenied.
        XXPermissions.with(this)
                .permission(permissions)
                .request(this)
    }

    // Declared last but assigned when the object is constructed, before any lifecycle method calls
    // log.
    val isDebug: Boolean = true
}
