/*
 * Maps each layout name to a fixed int constant, with no behaviour; values rise with the names
 * from 2131493106 to 2131493213.
 */
package cn.ralsavik.keyboard;

public final class R$layout {
    /**
     * The nine keyboard_ layouts occupy 2131493106 to 2131493114 without a gap.
     */
    public static final int keyboard_bar_layout = 2131493106;
    public static final int keyboard_emoticon_item = 2131493107;
    public static final int keyboard_emoticon_layout = 2131493108;
    public static final int keyboard_emoticon_tabbar = 2131493109;
    public static final int keyboard_emoticon_tabbar_item = 2131493110;
    public static final int keyboard_media_item = 2131493111;
    public static final int keyboard_media_layout = 2131493112;
    public static final int keyboard_media_page = 2131493113;
    public static final int keyboard_recording_layout = 2131493114;
    public static final int notification_action = 2131493193;
    public static final int notification_action_tombstone = 2131493194;
    /**
     * The field above holds 2131493194 and this one 2131493196, so the value between them belongs
     * to no name in this class.
     */
    public static final int notification_media_action = 2131493196;
    public static final int notification_media_cancel_action = 2131493197;
    public static final int notification_template_big_media = 2131493198;
    public static final int notification_template_big_media_custom = 2131493199;
    public static final int notification_template_big_media_narrow = 2131493200;
    public static final int notification_template_big_media_narrow_custom = 2131493201;
    public static final int notification_template_custom_big = 2131493202;
    public static final int notification_template_icon_group = 2131493203;
    public static final int notification_template_lines_media = 2131493204;
    public static final int notification_template_media = 2131493205;
    public static final int notification_template_media_custom = 2131493206;
    public static final int notification_template_part_chronometer = 2131493207;
    public static final int notification_template_part_time = 2131493208;
    /**
     * Holds the highest value, 2131493213, five above the last notification_ template.
     */
    public static final int quick_header = 2131493213;
}
