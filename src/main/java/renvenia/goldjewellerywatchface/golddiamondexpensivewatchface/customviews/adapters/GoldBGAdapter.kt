/*
 * Lists background previews stored as asset folders, tags each New or Pro from its folder name and
 * the premium flag, and marks the entry equal to selectedUrl. When the list has at least four
 * entries, the fourth row is shown as a See All tile instead of a preview. A preview click reports
 * the folder name through OnBgClick.setItem, records it as selected and rebinds every row, while
 * the See All tile calls seeAllFaces. updateData, updatePremiumStatus and updateSelectedUrl each
 * replace one piece of state and trigger a full rebind.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.customviews.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding.BgListAdapterBinding

class GoldBGAdapter(context: Context, private var index: Int, private var isDigital: Boolean) :
    RecyclerView.Adapter<GoldBGAdapter.MyViewHolder>() {
    var context: Context? = context
    private var isPremiumEnable = false

    /**
     * Must be set through onItemClickListener before any row is tapped, since both click handlers
     * assert it non-null.
     */
    private var onBgClick: OnBgClick? = null
    private var previewList = ArrayList<String>()
    /**
     * Null until a click or updateSelectedUrl sets it; while null no row matches, so no check mark
     * shows.
     */
    private var selectedUrl: String? = null

    class MyViewHolder(var binding: BgListAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnBgClick {
        fun seeAllFaces()

        fun setItem(dirItem: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = BgListAdapterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val url = previewList[position]
        Log.d("app", "url  :: $url")
        // The entry at index 3 still counts toward getItemCount, but this adapter shows the See
        // All tile in its place rather than its preview.
        if (position == 3) {
            holder.binding.ivSeeAll.visibility = View.VISIBLE
            holder.binding.ivSelect.visibility = View.GONE
            holder.binding.ivPreview.visibility = View.GONE
            holder.binding.txtTag.visibility = View.GONE
            holder.binding.linPro.visibility = View.GONE
        } else {
            // A holder recycled from position 3 gets its preview and tag back.
            holder.binding.ivSeeAll.visibility = View.GONE
            holder.binding.ivPreview.visibility = View.VISIBLE
            holder.binding.txtTag.visibility = View.VISIBLE

            // 'new' is tested before 'pro', so a name containing both takes this branch; without
            // premium even new items read Pro.
            if (url.contains("new")) {
                if (isPremiumEnable) {
                    holder.binding.linPro.visibility = View.VISIBLE
                    holder.binding.linPro.setBackgroundResource(R.drawable.new_tag)
                    holder.binding.txtTag.text = "New"
                } else {
                    holder.binding.linPro.visibility = View.VISIBLE
                    holder.binding.linPro.setBackgroundResource(R.drawable.pro_tag)
                    holder.binding.txtTag.text = "Pro"
                }
            } else if (url.contains("pro")) {
                if (isPremiumEnable) {

                    holder.binding.linPro.visibility = View.GONE
                } else {
                    holder.binding.txtTag.text = "Pro"
                    holder.binding.linPro.setBackgroundResource(R.drawable.pro_tag)
                    holder.binding.linPro.visibility = View.VISIBLE
                }
            } else {
                holder.binding.linPro.visibility = View.GONE
            }

            var fullPath = "file:///android_asset/$url/gold_preview.webp"
            Log.d("app", "full path  :: $fullPath")

            Glide.with(context!!)
                .load(fullPath)
                .into(holder.binding.ivPreview)

            if (selectedUrl == previewList[position]) {
                Log.d("app", "  selectedUrl:: $selectedUrl")
                Log.d("app", "    previewList.get(position)  :: $url")
                holder.binding.ivSelect.visibility = View.VISIBLE
            } else {
                holder.binding.ivSelect.visibility = View.GONE
            }
        }
        holder.binding.ivPreview.setOnClickListener {
            // layoutPosition is read at click time instead of the bound position, so the reported
            // folder matches the row as it is currently laid out.
            onBgClick!!.setItem(previewList[holder.layoutPosition])
            selectedUrl = previewList[holder.layoutPosition]
            // The full rebind is what clears the check mark from the previously selected row.
            notifyDataSetChanged()
        }
        holder.binding.ivSeeAll.setOnClickListener {
            onBgClick!!.seeAllFaces()
        }
    }

    fun onItemClickListener(click: OnBgClick) {
        onBgClick = click
    }

    override fun getItemCount(): Int {
        return previewList.size
    }

    fun updatePremiumStatus(isPremiumEnable: Boolean) {
        this.isPremiumEnable = isPremiumEnable
        notifyDataSetChanged()
    }

    fun updateData(list: ArrayList<String>, value: Boolean) {

        // The caller's list is kept by reference, so later changes to it appear on the next
        // rebind.
        previewList = list
        isDigital = value
        notifyDataSetChanged()

    }

    fun updateSelectedUrl(url: String) {
        selectedUrl = url
        notifyDataSetChanged()

    }
}
