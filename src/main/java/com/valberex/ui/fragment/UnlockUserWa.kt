/*
 * Shows the unlock page, where the user picks one of four numbered lines and then watches a
 * rewarded video to gain VIP access. onViewCreated fills the texts from AppManager's
 * superConfigWa, then calls update, which chooses one of three states. A super user gets a success
 * toast and the activity closes. A user with a VIP record sees the unlocked panel at once, and
 * anyone else sees the lines appear one by one. Picking a line or tapping btnUnlock goes through
 * deLock in UserBase, whose success path calls unlockVip here, which runs update again.
 */
package com.valberex.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.cartoon.R
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.net.api.AppApi
import com.valberex.ui.widgets.HandelImage
import com.valberex.ui.widgets.UnlockWaView
import com.valberex.utils.Cache
import com.valberex.utils.DeviceUtils
import com.valberex.utils.ToastUtil
import com.valberex.utils.Utils

class UnlockUserWa : UserBase(), View.OnClickListener, UnlockWaView.OnLineSelected {

    /**
     * Latency figure shown beside the chosen line. It is not measured: it is drawn once per view
     * creation in onViewCreated, so it stays the same across later update calls.
     */
    private var mSpeed = 15

    override fun layoutViewId(): Int {
        return R.layout.fragment_user_wa
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        if (AppManager.instance.isDebug) {
            findViewById<ImageView>(R.id.btnClose)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.btnClose)?.setOnClickListener(this)
        }
        mSpeed = Utils.randomInt(15, 30);
        findViewById<TextView>(R.id.appName)?.text = DeviceUtils.getAppName()
        val superConfigWa = AppManager.instance.config.superConfigWa
        findViewById<TextView>(R.id.title)?.text = superConfigWa?.waTitle
        findViewById<TextView>(R.id.loading)?.text = superConfigWa?.waLoading
        findViewById<TextView>(R.id.subTips1)?.text = superConfigWa?.waSubTips1
        findViewById<TextView>(R.id.subTips2)?.text = superConfigWa?.waSubTips2
        findViewById<TextView>(R.id.subTips3)?.text = superConfigWa?.waSubTips3
        findViewById<TextView>(R.id.subTips4)?.text = superConfigWa?.waSubTips4
        findViewById<TextView>(R.id.subTips5)?.text = superConfigWa?.waSubTips5
        update()
        autoPlayer()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnClose -> {
                activity?.finish()
            }

            R.id.btnUnlock -> {
                deLock()
            }
        }
    }

    private fun update() {
        if (UserManager.instance.isSuperUser()) {
            val superConfigWa = AppManager.instance.config.superConfigWa
            ToastUtil.toast(superConfigWa?.success)
            AppApi.statusReport("receive_vip", 0.0, 3, null)
            activity?.finish()
            return
        }
        val existVipRecord = UserManager.instance.existVipRecord()
        val superConfigWa = AppManager.instance.config.superConfigWa
        if (existVipRecord) {
            findViewById<TextView>(R.id.loading)?.visibility = View.GONE
            findViewById<View>(R.id.line)?.visibility = View.GONE
            findViewById<TextView>(R.id.title)?.visibility = View.VISIBLE
            showLinesAtOnce()
            findViewById<ConstraintLayout>(R.id.unlocked)?.visibility = View.VISIBLE
            // The stored line index comes from onSelected or unlockTry. It is 0 only while no line
            // has been chosen yet.
            val online = Cache.getInt("online", 0)
            findViewById<TextView>(R.id.onlineUnlockTitle)?.text = "线路${online ?: 1}"
            findViewById<TextView>(R.id.onlineUnlockSubTitle)?.text = superConfigWa?.waItemTips
            findViewById<TextView>(R.id.onlineUnlockState)?.text = "${mSpeed}ms"
            // Remaining unlocks are inserted into the waBtnTips format. For example, a total of 5
            // with 2 used gives 3. The !! makes a missing waBtnTips throw here.
            val unlockLaveCount = UserManager.instance.vipTotalCount - UserManager.instance.getVipCurrent()
            findViewById<TextView>(R.id.unlockTips)?.text = Utils.html(
                String.format(
                    superConfigWa?.waBtnTips!!, unlockLaveCount
                )
            )
            findViewById<TextView>(R.id.btnUnlock)?.text = superConfigWa?.waBtn
            findViewById<TextView>(R.id.btnUnlock)?.setOnClickListener(this)
            // In this state the hand hint moves from the line list (handle1) to the unlock button
            // (handle2). The other branch does the reverse.
            findViewById<HandelImage>(R.id.handle1)?.setImageResource(0)
            findViewById<HandelImage>(R.id.handle2)?.setImageResource(R.mipmap.img_1773993641849_28)
        } else {
            findViewById<HandelImage>(R.id.handle2)?.setImageResource(0);
            findViewById<TextView>(R.id.loading)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.unlocked)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.unlockDef2)?.visibility = View.GONE
            showLinesStaggered()
        }
    }

    /**
     * Each line view gets its number, a delay and this fragment as its selection listener. The
     * delays rise from 600 to 1600 ms, and the hand-hint timer below uses the same 1600 ms.
     */
    private fun showLinesStaggered() {
        findViewById<ConstraintLayout>(R.id.unlockDef2)?.visibility = View.VISIBLE
        findViewById<UnlockWaView>(R.id.online1)?.setInline(1, 600L, this)
        findViewById<UnlockWaView>(R.id.online2)?.setInline(2, 1000L, this)
        findViewById<UnlockWaView>(R.id.online3)?.setInline(3, 1200L, this)
        findViewById<UnlockWaView>(R.id.online4)?.setInline(4, 1600L, this)

        // Show the hand hint once the lines have finished appearing
        findViewById<ConstraintLayout>(R.id.unlockDef2)?.postDelayed({
            findViewById<HandelImage>(R.id.handle1)?.setImageResource(R.mipmap.img_1773993641849_28)
        }, 1600)
    }

    /**
     * Shows the same four lines with a delay of zero, for the case where a VIP record already
     * exists.
     */
    private fun showLinesAtOnce() {
        findViewById<ConstraintLayout>(R.id.unlockDef2)?.visibility = View.VISIBLE
        findViewById<UnlockWaView>(R.id.online1)?.setInline(1, 0L, this)
        findViewById<UnlockWaView>(R.id.online2)?.setInline(2, 0L, this)
        findViewById<UnlockWaView>(R.id.online3)?.setInline(3, 0L, this)
        findViewById<UnlockWaView>(R.id.online4)?.setInline(4, 0L, this)
    }

    /**
     * Called from UserBase after a valid rewarded video and after UserManager.unlockVip, so update
     * redraws from the new VIP state or closes the page for a super user.
     */
    override fun unlockVip() {
        super.unlockVip()
        update()
    }

    override fun unlockTry() {
        super.unlockTry()
        val online = Cache.getInt("online", 0)
        if (online == 0) {
            Cache.putInt("online", 1)
        }
    }

    /**
     * Tapping a line stores its index, for example 3, and starts the rewarded video at once
     * without a further tap.
     */
    override fun onSelected(index: Int) {
        Cache.putInt("online", index)
        deLock()
    }
}
