/*
 * Maps each string name to a fixed int constant, with values rising with the names from 2131755044
 * to 2131755757.
 */
package cn.ralsavik.keyboard;

public final class R$string {
    public static final int add_a_comments = 2131755044;
    public static final int btn_text_send = 2131755104;
    public static final int chat_invite = 2131755134;
    public static final int photo = 2131755586;
    public static final int quick_input = 2131755615;
    /**
     * The four recording_ strings take 2131755639 to 2131755642 in a row; the drawable also named
     * recording_cancel has a different number, 2131231501.
     */
    public static final int recording_cancel = 2131755639;
    public static final int recording_cancel_notice = 2131755640;
    public static final int recording_end = 2131755641;
    public static final int recording_start = 2131755642;
    public static final int status_bar_notification_info_overflow = 2131755697;
    public static final int video = 2131755757;
}
