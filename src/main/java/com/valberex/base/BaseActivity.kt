/*
 * Base activity that turns on edge-to-edge drawing, sets the layout from layoutViewId when it is
 * non-zero, and then calls onViewCreated. unlockChapter chooses how a chapter is opened, from a
 * purchase screen through free unlock and a reward video to the VIP prompt. When an unlock
 * succeeds it calls previewBook, which subclasses override.
 */
package com.valberex.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.valberex.ads.AdSdk
import com.valberex.ads.callBack.AdPlayerCallback
import com.valberex.ads.callBack.Outcome
import com.valberex.entity.Book
import com.valberex.entity.Chapter
import com.valberex.manager.UserManager
import com.valberex.ui.activity.MoreBookActivity
import com.valberex.utils.BookUtils
import com.valberex.utils.DisplayUtils
import com.valberex.utils.Logger
import com.valberex.utils.ToastUtil
import com.google.gson.Gson

abstract class BaseActivity : AppCompatActivity() {

    abstract fun layoutViewId(): Int

    abstract fun onViewCreated(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val layoutViewId = layoutViewId()
        // With a zero id the subclass builds its own content, and onViewCreated still runs.
        if(layoutViewId!=0){
            setContentView(layoutViewId)
        }
        onViewCreated(savedInstanceState)
    }

    /**
     * Does nothing by default. unlockChapter calls it once a chapter is unlocked.
     */
    open fun previewBook(bookId: String?,chapterId: String?){

    }

    protected fun getContext(): Context = this

    protected fun useStatusBarStyle(isLight: Boolean){
        DisplayUtils.useStatusBarStyle(this,isLight)
    }

    /**
     * Switches the status bar only when DisplayUtils reports a light style.
     */
    protected fun useWhiteStyle(){
        if(DisplayUtils.isLightStyle(this)){
            useStatusBarStyle(false)
        }
    }

    /**
     * Checks run in order, and the first match returns. A null chapter or itemCategory 1 opens
     * MoreBookActivity with the book as JSON. An unlocked chapter is previewed. A free chapter is
     * previewed only if the unlock succeeds. A super user watches a video. Anyone else gets
     * showVip(0).
     */
    protected fun unlockChapter(bookId: String?,chapter: Chapter?,book: Book?){
        if(chapter==null || chapter.itemCategory==1){
            Logger.d("解锁全部章节")
            val intent = Intent(this,MoreBookActivity::class.java)
            if(book!=null){
                intent.putExtra("book", Gson().toJson(book))
            }
            startActivity(intent)
            return
        }
        if(BookUtils.isUnlockChapter(bookId,chapter)){
            previewBook(bookId,chapter.chapterId)
            return
        }
        if(chapter.isFree){
            if(BookUtils.unLockBookChapter(bookId,chapter.chapterId)){
                previewBook(bookId,chapter.chapterId)
            }
            return
        }
        if(UserManager.instance.isSuperUser()){
            AdSdk.showVideo(getContext(),object : AdPlayerCallback(){
                override fun onFinished(outcome: Outcome) {
                    // The chapter unlocks only when the video outcome is valid. Otherwise a toast
                    // asks the user to watch the whole video.
                    if(outcome.iaValid){
                        if(BookUtils.unLockBookChapter(bookId,chapter?.chapterId)){
                            previewBook(bookId,chapter?.chapterId)
                        }
                    }else{
                        ToastUtil.toast("请播放完整视频")
                    }
                }
            })
            return
        }
        UserManager.instance.showVip(0)
    }
}
