/*
 * Shows one VIP unlock screen picked from online config. On creation it raises the shared
 * AppManager isUnlockIng flag and resets VIP state. It then looks up the unlock_vip_conf value in
 * the app config's unlockStyle list and adds the fragment for that position into R.id.content,
 * falling back to UserDefault. The flag is raised again on every resume and lowered only after
 * finish, so it stays true while this screen is open.
 */
package com.valberex.ui.activity

import android.os.Bundle
import com.android.cartoon.R
import com.valberex.base.BaseActivity
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.ui.fragment.UnlockUser2
import com.valberex.ui.fragment.UnlockUser3
import com.valberex.ui.fragment.UnlockUser4
import com.valberex.ui.fragment.UnlockUserBK
import com.valberex.ui.fragment.UnlockUserEH
import com.valberex.ui.fragment.UnlockUserGH
import com.valberex.ui.fragment.UnlockUserJM
import com.valberex.ui.fragment.UnlockUserWa
import com.valberex.ui.fragment.UserDefault
import com.valberex.utils.Logger
import com.valberex.utils.TextUtils

class UserActivity : BaseActivity() {

    override fun layoutViewId(): Int = R.layout.activity_user

    override fun onViewCreated(savedInstanceState: Bundle?) {
        AppManager.instance.isUnlockIng = true
        UserManager.instance.resetVip()
        var unlock_vip_conf = UserManager.instance.onLineConfig.unlock_vip_conf
        if (TextUtils.isNotEmpty(unlock_vip_conf)) {
            // indexOfFirst returns -1 when nothing matches, and a null unlockStyle list also
            // yields -1 through the elvis, so both cases reach the else branch. For example,
            // unlockStyle ["a","b","c"] with conf "c" gives 2, which adds UnlockUserWa.
            val index = AppManager.instance.config.unlockStyle?.indexOfFirst {
                TextUtils.equals(it, unlock_vip_conf)
            } ?: -1
            Logger.d("unlockStyle-->type：$unlock_vip_conf，index：$index")
            // Positions 0 to 7 map to fixed fragments, so reordering unlockStyle changes which
            // screen a given config value opens.
            when (index) {
                0 -> supportFragmentManager.beginTransaction().add(R.id.content, UnlockUser2()).commit()
                1 -> supportFragmentManager.beginTransaction().add(R.id.content, UnlockUser3()).commit()
                2 -> supportFragmentManager.beginTransaction().add(R.id.content, UnlockUserWa()).commit()
                3 -> supportFragmentManager.beginTransaction().add(R.id.content, UnlockUserJM()).commit()
                4 -> supportFragmentManager.beginTransaction().add(R.id.content, UnlockUser4()).commit()
                5 -> supportFragmentManager.beginTransaction().add(R.id.content, UnlockUserEH()).commit()
                6 -> supportFragmentManager.beginTransaction().add(R.id.content, UnlockUserBK()).commit()
                7 -> supportFragmentManager.beginTransaction().add(R.id.content, UnlockUserGH()).commit()
                else -> supportFragmentManager.beginTransaction().add(R.id.content, UserDefault()).commit()
            }
        } else {
            supportFragmentManager.beginTransaction().add(R.id.content, UserDefault()).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        AppManager.instance.isUnlockIng = true
    }

    override fun finish() {
        super.finish()
        // The flag is cleared after super.finish(), so it is still true while the base finish
        // runs.
        AppManager.instance.isUnlockIng = false
    }

    /**
     * This empty override skips super, so the back key does nothing and the screen closes only
     * through finish.
     */
    override fun onBackPressed() {
    }
}
