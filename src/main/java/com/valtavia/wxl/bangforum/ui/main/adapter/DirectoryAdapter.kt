/*
 * Shows a list of directories, each as a header row with an icon and a title. An entry whose
 * isSelect flag is true is highlighted with a down arrow, and its son_list is expanded in a nested
 * RecyclerView; every other entry is collapsed with a right arrow. Tapping a child rewrites the
 * isSelect flags inside son_list, so the choice survives rebinding. The tap is then reported
 * through onChildClick with the parent and child positions. This adapter only reads the parent
 * isSelect flags and never sets them.
 */
package com.valtavia.wxl.bangforum.ui.main.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.ForumDetail
import com.wt.weiutils.base.BaseAdapter
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.ImageUtil
import java.util.ArrayList

class DirectoryAdapter(context: Context, list: ArrayList<ForumDetail.ListBean.DirectoryBean>, click: View.OnClickListener) :
    BaseAdapter<ForumDetail.ListBean.DirectoryBean>(context, list, click) {

    /**
     * Receives child taps; when it is null, taps still move the child highlight but nobody is
     * notified.
     */
    var onChildClick : MyOnChildClick ? = null

    interface MyOnChildClick {
        fun onChildClickLisenter( position: Int,  positionChild :Int)
    }

    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VH(inflater.inflate(R.layout.item_directory, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VH).apply {
            val directoryBean = list[position]
            tvTitle.text = directoryBean.title
            ImageUtil.getInstance().loadRoundCircleImage(context, imgIcon, directoryBean.icon)
            // Every view property set in one branch is also reset in the other, because a recycled
            // holder keeps whatever the previous row left on it.
            if (directoryBean.isSelect){
                linearTitle.setBackgroundColor(Color.parseColor("#D2B48B"))
                tvTitle.setTextColor(Color.parseColor("#ffffff"))
                imageStatus.setColorFilter(Color.parseColor("#ffffff"))
                val itemList: ArrayList<ForumDetail.ListBean.DirectoryBean.SonListDTO> = directoryBean.son_list
                recyclerDirectoryItem.visibility = View.VISIBLE
                imageStatus.setImageResource(R.drawable.bottom)
                // A new layout manager and a new child adapter are attached on every bind of a
                // selected row, so the nested list always reflects the current son_list.
                recyclerDirectoryItem.layoutManager = LinearLayoutManager(context)
                val dirAdapter  = DirectoryItemAdapter(context, itemList) {  }
                recyclerDirectoryItem.adapter = dirAdapter
                dirAdapter.getListener(object : ItemClickListener {
                    override fun onLongClick(position: Int) { }

                    override fun onItemClick(positionChild: Int) {
                        // Clearing all flags first leaves exactly one child selected; tapping
                        // child 2 after child 0 leaves only index 2 true, and the full refresh
                        // repaints both rows.
                        for (item in itemList){
                            item.isSelect = false
                        }
                        itemList[positionChild].isSelect = true
                        dirAdapter.notifyDataSetChanged()
                        // position is the parent index captured when this row was bound.
                        onChildClick?.onChildClickLisenter(position, positionChild)
                    }
                })
            }else{
                imageStatus.setColorFilter(Color.parseColor("#000000"))
                imageStatus.setImageResource(R.drawable.right)
                linearTitle.setBackgroundColor(Color.parseColor("#FDF9E7"))
                recyclerDirectoryItem.visibility = View.GONE
                tvTitle.setTextColor(Color.parseColor("#000000"))
            }
        }
    }

    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as VH).apply {
            val fansBean = list[position]
        }
    }

    /**
     * Caches the header views and the nested child list of item_directory.
     */
    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val imgIcon: ImageView = view.findViewById<View>(R.id.imgIcon) as ImageView
        val tvTitle: TextView = view.findViewById<View>(R.id.tvTitle) as TextView
        val imageStatus: ImageView = view.findViewById(R.id.imageStatus)
        val linearTitle: LinearLayout = view.findViewById(R.id.linearTitle)
        val recyclerDirectoryItem: RecyclerView = view.findViewById(R.id.recyclerDirectoryItem)
    }
}
