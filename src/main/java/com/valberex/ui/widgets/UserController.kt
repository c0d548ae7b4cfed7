/*
 * Inflates a layout and fills its text views from AppManager's superConfig1 strings, formatting
 * three counters and a remaining-unlock count into them. While UserManager reports no VIP record,
 * a main-looper Handler reruns mRunnable every second, raising each counter by a random step and
 * reformatting it. The owner calls update() after the VIP state changes: it swaps which step row
 * is shown, refreshes the remaining count and, once a record exists, releases the handle view and
 * stops the loop. Clicks on either step row go to the unlock listener.
 */
package com.valberex.ui.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.cartoon.R
import com.valberex.call.OnViewClickListener
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.utils.Utils

class UserController(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Created only in startNumber, so while it is null both the reposting in updateNumber and
     * stopNumber do nothing.
     */
    private var mHandler: Handler? = null
    /**
     * Starting counter values; they only grow, by the random steps added in updateNumber.
     */
    private var numberTry1 = 2353241
    private var numberTry2 = 97885
    private var numberTry3 = 5758
    /**
     * Receives every step-row click through onClick, always with position 0 and value 0.
     */
    private var mOnUnlockListener: OnViewClickListener<Int>? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun setOnUnlockListener(listener: OnViewClickListener<Int>) {
        this.mOnUnlockListener = listener
    }

    /**
     * One shared instance, so the reposts in updateNumber and the removal in stopNumber refer to
     * the same callback.
     */
    private val mRunnable = Runnable {
        updateNumber()
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_user_controllert, this)
        // A null superConfig1 leaves the tips and step texts null and makes every format pattern
        // empty, so the counters show empty strings.
        val superConfig1 = AppManager.instance.config.superConfig1
        (findViewById<TextView>(R.id.tips1)).text = superConfig1?.tips1
        (findViewById<TextView>(R.id.number1)).text = String.format(superConfig1?.number1?:"", numberTry1)
        (findViewById<TextView>(R.id.number2)).text = String.format(superConfig1?.number2?:"", numberTry2)
        (findViewById<TextView>(R.id.number3)).text = String.format(superConfig1?.number2?:"", numberTry3)
        (findViewById<TextView>(R.id.txtStep1)).text = superConfig1?.step1
        (findViewById<TextView>(R.id.txtStep1Sub)).text = superConfig1?.step1Sub
        (findViewById<TextView>(R.id.txtStep2)).text = superConfig1?.step2
        (findViewById<TextView>(R.id.txtStep3)).text = superConfig1?.step3
        (findViewById<TextView>(R.id.tips2)).text = superConfig1?.tips2
        (findViewById<TextView>(R.id.txtStep4)).text = String.format(superConfig1?.unlock?:"", UserManager.instance.vipTotalCount - UserManager.instance.getVipCurrent())
        // The remaining count above is vipTotalCount minus getVipCurrent, e.g. 5 total and 2 used
        // shows 3; the counter loop starts only when no VIP record exists at creation.
        if(!UserManager.instance.existVipRecord()){
            this.startNumber()
        }
        // Both rows share this view as listener, so the listener can tell them apart only by the
        // view passed to it.
        findViewById<LinearLayoutCompat>(R.id.step1).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(R.id.step2).setOnClickListener(this)
    }

    fun update() {
        // Exactly one step row is visible: step1 without a VIP record, step2 with one.
        findViewById<LinearLayoutCompat>(R.id.step1).visibility = if (UserManager.instance.existVipRecord()) View.GONE else View.VISIBLE
        findViewById<LinearLayoutCompat>(R.id.step2).visibility = if (UserManager.instance.existVipRecord()) View.VISIBLE else View.GONE
        val superConfig1 = AppManager.instance.config.superConfig1
        (findViewById<TextView>(R.id.txtStep4)).text = String.format(superConfig1?.unlock?:"", UserManager.instance.vipTotalCount - UserManager.instance.getVipCurrent())
        if(UserManager.instance.existVipRecord()) {
            findViewById<HandelImage>(R.id.handel).release()
            this.stopNumber()
        }
    }

    /**
     * Each tick adds a random step per counter, e.g. a step of 37 turns 2353241 into 2353278, then
     * reposts itself after 1000 ms.
     */
    private fun updateNumber(){
        numberTry1 += Utils.randomInt(0,100)
        numberTry2 += Utils.randomInt(0,50)
        numberTry3 += Utils.randomInt(0,10)
        val superConfig1 = AppManager.instance.config.superConfig1
        (findViewById<TextView>(R.id.number1)).text = String.format(superConfig1?.number1?:"", numberTry1)
        (findViewById<TextView>(R.id.number2)).text = String.format(superConfig1?.number2?:"", numberTry2)
        (findViewById<TextView>(R.id.number3)).text = String.format(superConfig1?.number2?:"", numberTry3)
        // The loop continues only through this repost, so once stopNumber clears the queue no
        // further ticks run.
        mHandler?.postDelayed(mRunnable, 1000)
    }

    private fun startNumber() {
        if(null == mHandler) {
            mHandler = Handler(Looper.getMainLooper())
        }
        // A zero delay runs the first tick on a later pass of the main loop, not during init.
        mHandler?.postDelayed(mRunnable, 0)
    }

    private fun stopNumber() {
        // A null token removes every callback and message posted to this handler, including the
        // pending mRunnable.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler?.removeMessages(0)
    }

    /**
     * Stops the ticks once the view leaves the window; reattaching does not restart them.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopNumber()
    }

    override fun onClick(v: View) {
        mOnUnlockListener?.onItemClick(0, v, 0)
    }
}
