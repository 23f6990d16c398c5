/*
 * Plain mutable holder: each setter stores its argument and each getter returns the field, with no
 * checks, so nulls, negatives and repeated values pass straight through. Until a setter runs,
 * numbers read 0, flags false and strings null. Because the stored copy is read back by field
 * name, renaming a field leaves it at that default when older saved data is loaded.
 */
package in.inno.jasmin.user;

/**
 * The signed-in user's profile as UserManager keeps it. UserManager stores the whole object as
 * JSON (encrypted) under "user_info", so every field here is saved and read back by name.
 */
public class UserInfo {
    private String session;
    private String uid;
    private String name;
    private String headUrl;
    private int gold;
    private int gender;
    private int rid;
    private int vipLevel;
    private boolean premium;
    private boolean vip;
    /**
     * An int, not a boolean, even though its getter is named isPayUser.
     */
    private int isPayUser;
    private boolean gclid;
    private int todayCharge;
    private String language;
    private String languageCode;
    private String pushToken;
    private String bindPhone;
    /**
     * Written through setUserMonthCardTime rather than setMonthCardTime, so search for that name
     * when tracing writes to it.
     */
    private int monthCardTime;
    private int rechargedTotal;
    private boolean acceptTalk;
    /**
     * Read through isAcceptVoice rather than isAcceptVoiceTalk, so the getter and setter names do
     * not pair up.
     */
    private boolean acceptVoiceTalk;
    private boolean filterHost;
    private boolean firstRecharge;
    private boolean over24;
    private int randomcall;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getGold() {
        return gold;
    }

    /**
     * Replaces the stored amount; nothing here adds or subtracts. A change to the balance
     * therefore needs getGold, the arithmetic, and then this call.
     */
    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * Returns the int field itself. Despite the is prefix, compare the number; do not treat it as
     * a flag.
     */
    public int isPayUser() {
        return isPayUser;
    }

    public void setIsPayUser(int isPayUser) {
        this.isPayUser = isPayUser;
    }

    public boolean isGclid() {
        return gclid;
    }

    public void setGclid(boolean gclid) {
        this.gclid = gclid;
    }

    public int getTodayCharge() {
        return todayCharge;
    }

    public void setTodayCharge(int todayCharge) {
        this.todayCharge = todayCharge;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public int getMonthCardTime() {
        return monthCardTime;
    }

    /**
     * The only setter whose name differs from its field; getMonthCardTime reads the same field.
     */
    public void setUserMonthCardTime(int monthCardTime) {
        this.monthCardTime = monthCardTime;
    }

    public int getRechargedTotal() {
        return rechargedTotal;
    }

    public void setRechargedTotal(int rechargedTotal) {
        this.rechargedTotal = rechargedTotal;
    }

    public boolean isAcceptTalk() {
        return acceptTalk;
    }

    public void setAcceptTalk(boolean acceptTalk) {
        this.acceptTalk = acceptTalk;
    }

    /**
     * Returns acceptVoiceTalk, the field written by setAcceptVoiceTalk.
     */
    public boolean isAcceptVoice() {
        return acceptVoiceTalk;
    }

    public void setAcceptVoiceTalk(boolean acceptVoiceTalk) {
        this.acceptVoiceTalk = acceptVoiceTalk;
    }

    public boolean isFilterHost() {
        return filterHost;
    }

    public void setFilterHost(boolean filterHost) {
        this.filterHost = filterHost;
    }

    public boolean isFirstRecharge() {
        return firstRecharge;
    }

    public void setFirstRecharge(boolean firstRecharge) {
        this.firstRecharge = firstRecharge;
    }

    public boolean isOver24() {
        return over24;
    }

    public void setOver24(boolean over24) {
        this.over24 = over24;
    }

    public int getRandomcall() {
        return randomcall;
    }

    public void setRandomcall(int randomcall) {
        this.randomcall = randomcall;
    }
}
