/*
 * Shows one cartoon's title, description and cover, taken from JSON in the "book" extra, plus a
 * single button. The JSON is decoded on an IO coroutine and the views are filled on the main
 * thread afterwards, so mBook stays null until decoding ends. The button asks
 * UserManager.isUnLockerMore about the book id: true opens the configured "more" path in a
 * browser, false shows MoreChapterDialog for the book. While registered with EventBus, a "more"
 * event opens the same path.
 */
package com.valberex.ui.activity

import android.os.Bundle
import android.widget.TextView

import com.android.cartoon.R
import com.anythink.core.common.ui.component.RoundImageView
import com.valberex.base.BaseActivity
import com.valberex.entity.Book
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.ui.dialog.MoreChapterDialog
import com.valberex.ui.widgets.ToolsBar
import com.valberex.utils.EventBus
import com.valberex.utils.ImageUtils
import com.valberex.utils.TextUtils
import com.valberex.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class MoreBookActivity : BaseActivity(), EventBus.EventBusListener {

    /**
     * Set only by the decode coroutine; read by the button handler and by updateBookData.
     */
    private var mBook: Book? = null

    override fun layoutViewId(): Int {
        return R.layout.activity_book_more
    }

    /**
     * 漫画详情
     */
    override fun onViewCreated(savedInstanceState: Bundle?) {
        val bookJson = intent.getStringExtra("book")
        // A missing or empty extra closes the screen before EventBus registration or any view
        // setup.
        if (TextUtils.isEmpty(bookJson)) {
            finish()
            return
        }
        EventBus.register(this)
        val toolsBar = findViewById<ToolsBar>(R.id.toolsBar)
        toolsBar.setTitle("漫画详情")
        toolsBar.useSystemStyle()
        toolsBar.setOnToolsBarListener(object :ToolsBar.OnToolsBarListener{
            override fun onBack() {
                finish()
            }
        })
        //解锁
        val btnUnlock = findViewById<TextView>(R.id.btnUnlock)
        btnUnlock.text = "立即查看"
        btnUnlock.setOnClickListener {
            unLocker()
        }
        CoroutineScope(Dispatchers.IO).launch {
            // ignoreUnknownKeys lets JSON that carries fields Book does not declare still decode.
            val json = Json {
                ignoreUnknownKeys = true
            }
            mBook = json.decodeFromString<Book>(bookJson ?: "")
            // Views may only be touched on the main thread, so filling them waits for this switch.
            withContext(Dispatchers.Main) {
                updateBookData()
            }
        }
    }

    private fun unLocker() {
        // When this returns true, the dialog is skipped and the link opens directly.
        val isSameDay = UserManager.instance.isUnLockerMore(mBook?.id)
        if (isSameDay) {
            jumpOther()
            return
        }
        val dialog = MoreChapterDialog(this)
        dialog.show(mBook)
    }

    /**
     * 更新漫画数据
     */
    fun updateBookData() {
        val title = findViewById<TextView>(R.id.title)
        title.text = mBook?.title
        //简介
        val describe = findViewById<TextView>(R.id.describe)
        describe.text = mBook?.describe
        //封面
        val cover = findViewById<RoundImageView>(R.id.cover)
        cover.setNeedRadiu(true)
        cover.setRadiusInDip(6)
        ImageUtils.loadImage(cover, mBook?.cover)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unRegister(this)
    }

    /**
     * 跳转第三方
     */
    private fun jumpOther() {
        val config = AppManager.instance.config
        // Nothing happens unless config, config.more and a non-empty path string are all present.
        if (config != null && config.more != null) {
            //第三方跳转地址
            val path = config.more?.path
            if (path != null && TextUtils.isNotEmpty(path.toString())) {
                Utils.openBrowser(path.toString())
            }
        }
    }

    override fun onUpdate(event: String, data: Any?) {
        // Only the event named "more" acts here; its data is ignored and other events are dropped.
        if (TextUtils.equals("more", event)) {
            jumpOther()
        }
    }
}
