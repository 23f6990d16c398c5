/*
 * Maps each id name to a fixed int identifier, stored as compile-time constants with no behaviour.
 * Values rise with the names in code-point order from 2131296303 to 2131297416, so no two names
 * here share an identifier. The whole range lies apart from those of the other classes in this
 * package, so a stored number maps back to exactly one name here.
 */
package cn.ralsavik.keyboard;

/**
 * The class holds only public static final int fields and declares no constructor, so Java gives
 * it an implicit public one; nothing is stored per instance.
 */
public final class R$id {
    public static final int action0 = 2131296303;
    public static final int action_container = 2131296314;
    public static final int action_divider = 2131296317;
    public static final int action_image = 2131296319;
    public static final int action_text = 2131296326;
    public static final int actions = 2131296327;
    public static final int async = 2131296346;
    public static final int blocking = 2131296372;
    public static final int bottom = 2131296374;
    public static final int cancel_action = 2131296432;
    public static final int chat_style = 2131296443;
    public static final int chronometer = 2131296447;
    /**
     * The five emoticon_ ids run from 2131296595 to 2131296599 without a gap.
     */
    public static final int emoticon_indicator_view = 2131296595;
    public static final int emoticon_item_image = 2131296596;
    public static final int emoticon_item_text = 2131296597;
    public static final int emoticon_page_toolbar = 2131296598;
    public static final int emoticon_page_view = 2131296599;
    public static final int end = 2131296602;
    public static final int end_padder = 2131296606;
    public static final int et_chat = 2131296613;
    public static final int forever = 2131296658;
    /**
     * Five had_recording_ ids take 2131296696 to 2131296700 consecutively.
     */
    public static final int had_recording_cancel = 2131296696;
    public static final int had_recording_level = 2131296697;
    public static final int had_recording_loading = 2131296698;
    public static final int had_recording_notify = 2131296699;
    public static final int had_recording_start = 2131296700;
    public static final int icon = 2131296725;
    public static final int icon_group = 2131296726;
    public static final int info = 2131296768;
    public static final int italic = 2131296776;
    public static final int iv_icon = 2131296788;
    /**
     * The keyboard_ ids occupy 2131296806 to 2131296810; after them the order continues with left
     * at 2131296824, a step of 14.
     */
    public static final int keyboard_emoticon_view_id = 2131296806;
    public static final int keyboard_emoticons_bar_content = 2131296807;
    public static final int keyboard_emoticons_bar_scroll = 2131296808;
    public static final int keyboard_layout_id = 2131296809;
    public static final int keyboard_media_view_id = 2131296810;
    public static final int left = 2131296824;
    public static final int line1 = 2131296835;
    public static final int line3 = 2131296836;
    public static final int media_actions = 2131296921;
    public static final int media_grid = 2131296922;
    public static final int media_item_image = 2131296923;
    public static final int media_item_text = 2131296924;
    public static final int none = 2131296969;
    public static final int normal = 2131296970;
    public static final int notification_background = 2131296976;
    public static final int notification_main_column = 2131296977;
    public static final int notification_main_column_container = 2131296978;
    public static final int popup_media_indicator = 2131297009;
    public static final int popup_media_pager = 2131297010;
    public static final int right = 2131297098;
    public static final int right_icon = 2131297101;
    public static final int right_side = 2131297102;
    public static final int rl_multi_and_send = 2131297121;
    public static final int start = 2131297183;
    public static final int status_bar_latest_event_content = 2131297189;
    /**
     * The tag_ entries, 2131297212 to 2131297214, are followed directly by text and text2 at
     * 2131297215 and 2131297216.
     */
    public static final int tag_transition_group = 2131297212;
    public static final int tag_unhandled_key_event_manager = 2131297213;
    public static final int tag_unhandled_key_listeners = 2131297214;
    public static final int text = 2131297215;
    public static final int text2 = 2131297216;
    public static final int text_emoticon = 2131297225;
    public static final int text_only = 2131297228;
    public static final int time = 2131297235;
    public static final int title = 2131297237;
    public static final int top = 2131297246;
    public static final int tv = 2131297260;
    public static final int view = 2131297402;
    /**
     * Nine view_keyboard_ ids run unbroken from 2131297403 to 2131297411, with bottom first and
     * translate_icon last.
     */
    public static final int view_keyboard_bottom = 2131297403;
    public static final int view_keyboard_face_icon = 2131297404;
    public static final int view_keyboard_gift_icon = 2131297405;
    public static final int view_keyboard_input_layout = 2131297406;
    public static final int view_keyboard_left_icon = 2131297407;
    public static final int view_keyboard_recording_bar = 2131297408;
    public static final int view_keyboard_right_icon = 2131297409;
    public static final int view_keyboard_send_button = 2131297410;
    public static final int view_keyboard_translate_icon = 2131297411;
    /**
     * view_line_bottom is 2131297413 and view_line_top is 2131297416; the steps of two and three
     * show that values skip even within one prefix.
     */
    public static final int view_line_bottom = 2131297413;
    public static final int view_line_top = 2131297416;
}
