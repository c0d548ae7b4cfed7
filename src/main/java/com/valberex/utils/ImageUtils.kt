/*
 * Loads images into ImageViews, or as a Bitmap, through Glide, after turning the given name into
 * either the raw URL or a formatted asset Uri chosen by flags on AppManager.instance. The private
 * parse helpers pick the source: with isNetResource the string passes through, otherwise the file
 * name is put into an appJson path template, and with isWebpResource a jpg, jpeg or png ending is
 * first swapped for .webp. The public loaders build RequestOptions for a transform, disk caching
 * and a placeholder, then call Glide and swallow any exception.
 */
package com.valberex.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.valberex.manager.AppManager
import com.valberex.net.call.OnNetCallBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageUtils {

    /**
     * Returns the input unchanged when it is null or empty, or when network resources are on;
     * otherwise it formats getImagePath1 with dir and the file name. The regex is case-insensitive
     * and also drops a trailing query, so "cover.PNG?v=2" becomes "cover.webp".
     */
    private fun parseImageByAssets(url: String?, dir: String = "images"): Any? {
        if (TextUtils.isEmpty(url)) return url
        if (AppManager.instance.isNetResource) return url
        if (AppManager.instance.isWebpResource) {
            val path = String.format(
                AppManager.instance.appJson.getImagePath1()!!,
                dir,
                Utils.getFileName(url).replace(Regex("""(?i)\.(jpg|jpeg|png)(\?.*)?$"""), ".webp")
            )
            return Uri.parse(path)
        }
        return Uri.parse(String.format(AppManager.instance.appJson.getImagePath1()!!, dir, Utils.getFileName(url)))
    }

    /**
     * Same mapping as parseImageByAssets but with no empty check and no network pass-through, so
     * it always yields an asset Uri.
     */
    private fun parseImageByAssetsLocal(url: String?, dir: String = "images"): Any? {
        if (AppManager.instance.isWebpResource) {
            val path = String.format(
                AppManager.instance.appJson.getImagePath1()!!,
                dir,
                Utils.getFileName(url).replace(Regex("""(?i)\.(jpg|jpeg|png)(\?.*)?$"""), ".webp")
            )
            return Uri.parse(path)
        }
        return Uri.parse(String.format(AppManager.instance.appJson.getImagePath1()!!, dir, Utils.getFileName(url)))
    }

    /**
     * Uses the second template with the whole url as its only argument, with no dir and no
     * file-name extraction.
     */
    private fun parseChapterImageByAssets(url: String?): Any? {
        if (AppManager.instance.isNetResource) return url
        if (AppManager.instance.isWebpResource) {
            val path = String.format(
                AppManager.instance.appJson.getImagePath2()!!,
                url?.replace(Regex("""(?i)\.(jpg|jpeg|png)(\?.*)?$"""), ".webp")
            )
            return Uri.parse(path)
        }
        return Uri.parse(String.format(AppManager.instance.appJson.getImagePath2()!!, url))
    }

    fun loadImage(imageView: ImageView, url: String?, placeholder: Int = 0) {
        // the shared centerInside options clone on change, so keep the returned copy
        val options = RequestOptions.centerInsideTransform().let {
            it.diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .placeholder(placeholder)
                .error(placeholder)
        }
        // A null template from appJson throws inside the parse call, which runs inside this try,
        // so the view is left untouched instead of crashing.
        try {
            Glide.with(imageView.context).load(parseImageByAssets(url))
                .apply(options)
                .into(imageView)
        } catch (e: Exception) {
        }
    }

    fun loadChapterImage(imageView: ImageView, url: String?, placeholder: Int = 0) {
        val options = RequestOptions.centerInsideTransform().let {
            it.diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .placeholder(placeholder)
                .error(placeholder)
        }
        try {
            Glide.with(imageView.context).load(parseChapterImageByAssets(url))
                .apply(options)
                .into(imageView)
        } catch (e: Exception) {
        }
    }

    fun loadRoundImage(
        imageView: ImageView,
        url: String?,
        round: Int = DisplayUtils.dpToPx(6f),
        placeholder: Int = 0
    ) {
        val options =
            RequestOptions.bitmapTransform(RoundedCorners(round))
        options.let {
            it.diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .placeholder(placeholder)
                .error(placeholder)
        }
        try {
            Glide.with(imageView.context).load(parseImageByAssets(url))
                .apply(options)
                .into(imageView)
        } catch (e: Exception) {
        }
    }

    fun loadCircleImage(imageView: ImageView, url: String?, placeholder: Int = 0) {
        val options =
            RequestOptions.bitmapTransform(CircleCrop())
        options.let {
            it.diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .placeholder(placeholder)
                .error(placeholder)
        }
        try {
            // Circle images always come from the asset path, even when other images load from the
            // network.
            Glide.with(imageView.context).load(parseImageByAssetsLocal(url))
                .apply(options)
                .into(imageView)
        } catch (e: Exception) {
        }
    }

    /**
     * Blocks on submit().get() on an IO thread, then switches to the main thread so the callback
     * runs there. A load failure is printed and reported as onError(0, "error").
     */
    fun loadBitmap(context: Context, url: String?, callback: OnNetCallBack<Bitmap>?) {
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            var bitmap: Bitmap? = null
            try {
                bitmap = Glide.with(context).asBitmap()
                    .load(parseImageByAssets(url))
                    .submit()
                    .get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                if (bitmap != null) {
                    callback?.onSuccess(bitmap)
                } else {
                    callback?.onError(0, "error")
                }
            }
        }
    }
}
