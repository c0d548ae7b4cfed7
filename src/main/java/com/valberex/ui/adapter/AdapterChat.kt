/*
 * Binds chat community posts, showing each poster's avatar with 5dp rounded corners followed by
 * name, addTime and content text.
 */
package com.valberex.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.android.cartoon.R
import com.anythink.core.common.ui.component.RoundImageView
import com.valberex.entity.Chat
import com.valberex.utils.ImageUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 聊天社区适配器
 */
class AdapterChat : BaseQuickAdapter<Chat, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_chat, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Chat?) {
        holder.getView<RoundImageView>(R.id.itemAvatar).apply {
            setNeedRadiu(true)
            setRadiusInDip(5)
            ImageUtils.loadImage(this, item?.avatar)
        }
        // Each setText returns the holder, which allows the chain. The itemUser view receives
        // addTime, and a null item leaves all three texts null.
        holder.setText(R.id.itemNickname, item?.name)
            .setText(R.id.itemUser, item?.addTime)
            .setText(R.id.itemDescribe, item?.content)
    }

}
