/*
 * Shows the home screen and keeps it in step with the index endpoint. Each time the fragment
 * resumes while prepared and visible, it posts the stored token and uid, and the reply comes back
 * through handler as a message tagged with the index code. handler parses the reply, fills the
 * user header and the left panel, hands the nav list to the recycler adapter, and fills the
 * carousel only the first time banners arrive. onActivityCreated must run before any reply,
 * because it creates the adapter and sets up the carousel and the tap targets that later replies
 * and taps use.
 */
package com.valtavia.wxl.bangforum.ui.main

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity

import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProV4Fragment
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.FragmentMainBinding
import com.valtavia.wxl.bangforum.info.MainIndex
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity
import com.valtavia.wxl.bangforum.ui.main.act.ForumDetailActivity
import com.valtavia.wxl.bangforum.ui.main.act.SearchActivity
import com.valtavia.wxl.bangforum.ui.main.act.ThreeWebViewActivity
import com.valtavia.wxl.bangforum.ui.main.act.TypeListActivity
import com.valtavia.wxl.bangforum.ui.main.act.UserCenterActivity
import com.valtavia.wxl.bangforum.ui.main.adapter.MainAdapter1
import com.valtavia.wxl.bangforum.ui.shop.act.GoodsDetailsAct
import com.valtavia.wxl.bangforum.ui.user.act.CaogaoActivity
import com.valtavia.wxl.bangforum.ui.user.act.CollectionActivity
import com.valtavia.wxl.bangforum.ui.user.act.EditActivity
import com.valtavia.wxl.bangforum.ui.user.act.FollowActivity
import com.valtavia.wxl.bangforum.ui.user.act.HistoryActivity
import com.valtavia.wxl.bangforum.ui.user.act.MyForumActivity
import com.valtavia.wxl.bangforum.ui.user.act.MyReplayActivity
import com.valtavia.wxl.bangforum.ui.user.act.SettingActivity
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.stx.xhb.androidx.transformers.Transformer
import com.wt.weiutils.utils.AppManager
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.utils.ImageUtil

import org.json.JSONObject

class MainFragment : ProV4Fragment() {

    /**
     * Created in initAdapter; handler dereferences it with !!, so initAdapter must have run before
     * the first index reply arrives.
     */
    var adapter: MainAdapter1? = null
    /**
     * Holds the last parsed index payload and is replaced on every reply with code 200.
     */
    var info: MainIndex? = null

    /**
     * Assigned in createView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var databing: FragmentMainBinding//使用lateinit关键字对变量延迟初始化

    /**
     * Also acts as a first-load flag: once non-empty, later replies leave the carousel alone. The
     * item click listener indexes into this list by position, so it must match the data given to
     * the carousel.
     */
    var banner = arrayListOf<MainIndex.BannerBean>()
    /**
     * Icon URLs taken from the banners, in the same order.
     */
    var listImg = arrayListOf<String>()
    /**
     * Starts empty and is the adapter's initial list; later data reaches the adapter through
     * updateDataClear.
     */
    var collectList = arrayListOf<MainIndex.NavListBean>()

    override fun handler(msg: Message) {
        // The cast runs before what is checked, so every message routed here must carry a String
        // obj.
        val obj = msg.obj as String
        if (msg.what == Config.MAIN_INDEX_CODE) {
            // Runs for any reply with this code, so the dialog closes even when the body's code is
            // not 200.
            loadingDialog!!.dismiss()
            val jsonObject = JSONObject(obj)
            if (jsonObject.optInt("code") == 200) {
                // The endpoint sends userinfo as an empty array when there is no user; Gson cannot
                // read an array into the object field, so {"userinfo":[]} is rewritten to
                // {"userinfo":null} first. Only that exact text, with no spaces, is matched.
                val objString = jsonObject.optString("data").replace("\"userinfo\":[]","\"userinfo\":null")
                info = gson!!.fromJson(objString, MainIndex::class.java)

                // A null userinfo means no user is signed in. Only the main header name changes,
                // and the left panel keeps whatever it showed before.
                if (info!!.userinfo == null){
                    databing.linearMain.textUserName.text = "未登录"
                }else{
                    // The grade picks a drawable by name, so grade 3 looks up "lv3". A grade of 0
                    // or less hides the badge.
                    if (info!!.userinfo.vip_grade > 0){
                        databing.linearLeft.imageLv.visibility = View.VISIBLE
                        databing.linearLeft.imageLv.setImageResource(getResource("lv${info!!.userinfo.vip_grade}"))
                    }else{
                        databing.linearLeft.imageLv.visibility = View.GONE
                    }
                    // The same head_icon URL feeds a blurred background in the left panel and both
                    // round avatars.
                    ImageUtil.getInstance().loadBlurImage(getHostActivity(), databing.linearLeft.imageIcon, info!!.userinfo.head_icon, 0, 70)
                    ImageUtil.getInstance().loadRoundCircleImage(getHostActivity()!!,databing.linearMain.imageHead,info!!.userinfo.head_icon)
                    ImageUtil.getInstance().loadRoundCircleImage(getHostActivity()!!,databing.linearLeft.imageHead,info!!.userinfo.head_icon)
                    databing.linearLeft.textLeftName.text = info!!.userinfo.username
                    databing.linearMain.textUserName.text = info!!.userinfo.username
                }

                // The nav list replaces the adapter's contents on every successful reply, unlike
                // the banners.
                adapter!!.updateDataClear(info!!.nav_list)
                if (banner.size == 0) {
                    // If the reply has no banners, banner stays empty and the next reply tries
                    // again.
                    banner = info!!.banner
                    listImg = arrayListOf()//banner
                    if (banner.size != 0) {
                        (0 until banner.size).forEach { listImg.add(banner[it].icon) }
                        // The beans themselves are handed over; the loadImage callback in
                        // initBanner casts each model back to BannerBean.
                        databing.linearMain.xbanner.setBannerData(banner)
                        databing.linearMain.xbanner.visibility = View.VISIBLE
                    } else {
                        databing.linearMain.xbanner.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before inflating; loadData returns early until this is true.
        isPrepared = true
        databing = FragmentMainBinding.inflate(inflater)
        return databing.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs first so that adapter is non-null before any index reply can reach handler.
        initAdapter()
        //透明状态栏
        val window = getHostActivity()!!.window
        val decorView = window.decorView
        // These flags let the layout extend under the status bar.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent statusBarColor to take
        // effect.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = option
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        databing.linearMain.linearUser.setOnClickListener {
           val token = Share.getToken(getHostActivity()!!)
            // An empty token counts as signed out and opens login; when signed in, the tap does
            // nothing.
            if (token == ""){
                startActivity(Intent(getHostActivity()!!, PhoneOneActivity::class.java))
            }
        }
        databing.linearMain.imageSearch.setOnClickListener {
            startActivity(Intent(getHostActivity()!!, SearchActivity::class.java))
        }
        //编辑资料
        databing.linearLeft.relativeEdit.setOnClickListener {
            val intent = Intent(getHostActivity()!!, EditActivity::class.java)
            startActivity(intent)
        }
        databing.linearLeft.relativeSetting.setOnClickListener {
            val intent = Intent(getHostActivity()!!, SettingActivity::class.java)
            startActivity(intent)
        }
        databing.linearLeft.textCenter.setOnClickListener {
            val intent = Intent(getHostActivity()!!, UserCenterActivity::class.java)
            // Passes the user's own uid as other_uid, so the user center opens on the current
            // account.
            intent.putExtra("other_uid", Share.getUid(getHostActivity()!!))
            startActivity(intent)
        }
        databing.linearLeft.relativeCollection.setOnClickListener {
            val intent = Intent(getHostActivity()!!, CollectionActivity::class.java)
            startActivity(intent)
        }
        databing.linearLeft.relativeHistory.setOnClickListener {
            val intent = Intent(getHostActivity()!!, HistoryActivity::class.java)
            startActivity(intent)
        }
        databing.linearLeft.relativeCao.setOnClickListener {
            val intent = Intent(getHostActivity()!!, CaogaoActivity::class.java)
            startActivity(intent)
        }
        databing.linearLeft.relativeForum.setOnClickListener {
            val intent = Intent(getHostActivity()!!, MyForumActivity::class.java)
            startActivity(intent)
        }
        databing.linearLeft.relativeReplay.setOnClickListener {
            val intent = Intent(getHostActivity()!!, MyReplayActivity::class.java)
            startActivity(intent)
        }
        databing.linearMain.imageFollow.setOnClickListener {
            val intent = Intent(getHostActivity()!!, FollowActivity::class.java)
            startActivity(intent)
        }

        databing.linearLeft.textLoginOut.setOnClickListener {
            // Only a tap on tv_confirm acts; any other view id falls through the when and does
            // nothing.
            val dialog = TipsDialog(getHostActivity()!!, object : TipsDialog.OnClick {
                override fun click(v: View?) {
                    when (v!!.id) {
                        R.id.tv_confirm -> {
                            // Credentials are cleared first, then login is started before the host
                            // and the other activities are finished, so there is still a screen to
                            // show.
                            Share.clearUidOrToken(getHostActivity()!!)
                            startActivity(Intent(context, PhoneOneActivity::class.java))
                            getHostActivity()!!.finish()
                            AppManager.getInstance().finishAllActivity()
                        }
                    }
                }
            })
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            dialog.setTips("确定退出当前账户？")
            dialog.setCancelText("取消")
            dialog.setConfirmText("确定")
        }
        // Set up last, after the views and the adapter exist.
        initBanner()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made on other screens, such as a new login or an
        // edited profile, appear when the user returns.
        loadData()
    }

    override fun loadData() {
        // isPrepared is set in createView; isVisable comes from the base class. Both must be true
        // before a request is sent.
        if (!isPrepared || !isVisable) {
            return
        }
        loadInfo()
    }

    //首页数据
    private fun loadInfo() {
        val json = JSONObject()
        // An empty token and uid are still sent; the reply's userinfo then decides what the header
        // shows.
        val token = Share.getToken(getHostActivity()!!)
        json.put("token", token)
        val uid = Share.getUid(getHostActivity()!!)
        json.put("uid", uid)
        // The reply is posted to handler with MAIN_INDEX_CODE, which is the what value handler
        // checks.
        HttpUtil.getInstance().postJson(Config.MAIN_INDEX_URL, json.toString(), Config.MAIN_INDEX_CODE, "", handler)
    }

    //      ---------------------xbanner----------------------------
    private fun initBanner() {
        databing.linearMain.xbanner.setPageTransformer(Transformer.Default) //设置xBanner滑动动画效果
        databing.linearMain.xbanner.setPageChangeDuration(1000)
        databing.linearMain.xbanner.setAutoPlayTime(3000)
        databing.linearMain.xbanner.setSlideScrollMode(1) //轮播模式
        databing.linearMain.xbanner.setAllowUserScrollable(true)//是否支持用户滑动
        // With autoplay off, pages change only when the user swipes.
        databing.linearMain.xbanner.setAutoPlayAble(false)//设置是否允许自动轮播
        databing.linearMain.xbanner.setHandLoop(true)//设置是否允许手动切换页面
        databing.linearMain.xbanner.setPointsIsVisible(true)//设置指示点是否可见
        // Each page model is cast to BannerBean, and its icon is loaded with a corner radius of
        // 10.
        databing.linearMain.xbanner.loadImage { xbanner, model, view, position ->
            (view as ImageView).scaleType = ImageView.ScaleType.CENTER_CROP
            val ban = model as MainIndex.BannerBean
            ImageUtil.getInstance().loadCustRoundCircleImage(context, view, ban.icon, 10)
        } //轮播图数据填充
        databing.linearMain.xbanner.setOnItemClickListener { xbanner, model, view, position ->
            when (banner[position].linktype) {
                2 -> {
                    val intent = Intent(context, TypeListActivity::class.java)
                    intent.putExtra("typeid", banner[position].url.toInt())
                    startActivity(intent)
                }
                3 -> {
                    val intent = Intent(context, ForumDetailActivity::class.java)
                    intent.putExtra("id", banner[position].url.toInt())
                    startActivity(intent)
                }
                4 -> {
                    val intent = Intent(context, ThreeWebViewActivity::class.java)
                    intent.putExtra("title", banner[position].title)
                    intent.putExtra("url", banner[position].url)
                    startActivity(intent)
                }
                5 -> {
                    // A null or empty url falls back to "0", so goodsId becomes 0.
                    val url = if (banner[position].url.isNullOrEmpty()) "0" else banner[position].url
                    val intent = Intent(context, GoodsDetailsAct::class.java)
                    val bundle = Bundle()
                    bundle.putInt("goodsId", url.toInt())
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }

    //跳转图片浏览器
    private fun imageBrower(position: Int, imgList: ArrayList<String>) {
        // Built on the application context, with saveImgDir set to null.
        val intent = BGAPhotoPreviewActivity.IntentBuilder(Apps.appContext)
                .saveImgDir(null)
        // One image uses single preview, and several use the list starting at position. An empty
        // list sets neither, and the builder is started with no photos.
        if (imgList.size == 1) {
            // 预览单张图片
            intent.previewPhoto(imgList[0])
        } else if (imgList.size > 1) {
            // 预览多张图片
            intent.previewPhotos(imgList) // ArrayList<String>
                    .currentPosition(position) // 当前预览图片的索引
        }
        startActivity(intent.build())
    }

    private fun initAdapter() {
        databing.linearMain.recyclerMain.layoutManager = LinearLayoutManager(getHostActivity())
        // Gets collectList, which is empty at this point; rows appear only after handler passes in
        // nav_list.
        adapter = MainAdapter1(getHostActivity()!!, collectList)
        databing.linearMain.recyclerMain.adapter = adapter
    }

}
