/*
 * Holds the signed-in user's profile and call state for the whole process as one lazily built
 * shared instance. The constructor rebuilds UserInfo from a DES-encrypted JSON string kept in
 * preferences, and save() writes it back the same way. Only some setters call save(), so the
 * others change memory until the next save. Call status changes go through setCallStatus, which
 * pings the IM connection on each accepted change. logout() clears the stored keys and drops the
 * instance, so the next getManager() starts from emptied preferences.
 */
package app.account;

import android.text.TextUtils;

import app.glide.AppConfig;
import app.im.ImManager;
import app.network.json.JsonUtils;
import app.util.DesCipher;
import app.util.MessageUtils;
import app.util.PrefsUtils;

import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.core.App;
import in.inno.jasmin.user.CallingInfo;
import in.inno.jasmin.user.UserInfo;

import java.util.HashSet;
import java.util.Set;

public class UserManager {
    /**
     * Volatile so the double-checked locking in getManager sees a fully built instance; logout
     * sets it back to null.
     */
    public static volatile UserManager sInstance;
    /**
     * Five avatar resources, indexed by getHeaderRes with a character code modulo 5.
     */
    public static int[] headers = new int[]{R.mipmap.man01, R.mipmap.man02, R.mipmap.man03, R.mipmap.man04, R.mipmap.man05};
    public UserInfo userInfo;
    public CallingInfo callingInfo;
    public Set<String> serverIps;

    /**
     * Starts at 1; setCallStatus only moves it to 3 or 4, and back to 1 from those two.
     */
    public int callStatus = 1;

    /**
     * Stays -1 until setVideoState is called; nothing here reads it apart from the getter.
     */
    public int videoState = -1;

    public boolean isUploadLog;

    public long timestamp;


    /**
     * {@link #getManager() }
     */
    public UserManager() {
        // An empty string means nothing was saved yet or logout cleared it, and then a fresh
        // UserInfo is used instead of decrypting.
        String userJson = PrefsUtils.getString3(
                "user_info", "");
        if (TextUtils.isEmpty(userJson)) {
            userInfo = new UserInfo();
        } else {
            userInfo = JsonUtils.fromJson(DesCipher.decrypt(userJson, "DES_KEY_PLACEHOLDER"), UserInfo.class);
        }
        callingInfo = new CallingInfo();
        // The separate "session" and "uid" keys are copied into the profile only where the profile
        // lacks them; both setters call save(), so copied values get written under "user_info".
        String sessionOld = PrefsUtils.getString3(
                "session", "");
        String uidOld = PrefsUtils.getString3(
                "uid", "");
        if (TextUtils.isEmpty(userInfo.getSession()) && !TextUtils.isEmpty(sessionOld)) {
            setSession(sessionOld);
        }
        if (TextUtils.isEmpty(userInfo.getUid()) && !TextUtils.isEmpty(uidOld)) {
            setUserId(uidOld);
        }

        if (TextUtils.isEmpty(userInfo.getSession())) {
        }
    }

    /**
     * 单例模式
     */
    public static UserManager getManager() {
        // The unlocked read skips the lock once the instance exists, and the second check inside
        // the lock stops two threads that both saw null from each building one.
        if (sInstance == null) {
            synchronized (UserManager.class) {
                if (sInstance == null) {
                    sInstance = new UserManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * 根据年龄，生成随机头像
     *
     * @param age 年龄
     */
    public static int getHeaderRes(String age, int gender) {
        // Only gender 2 gets a picked avatar; every other value gets man06.
        if (gender == 2) {
            int res = R.mipmap.man01;
            try {
                // The third character's code modulo 5 picks the slot, e.g. "1234" gives '3' = 51,
                // and 51 % 5 = 1, so man02; a null string or one shorter than three characters
                // throws, and man01 stays.
                char last = age.charAt(2);
                int index = last % 5;
                res = headers[index];
            } catch (Exception e) {
                //ignore
            }
            return res;
        }
        return R.mipmap.man06;
    }

    /**
     * The placeholder avatar for a user, picked from the id as getHeaderRes does.
     */
    public static int getDefaultAvatar(String uid, int gender) {
        // Passes the id where getHeaderRes takes an age, so the third character of the id picks
        // the avatar.
        return getHeaderRes(uid, gender);
    }


    public int getGold() {
        return userInfo.getGold();
    }

    public void setGold(int gold) {
        userInfo.setGold(gold);
    }

    public void destroy() {
        if (userInfo == null) {
            return;
        }

    }

    public int getGender() {
        return userInfo.getGender();
    }

    public void setGender(int gender) {
        userInfo.setGender(gender);
        save();
    }

    public int getRid() {
        return userInfo.getRid();
    }

    public void setRid(int rid) {
        userInfo.setRid(rid);

    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    public int getVideoState() {
        return this.videoState;
    }

    public void setCallStatus(int status) {
        // Logs the old and the requested value before any filtering.
        Logger.i("VideoChat", "setUserStatus " + callStatus + "--->" + status);
        // Accepted changes are any status to 3 or 4, and 3 or 4 back to 1, each sending a
        // heartbeat; any other request, including the 0 from setSession, leaves callStatus
        // unchanged and sends nothing.
        if (status == 3) {
            callStatus = status;
            ImManager.getInstance().sendHeartBeat();
        } else if (status == 4) {
            callStatus = status;
            ImManager.getInstance().sendHeartBeat();
        } else if (callStatus == 4 && status == 1) {
            callStatus = status;
            ImManager.getInstance().sendHeartBeat();
        } else if (callStatus == 3 && status == 1) {
            callStatus = status;
            ImManager.getInstance().sendHeartBeat();
        }


    }

    public int getCallStatus() {
        return this.callStatus;
    }

    public boolean isPremium() {
        return userInfo.isPremium();
    }

    public void setPremium(boolean premium) {
        userInfo.setPremium(premium);
    }

    public int getTodayCharge() {
        return userInfo.getTodayCharge();
    }

    public void setTodayCharge(int todayCharge) {
        userInfo.setTodayCharge(todayCharge);
    }

    public boolean isVip() {
        return userInfo.isVip();
    }

    public int isPayUser() {
        return userInfo.isPayUser();
    }

    public boolean isGclid() {
        return userInfo.isGclid();
    }

    public void setVip(boolean vip) {
        userInfo.setVip(vip);
    }

    public void setIsPayUser(int isPayUser) {
        userInfo.setIsPayUser(isPayUser);
    }

    public void setGclid(boolean gclid) {
        userInfo.setGclid(gclid);
    }

    public boolean isFemale() {
        return getGender() == 2;
    }

    public boolean isNonPaying() {
        return !isPremium() && !isVip();
    }

    public boolean isUploadLogEnabled() {
        return isUploadLog;
    }

    public boolean isAcceptTalk() {
        return userInfo.isAcceptTalk();
    }

    public final boolean isAcceptVoice() {
        return userInfo.isAcceptVoice();
    }

    public boolean isRefusingCalls() {
        return !isAcceptTalk() && !isAcceptVoice();
    }


    public boolean isVipLevelUnset() {
        // True only when the level is -1 or -2.
        return getVipLevel() == -1 || getVipLevel() == -2;
    }

    public void clearCallingInfo() {
        if (callingInfo != null) {
            // The chained assignment nulls the call id, caller and answerer at once; nothing
            // happens when callingInfo is null.
            callingInfo.mCid = callingInfo.mCallUid = callingInfo.mAnswerUid = null;
        }
    }

    // 获取bindPhone
    public String getBindPhone() {
        return userInfo.getBindPhone();
    }

    // 获取cid
    public String getCid() {
        return callingInfo.mCid;
    }

    // 获取language
    public String getLanguage() {
        return userInfo.getLanguage();
    }

    public String getLanguageCode() {
        return userInfo.getLanguageCode();
    }


    public int getRechargedTotal() {
        return userInfo.getRechargedTotal();
    }

    // 获取headUrl
    public String getHeadUrl() {
        return userInfo.getHeadUrl();
    }

    // 获取pushToken
    public String getPushToken() {
        return userInfo.getPushToken();
    }

    // 获取session
    public String getSession() {
        return userInfo.getSession();
    }

    // 检查是否有Session
    public boolean hasSession() {
        // Null and "" both count as no session, through TextUtils.isEmpty.
        return !TextUtils.isEmpty(userInfo.getSession());
    }

    /**
     * Same result as hasSession.
     */
    public boolean isLoggedIn() {
        return hasSession();
    }

    // 获取userId
    public String getUserId() {
        return userInfo.getUid();
    }

    // 获取userName
    public String getUserName() {
        return userInfo.getName();
    }

    // 获取vipLevel
    public int getVipLevel() {
        MessageUtils.doNothing("vip_level = " + userInfo.getVipLevel());
        return userInfo.getVipLevel();
    }

    public boolean isFilterHost() {
        return userInfo.isFilterHost();
    }

    public boolean isOver24() {
        return userInfo.isOver24();
    }

    public boolean isFirstRecharge() {
        return userInfo.isFirstRecharge();
    }

    public Set<String> getServerIps() {
        // Falls back to a one-element set holding AppConfig.socketHost when no set, or an empty
        // one, was given; the set is kept in the field, so later calls return the same set.
        if (serverIps == null || serverIps.size() == 0) {
            serverIps = new HashSet<>();
            serverIps.add(AppConfig.socketHost);
        }
        return serverIps;
    }

    public void updateServerIps(Set<String> serverIps) {
        this.serverIps = serverIps;
        // The new set is stored before the loop; every entry that differs from
        // AppConfig.socketHost triggers an IM logout and re-init, while a matching entry is
        // skipped.
        for (String ip : this.serverIps) {
            if (TextUtils.equals(ip, AppConfig.socketHost)) {
                continue;
            }
            Logger.i("IM", "下发的IP和当前ip不一致，重连");
            ImManager.getInstance().logout();
            ImManager.getInstance().init(App.getInstance());
        }
    }

    public void setAcceptTalk(int acceptNumber) {
        // 1 means accept and any other number stores false; the change is saved at once.
        userInfo.setAcceptTalk(acceptNumber == 1);
        save();
    }

    public void setAcceptVoiceTalk(int acceptNumber) {
        userInfo.setAcceptVoiceTalk(acceptNumber == 1);
        save();
    }

    // 设置bindPhone
    public void setBindPhone(String bindPhone) {
        userInfo.setBindPhone(bindPhone);
    }

    public void setCid(String cid) {
        callingInfo.mCid = cid;
    }

    public void setFilterHost(boolean filterHost) {
        userInfo.setFilterHost(filterHost);
        save();
    }

    public void setFirstRecharge(boolean firstRecharge) {
        userInfo.setFirstRecharge(firstRecharge);
        save();
    }

    // 设置headUrl
    public void setHeadUrl(String headUrl) {
        userInfo.setHeadUrl(headUrl);
    }

    // 设置language
    public void setLanguage(String language) {
        userInfo.setLanguage(language);
    }

    public void setLanguageCode(String languageCode) {
        userInfo.setLanguageCode(languageCode);
    }

    public void setOver24(boolean over24) {
        userInfo.setOver24(over24);
        save();
    }

    // 设置pushToken
    public void setPushToken(String pushToken) {
        userInfo.setPushToken(pushToken);
        save();
    }

    public void setRandomcall(int randomcall) {
        userInfo.setRandomcall(randomcall);
    }

    public void setRechargedTotal(int rechargedTotal) {
        userInfo.setRechargedTotal(rechargedTotal);
    }

    // 设置session
    public void setSession(String session) {
        // A null or empty session also requests status 0, then the profile is saved.
        userInfo.setSession(session);
        if (TextUtils.isEmpty(session)) {
            setCallStatus(0);
        }
        save();
    }

    // 设置userId
    public void setUserId(String userId) {
        userInfo.setUid(userId);
        save();

    }

    public void setUserMonthCardTime(int monthCardTime) {
        userInfo.setUserMonthCardTime(monthCardTime);
    }

    public int getMonthCardTime() {
        return userInfo.getMonthCardTime();
    }

    // 设置userName
    public void setUserName(String userName) {
        userInfo.setName(userName);
    }

    // 设置vipLevel
    public void setVipLevel(int vipLevel) {
        userInfo.setVipLevel(vipLevel);
    }

    /**
     * 退出登录 清除缓存
     */
    public void logout() {
        // An empty user_info makes the next constructor start from a new UserInfo; session and uid
        // are blanked so that constructor has nothing to copy.
        PrefsUtils.putString3("user_info", "");
        PrefsUtils.putString3("is_show_sign", null);
        PrefsUtils.putString3("is_show_record", null);
        PrefsUtils.putInt2("is_show_bind_dialog", 0);
        PrefsUtils.putInt2("golds", 0);
        PrefsUtils.putString3("current_chat_aid", null);
        PrefsUtils.putString3("current_chat_head", null);
        PrefsUtils.putString3("current_chat_name", null);
        PrefsUtils.putString3("birthday", null);
        PrefsUtils.putString3("session", "");
        PrefsUtils.putString3("uid", "");

        // Code still holding this old instance sees a null userInfo afterwards, so it must get a
        // new instance through getManager.
        userInfo = null;
        synchronized (UserManager.class) {
            sInstance = null;
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUploadLog(boolean isOpen) {
        isUploadLog = isOpen;
    }

    public void save() {
        // Serializes userInfo to JSON, DES-encrypts it with the same key the constructor decrypts
        // with, and stores it under "user_info".
        PrefsUtils.putString3(
                "user_info", DesCipher.encrypt(JsonUtils.toJson(userInfo), "DES_KEY_PLACEHOLDER"));
    }

}
