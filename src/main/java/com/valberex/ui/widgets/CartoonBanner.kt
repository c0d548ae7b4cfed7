/*
 * Shows a paging banner of Banners. setBanners sizes the pager to the full screen width, with a
 * height scaled by the first banner's own width and height. It then attaches an inner adapter that
 * loads each banner's image and opens the cartoon detail screen for the tapped page. A null or
 * empty list returns at once and leaves the view untouched.
 */
package com.valberex.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.android.cartoon.R
import com.valberex.entity.Banners
import com.valberex.utils.BookUtils
import com.valberex.utils.DisplayUtils
import com.valberex.utils.ImageUtils
import com.valberex.utils.Utils
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class CartoonBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_index_banner, this)
    }

    fun setBanners(banners: List<Banners>?) {
        if (banners.isNullOrEmpty()) {
            return
        }
        val banner = banners[0]
        val width = DisplayUtils.getScreenWidth()
        // Keeps the first banner's aspect ratio for every page. For example, a 1080 screen and a
        // 750x300 banner give 1080*300/750 = 432. Multiplying before dividing keeps integer
        // precision.
        val height = width * Utils.parseInt(banner.height) / Utils.parseInt(banner.width)
        val bannerPager = findViewById<BannerViewPager<Banners>>(R.id.bannerPager)
        bannerPager.layoutParams.height = height
        // The click handler takes the banner at the tapped position from the same list that is
        // passed to create. create is called last, after the adapter, click handler and indicator
        // options are configured.
        bannerPager.setAdapter(CartoonBannerAdapter())
            .setOnPageClickListener { p, pos ->
                BookUtils.jumpCartoonDetail(context, banners[pos], null)
            }
            .setIndicatorHeight(DisplayUtils.dpToPx(5.0f))
            .setIndicatorSliderColor(ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.style))
            .create(banners)
    }

    /**
     * Binds each page by loading its img_url into the item_banner image. The position and page
     * size are not used.
     */
    private inner class CartoonBannerAdapter: BaseBannerAdapter<Banners>() {

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_banner_view
        }

        override fun bindData(
            holder: BaseViewHolder<Banners>,
            data: Banners,
            position: Int,
            pageSize: Int
        ) {
            val view = holder.findViewById<ImageView>(R.id.item_banner)
            ImageUtils.loadImage(view, data.img_url)
        }
    }
}
