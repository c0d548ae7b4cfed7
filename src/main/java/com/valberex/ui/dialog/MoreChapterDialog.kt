/*
 * Presents a centered dialog where the user unlocks extra chapters of a book by watching video
 * ads. show records the book id and fills in the subtitle, the progress label, the description and
 * the cover. onClick starts a video from the unlock button, and on a valid outcome it counts one
 * unlock in UserManager. If UserManager then reports the book as unlocked, the dialog closes,
 * shows a success toast and posts a "more" update through EventBus. Otherwise it redraws the
 * progress label with the new count.
 */
package com.valberex.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.android.cartoon.R
import com.anythink.core.common.ui.component.RoundImageView
import com.valberex.ads.AdSdk
import com.valberex.ads.callBack.AdPlayerCallback
import com.valberex.ads.callBack.Outcome
import com.valberex.base.BaseDialog
import com.valberex.entity.Book
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.utils.DisplayUtils
import com.valberex.utils.EventBus
import com.valberex.utils.ImageUtils
import com.valberex.utils.ToastUtil

class MoreChapterDialog(context: Context) : BaseDialog(context), View.OnClickListener {

    /**
     * This is set in show and read by the ad callback; it is null when show received a null book.
     */
    private var mBookId: String? = null

    override fun layoutViewId(): Int {
        return R.layout.dialog_more_chapter
    }

    override fun onViewCreated() {
        layoutMargin(Gravity.CENTER, DisplayUtils.dpToPx(84f))
        findViewById<View?>(R.id.btnClose)?.setOnClickListener(this)
        findViewById<View?>(R.id.btnUnlock)?.setOnClickListener(this)
    }

    fun show(book: Book?) {
        super.show()

        mBookId = book?.id
        val appJson = AppManager.instance.appJson
        findViewById<TextView?>(R.id.subTitle)?.text = appJson?.moreTitle

        val total = UserManager.instance.moreTotalCount

        val btnUnlock = findViewById<TextView?>(R.id.btnUnlock)
        // moreStatus is a format string filled with total, current and total again, and a missing
        // config gives an empty label.
        btnUnlock?.text = String.format(
            appJson?.moreStatus ?: "",
            total, UserManager.instance.getMoreCurrent(book?.id), total)

        findViewById<TextView?>(R.id.describe)?.text = book?.describe

        val cover = findViewById<RoundImageView?>(R.id.cover)
        cover?.setNeedRadiu(true)
        cover?.setRadiusInDip(6)

        cover?.let {
            ImageUtils.loadImage(it, book?.cover)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnUnlock -> {
                AdSdk.showVideo(context, object : AdPlayerCallback() {
                    override fun onFinished(outcome: Outcome) {
                        if (outcome.iaValid) {
                            // unlockMore returns the updated count, which the else branch below
                            // shows while the book is still locked.
                            val currentNum = UserManager.instance.unlockMore(mBookId)
                            if (UserManager.instance.isUnLockerMore(mBookId)) {
                                dismiss()
                                val appJson = AppManager.instance.appJson
                                ToastUtil.toast(appJson?.moreSuccess)
                                EventBus.update("more")
                            } else {
                                val total = UserManager.instance.moreTotalCount
                                findViewById<TextView?>(R.id.btnUnlock)?.let {
                                    val appJson = AppManager.instance.appJson
                                    it.text = String.format(
                                        appJson?.moreStatus ?: "",
                                        total, currentNum, total)
                                }
                            }
                        } else {
                            // An outcome that is not valid grants nothing, and the toast text
                            // comes from the app config.
                            val message = AppManager.instance.config.superConfig1
                            ToastUtil.toast(message?.error)
                        }
                    }
                })
            }
            R.id.btnClose -> {
                dismiss()
            }
        }
    }
}
