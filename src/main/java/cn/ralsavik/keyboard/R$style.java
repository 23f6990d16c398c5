/*
 * Maps each style name to a fixed int constant, with no behaviour; values rise with the names from
 * 2131820881 to 2131821119.
 */
package cn.ralsavik.keyboard;

public final class R$style {
    /**
     * The ten TextAppearance_Compat_Notification entries run unbroken from 2131820881 to
     * 2131820890; Info_Media directly follows Info because names are ordered character by
     * character.
     */
    public static final int TextAppearance_Compat_Notification = 2131820881;
    public static final int TextAppearance_Compat_Notification_Info = 2131820882;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131820883;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131820884;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820885;
    public static final int TextAppearance_Compat_Notification_Media = 2131820886;
    public static final int TextAppearance_Compat_Notification_Time = 2131820887;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131820888;
    public static final int TextAppearance_Compat_Notification_Title = 2131820889;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131820890;
    /**
     * The two Widget_Compat_ entries, 2131821063 and 2131821064, are adjacent;
     * Widget_Support_CoordinatorLayout follows at 2131821119.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131821063;
    public static final int Widget_Compat_NotificationActionText = 2131821064;
    public static final int Widget_Support_CoordinatorLayout = 2131821119;
}
