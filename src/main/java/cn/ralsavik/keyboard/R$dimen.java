/*
 * Maps each dimension name to a fixed int constant, with no methods or state. The values rise with
 * the names from 2131165184 to 2131165562. That range lies apart from the ranges of the other
 * classes in this package, so one number never stands for entries in two of them. Being
 * compile-time constants, the values are copied into callers when those callers are compiled.
 */
package cn.ralsavik.keyboard;

public final class R$dimen {
    /**
     * In code-point order an uppercase K comes before every lowercase letter, so this name leads
     * the list and holds its lowest value, 2131165184.
     */
    public static final int Keyboard_indicator_size = 2131165184;
    /**
     * The seven compat_ entries run from 2131165323 to 2131165329 without a gap, but the step to
     * them from the field above is 139, so adjacent names do not in general differ by one.
     */
    public static final int compat_button_inset_horizontal_material = 2131165323;
    public static final int compat_button_inset_vertical_material = 2131165324;
    public static final int compat_button_padding_horizontal_material = 2131165325;
    public static final int compat_button_padding_vertical_material = 2131165326;
    public static final int compat_control_corner_material = 2131165327;
    public static final int compat_notification_large_icon_max_height = 2131165328;
    public static final int compat_notification_large_icon_max_width = 2131165329;
    public static final int keyboard_bar_height = 2131165395;
    public static final int keyboard_emoticons_bar_height = 2131165396;
    public static final int keyboard_emoticons_bar_item_width = 2131165397;
    public static final int keyboard_indicator_margin = 2131165398;
    public static final int keyboard_media_item_size = 2131165399;
    /**
     * Shares its name with a color field valued 2131099798; only the class name tells the two
     * apart.
     */
    public static final int keyboard_split_line = 2131165400;
    public static final int notification_action_icon_size = 2131165539;
    public static final int notification_action_text_size = 2131165540;
    public static final int notification_big_circle_margin = 2131165541;
    public static final int notification_content_margin_start = 2131165542;
    public static final int notification_large_icon_height = 2131165543;
    public static final int notification_large_icon_width = 2131165544;
    public static final int notification_main_column_padding_top = 2131165545;
    public static final int notification_media_narrow_margin = 2131165546;
    public static final int notification_right_icon_size = 2131165547;
    public static final int notification_right_side_padding_top = 2131165548;
    public static final int notification_small_icon_background_padding = 2131165549;
    public static final int notification_small_icon_size_as_large = 2131165550;
    public static final int notification_subtext_size = 2131165551;
    public static final int notification_top_pad = 2131165552;
    public static final int notification_top_pad_large_text = 2131165553;
    public static final int subtitle_corner_radius = 2131165559;
    public static final int subtitle_outline_width = 2131165560;
    public static final int subtitle_shadow_offset = 2131165561;
    public static final int subtitle_shadow_radius = 2131165562;
}
