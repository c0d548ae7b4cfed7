/*
 * Builds a JSON snapshot of what an activity is showing: the distinct non-numeric texts of its
 * TextViews, and the visibility, title and URLs of its WebViews. Both searches start at the
 * android.R.id.content view and recurse through child ViewGroups. The WebView search also walks
 * fragment views in a FragmentActivity. "type" is "2" when any non-GONE WebView is found and "1"
 * otherwise.
 */
package com.valberex.ads.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.valberex.utils.Logger
import com.valberex.utils.Utils
import com.google.gson.Gson

object AdUtils {

    fun getAdMaterial(activity: Activity?): String {
        // A null, finishing or destroyed activity gives an empty string, not JSON.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return ""
        val texts = getAllStrings(activity)
        val webViews = getAllWebViews(activity)

        Logger.d("getAdMaterial-->文本标签：${texts.size}，WebView：${webViews.size}")
        val map = mutableMapOf<String, Any>()
        map["texts"] = texts
        map["type"] = if (webViews.isNotEmpty()) "2" else "1"
        val webs = arrayListOf<Map<String, String>>()
        for (webView in webViews) {
            // "state" is "1" for VISIBLE and "2" otherwise. GONE views were already filtered out,
            // so "2" here means INVISIBLE.
            webs.add(mapOf(
                "state" to if (webView.visibility == View.VISIBLE) "1" else "2",
                "title" to (webView.title ?: ""),
                "original_url" to (webView.originalUrl ?: ""),
                "url" to (webView.url ?: "")
            ))
        }
        map["web"] = webs
        Logger.d("getAdMaterial-->${Gson().toJson(map)}")
        return Gson().toJson(map)
    }

    private fun getAllStrings(activity: Activity): List<String> {
        return getAllTextViews(activity).map {
            return@map it.text.toString()
        }.filter {
            // Empty strings and strings that Utils.isNumber accepts are dropped, and repeats are
            // removed. For example, ["Install", "", "Install"] becomes ["Install"].
            it.isNotEmpty() && !Utils.isNumber(it)
        }.distinct().apply {
            forEachIndexed { index, s ->
                Logger.d("广告文本$index：$s")
            }
        }
    }

    private fun getAllTextViews(activity: Activity): List<TextView> {
        val rootView = getActivityRootView(activity) ?: return emptyList()
        val textViews = mutableListOf<TextView>()
        getAllTextViews(rootView, textViews)
        return textViews
    }

    private fun getAllTextViews(viewGroup: ViewGroup, result: MutableList<TextView>) {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            // Buttons and EditTexts are TextViews, so their text is collected as well.
            when (child) {
                is TextView -> result.add(child)
                is ViewGroup -> getAllTextViews(child, result)
            }
        }
    }

    private fun getAllWebViews(activity: Activity): List<WebView> {
        val rootView = getActivityRootView(activity) ?: return emptyList()
        val webViews = mutableListOf<WebView>()
        getAllWebViews(rootView, webViews)
        // 额外搜索Fragment中的WebView
        if (activity is FragmentActivity) {
            // Fragment views can already sit under the content view, so the same WebView may be
            // added twice. The distinct() below removes those repeats.
            activity.supportFragmentManager.fragments
                .filter { it?.view != null }
                .forEach { fragment ->
                    getAllWebViews(fragment.view as ViewGroup, webViews)
                }
        }
        // 过滤隐藏（GONE）的WebView
        return webViews.distinct()
            .filter { it.visibility != View.GONE }
    }

    private fun getAllWebViews(viewGroup: ViewGroup, result: MutableList<WebView>) {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            when (child) {
                is WebView -> {
                    Logger.d("getAllWebViews-->title：${child.title}，originalUrl：${child.originalUrl}，url：${child.url}，visibility：${child.visibility}")
                    result.add(child)
                }

                is ViewGroup -> getAllWebViews(child, result)
            }
        }
    }

    private fun getActivityRootView(activity: Activity): ViewGroup? {
        return try {
            // Any exception, or a content view that is not a ViewGroup, gives null. The callers
            // turn that into an empty list.
            val contentView = activity.window.decorView.findViewById<View>(android.R.id.content)
            contentView as? ViewGroup
        } catch (e: Exception) {
            null
        }
    }
}
