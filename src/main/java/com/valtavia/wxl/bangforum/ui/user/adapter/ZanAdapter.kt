/*
 * Binds ZanInfo like records to item_zan rows, each of which holds two alternative panels.
 * onBindViewHolder makes one panel visible from the target type. It fills the top row from
 * like_info and fills both panels from info, whichever panel is showing. The adapter takes no
 * click listener, and onUpdateHolder changes nothing, so every refresh depends on a full rebind.
 */
package com.valtavia.wxl.bangforum.ui.user.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.ZanInfo
import com.wt.weiutils.base.ProBaseAdapter
import com.wt.weiutils.utils.ImageUtil

class ZanAdapter(context: Context, list: ArrayList<ZanInfo>) : ProBaseAdapter<ZanInfo>(context, list) {
    /**
     * The row is inflated without attaching it, so the RecyclerView keeps control of adding it to
     * the parent.
     */
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_zan, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VH
        val info = list[position]
        // A target_type of 2 shows linearComment. Any other value, such as 1 or 0, shows
        // linearForm, and the other panel is always set to GONE so recycled rows do not show both.
        if (info.info.target_type == 2) {
            holder.linearComment.visibility = View.VISIBLE
            holder.linearForm.visibility = View.GONE
        } else {
            holder.linearComment.visibility = View.GONE
            holder.linearForm.visibility = View.VISIBLE
        }
        // like_info.vip_grade is compared directly, with no null check, unlike the reply adapter.
        // Grade 2, for example, resolves the drawable named lv2, and grade 0 hides the badge.
        if (info.like_info.vip_grade > 0) {
            holder.imageLv.visibility = View.VISIBLE
            holder.imageLv.setImageResource(getResource("lv" + info.like_info.vip_grade))
        } else {
            holder.imageLv.visibility = View.GONE
        }
        holder.textTime.setText(info.show_time)
        holder.textUserName.setText(info.like_info.username)
        // A fixed label is prepended to post_num for both the liker's row and the target's row.
        holder.textForumNum.setText("发帖：" + info.like_info.post_num)
        ImageUtil.getInstance().loadRoundCircleImage(context, holder.imageHead, info.like_info.head_icon_url)
        // imageHead1 and imageHead2 both load info.head_icon_url, because the comment and form
        // panels show the same target user.
        ImageUtil.getInstance().loadRoundCircleImage(context, holder.imageHead1, info.info.head_icon_url)
        holder.textUserName1.setText(info.info.username)
        holder.textForumNum1.setText("发帖：" + info.info.post_num)
        holder.textZanNum.setText(info.info.zan_num.toString())
        holder.textTitle.setText(info.info.title)
        ImageUtil.getInstance().loadRoundCircleImage(context, holder.imageHead2, info.info.head_icon_url)
        holder.textUserName2.setText(info.info.username)
        holder.textZanNum2.setText(info.info.zan_num.toString())
        holder.textTitle1.setText(info.info.title)
    }

    /**
     * Leaves the holder untouched for any payload.
     */
    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    }


    // Looks up a drawable id by its resource name.
    fun getResource(imageName: String): Int {
        // Resources are read from the adapter's context and the package name from the application
        // context; a name with no matching drawable yields 0.
        val ctx: Context = Apps.getAppContext()!!
        return context.getResources().getIdentifier(imageName, "drawable", ctx.getPackageName())
    }

    /**
     * Resolves every child view once when the row is created; binding then reuses these
     * references.
     */
    inner class VH(view: View) : ViewHolder(view) {
        val linearForm: LinearLayout = view.findViewById(R.id.linearForm)
        val linearComment: LinearLayout = view.findViewById(R.id.linearComment)
        val imageHead: ImageView = view.findViewById(R.id.imageHead)
        val textUserName: TextView = view.findViewById(R.id.textUserName)
        val imageLv: ImageView = view.findViewById(R.id.imageLv)
        val textTime: TextView = view.findViewById(R.id.textTime)
        val textForumNum: TextView = view.findViewById(R.id.textForumNum)
        val imageHead1: ImageView = view.findViewById(R.id.imageHead1)
        val textUserName1: TextView = view.findViewById(R.id.textUserName1)
        val textForumNum1: TextView = view.findViewById(R.id.textForumNum1)
        val textZanNum: TextView = view.findViewById(R.id.textZanNum)
        val textTitle: TextView = view.findViewById(R.id.textTitle)
        val imageHead2: ImageView = view.findViewById(R.id.imageHead2)
        val textUserName2: TextView = view.findViewById(R.id.textUserName2)
        val textZanNum2: TextView = view.findViewById(R.id.textZanNum2)
        val textTitle1: TextView = view.findViewById(R.id.textTitle1)
    }
}
