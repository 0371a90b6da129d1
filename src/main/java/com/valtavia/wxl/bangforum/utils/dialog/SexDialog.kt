/*
 * Bottom-anchored wheel picker that lets the user choose one MessageInfo entry and returns its
 * title and id through OnClick. initView styles the wheel and keeps the selected index in
 * mSelectPosition. setDataList copies the items into mList and feeds their titles to the wheel, so
 * it needs initView to have run first, because wheelView is lateinit. On confirm, the entry at
 * mSelectPosition in mList goes to the listener and then the dialog closes; cancel only dismisses.
 */
package com.valtavia.wxl.bangforum.utils.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.MessageInfo
import com.wt.weiutils.contrarywind.view.WheelView
import com.wt.weiutils.pickerview.adapter.ArrayWheelAdapter

class SexDialog(context: Context?, private val onClick: OnClick) : ProDialog(context) {

    private var mSelectPosition = 0
    private var mList: ArrayList<MessageInfo>? = null
    override fun initWindow() {
        windowDeploy(-1f, -2f, Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)
    }

    lateinit var wheelView: WheelView
    lateinit var text_tips_title: TextView

    override fun initView() {
        wheelView = findViewById(R.id.wheelView)
        text_tips_title = findViewById(R.id.text_tips_title)
        mList = ArrayList()

        wheelView.setCyclic(false)//是否循环显示
        wheelView.setLineSpacingMultiplier(2f)//行间距
        wheelView.setTextColorOut(Color.parseColor("#666666"))//未选中颜色
        wheelView.setOuterTypeface(Typeface.DEFAULT)
        wheelView.setTextColorCenter(Color.parseColor("#BC8F53"))//选中颜色
        val fromAsset: Typeface = Typeface.createFromAsset(context.assets, "fonts/medium.TTF")//字体
        wheelView.setCenterTypeface(fromAsset)
        wheelView.setTextSize(30f)
        wheelView.setDividerColor(Color.parseColor("#00000000"))

        wheelView.setOnItemSelectedListener { index ->
            mSelectPosition = index
        }
    }

    fun setTipsTitle(tipsTitle: String) {
        text_tips_title.text = tipsTitle
    }

    /**
     * Replaces the list and resets both the wheel and mSelectPosition to the first item, so an
     * index from a previous, longer list is never used to read mList.
     */
    fun setDataList(list: List<MessageInfo>) {
        mList!!.clear()
        mList!!.addAll(list)
        val arrayList: ArrayList<String> = ArrayList()
        for (i in list.indices) {
            arrayList!!.add(list[i]!!.title)
        }
        wheelView.setAdapter(ArrayWheelAdapter(arrayList))
        wheelView.setCurrentItem(0)
        mSelectPosition = 0
    }

    override fun initData() {
        setOnClickListener(R.id.text_cancel)
        setOnClickListener(R.id.text_confirm_cancek)
    }


    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.text_cancel -> {
                dismiss()
            }
            R.id.text_confirm_cancek -> {
                if (onClick != null) {
                    // mList and the wheel hold the items in the same order, so the wheel index
                    // picks the matching entry; the list must hold at least one item before
                    // confirm is tapped.
                    onClick.click(mList!![mSelectPosition].title, mList!![mSelectPosition].id)
                }
                dismiss()
            }
        }
    }

    override fun initLayoutId(): Int {
        return R.layout.dialog_type
    }

    //点击监听
    public interface OnClick {
        fun click(title: String, id: Int)
    }
}
