/*
 * Shows a grid of background previews loaded from asset folders, each tagged New or Pro from its
 * folder name and the premium status reported by goldPreferenceBilling at bind time. Tapping a
 * card passes its position to ItemClickListener, makes that folder the selection and rebinds the
 * grid so only matching entries keep the selector image. setSelectedUrl and updateTime also rebind
 * everything, while setData only swaps the list.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.customviews.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.GoldPreferenceBilling
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding.ItemWatchFacesGridListBinding

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Grid of background folders; selectedUrl holds the selected folder name.
 */
class LionWatchBGAdapter(
    private val context: Context,
    private var selectedUrl:String,
    private var urlList: ArrayList<String>,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<LionWatchBGAdapter.WatchBGGridViewHolder>() {
    /**
     * Refreshed by updateTime, which also forces every item to rebind.
     */
    private var time: Date = Calendar.getInstance().time
    private var goldPreferenceBilling= GoldPreferenceBilling(context)


    fun updateTime() {
        time = Calendar.getInstance().time
        notifyDataSetChanged()
    }

    fun setData(urlList: ArrayList<String>) {
        // No notify here, so the grid shows the new list only after the caller or a later
        // setSelectedUrl or updateTime triggers a rebind.
        this.urlList = urlList
    }

    class WatchBGGridViewHolder(val binding: ItemWatchFacesGridListBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface ItemClickListener {
        fun itemClick(position: Int)
    }

    fun setSelectedUrl(selectedUrl: String) {
        this.selectedUrl = selectedUrl
        notifyDataSetChanged()
    }

    fun getSelectedUrl() = selectedUrl

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchBGGridViewHolder {


        return WatchBGGridViewHolder(
            ItemWatchFacesGridListBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: WatchBGGridViewHolder, position: Int) {

        // Each entry names an asset folder whose gold_preview.webp is the thumbnail; the
        // placeholder shows while Glide loads it.
        val fullPath = "file:///android_asset/${urlList[position]}/gold_preview.webp"
        Log.d("LionWatchBGAdapter", "  path::$fullPath")
        Glide
            .with(context)
            .load(fullPath)
            .placeholder(R.drawable.placeholder)
            .into(holder.binding.imgWatchFace)

        // 'new' is tested before 'pro', so a name containing both takes this branch, and without
        // premium a new item is tagged Pro.
        if (urlList[position].contains("new")) {
            // Premium status is queried on every bind rather than cached, so any rebind picks up a
            // change in status.
            if (goldPreferenceBilling.isPremiumEnabled()) {
                holder.binding.linPro.visibility = View.VISIBLE
                holder.binding.linPro.setBackgroundResource(R.drawable.new_tag)
                holder.binding.txtTag.text = "New"
            } else {
                holder.binding.linPro.visibility = View.VISIBLE
                holder.binding.linPro.setBackgroundResource(R.drawable.pro_tag)
                holder.binding.txtTag.text = "Pro"
            }
        } else if (urlList[position].contains("pro")) {
            if (goldPreferenceBilling.isPremiumEnabled()) {
                holder.binding.linPro.visibility = View.GONE
            } else {
                holder.binding.txtTag.text = "Pro"
                holder.binding.linPro.setBackgroundResource(R.drawable.pro_tag)
                holder.binding.linPro.visibility = View.VISIBLE
            }
        } else {
            holder.binding.linPro.visibility = View.GONE
        }


        holder.binding.cardMain.setOnClickListener {
            // itemClick gets the position captured at this bind; the full rebind that follows
            // clears the old highlight and refreshes every captured position.
            listener.itemClick(position)
            selectedUrl = urlList[position]
            notifyDataSetChanged()
        }

        // Selection is matched by folder name, so every entry equal to selectedUrl is highlighted.
        if(selectedUrl==urlList[position]){
            holder.binding.imgSelector.visibility=View.VISIBLE
        }else{
            holder.binding.imgSelector.visibility=View.GONE

        }
    }

    override fun getItemCount(): Int {
        return urlList.size
    }
}
