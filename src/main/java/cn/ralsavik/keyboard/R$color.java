/*
 * Maps each color name to a fixed int constant, with no behaviour; values rise with the names from
 * 2131099794 to 2131099903.
 */
package cn.ralsavik.keyboard;

public final class R$color {
    public static final int keyboard_black = 2131099794;
    public static final int keyboard_edit_text_hint = 2131099795;
    public static final int keyboard_emoticons_bar_item_normal = 2131099796;
    public static final int keyboard_emoticons_bar_item_select = 2131099797;
    /**
     * A field of the same name in the dimen class holds 2131165400, so the enclosing class, not
     * the name alone, decides which identifier is meant.
     */
    public static final int keyboard_split_line = 2131099798;
    public static final int keyboard_white = 2131099799;
    public static final int notification_action_color_filter = 2131099887;
    public static final int notification_icon_bg_color = 2131099888;
    public static final int notification_material_background_media_default_color = 2131099889;
    public static final int primary_text_default_material_dark = 2131099895;
    public static final int ripple_material_light = 2131099901;
    public static final int secondary_text_default_material_dark = 2131099902;
    public static final int secondary_text_default_material_light = 2131099903;
}
