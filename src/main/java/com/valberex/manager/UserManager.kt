/*
 * Keeps the current user identity and several unlock counters, persisted through Cache. Identity
 * is set either by localUser, which seeds random uid, nick and avatar values from the app JSON, or
 * by setUserInfo with a server object. Both store that object as the user JSON and derive the VIP
 * total from its online config. The userInfo getter falls back to that JSON, and onLineConfig and
 * onlineTips read through it. showVip schedules UserActivity on the main looper unless
 * isSuperUser, which compares the stored current count with that total; the video, reward and
 * per-book counters are plain Cache integers.
 */
package com.valberex.manager

import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.valberex.entity.OnlineConfig
import com.valberex.entity.TipsData
import com.valberex.entity.UserInfo
import com.valberex.ui.activity.UserActivity
import com.valberex.utils.Cache
import com.valberex.utils.DeviceUtils
import com.valberex.utils.Logger
import com.valberex.utils.TextUtils
import com.valberex.utils.Utils
import com.google.gson.Gson

class UserManager private constructor() {
    /**
     * Cached user object; it stays null until localUser, setUserInfo or the userInfo getter fills
     * it.
     */
    private var mUserInfo: UserInfo? = null
    /**
     * An empty string marks these four fields as not yet loaded, and the matching getters then
     * read the Cache keys id, nic, token and avt.
     */
    private var userid = ""
    private var nickname = ""
    private var token = ""
    private var avatar = ""
    init {
        val appJson = AppManager.instance.appJson
        // Seeds the Cache keys uid, nick and avatar only when they are empty, picking each value
        // from the app JSON lists with random index bounds 0 and 9; a null list stores an empty
        // string.
        if (TextUtils.isEmpty(Cache.getString("uid"))) {
            Cache.putString("uid", appJson.uid?.get(Utils.randomInt(0, 9)) ?: "")
        }
        if (TextUtils.isEmpty(Cache.getString("nick"))) {
            Cache.putString("nick", appJson.nick?.get(Utils.randomInt(0, 9)) ?: "")
        }
        if (TextUtils.isEmpty(Cache.getString("avatar"))) {
            Cache.putString("avatar", appJson.avatar?.get(Utils.randomInt(0, 9)) ?: "")
        }
    }

    /**
     * Clears the four identity keys and fields, and the setters write the same empty strings to
     * Cache again. mUserInfo and the user JSON are left unchanged.
     */
    fun clean() {
        Cache.putString("id", "")
        Cache.putString("avt", "")
        Cache.putString("nic", "")
        Cache.putString("token", "")
        userId = ""
        userAvatar = ""
        userNickname = ""
        userToken = ""
    }

    fun initLocalUser() {
        val appJson = AppManager.instance.appJson
        if (TextUtils.isEmpty(Cache.getString("uid"))) {
            // The index argument is evaluated only when the list is non-null, so uid!! is reached
            // only in that case; the bounds run from 0 to size - 1.
            Cache.putString("uid", appJson.uid?.get(Utils.randomInt(0, appJson.uid!!.size - 1)) ?: "")
        }
        if (TextUtils.isEmpty(Cache.getString("nick"))) {
            Cache.putString("nick", appJson.nick?.get(Utils.randomInt(0, appJson.nick!!.size - 1)) ?: "")
        }
        if (TextUtils.isEmpty(Cache.getString("avatar"))) {
            Cache.putString("avatar", appJson.avatar?.get(Utils.randomInt(0, appJson.avatar!!.size - 1)) ?: "")
        }
    }

    fun localUser(): UserInfo {
        // Identity is taken from uid, nick and avatar, which persist across runs once seeded, and
        // is then mirrored into id and nic. The avatar is assigned to the field directly, so the
        // avt key is not written here.
        initLocalUser()
        val userInfo = UserInfo()
        userInfo.userid = Cache.getString("uid", "")
        userInfo.nickname = Cache.getString("nick", "")
        userInfo.avatar = Cache.getString("avatar", "")
        userId = userInfo.userid!!
        userNickname = userInfo.nickname!!
        avatar = userInfo.avatar!!
        // With a default OnlineConfig, the VIP total comes from that default's unlock_vip_num.
        userInfo.app_config = OnlineConfig()
        mUserInfo = userInfo
        mVipTotalCount = Utils.parseInt(onLineConfig.unlock_vip_num)
        val json = Gson().toJson(userInfo)
        Cache.putString("user", json)
        return userInfo
    }

    fun setUserInfo(userInfo: UserInfo?) {
        if (userInfo != null) {
            // userid, nickname and token must be present because !! throws on null; avatar falls
            // back to an empty string.
            userId = userInfo.userid!!
            userNickname = userInfo.nickname!!
            userToken = userInfo.token!!
            userAvatar = userInfo.avatar ?: ""
            // When DeviceUtils.isInstallApks reports true for limit_package, both counts are set
            // to "0" before mVipTotalCount is derived from them below.
            if (DeviceUtils.isInstallApks(userInfo.app_config?.limit_package)) {
                Logger.e("发现黑名单应用")
                userInfo.app_config?.popup_cpm_num = "0"
                userInfo.app_config?.unlock_vip_num = "0"
            }
            // mUserInfo must be assigned before onLineConfig is read, because that getter goes
            // through userInfo and would otherwise return the previous config.
            mUserInfo = userInfo
            mVipTotalCount = Utils.parseInt(onLineConfig.unlock_vip_num)
            val json = Gson().toJson(userInfo)
            Cache.putString("user", json)
            // Both flags come from comparing the config field with "1" through TextUtils.equals;
            // online_content feeds AppManager.isNetResource.
            Cache.putBoolean("status", TextUtils.equals("1", onLineConfig.limit_ad))
            Cache.putBoolean("online_content", TextUtils.equals("1", onLineConfig.online_content_enabled))
        }
    }

    val userInfo: UserInfo
        get() {
            if (mUserInfo == null) {
                // Falls back to the user JSON written by localUser or setUserInfo; when neither
                // exists, it returns a new empty UserInfo that is not kept.
                val userString = Cache.getString("user")
                if (!userString.isNullOrEmpty()) {
                    mUserInfo = Gson().fromJson(userString, UserInfo::class.java)
                }
            }
            return mUserInfo ?: UserInfo()
        }
    var userId: String
        get() {
            // A stored empty value re-reads Cache on every access, since empty also means not
            // loaded.
            if (userid.isEmpty()) {
                userid = Cache.getString("id") ?: ""
            }
            return userid
        }
        set(value) {
            Cache.putString("id", value)
            userid = value
        }
    var userAvatar: String
        get() {
            if (avatar.isEmpty()) {
                avatar = Cache.getString("avt") ?: ""
            }
            return avatar
        }
        set(value) {
            Cache.putString("avt", value)
            avatar = value
        }
    var userNickname: String
        get() {
            if (nickname.isEmpty()) {
                nickname = Cache.getString("nic") ?: ""
            }
            return nickname
        }
        set(value) {
            Cache.putString("nic", value)
            nickname = value
        }
    var userToken: String
        get() {
            if (token.isEmpty()) {
                token = Cache.getString("token") ?: ""
            }
            return token
        }
        set(value) {
            Cache.putString("token", value)
            token = value
        }
    val onLineConfig: OnlineConfig
        get() {
            return userInfo.app_config ?: OnlineConfig()
        }
    val onlineTips: TipsData
        get() {
            return onLineConfig.tips_data ?: TipsData()
        }

    /**
     * The default delay of 5 seconds posts after 5,000 ms, and zero or less shows the dialog at
     * once. Pending posts are cancelled first, so repeated calls keep only the last schedule, and
     * nothing is scheduled for a super user.
     */
    fun showVip(second: Int = 5) {
        mHandle?.removeCallbacksAndMessages(null)
        mHandle?.removeMessages(0)
        if (isSuperUser()) return
        if (second > 0) {
            mHandle = Handler(Looper.getMainLooper())
            mHandle?.postDelayed({ showVipDialog() }, (second * 1000L))
        } else {
            showVipDialog()
        }
    }

    private fun showVipDialog() {
        resetVip()
        // 非有效VIP,且未解锁
        if (isSuperUser()) {
            Logger.e("已是会员,过滤")
            return
        }
        if (AppManager.instance.isUnlockIng) {
            Logger.e("弹显示中,过滤")
            return
        }
        // The activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK is
        // required.
        val context = AppManager.instance.context
        val intent = Intent(context, UserActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }


    /**
     * 重置VIP
     */
    fun resetVip() {
        mHandle?.removeCallbacksAndMessages(null)
        mHandle?.removeMessages(0)
    }

    private var mHandle: Handler? = null
    fun addVideoCount(): Int {
        // Reads, increments and writes back: a stored 4 becomes 5, and 5 is returned.
        var count = Cache.getInt("video",0) ?: 0
        Cache.putInt("video", ++count)
        return count
    }

    fun getVideoCount(): Int {
        return Cache.getInt("video",0) ?: 0
    }
    fun addVideoRewardCount(): Int {
        var count = Cache.getInt("reward",0) ?: 0
        Cache.putInt("reward", ++count)
        return count
    }

    fun getRewardCount(): Int {
        return Cache.getInt("reward",0) ?: 0
    }
    /**
     * VIP解锁次数
     */
    private var mVipTotalCount = 0


    /**
     * 获取VIP总解锁次数
     */
    val vipTotalCount: Int
        get() {
            // Held in memory only, it stays 0 until localUser or setUserInfo sets it from
            // unlock_vip_num. Before that, isSuperUser returns true for any stored count of 0 or
            // more.
            return mVipTotalCount
        }

    /**
     * VIP解锁中
     */
    fun unlockVip() {
        // The count persists under current across runs, while the total is recomputed from config.
        Cache.putInt("current", getVipCurrent() + 1)
    }

    /**
     * 获取当前VIP解锁值
     */
    fun getVipCurrent(): Int {
        return Cache.getInt("current", 0) ?: 0
    }

    /**
     * 是否是超级用户
     */
    fun isSuperUser(): Boolean {
        // For example, with a total of 3, a current of 2 gives false, and after one unlockVip a
        // current of 3 gives true.
        return getVipCurrent() >= vipTotalCount
    }

    fun existVipRecord(): Boolean {
        return getVipCurrent() > 0
    }

    /**
     * 更多解锁次数
     */
    private val mMoreTotalCount = 0
    /**
     * 书籍-解锁更过需要次数
     */
    val moreTotalCount: Int
        get() {
            // mMoreTotalCount is fixed at 0, so isUnLockerMore holds for any book whose stored
            // count is 0 or more.
            return mMoreTotalCount
        }
    /**
     * 获取更多解锁当前值
     */
    fun getMoreCurrent(bookId: String?): Int {
        // The key is per book, for example more_book_42; a null bookId gives the key
        // more_book_null.
        return Cache.getInt("more_book_$bookId", 0) ?: 0
    }

    /**
     * 是否已解锁更多
     */
    fun isUnLockerMore(bookId: String?): Boolean {
        return getMoreCurrent(bookId) >= moreTotalCount
    }

    /**
     * 增加更多解锁当前值
     */
    fun unlockMore(bookId: String?): Int {
        val curr = getMoreCurrent(bookId) + 1
        Cache.putInt("more_book_$bookId", curr)
        return curr
    }

    companion object {
        @Volatile private var INSTANCE: UserManager? = null

        val instance: UserManager
            get() {
                var manager = INSTANCE
                // Double-checked locking: the second read inside synchronized stops two threads
                // from each building an instance.
                if (manager == null) {
                    synchronized(this) {
                        manager = INSTANCE
                        if (manager == null) {
                            manager = UserManager()
                            INSTANCE = manager
                        }
                    }
                }
                return manager!!
            }
    }
}
