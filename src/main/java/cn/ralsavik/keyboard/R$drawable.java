/*
 * Maps each drawable name to a fixed int constant, with no methods or state; values rise with the
 * names in code-point order from 2131230907 to 2131231579. Several names come in related runs,
 * such as _black and _white pairs, numbered levels and normal and selected states, and these runs
 * take neighbouring values. As compile-time constants, the numbers are copied into any class that
 * reads them, so edits here take effect in callers only after recompiling.
 */
package cn.ralsavik.keyboard;

/**
 * Every field is a public static final int and no constructor is declared, so Java supplies an
 * implicit public one; instances carry nothing, and the fields are read through the class.
 */
public final class R$drawable {
    public static final int btn_voice_press = 2131230907;
    public static final int choose_photo = 2131230918;
    public static final int choose_video = 2131230919;
    public static final int circle_button_bg = 2131230920;
    /**
     * The five default_ icons fill 2131230983 to 2131230987 without a gap.
     */
    public static final int default_keyboard_icon_white = 2131230983;
    public static final int default_record_icon_black = 2131230984;
    public static final int default_record_icon_white = 2131230985;
    public static final int default_right_icon_black = 2131230986;
    public static final int default_right_icon_white = 2131230987;
    /**
     * Eighty emoji_ fields follow, each one above the last, from 2131231007 here to 2131231086 for
     * emoji_0x2764. The suffix is compared as text, so emoji_0x2600 comes after emoji_0x1f697
     * because the character 2 sorts after 1.
     */
    public static final int emoji_0x1f319 = 2131231007;
    public static final int emoji_0x1f31f = 2131231008;
    public static final int emoji_0x1f339 = 2131231009;
    public static final int emoji_0x1f33b = 2131231010;
    public static final int emoji_0x1f341 = 2131231011;
    public static final int emoji_0x1f343 = 2131231012;
    public static final int emoji_0x1f37a = 2131231013;
    public static final int emoji_0x1f380 = 2131231014;
    public static final int emoji_0x1f381 = 2131231015;
    public static final int emoji_0x1f382 = 2131231016;
    public static final int emoji_0x1f385 = 2131231017;
    public static final int emoji_0x1f3e0 = 2131231018;
    public static final int emoji_0x1f431 = 2131231019;
    public static final int emoji_0x1f436 = 2131231020;
    public static final int emoji_0x1f444 = 2131231021;
    public static final int emoji_0x1f446 = 2131231022;
    public static final int emoji_0x1f447 = 2131231023;
    public static final int emoji_0x1f448 = 2131231024;
    public static final int emoji_0x1f449 = 2131231025;
    public static final int emoji_0x1f44a = 2131231026;
    public static final int emoji_0x1f44c = 2131231027;
    public static final int emoji_0x1f44d = 2131231028;
    public static final int emoji_0x1f44e = 2131231029;
    public static final int emoji_0x1f44f = 2131231030;
    public static final int emoji_0x1f457 = 2131231031;
    public static final int emoji_0x1f466 = 2131231032;
    public static final int emoji_0x1f467 = 2131231033;
    public static final int emoji_0x1f468 = 2131231034;
    public static final int emoji_0x1f469 = 2131231035;
    public static final int emoji_0x1f47b = 2131231036;
    public static final int emoji_0x1f47f = 2131231037;
    public static final int emoji_0x1f48e = 2131231038;
    public static final int emoji_0x1f494 = 2131231039;
    public static final int emoji_0x1f4a3 = 2131231040;
    public static final int emoji_0x1f4aa = 2131231041;
    public static final int emoji_0x1f4f1 = 2131231042;
    public static final int emoji_0x1f50d = 2131231043;
    public static final int emoji_0x1f559 = 2131231044;
    public static final int emoji_0x1f601 = 2131231045;
    public static final int emoji_0x1f602 = 2131231046;
    public static final int emoji_0x1f603 = 2131231047;
    public static final int emoji_0x1f604 = 2131231048;
    public static final int emoji_0x1f609 = 2131231049;
    public static final int emoji_0x1f60a = 2131231050;
    public static final int emoji_0x1f60c = 2131231051;
    public static final int emoji_0x1f60d = 2131231052;
    public static final int emoji_0x1f60f = 2131231053;
    public static final int emoji_0x1f612 = 2131231054;
    public static final int emoji_0x1f613 = 2131231055;
    public static final int emoji_0x1f614 = 2131231056;
    public static final int emoji_0x1f616 = 2131231057;
    public static final int emoji_0x1f618 = 2131231058;
    public static final int emoji_0x1f61a = 2131231059;
    public static final int emoji_0x1f61c = 2131231060;
    public static final int emoji_0x1f61d = 2131231061;
    public static final int emoji_0x1f61e = 2131231062;
    public static final int emoji_0x1f620 = 2131231063;
    public static final int emoji_0x1f621 = 2131231064;
    public static final int emoji_0x1f622 = 2131231065;
    public static final int emoji_0x1f623 = 2131231066;
    public static final int emoji_0x1f625 = 2131231067;
    public static final int emoji_0x1f628 = 2131231068;
    public static final int emoji_0x1f62a = 2131231069;
    public static final int emoji_0x1f62d = 2131231070;
    public static final int emoji_0x1f630 = 2131231071;
    public static final int emoji_0x1f631 = 2131231072;
    public static final int emoji_0x1f632 = 2131231073;
    public static final int emoji_0x1f633 = 2131231074;
    public static final int emoji_0x1f637 = 2131231075;
    public static final int emoji_0x1f64f = 2131231076;
    public static final int emoji_0x1f697 = 2131231077;
    /**
     * First of the emoji_0x2 names; its value, 2131231078, is one more than emoji_0x1f697 above,
     * so the emoji block stays unbroken.
     */
    public static final int emoji_0x2600 = 2131231078;
    public static final int emoji_0x2601 = 2131231079;
    public static final int emoji_0x2614 = 2131231080;
    public static final int emoji_0x2615 = 2131231081;
    public static final int emoji_0x26a1 = 2131231082;
    public static final int emoji_0x26bd = 2131231083;
    public static final int emoji_0x270a = 2131231084;
    public static final int emoji_0x270c = 2131231085;
    public static final int emoji_0x2764 = 2131231086;
    /**
     * Sorts after every emoji_ name because j precedes o, and takes the next value, 2131231087.
     */
    public static final int emoticon_bg = 2131231087;
    /**
     * In each _black and _white pair here, the white variant sits directly above the black one, as
     * 2131231243 and 2131231244 show.
     */
    public static final int ic_keyboard_et_border_black = 2131231243;
    public static final int ic_keyboard_et_border_white = 2131231244;
    public static final int ic_keyboard_sent = 2131231245;
    public static final int ic_keyboard_sent_empty = 2131231246;
    /**
     * ic_translate_normal and ic_translate_selected take 2131231353 and 2131231354;
     * indicator_point_normal and indicator_point_select further down likewise take adjacent
     * values.
     */
    public static final int ic_translate_normal = 2131231353;
    public static final int ic_translate_selected = 2131231354;
    public static final int icon_del = 2131231402;
    public static final int icon_emoji = 2131231403;
    public static final int indicator_point_normal = 2131231406;
    public static final int indicator_point_select = 2131231407;
    public static final int input_bar_flat = 2131231408;
    /**
     * The six keyboard_ icons occupy 2131231412 to 2131231417 with no gap.
     */
    public static final int keyboard_face_icon_black = 2131231412;
    public static final int keyboard_face_icon_white = 2131231413;
    public static final int keyboard_gift_icon_black = 2131231414;
    public static final int keyboard_gift_icon_white = 2131231415;
    public static final int keyboard_send_icon = 2131231416;
    public static final int keyboard_translate_icon = 2131231417;
    public static final int media_image_bg = 2131231443;
    /**
     * Twelve notification_ and notify_ entries run unbroken from 2131231468 to 2131231479.
     */
    public static final int notification_action_background = 2131231468;
    public static final int notification_bg = 2131231469;
    public static final int notification_bg_low = 2131231470;
    public static final int notification_bg_low_normal = 2131231471;
    public static final int notification_bg_low_pressed = 2131231472;
    public static final int notification_bg_normal = 2131231473;
    public static final int notification_bg_normal_pressed = 2131231474;
    public static final int notification_icon_background = 2131231475;
    public static final int notification_template_icon_bg = 2131231476;
    public static final int notification_template_icon_low_bg = 2131231477;
    public static final int notification_tile_bg = 2131231478;
    public static final int notify_panel_notification_icon_bg = 2131231479;
    public static final int quick = 2131231495;
    /**
     * The thirteen recording_ entries fill 2131231500 to 2131231512 without a gap.
     */
    public static final int recording_bg = 2131231500;
    public static final int recording_cancel = 2131231501;
    /**
     * The seven numbered levels are consecutive: recording_level_N holds 2131231501 + N, so level
     * 1 is 2131231502 and level 7 is 2131231508. Any code that steps through them by adding to the
     * first value depends on this run staying unbroken.
     */
    public static final int recording_level_1 = 2131231502;
    public static final int recording_level_2 = 2131231503;
    public static final int recording_level_3 = 2131231504;
    public static final int recording_level_4 = 2131231505;
    public static final int recording_level_5 = 2131231506;
    public static final int recording_level_6 = 2131231507;
    public static final int recording_level_7 = 2131231508;
    public static final int recording_mic = 2131231509;
    public static final int recording_n = 2131231510;
    public static final int recording_p = 2131231511;
    public static final int recording_text_bg = 2131231512;
    /**
     * The last two values jump from 2131231512 to 2131231573 and then 2131231579, so gaps appear
     * even between names that sort next to each other.
     */
    public static final int transparent_bg = 2131231573;
    public static final int video_chat = 2131231579;
}
