/*
 * Bottom-anchored picker with two wheels over the same list of strings; confirming passes the item
 * centred on each wheel to the required callback, and cancelling just closes. initView styles both
 * wheels the same way and keeps their selected indexes in two fields through the item-selected
 * listeners. setDataList later feeds both adapters, and onViewClick reads the lists at those
 * indexes. setTipsTitle and setDataList use lateinit views, so they must be called after initView,
 * or Kotlin throws UninitializedPropertyAccessException.
 */
package com.valtavia.wxl.bangforum.utils.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.valtavia.wxl.bangforum.R
import com.wt.weiutils.contrarywind.view.WheelView
import com.wt.weiutils.pickerview.adapter.ArrayWheelAdapter

class TwoListDialog : ProDialog {

    private val onClick: OnClick

    constructor(context: Context, click: OnClick) : super(context) {
        this.onClick = click
    }

    interface OnClick {
        fun click(score1: String, score2: String)
    }

    /**
     * Both indexes start at 0 and change only when a wheel reports a selection, so confirming
     * without scrolling returns the first item of the list twice.
     */
    private var mSelectPosition: Int = 0
    private var mSelectPosition1: Int = 0
    private var mList: ArrayList<String>? = null
    private var mList1: ArrayList<String>? = null

    override fun initWindow() {
        windowDeploy(-1f, -2f, Gravity.BOTTOM)
        this.setCanceledOnTouchOutside(true)
    }

    override fun initLayoutId() = R.layout.dialog_two_list

    lateinit var text_tips_title: TextView
    lateinit var wheelView: WheelView
    lateinit var wheelView1: WheelView

    override fun initView() {
        text_tips_title = findViewById(R.id.text_tips_title)
        mList = ArrayList<String>()
        wheelView = findViewById(R.id.wheelView)
        wheelView.setCyclic(false)
        wheelView.setLineSpacingMultiplier(2f)
        wheelView.setTextColorOut(Color.parseColor("#666666"))
        wheelView.setOuterTypeface(Typeface.DEFAULT)
        wheelView.setTextColorCenter(Color.parseColor("#BC8F53"))
        val typeFace = Typeface.createFromAsset(context.assets, "fonts/medium.TTF")
        wheelView.setCenterTypeface(typeFace)
        wheelView.setTextSize(30f)
        wheelView.setDividerColor(Color.parseColor("#00000000"))
        wheelView.setOnItemSelectedListener { index -> mSelectPosition = index }

        wheelView1 = findViewById(R.id.wheelView1)
        wheelView1.setCyclic(false)
        wheelView1.setLineSpacingMultiplier(2f)
        wheelView1.setTextColorOut(Color.parseColor("#666666"))
        wheelView1.setOuterTypeface(Typeface.DEFAULT)
        wheelView1.setTextColorCenter(Color.parseColor("#BC8F53"))
        wheelView1.setTextSize(30f)
        val typeFace1 = Typeface.createFromAsset(context.assets, "fonts/medium.TTF")
        wheelView1.setCenterTypeface(typeFace1)
        wheelView1.setDividerColor(Color.parseColor("#00000000"))
        wheelView1.setOnItemSelectedListener { index -> mSelectPosition1 = index }
    }

    fun setTipsTitle(tipsTitle: String) {
        text_tips_title.text = tipsTitle
    }

    /**
     * The same list instance backs both wheels, so a change to it shows on each. The selected
     * indexes are not reset here and keep whatever the wheels last reported.
     */
    fun setDataList(list: ArrayList<String>) {
        this.mList = list
        this.mList1 = list
        wheelView.setAdapter(ArrayWheelAdapter(mList))
        wheelView1.setAdapter(ArrayWheelAdapter(mList1))
    }

    override fun initData() {
        setOnClickListener(R.id.text_cancel)
        setOnClickListener(R.id.text_confirm_cancek)
    }


    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.text_cancel -> dismiss()
            R.id.text_confirm_cancek -> {
                // Needs setDataList to have supplied a list with an item at each index. The empty
                // list made in initView has none, so the lookup would throw
                // IndexOutOfBoundsException.
                val k = mList!![mSelectPosition]
                val k1 = mList1!![mSelectPosition1]
                onClick.click(k, k1)
                dismiss()
            }
        }

    }

}
