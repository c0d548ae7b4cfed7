/*
 * Shows a list of Book covers in a RecyclerView, one item_gallery row per book, and reports row
 * clicks to an optional OnViewClickListener with the book, the view and the position. setData
 * swaps the whole list and redraws every row; a null list shows nothing.
 */
package com.valberex.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.cartoon.R
import com.valberex.base.BaseViewHolder
import com.valberex.call.OnViewClickListener
import com.valberex.entity.Book
import com.valberex.utils.ImageUtils

class AdapterGallery(
    data: MutableList<Book>?
) : RecyclerView.Adapter<AdapterGallery.ViewHolder>() {
    private var mData: MutableList<Book>? = data
    private var mItemClickListener: OnViewClickListener<Book>? = null
   fun setData(data: MutableList<Book>?){
       mData = data
       notifyDataSetChanged()
   }
    fun setOnItemClickListener(listener: OnViewClickListener<Book>?) {
        this.mItemClickListener = listener
    }

    /**
     * Returns the cover URL at position, or an empty string when position is past the end; mData
     * must be non-null, since the size check uses !!.
     */
    fun getData(position: Int): String? {
        return if (mData!!.size > position) {
            mData?.get(position)?.cover
        } else {
            ""
        }

    }
    private fun getItemData(position: Int): Book? {
        return mData?.get(position)
    }



    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var itemCover = getView<ImageView>(R.id.itemCover)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gallery,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
       return mData?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener captures the position given at bind time and looks the book up again when
        // clicked.
        holder.itemView.setOnClickListener {
            mItemClickListener?.onItemClick(getItemData(position),it,position)
        }
        holder.itemCover.let {
            val itemData = getItemData(position)
            ImageUtils.loadImage(it,itemData?.cover)
        }
    }




}
