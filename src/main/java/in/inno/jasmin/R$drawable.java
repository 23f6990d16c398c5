/*
 * Gives each of 890 names a distinct int constant, in the shape Android uses for its resource
 * identifier tables, so other code can name a drawable through a compile-time constant instead of
 * a string. Every value shares the upper half 0x7f08, and the lower half rises by exactly one per
 * field, with the fields listed in the character order of their names. Position in the list and
 * numeric value therefore stay in step from the first field to the last. The class holds no state
 * beyond these constants and has no methods; callers only read its fields. Each field is a static
 * final int with a constant initializer, so Java copies its value into every class that uses it at
 * compile time, and a changed number here reaches a caller only when that caller is compiled
 * again.
 */
package in.inno.jasmin;

/**
 * The class is final, holds only static constants and declares no constructor, so Java supplies a
 * public no-argument one; no field depends on an instance. Since every field is a constant
 * expression, any of them may serve as a case label in a switch, and the compiler rejects two
 * labels with equal values, which is one quick way to catch two names that were given the same
 * number.
 */
public final class R$drawable {
  /**
   * Holds the smallest lower half in the class, 0x0006, and comes first because its leading
   * underscore is character 0x5F, which sorts ahead of every lowercase letter, including the 'a'
   * that starts the next run. From here on each field adds one, so the field at zero-based
   * position n equals 0x7f080006 + n; for the last field, n = 889 gives 0x7f08037f.
   */
  public static final int _xpopup_round3_bg = 0x7f080006;
  
  /**
   * The _dark_ form sits directly after its plain sibling: both share the prefix _xpopup_round3_,
   * and after it 'b' sorts before 'd'. Renaming either one could move it in the order, and keeping
   * the one-step sequence would then renumber every field between its old and new places.
   */
  public static final int _xpopup_round3_dark_bg = 0x7f080007;
  
  /**
   * Closes the three underscore-led names at 0x0008; the next value, 0x0009, already belongs to an
   * abc_ name, so there is no gap at the group boundary.
   */
  public static final int _xpopup_shadow = 0x7f080008;
  
  /**
   * Opens a run of 86 abc_ fields with lower halves 0x0009 through 0x005e (0x5e − 0x09 + 1 = 86).
   * Inside the run the full name decides the order, so abc_ab_share_pack_mtrl_alpha precedes
   * abc_action_bar_item_background_material: after the shared abc_a, 'b' sorts before 'c'.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080009;
  
  public static final int abc_action_bar_item_background_material = 0x7f08000a;
  
  public static final int abc_btn_borderless_material = 0x7f08000b;
  
  public static final int abc_btn_check_material = 0x7f08000c;
  
  /**
   * A name that only adds a suffix to another name follows it directly when no other name falls
   * between them, as abc_btn_check_material at 0x000c and its _anim form at 0x000d show. The radio
   * names a few lines on, at 0x0012 and 0x0013, follow the same pattern.
   */
  public static final int abc_btn_check_material_anim = 0x7f08000d;
  
  /**
   * The tails 000 and 015 are zero-padded to the same width, so text order matches numeric order
   * and the two names get 0x000e and 0x000f in the same order as their numbers.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000e;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000f;
  
  public static final int abc_btn_colored_material = 0x7f080010;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f080011;
  
  public static final int abc_btn_radio_material = 0x7f080012;
  
  public static final int abc_btn_radio_material_anim = 0x7f080013;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080014;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080015;
  
  /**
   * These tails, 00001 and 00012, are also five digits wide. With unequal widths the text order
   * would split from the numeric one: a tail of 2 would sort after 12, because '1' precedes '2' at
   * the first character.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080016;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080017;
  
  public static final int abc_cab_background_internal_bg = 0x7f080018;
  
  public static final int abc_cab_background_top_material = 0x7f080019;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001a;
  
  public static final int abc_control_background_material = 0x7f08001b;
  
  public static final int abc_dialog_material_background = 0x7f08001c;
  
  public static final int abc_edit_text_material = 0x7f08001d;
  
  public static final int abc_ic_ab_back_material = 0x7f08001e;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001f;
  
  public static final int abc_ic_clear_material = 0x7f080020;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080021;
  
  public static final int abc_ic_go_search_api_material = 0x7f080022;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080023;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080024;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080025;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080026;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080027;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080028;
  
  public static final int abc_ic_search_api_material = 0x7f080029;
  
  public static final int abc_ic_star_black_16dp = 0x7f08002a;
  
  public static final int abc_ic_star_black_36dp = 0x7f08002b;
  
  public static final int abc_ic_star_black_48dp = 0x7f08002c;
  
  public static final int abc_ic_star_half_black_16dp = 0x7f08002d;
  
  public static final int abc_ic_star_half_black_36dp = 0x7f08002e;
  
  public static final int abc_ic_star_half_black_48dp = 0x7f08002f;
  
  public static final int abc_ic_voice_search_api_material = 0x7f080030;
  
  public static final int abc_item_background_holo_dark = 0x7f080031;
  
  public static final int abc_item_background_holo_light = 0x7f080032;
  
  public static final int abc_list_divider_material = 0x7f080033;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f080034;
  
  public static final int abc_list_focused_holo = 0x7f080035;
  
  public static final int abc_list_longpressed_holo = 0x7f080036;
  
  public static final int abc_list_pressed_holo_dark = 0x7f080037;
  
  public static final int abc_list_pressed_holo_light = 0x7f080038;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080039;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08003a;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08003b;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f08003c;
  
  public static final int abc_list_selector_holo_dark = 0x7f08003d;
  
  public static final int abc_list_selector_holo_light = 0x7f08003e;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003f;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f080040;
  
  public static final int abc_ratingbar_indicator_material = 0x7f080041;
  
  public static final int abc_ratingbar_material = 0x7f080042;
  
  public static final int abc_ratingbar_small_material = 0x7f080043;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080044;
  
  /**
   * Both to_pressed names, ending in 000 and 005, follow abc_scrubber_control_off_mtrl_alpha at
   * 0x0044, because after the shared abc_scrubber_control_ prefix 'o' sorts before 't'.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080045;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080046;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080047;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080048;
  
  public static final int abc_seekbar_thumb_material = 0x7f080049;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f08004a;
  
  public static final int abc_seekbar_track_material = 0x7f08004b;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004c;
  
  public static final int abc_spinner_textfield_background_material = 0x7f08004d;
  
  /**
   * abc_switch_thumb_material at 0x004e comes before abc_switch_track_mtrl_alpha at 0x004f because
   * "th" sorts below "tr"; the words after that point play no part in the order.
   */
  public static final int abc_switch_thumb_material = 0x7f08004e;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004f;
  
  public static final int abc_tab_indicator_material = 0x7f080050;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080051;
  
  public static final int abc_text_cursor_material = 0x7f080052;
  
  /**
   * The six text-select-handle names run from 0x0053 to 0x0058 as left, middle and right, each
   * followed by its _light form after its _dark form. Here alphabetical order happens to match
   * left-to-right order, but only by spelling.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080053;
  
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080054;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080055;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080056;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080057;
  
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080058;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080059;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f08005a;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005b;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005c;
  
  public static final int abc_textfield_search_material = 0x7f08005d;
  
  /**
   * Last of the abc_ run at 0x005e. amp1 takes the very next value, 0x005f, so the run ends with
   * no gap.
   */
  public static final int abc_vector_test = 0x7f08005e;
  
  /**
   * amp1 to amp7 take 0x005f to 0x0065, so ampN equals 0x7f08005e + N; for amp4 that gives
   * 0x7f080062. A single-digit suffix keeps text and numeric order equal. An amp10 would break
   * that, since it would sort between amp1 and amp2.
   */
  public static final int amp1 = 0x7f08005f;
  
  public static final int amp2 = 0x7f080060;
  
  public static final int amp3 = 0x7f080061;
  
  public static final int amp4 = 0x7f080062;
  
  public static final int amp5 = 0x7f080063;
  
  public static final int amp6 = 0x7f080064;
  
  public static final int amp7 = 0x7f080065;
  
  /**
   * arrow_left precedes arrow_top because 'l' sorts before 't'. Both fall between amp7 and
   * avd_hide_password because their second character, 'r', comes after the 'm' of amp and before
   * the 'v' of avd.
   */
  public static final int arrow_left = 0x7f080066;
  
  public static final int arrow_top = 0x7f080067;
  
  public static final int avd_hide_password = 0x7f080068;
  
  public static final int avd_show_password = 0x7f080069;
  
  /**
   * back at 0x006a is a prefix of background, so it sorts first and background gets 0x006b. Any
   * name placed between them would have to start with "back" and continue with a character lower
   * than 'g'.
   */
  public static final int back = 0x7f08006a;
  
  public static final int background = 0x7f08006b;
  
  /**
   * Starts a run of 66 bg_ names, 0x006c to 0x00ad (173 − 108 + 1 = 66). bg_ sorts before
   * black_background because 'g' precedes 'l', which is why that name comes after the whole run,
   * at 0x00ae.
   */
  public static final int bg_admission = 0x7f08006c;
  
  public static final int bg_admission_mask = 0x7f08006d;
  
  public static final int bg_auto_reply_head = 0x7f08006e;
  
  public static final int bg_calling_card = 0x7f08006f;
  
  public static final int bg_click_view = 0x7f080070;
  
  public static final int bg_comments = 0x7f080071;
  
  public static final int bg_daily_lucky = 0x7f080072;
  
  public static final int bg_daily_lucky_btn = 0x7f080073;
  
  public static final int bg_daily_lucky_btn_clicked = 0x7f080074;
  
  /**
   * bg_daily_lucky_click comes after both _btn names rather than straight after bg_daily_lucky:
   * its tail "click" is compared with "btn", and 'b' comes first. Names with a shared stem can
   * therefore be split by others that share it too.
   */
  public static final int bg_daily_lucky_click = 0x7f080075;
  
  public static final int bg_dialog_top_msg = 0x7f080076;
  
  public static final int bg_dialog_vip_button = 0x7f080077;
  
  public static final int bg_dialog_vip_divider = 0x7f080078;
  
  public static final int bg_gift = 0x7f080079;
  
  public static final int bg_gift_list_item = 0x7f08007a;
  
  public static final int bg_gift_pgb = 0x7f08007b;
  
  public static final int bg_gift_retry = 0x7f08007c;
  
  public static final int bg_gift_spinner = 0x7f08007d;
  
  public static final int bg_gradient_left = 0x7f08007e;
  
  public static final int bg_gradient_right = 0x7f08007f;
  
  public static final int bg_group_chat_receiver_message = 0x7f080080;
  
  public static final int bg_group_horn_left = 0x7f080081;
  
  public static final int bg_group_horn_right = 0x7f080082;
  
  public static final int bg_group_receiver_message = 0x7f080083;
  
  public static final int bg_group_send_message = 0x7f080084;
  
  public static final int bg_homepage_banner_item_loading = 0x7f080085;
  
  public static final int bg_info_edit_about = 0x7f080086;
  
  public static final int bg_info_edit_about_select = 0x7f080087;
  
  public static final int bg_inquire_nor = 0x7f080088;
  
  public static final int bg_inquire_selected = 0x7f080089;
  
  public static final int bg_install = 0x7f08008a;
  
  public static final int bg_item_gift_spin = 0x7f08008b;
  
  /**
   * The six numbered names take 0x008c to 0x0091, and the lettered ones follow at 0x0092 to
   * 0x0094, because the digits '1' to '6' sort before any lowercase letter. Among the lettered
   * names, ar, en and ru keep plain alphabetical order.
   */
  public static final int bg_language_choose_1 = 0x7f08008c;
  
  public static final int bg_language_choose_2 = 0x7f08008d;
  
  public static final int bg_language_choose_3 = 0x7f08008e;
  
  public static final int bg_language_choose_4 = 0x7f08008f;
  
  public static final int bg_language_choose_5 = 0x7f080090;
  
  public static final int bg_language_choose_6 = 0x7f080091;
  
  public static final int bg_language_choose_ar = 0x7f080092;
  
  public static final int bg_language_choose_en = 0x7f080093;
  
  public static final int bg_language_choose_ru = 0x7f080094;
  
  /**
   * bg_language_grid_selected follows the nine choose names at 0x0095, because at the first point
   * of difference 'c' sorts before 'g'.
   */
  public static final int bg_language_grid_selected = 0x7f080095;
  
  public static final int bg_my_head_root = 0x7f080096;
  
  public static final int bg_open_recycleview = 0x7f080097;
  
  public static final int bg_people_item_loading = 0x7f080098;
  
  public static final int bg_perinfo_head = 0x7f080099;
  
  public static final int bg_receiver_message = 0x7f08009a;
  
  public static final int bg_recommend = 0x7f08009b;
  
  public static final int bg_recommend_btn = 0x7f08009c;
  
  public static final int bg_reward_duration = 0x7f08009d;
  
  public static final int bg_search_box = 0x7f08009e;
  
  public static final int bg_show_progress = 0x7f08009f;
  
  public static final int bg_sign_tip = 0x7f0800a0;
  
  /**
   * Names are used exactly as spelled. A Java reference with any other spelling names no field and
   * fails to compile, so renaming one of these means updating every caller in the same change.
   */
  public static final int bg_sign_tommorrw = 0x7f0800a1;
  
  public static final int bg_sign_tommorrw_glod = 0x7f0800a2;
  
  /**
   * Each spin and sign name has a _gold twin placed directly after it, such as 0x00a3 and 0x00a4
   * here, because the twin only adds a suffix to the plain name.
   */
  public static final int bg_spin_tommorrw_left = 0x7f0800a3;
  
  public static final int bg_spin_tommorrw_left_gold = 0x7f0800a4;
  
  public static final int bg_spotlight = 0x7f0800a5;
  
  public static final int bg_time = 0x7f0800a6;
  
  public static final int bg_transparent = 0x7f0800a7;
  
  public static final int bg_view_ranking = 0x7f0800a8;
  
  public static final int bg_vip_dialog = 0x7f0800a9;
  
  public static final int bg_warning = 0x7f0800aa;
  
  public static final int bg_warning_error_loading = 0x7f0800ab;
  
  public static final int bg_warning_retry = 0x7f0800ac;
  
  /**
   * bg_wheel_circle2_gold closes the bg_ run at 0x00ad. Its plain partner is not in this run:
   * ic_wheel_circle2 sits at 0x029a, far down the list, because the ic_ prefix decides where that
   * name goes.
   */
  public static final int bg_wheel_circle2_gold = 0x7f0800ad;
  
  public static final int black_background = 0x7f0800ae;
  
  /**
   * The _progress name extends the _loading name, so it follows directly at 0x00b0. The odd prefix
   * is kept as it stands.
   */
  public static final int brvah_sample_footer_loading = 0x7f0800af;
  
  public static final int brvah_sample_footer_loading_progress = 0x7f0800b0;
  
  /**
   * btn_checkbox_checked_mtrl sorts before btn_checkbox_checked_to_unchecked_mtrl_animation
   * because at the first difference 'm' precedes 't'. Each state name is therefore followed by the
   * transition name that begins with it, and the same holds for the radio names at 0x00b6 to
   * 0x00b9.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800b1;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b2;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b3;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800b4;
  
  public static final int btn_order_inquire_bg = 0x7f0800b5;
  
  public static final int btn_radio_off_mtrl = 0x7f0800b6;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800b7;
  
  public static final int btn_radio_on_mtrl = 0x7f0800b8;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800b9;
  
  /**
   * The trailing 20 is part of the identifier. Nothing in this class reads or derives any quantity
   * from digits inside a name.
   */
  public static final int btn_round_purple_20 = 0x7f0800ba;
  
  public static final int btn_voice_press = 0x7f0800bb;
  
  /**
   * call_name_gradient, at 0x00bd, sorts before calling at 0x00be because its fifth character,
   * '_', is lower than 'i'. The calling_card_ names then follow calling itself, since calling is
   * their prefix.
   */
  public static final int cake = 0x7f0800bc;
  
  public static final int call_name_gradient = 0x7f0800bd;
  
  public static final int calling = 0x7f0800be;
  
  /**
   * calling_card_btn_grey comes directly after calling_card_btn at 0x00c0, and
   * calling_card_divider follows at 0x00c1 because "btn" sorts below "divider" on 'b' against 'd'.
   */
  public static final int calling_card_btn = 0x7f0800bf;
  
  public static final int calling_card_btn_grey = 0x7f0800c0;
  
  public static final int calling_card_divider = 0x7f0800c1;
  
  public static final int calling_card_gold = 0x7f0800c2;
  
  public static final int calling_card_icon = 0x7f0800c3;
  
  public static final int calling_card_time = 0x7f0800c4;
  
  public static final int calling_card_title = 0x7f0800c5;
  
  public static final int choose_photo = 0x7f0800c6;
  
  public static final int choose_video = 0x7f0800c7;
  
  public static final int circle_button_bg = 0x7f0800c8;
  
  /**
   * Fourteen com_accountkit_ names fill 0x00c9 to 0x00d6. Like every other value here, they are
   * ordinary constants and share the same numbering as the app's own names.
   */
  public static final int com_accountkit_check_sms = 0x7f0800c9;
  
  public static final int com_accountkit_code_fb = 0x7f0800ca;
  
  public static final int com_accountkit_code_fb_container = 0x7f0800cb;
  
  public static final int com_accountkit_device = 0x7f0800cc;
  
  public static final int com_accountkit_email = 0x7f0800cd;
  
  public static final int com_accountkit_error = 0x7f0800ce;
  
  public static final int com_accountkit_get_call = 0x7f0800cf;
  
  public static final int com_accountkit_get_call_container = 0x7f0800d0;
  
  public static final int com_accountkit_input_cursor = 0x7f0800d1;
  
  public static final int com_accountkit_pencil = 0x7f0800d2;
  
  public static final int com_accountkit_progress_complete = 0x7f0800d3;
  
  public static final int com_accountkit_progress_complete_vector = 0x7f0800d4;
  
  public static final int com_accountkit_progress_ring = 0x7f0800d5;
  
  public static final int com_accountkit_spinner_triangle = 0x7f0800d6;
  
  /**
   * Twenty-eight com_facebook_ names fill 0x00d7 to 0x00f2 (242 − 215 + 1 = 28). They are
   * interleaved with no other prefix, because com_f sorts after com_a and before any name starting
   * with "comm".
   */
  public static final int com_facebook_auth_dialog_background = 0x7f0800d7;
  
  public static final int com_facebook_auth_dialog_cancel_background = 0x7f0800d8;
  
  public static final int com_facebook_auth_dialog_header_background = 0x7f0800d9;
  
  public static final int com_facebook_button_background = 0x7f0800da;
  
  public static final int com_facebook_button_icon = 0x7f0800db;
  
  /**
   * button_icon, button_icon_blue and button_icon_white take 0x00db, 0x00dc and 0x00dd. The two
   * colour forms follow the base name, with blue ahead of white because 'b' precedes 'w'.
   */
  public static final int com_facebook_button_icon_blue = 0x7f0800dc;
  
  public static final int com_facebook_button_icon_white = 0x7f0800dd;
  
  public static final int com_facebook_button_like_background = 0x7f0800de;
  
  public static final int com_facebook_button_like_icon_selected = 0x7f0800df;
  
  public static final int com_facebook_button_login_background = 0x7f0800e0;
  
  public static final int com_facebook_button_login_logo = 0x7f0800e1;
  
  public static final int com_facebook_button_login_silver_background = 0x7f0800e2;
  
  public static final int com_facebook_button_send_background = 0x7f0800e3;
  
  public static final int com_facebook_button_send_icon_blue = 0x7f0800e4;
  
  public static final int com_facebook_button_send_icon_white = 0x7f0800e5;
  
  public static final int com_facebook_close = 0x7f0800e6;
  
  public static final int com_facebook_favicon_blue = 0x7f0800e7;
  
  public static final int com_facebook_profile_picture_blank_portrait = 0x7f0800e8;
  
  public static final int com_facebook_profile_picture_blank_square = 0x7f0800e9;
  
  public static final int com_facebook_send_button_icon = 0x7f0800ea;
  
  /**
   * The black tooltip names use the tails background, bottomnub, topnub and xout at 0x00eb to
   * 0x00ee. The blue set repeats the same tails, so each blue entry is its black partner plus 4;
   * for example, 0x00ee + 4 = 0x00f2 for xout.
   */
  public static final int com_facebook_tooltip_black_background = 0x7f0800eb;
  
  public static final int com_facebook_tooltip_black_bottomnub = 0x7f0800ec;
  
  public static final int com_facebook_tooltip_black_topnub = 0x7f0800ed;
  
  public static final int com_facebook_tooltip_black_xout = 0x7f0800ee;
  
  public static final int com_facebook_tooltip_blue_background = 0x7f0800ef;
  
  public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0800f0;
  
  public static final int com_facebook_tooltip_blue_topnub = 0x7f0800f1;
  
  public static final int com_facebook_tooltip_blue_xout = 0x7f0800f2;
  
  /**
   * Every common_ name follows every com_ name because at the fourth character '_' is lower than
   * 'm'. common_full_open_on_phone takes 0x00f3, ahead of the google names, because 'f' precedes
   * 'g'.
   */
  public static final int common_full_open_on_phone = 0x7f0800f3;
  
  /**
   * Eighteen names from 0x00f4 to 0x0105 cover an icon form and a text form, each with the same
   * nine tails: dark, dark_focused, dark_normal, dark_normal_background, disabled, light,
   * light_focused, light_normal and light_normal_background. A text entry is therefore its icon
   * partner plus 9, as in 0x00f4 + 9 = 0x00fd for dark.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f0800f4;
  
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800f5;
  
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800f6;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800f7;
  
  public static final int common_google_signin_btn_icon_disabled = 0x7f0800f8;
  
  public static final int common_google_signin_btn_icon_light = 0x7f0800f9;
  
  public static final int common_google_signin_btn_icon_light_focused = 0x7f0800fa;
  
  public static final int common_google_signin_btn_icon_light_normal = 0x7f0800fb;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800fc;
  
  public static final int common_google_signin_btn_text_dark = 0x7f0800fd;
  
  public static final int common_google_signin_btn_text_dark_focused = 0x7f0800fe;
  
  public static final int common_google_signin_btn_text_dark_normal = 0x7f0800ff;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080100;
  
  public static final int common_google_signin_btn_text_disabled = 0x7f080101;
  
  public static final int common_google_signin_btn_text_light = 0x7f080102;
  
  public static final int common_google_signin_btn_text_light_focused = 0x7f080103;
  
  public static final int common_google_signin_btn_text_light_normal = 0x7f080104;
  
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080105;
  
  public static final int cv_bg_material = 0x7f080106;
  
  /**
   * The default_ names pair a purpose word with a colour, and black sorts before white inside each
   * pair. The keyboard name has only a white form, so the record pair starts at 0x0108.
   */
  public static final int default_keyboard_icon_white = 0x7f080107;
  
  public static final int default_record_icon_black = 0x7f080108;
  
  public static final int default_record_icon_white = 0x7f080109;
  
  public static final int default_right_icon_black = 0x7f08010a;
  
  public static final int default_right_icon_white = 0x7f08010b;
  
  /**
   * Six design_ names fill 0x010c to 0x0111. design_ic_visibility_off follows design_ic_visibility
   * directly because it only adds a suffix.
   */
  public static final int design_bottom_navigation_item_background = 0x7f08010c;
  
  public static final int design_fab_background = 0x7f08010d;
  
  public static final int design_ic_visibility = 0x7f08010e;
  
  public static final int design_ic_visibility_off = 0x7f08010f;
  
  public static final int design_password_eye = 0x7f080110;
  
  public static final int design_snackbar_background = 0x7f080111;
  
  public static final int dialog_bind_phone = 0x7f080112;
  
  public static final int dialog_gift_bg = 0x7f080113;
  
  public static final int down = 0x7f080114;
  
  /**
   * The four drawable_ names sort on their next word: female, gradient, info and male give 0x0115,
   * 0x0116, 0x0117 and 0x0118, with send at 0x0119 and wallet at 0x011a after them.
   */
  public static final int drawable_female_and_age = 0x7f080115;
  
  public static final int drawable_gradient = 0x7f080116;
  
  public static final int drawable_info_edit_submit_btn = 0x7f080117;
  
  public static final int drawable_male_and_age = 0x7f080118;
  
  public static final int drawable_send_gift = 0x7f080119;
  
  public static final int drawable_wallet_off = 0x7f08011a;
  
  public static final int earth = 0x7f08011b;
  
  public static final int edit_background_selector = 0x7f08011c;
  
  public static final int edit_bg = 0x7f08011d;
  
  public static final int edit_bg_red = 0x7f08011e;
  
  /**
   * Eighty emoji_ names fill 0x011f to 0x016e. Their hex tails are compared as text, one character
   * at a time, so the values follow the spelling of each tail and not the size of the number
   * written in it.
   */
  public static final int emoji_0x1f319 = 0x7f08011f;
  
  /**
   * emoji_0x1f319 precedes emoji_0x1f31f because '9' (0x39) sorts below 'f' (0x66). In this case
   * text order and numeric order agree.
   */
  public static final int emoji_0x1f31f = 0x7f080120;
  
  public static final int emoji_0x1f339 = 0x7f080121;
  
  public static final int emoji_0x1f33b = 0x7f080122;
  
  public static final int emoji_0x1f341 = 0x7f080123;
  
  public static final int emoji_0x1f343 = 0x7f080124;
  
  public static final int emoji_0x1f37a = 0x7f080125;
  
  public static final int emoji_0x1f380 = 0x7f080126;
  
  public static final int emoji_0x1f381 = 0x7f080127;
  
  public static final int emoji_0x1f382 = 0x7f080128;
  
  public static final int emoji_0x1f385 = 0x7f080129;
  
  public static final int emoji_0x1f3e0 = 0x7f08012a;
  
  public static final int emoji_0x1f431 = 0x7f08012b;
  
  public static final int emoji_0x1f436 = 0x7f08012c;
  
  public static final int emoji_0x1f444 = 0x7f08012d;
  
  public static final int emoji_0x1f446 = 0x7f08012e;
  
  public static final int emoji_0x1f447 = 0x7f08012f;
  
  public static final int emoji_0x1f448 = 0x7f080130;
  
  public static final int emoji_0x1f449 = 0x7f080131;
  
  public static final int emoji_0x1f44a = 0x7f080132;
  
  public static final int emoji_0x1f44c = 0x7f080133;
  
  public static final int emoji_0x1f44d = 0x7f080134;
  
  public static final int emoji_0x1f44e = 0x7f080135;
  
  public static final int emoji_0x1f44f = 0x7f080136;
  
  public static final int emoji_0x1f457 = 0x7f080137;
  
  public static final int emoji_0x1f466 = 0x7f080138;
  
  public static final int emoji_0x1f467 = 0x7f080139;
  
  public static final int emoji_0x1f468 = 0x7f08013a;
  
  public static final int emoji_0x1f469 = 0x7f08013b;
  
  public static final int emoji_0x1f47b = 0x7f08013c;
  
  public static final int emoji_0x1f47f = 0x7f08013d;
  
  public static final int emoji_0x1f48e = 0x7f08013e;
  
  public static final int emoji_0x1f494 = 0x7f08013f;
  
  public static final int emoji_0x1f4a3 = 0x7f080140;
  
  public static final int emoji_0x1f4aa = 0x7f080141;
  
  public static final int emoji_0x1f4f1 = 0x7f080142;
  
  public static final int emoji_0x1f50d = 0x7f080143;
  
  public static final int emoji_0x1f559 = 0x7f080144;
  
  public static final int emoji_0x1f601 = 0x7f080145;
  
  public static final int emoji_0x1f602 = 0x7f080146;
  
  public static final int emoji_0x1f603 = 0x7f080147;
  
  public static final int emoji_0x1f604 = 0x7f080148;
  
  public static final int emoji_0x1f609 = 0x7f080149;
  
  public static final int emoji_0x1f60a = 0x7f08014a;
  
  public static final int emoji_0x1f60c = 0x7f08014b;
  
  public static final int emoji_0x1f60d = 0x7f08014c;
  
  public static final int emoji_0x1f60f = 0x7f08014d;
  
  public static final int emoji_0x1f612 = 0x7f08014e;
  
  public static final int emoji_0x1f613 = 0x7f08014f;
  
  public static final int emoji_0x1f614 = 0x7f080150;
  
  public static final int emoji_0x1f616 = 0x7f080151;
  
  public static final int emoji_0x1f618 = 0x7f080152;
  
  public static final int emoji_0x1f61a = 0x7f080153;
  
  public static final int emoji_0x1f61c = 0x7f080154;
  
  public static final int emoji_0x1f61d = 0x7f080155;
  
  public static final int emoji_0x1f61e = 0x7f080156;
  
  public static final int emoji_0x1f620 = 0x7f080157;
  
  public static final int emoji_0x1f621 = 0x7f080158;
  
  public static final int emoji_0x1f622 = 0x7f080159;
  
  public static final int emoji_0x1f623 = 0x7f08015a;
  
  public static final int emoji_0x1f625 = 0x7f08015b;
  
  public static final int emoji_0x1f628 = 0x7f08015c;
  
  public static final int emoji_0x1f62a = 0x7f08015d;
  
  public static final int emoji_0x1f62d = 0x7f08015e;
  
  public static final int emoji_0x1f630 = 0x7f08015f;
  
  public static final int emoji_0x1f631 = 0x7f080160;
  
  public static final int emoji_0x1f632 = 0x7f080161;
  
  public static final int emoji_0x1f633 = 0x7f080162;
  
  public static final int emoji_0x1f637 = 0x7f080163;
  
  /**
   * emoji_0x1f637 and emoji_0x1f64f first differ at '3' against '4'. Every tail in this stretch
   * has five hex digits, which keeps text order equal to numeric order here.
   */
  public static final int emoji_0x1f64f = 0x7f080164;
  
  public static final int emoji_0x1f697 = 0x7f080165;
  
  /**
   * emoji_0x2600 comes straight after emoji_0x1f697, at 0x0166, even though 0x2600 is numerically
   * smaller, because the first differing characters are '1' and '2'. From here the four-digit
   * tails follow, and the values track the spelling.
   */
  public static final int emoji_0x2600 = 0x7f080166;
  
  public static final int emoji_0x2601 = 0x7f080167;
  
  public static final int emoji_0x2614 = 0x7f080168;
  
  public static final int emoji_0x2615 = 0x7f080169;
  
  public static final int emoji_0x26a1 = 0x7f08016a;
  
  public static final int emoji_0x26bd = 0x7f08016b;
  
  public static final int emoji_0x270a = 0x7f08016c;
  
  public static final int emoji_0x270c = 0x7f08016d;
  
  public static final int emoji_0x2764 = 0x7f08016e;
  
  /**
   * emoticon_bg, at 0x016f, follows the whole emoji run because "emoj" and "emot" differ at 'j'
   * against 't'. empty_drawable follows it, since 'o' precedes 'p'.
   */
  public static final int emoticon_bg = 0x7f08016f;
  
  public static final int empty_drawable = 0x7f080170;
  
  /**
   * Four environment_switcher_ names take 0x0171 to 0x0174, with bg_selector first, then divider,
   * then the two ic_ names in letter order.
   */
  public static final int environment_switcher_bg_selector = 0x7f080171;
  
  public static final int environment_switcher_divider = 0x7f080172;
  
  public static final int environment_switcher_ic_arrow = 0x7f080173;
  
  public static final int environment_switcher_ic_bookmark = 0x7f080174;
  
  public static final int follow_add = 0x7f080175;
  
  public static final int gender = 0x7f080176;
  
  /**
   * The gift_ names sort as below_arrow, default, downloading, re_downloading and top.
   * re_downloading is separated from downloading by nothing, because 'd' and 'r' already order it
   * after the other two.
   */
  public static final int gift_below_arrow = 0x7f080177;
  
  public static final int gift_default = 0x7f080178;
  
  public static final int gift_downloading = 0x7f080179;
  
  public static final int gift_re_downloading = 0x7f08017a;
  
  public static final int gift_top = 0x7f08017b;
  
  /**
   * giftstore_gold comes after every gift_ name because at the fifth character '_' sorts below
   * 's'.
   */
  public static final int giftstore_gold = 0x7f08017c;
  
  public static final int googleg_disabled_color_18 = 0x7f08017d;
  
  public static final int googleg_standard_color_18 = 0x7f08017e;
  
  public static final int gray_radius = 0x7f08017f;
  
  /**
   * home_lock and home_unlock come before the homepage_ names because at the fifth character '_'
   * is lower than 'p'. Unlike the standalone lock and unlock further down, these two sit next to
   * each other.
   */
  public static final int home_lock = 0x7f080180;
  
  public static final int home_unlock = 0x7f080181;
  
  /**
   * Three homepage_call_gradient_ names take 0x0182 to 0x0184, and homepage_gradient follows at
   * 0x0185 because "call" sorts below "gradient".
   */
  public static final int homepage_call_gradient_chatting = 0x7f080182;
  
  public static final int homepage_call_gradient_online = 0x7f080183;
  
  public static final int homepage_call_gradient_upload = 0x7f080184;
  
  public static final int homepage_gradient = 0x7f080185;
  
  public static final int horn_animation = 0x7f080186;
  
  public static final int horn_animation_left = 0x7f080187;
  
  /**
   * Opens the largest run: 284 ic_ names, 0x0188 to 0x02a3 (675 − 392 + 1 = 284). ic_100off leads
   * because the digit '1' sorts before every lowercase letter.
   */
  public static final int ic_100off = 0x7f080188;
  
  public static final int ic_agree = 0x7f080189;
  
  public static final int ic_agree_enable = 0x7f08018a;
  
  public static final int ic_app_upgrade_head = 0x7f08018b;
  
  public static final int ic_arrow_back_white = 0x7f08018c;
  
  public static final int ic_auto_reply = 0x7f08018d;
  
  public static final int ic_beauty_close = 0x7f08018e;
  
  public static final int ic_beauty_open = 0x7f08018f;
  
  public static final int ic_bg_record1 = 0x7f080190;
  
  public static final int ic_bg_record2 = 0x7f080191;
  
  public static final int ic_bind_phone = 0x7f080192;
  
  public static final int ic_bind_phone_bg = 0x7f080193;
  
  public static final int ic_button_icon_whatsapp = 0x7f080194;
  
  /**
   * The ic_call_ names sort handup, handup_enable, receive_missed, receive_success, send_missed
   * and send_success. The receive pair comes before the send pair because 'r' precedes 's'.
   */
  public static final int ic_call_handup = 0x7f080195;
  
  public static final int ic_call_handup_enable = 0x7f080196;
  
  public static final int ic_call_receive_missed = 0x7f080197;
  
  public static final int ic_call_receive_success = 0x7f080198;
  
  public static final int ic_call_send_missed = 0x7f080199;
  
  public static final int ic_call_send_success = 0x7f08019a;
  
  public static final int ic_calling_card = 0x7f08019b;
  
  /**
   * ic_calling_handup follows ic_calling_card, and both follow all the ic_call_ names, because at
   * the ninth character '_' is lower than 'i'.
   */
  public static final int ic_calling_handup = 0x7f08019c;
  
  public static final int ic_camera = 0x7f08019d;
  
  public static final int ic_camera_reverse = 0x7f08019e;
  
  public static final int ic_camera_reverse_2 = 0x7f08019f;
  
  public static final int ic_chacha = 0x7f0801a0;
  
  public static final int ic_chat_gift = 0x7f0801a1;
  
  public static final int ic_checked = 0x7f0801a2;
  
  public static final int ic_checked_big = 0x7f0801a3;
  
  public static final int ic_choose_language = 0x7f0801a4;
  
  public static final int ic_clear_text = 0x7f0801a5;
  
  public static final int ic_close_camera_bg = 0x7f0801a6;
  
  public static final int ic_close_dialog = 0x7f0801a7;
  
  public static final int ic_close_round = 0x7f0801a8;
  
  public static final int ic_comments_fail = 0x7f0801a9;
  
  public static final int ic_comments_success = 0x7f0801aa;
  
  public static final int ic_custom = 0x7f0801ab;
  
  public static final int ic_daily_lucky_arrow = 0x7f0801ac;
  
  public static final int ic_daily_lucky_left = 0x7f0801ad;
  
  public static final int ic_daily_lucky_right = 0x7f0801ae;
  
  /**
   * ic_decoration_1 to ic_decoration_6 take 0x01af to 0x01b4, so decoration N equals 0x7f0801ae +
   * N; for N = 3 that is 0x7f0801b1.
   */
  public static final int ic_decoration_1 = 0x7f0801af;
  
  public static final int ic_decoration_2 = 0x7f0801b0;
  
  public static final int ic_decoration_3 = 0x7f0801b1;
  
  public static final int ic_decoration_4 = 0x7f0801b2;
  
  public static final int ic_decoration_5 = 0x7f0801b3;
  
  public static final int ic_decoration_6 = 0x7f0801b4;
  
  /**
   * ic_default_female1 to 5 take 0x01b5 to 0x01b9, and ic_default_header follows at 0x01ba because
   * 'f' sorts before 'h'.
   */
  public static final int ic_default_female1 = 0x7f0801b5;
  
  public static final int ic_default_female2 = 0x7f0801b6;
  
  public static final int ic_default_female3 = 0x7f0801b7;
  
  public static final int ic_default_female4 = 0x7f0801b8;
  
  public static final int ic_default_female5 = 0x7f0801b9;
  
  public static final int ic_default_header = 0x7f0801ba;
  
  public static final int ic_dialog_close = 0x7f0801bb;
  
  public static final int ic_dialog_close_white = 0x7f0801bc;
  
  public static final int ic_dialog_no_calling_card = 0x7f0801bd;
  
  public static final int ic_dialog_svip = 0x7f0801be;
  
  public static final int ic_dialog_vip = 0x7f0801bf;
  
  /**
   * Nine ic_drawer_ names fill 0x01c0 to 0x01c8, ordered by the word after the prefix, from
   * account to voice.
   */
  public static final int ic_drawer_account = 0x7f0801c0;
  
  public static final int ic_drawer_alive = 0x7f0801c1;
  
  public static final int ic_drawer_call = 0x7f0801c2;
  
  public static final int ic_drawer_gold = 0x7f0801c3;
  
  public static final int ic_drawer_premium = 0x7f0801c4;
  
  public static final int ic_drawer_recharge = 0x7f0801c5;
  
  public static final int ic_drawer_record = 0x7f0801c6;
  
  public static final int ic_drawer_settings = 0x7f0801c7;
  
  public static final int ic_drawer_voice = 0x7f0801c8;
  
  public static final int ic_edit = 0x7f0801c9;
  
  public static final int ic_edit_grey = 0x7f0801ca;
  
  /**
   * Twelve ic_fab_ names fill 0x01cb to 0x01d6. Within each control, checked sorts before normal,
   * so each checked form has the lower value.
   */
  public static final int ic_fab_bg = 0x7f0801cb;
  
  public static final int ic_fab_camera_checked = 0x7f0801cc;
  
  public static final int ic_fab_camera_front = 0x7f0801cd;
  
  public static final int ic_fab_camera_normal = 0x7f0801ce;
  
  public static final int ic_fab_follow_checked = 0x7f0801cf;
  
  public static final int ic_fab_follow_normal = 0x7f0801d0;
  
  /**
   * ic_fab_menu_close follows ic_fab_menu at 0x01d2 because it only adds a suffix. Both sit
   * between the follow pair and the mic pair, since "me" falls between "fo" and "mi".
   */
  public static final int ic_fab_menu = 0x7f0801d1;
  
  public static final int ic_fab_menu_close = 0x7f0801d2;
  
  public static final int ic_fab_mic_checked = 0x7f0801d3;
  
  public static final int ic_fab_mic_normal = 0x7f0801d4;
  
  public static final int ic_fab_speaker_checked = 0x7f0801d5;
  
  public static final int ic_fab_speaker_normal = 0x7f0801d6;
  
  public static final int ic_facebook_logo = 0x7f0801d7;
  
  public static final int ic_fail_to_identify = 0x7f0801d8;
  
  public static final int ic_female = 0x7f0801d9;
  
  public static final int ic_filter = 0x7f0801da;
  
  public static final int ic_following = 0x7f0801db;
  
  public static final int ic_free_play = 0x7f0801dc;
  
  /**
   * ic_g_end and ic_g_start come before ic_get_2000 because at the fifth character '_' sorts below
   * 'e'.
   */
  public static final int ic_g_end = 0x7f0801dd;
  
  public static final int ic_g_start = 0x7f0801de;
  
  public static final int ic_get_2000 = 0x7f0801df;
  
  public static final int ic_get_it_bg = 0x7f0801e0;
  
  public static final int ic_gift = 0x7f0801e1;
  
  public static final int ic_gift_gold = 0x7f0801e2;
  
  public static final int ic_gift_nums_bg = 0x7f0801e3;
  
  public static final int ic_gift_receive_bg = 0x7f0801e4;
  
  public static final int ic_gift_send_bg = 0x7f0801e5;
  
  public static final int ic_go = 0x7f0801e6;
  
  public static final int ic_go_cloud_bg = 0x7f0801e7;
  
  /**
   * ic_gold_premium and ic_gold_small, at 0x01e8 and 0x01e9, precede ic_golds_1 because '_' sorts
   * below 's'. ic_google_logo then follows, since "gol" sorts below "goo".
   */
  public static final int ic_gold_premium = 0x7f0801e8;
  
  public static final int ic_gold_small = 0x7f0801e9;
  
  public static final int ic_golds_1 = 0x7f0801ea;
  
  public static final int ic_google_logo = 0x7f0801eb;
  
  public static final int ic_gp = 0x7f0801ec;
  
  public static final int ic_hara_logo = 0x7f0801ed;
  
  /**
   * ic_head_svip has four suffixed forms, _14, _42, _55 and _78, at 0x01ef to 0x01f2. All the
   * suffixes have two digits, so their text order matches their numeric order.
   */
  public static final int ic_head_svip = 0x7f0801ee;
  
  public static final int ic_head_svip_14 = 0x7f0801ef;
  
  public static final int ic_head_svip_42 = 0x7f0801f0;
  
  public static final int ic_head_svip_55 = 0x7f0801f1;
  
  public static final int ic_head_svip_78 = 0x7f0801f2;
  
  /**
   * ic_head_vip comes after every ic_head_svip name because 's' precedes 'v'. Its own suffixed
   * forms follow it at 0x01f4 to 0x01f6.
   */
  public static final int ic_head_vip = 0x7f0801f3;
  
  public static final int ic_head_vip_14 = 0x7f0801f4;
  
  public static final int ic_head_vip_42 = 0x7f0801f5;
  
  public static final int ic_head_vip_55 = 0x7f0801f6;
  
  public static final int ic_home_address = 0x7f0801f7;
  
  public static final int ic_homepage_follow = 0x7f0801f8;
  
  public static final int ic_homepage_followed = 0x7f0801f9;
  
  public static final int ic_homepage_follower = 0x7f0801fa;
  
  public static final int ic_homepage_text_chat = 0x7f0801fb;
  
  public static final int ic_homepage_text_chat_bg = 0x7f0801fc;
  
  public static final int ic_homepage_unfollow = 0x7f0801fd;
  
  public static final int ic_host_record = 0x7f0801fe;
  
  public static final int ic_income_notice = 0x7f0801ff;
  
  public static final int ic_income_report = 0x7f080200;
  
  public static final int ic_info_address = 0x7f080201;
  
  public static final int ic_info_edit = 0x7f080202;
  
  public static final int ic_info_edit_black = 0x7f080203;
  
  public static final int ic_inquire = 0x7f080204;
  
  public static final int ic_ios = 0x7f080205;
  
  public static final int ic_issue = 0x7f080206;
  
  /**
   * ic_item_recv, ic_item_recv_alpha_40 and ic_item_recv_content_half take 0x0207 to 0x0209.
   * ic_item_send follows at 0x020a because "recv" sorts below "send".
   */
  public static final int ic_item_recv = 0x7f080207;
  
  public static final int ic_item_recv_alpha_40 = 0x7f080208;
  
  public static final int ic_item_recv_content_half = 0x7f080209;
  
  public static final int ic_item_send = 0x7f08020a;
  
  public static final int ic_keyboard_et_border_black = 0x7f08020b;
  
  public static final int ic_keyboard_et_border_white = 0x7f08020c;
  
  /**
   * ic_keyboard_sent_empty follows ic_keyboard_sent directly, at 0x020e, because it only adds a
   * suffix.
   */
  public static final int ic_keyboard_sent = 0x7f08020d;
  
  public static final int ic_keyboard_sent_empty = 0x7f08020e;
  
  public static final int ic_language = 0x7f08020f;
  
  public static final int ic_level = 0x7f080210;
  
  public static final int ic_lily_default = 0x7f080211;
  
  public static final int ic_location = 0x7f080212;
  
  public static final int ic_login_bg = 0x7f080213;
  
  public static final int ic_logo_name = 0x7f080214;
  
  public static final int ic_lucky = 0x7f080215;
  
  public static final int ic_male = 0x7f080216;
  
  public static final int ic_mark_select = 0x7f080217;
  
  public static final int ic_mark_unselect = 0x7f080218;
  
  public static final int ic_match_go = 0x7f080219;
  
  public static final int ic_member = 0x7f08021a;
  
  public static final int ic_message_icon = 0x7f08021b;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f08021c;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f08021d;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f08021e;
  
  public static final int ic_nav_right = 0x7f08021f;
  
  public static final int ic_no_following = 0x7f080220;
  
  public static final int ic_no_gift_pack = 0x7f080221;
  
  public static final int ic_notice_end = 0x7f080222;
  
  public static final int ic_notice_start = 0x7f080223;
  
  public static final int ic_open_box = 0x7f080224;
  
  public static final int ic_open_view = 0x7f080225;
  
  public static final int ic_pack = 0x7f080226;
  
  public static final int ic_paytype_paypal = 0x7f080227;
  
  public static final int ic_paytype_paytm = 0x7f080228;
  
  public static final int ic_phone = 0x7f080229;
  
  /**
   * The ic_premium_ names run from discount at 0x022a through the weal_ group. The weal_ names all
   * start with 'w', so they come after icon_big, message, top and video.
   */
  public static final int ic_premium_discount = 0x7f08022a;
  
  public static final int ic_premium_icon_big = 0x7f08022b;
  
  public static final int ic_premium_message = 0x7f08022c;
  
  public static final int ic_premium_top = 0x7f08022d;
  
  public static final int ic_premium_video = 0x7f08022e;
  
  /**
   * Ten ic_premium_weal_ names fill 0x022f to 0x0238, ordered by their last word, from badge to
   * video.
   */
  public static final int ic_premium_weal_badge = 0x7f08022f;
  
  public static final int ic_premium_weal_car = 0x7f080230;
  
  public static final int ic_premium_weal_follow = 0x7f080231;
  
  public static final int ic_premium_weal_lucky_spin = 0x7f080232;
  
  public static final int ic_premium_weal_msg = 0x7f080233;
  
  public static final int ic_premium_weal_phone = 0x7f080234;
  
  public static final int ic_premium_weal_rating = 0x7f080235;
  
  public static final int ic_premium_weal_recharge = 0x7f080236;
  
  public static final int ic_premium_weal_service = 0x7f080237;
  
  public static final int ic_premium_weal_video = 0x7f080238;
  
  /**
   * ic_premiun_bg follows the whole ic_premium_ run at 0x0239 because "premium" and "premiun"
   * differ at 'm' against 'n'. The name is used as it stands.
   */
  public static final int ic_premiun_bg = 0x7f080239;
  
  /**
   * ic_property, ic_property_big and ic_property_medium take 0x023a to 0x023c; the suffixed forms
   * follow the base name, with big ahead of medium.
   */
  public static final int ic_property = 0x7f08023a;
  
  public static final int ic_property_big = 0x7f08023b;
  
  public static final int ic_property_medium = 0x7f08023c;
  
  public static final int ic_quick_match_background = 0x7f08023d;
  
  public static final int ic_radar_circle = 0x7f08023e;
  
  public static final int ic_radiobtn_normal = 0x7f08023f;
  
  public static final int ic_radiobtn_selected = 0x7f080240;
  
  public static final int ic_rank_gift = 0x7f080241;
  
  public static final int ic_rank_heat = 0x7f080242;
  
  public static final int ic_rank_premium_bg = 0x7f080243;
  
  public static final int ic_rank_premium_icon = 0x7f080244;
  
  public static final int ic_rank_star = 0x7f080245;
  
  /**
   * first, second and third at 0x0246 to 0x0248 happen to sort in the same order as their meaning,
   * but only because 'f', 's' and 't' are in that alphabetical order.
   */
  public static final int ic_ranking_first = 0x7f080246;
  
  public static final int ic_ranking_second = 0x7f080247;
  
  public static final int ic_ranking_third = 0x7f080248;
  
  public static final int ic_recharge = 0x7f080249;
  
  public static final int ic_recharge_icon = 0x7f08024a;
  
  public static final int ic_record = 0x7f08024b;
  
  public static final int ic_record_close = 0x7f08024c;
  
  public static final int ic_record_info = 0x7f08024d;
  
  public static final int ic_rematch = 0x7f08024e;
  
  /**
   * ic_satisfied and its _checked form sit at 0x024f and 0x0250, while ic_unsatisfied sits at
   * 0x027c. Names about related things can lie far apart when their first letters differ.
   */
  public static final int ic_satisfied = 0x7f08024f;
  
  public static final int ic_satisfied_checked = 0x7f080250;
  
  public static final int ic_search = 0x7f080251;
  
  public static final int ic_search_hint = 0x7f080252;
  
  public static final int ic_send_gift = 0x7f080253;
  
  public static final int ic_send_msg = 0x7f080254;
  
  public static final int ic_sign_in_back = 0x7f080255;
  
  /**
   * ic_signed and ic_signed_gold come before the ic_signin_ names because "signe" sorts below
   * "signi".
   */
  public static final int ic_signed = 0x7f080256;
  
  public static final int ic_signed_gold = 0x7f080257;
  
  public static final int ic_signin_detail = 0x7f080258;
  
  public static final int ic_signin_enter = 0x7f080259;
  
  public static final int ic_signin_enter_gold = 0x7f08025a;
  
  public static final int ic_small_spin = 0x7f08025b;
  
  public static final int ic_small_spin_gold = 0x7f08025c;
  
  /**
   * The ic_spin_ names sort box, gold, kiss, perm, sign_success, tip and tip_gold. Each _gold tail
   * either follows its base name or stands alone.
   */
  public static final int ic_spin_box = 0x7f08025d;
  
  public static final int ic_spin_gold = 0x7f08025e;
  
  public static final int ic_spin_kiss = 0x7f08025f;
  
  public static final int ic_spin_perm = 0x7f080260;
  
  public static final int ic_spin_sign_success = 0x7f080261;
  
  public static final int ic_spin_tip = 0x7f080262;
  
  public static final int ic_spin_tip_gold = 0x7f080263;
  
  public static final int ic_splash_logo = 0x7f080264;
  
  public static final int ic_store = 0x7f080265;
  
  /**
   * ic_svip, ic_svip_badge and ic_svip_big take 0x0266 to 0x0268. The suffixed forms follow the
   * base, with badge ahead of big because "ba" sorts below "bi".
   */
  public static final int ic_svip = 0x7f080266;
  
  public static final int ic_svip_badge = 0x7f080267;
  
  public static final int ic_svip_big = 0x7f080268;
  
  public static final int ic_sweep = 0x7f080269;
  
  public static final int ic_switch_on = 0x7f08026a;
  
  /**
   * Ten ic_tab_ names fill 0x026b to 0x0274 as five pairs, each plain name followed by its
   * _checked form, so a checked value is always its plain partner plus 1.
   */
  public static final int ic_tab_me = 0x7f08026b;
  
  public static final int ic_tab_me_checked = 0x7f08026c;
  
  public static final int ic_tab_message = 0x7f08026d;
  
  public static final int ic_tab_message_checked = 0x7f08026e;
  
  public static final int ic_tab_ranking = 0x7f08026f;
  
  public static final int ic_tab_ranking_checked = 0x7f080270;
  
  public static final int ic_tab_video = 0x7f080271;
  
  public static final int ic_tab_video_checked = 0x7f080272;
  
  /**
   * ic_tab_videochat follows both ic_tab_video names because after "video" the character '_' sorts
   * below 'c'. This keeps the video pair together, before the videochat pair.
   */
  public static final int ic_tab_videochat = 0x7f080273;
  
  public static final int ic_tab_videochat_checked = 0x7f080274;
  
  public static final int ic_tip_end = 0x7f080275;
  
  public static final int ic_tip_start = 0x7f080276;
  
  public static final int ic_top_black = 0x7f080277;
  
  public static final int ic_translate = 0x7f080278;
  
  public static final int ic_translate_normal = 0x7f080279;
  
  public static final int ic_translate_selected = 0x7f08027a;
  
  public static final int ic_unfollow = 0x7f08027b;
  
  public static final int ic_unsatisfied = 0x7f08027c;
  
  public static final int ic_unsatisfied_checked = 0x7f08027d;
  
  public static final int ic_unsign = 0x7f08027e;
  
  public static final int ic_unsign_gold = 0x7f08027f;
  
  public static final int ic_userlist_gradient = 0x7f080280;
  
  public static final int ic_video_background = 0x7f080281;
  
  /**
   * ic_video_call_disable and ic_video_call_enabled, at 0x0282 and 0x0283, differ in tail spelling
   * from the voice pair at 0x028f and 0x0290, which ends in enable. Each must be referenced
   * exactly as written.
   */
  public static final int ic_video_call_disable = 0x7f080282;
  
  public static final int ic_video_call_enabled = 0x7f080283;
  
  public static final int ic_video_fail = 0x7f080284;
  
  public static final int ic_video_gold = 0x7f080285;
  
  public static final int ic_video_lock = 0x7f080286;
  
  public static final int ic_video_pay_close = 0x7f080287;
  
  public static final int ic_video_play = 0x7f080288;
  
  public static final int ic_video_record_finish = 0x7f080289;
  
  public static final int ic_video_record_restart = 0x7f08028a;
  
  public static final int ic_video_suc = 0x7f08028b;
  
  public static final int ic_video_upload = 0x7f08028c;
  
  public static final int ic_vip = 0x7f08028d;
  
  public static final int ic_vip_big = 0x7f08028e;
  
  public static final int ic_voice_call_disable = 0x7f08028f;
  
  public static final int ic_voice_call_enable = 0x7f080290;
  
  public static final int ic_voice_fail = 0x7f080291;
  
  public static final int ic_voice_suc = 0x7f080292;
  
  public static final int ic_wallet = 0x7f080293;
  
  public static final int ic_wallet_bg = 0x7f080294;
  
  public static final int ic_wallet_glods = 0x7f080295;
  
  public static final int ic_whatsapp_icon = 0x7f080296;
  
  /**
   * Twelve ic_wheel_ names fill 0x0297 to 0x02a2, with each plain name followed by its _gold twin
   * where one exists.
   */
  public static final int ic_wheel_bg = 0x7f080297;
  
  public static final int ic_wheel_bg_gold = 0x7f080298;
  
  public static final int ic_wheel_circle = 0x7f080299;
  
  public static final int ic_wheel_circle2 = 0x7f08029a;
  
  public static final int ic_wheel_circle2_gold = 0x7f08029b;
  
  /**
   * ic_wheel_go, ic_wheel_go_gold and ic_wheel_gold_1 take 0x029c, 0x029d and 0x029e. go_gold
   * comes before gold_1 because after "go", '_' sorts below 'l'.
   */
  public static final int ic_wheel_go = 0x7f08029c;
  
  public static final int ic_wheel_go_gold = 0x7f08029d;
  
  /**
   * ic_wheel_gold_1 to ic_wheel_gold_3 take 0x029e to 0x02a0, so gold N equals 0x7f08029d + N.
   */
  public static final int ic_wheel_gold_1 = 0x7f08029e;
  
  public static final int ic_wheel_gold_2 = 0x7f08029f;
  
  public static final int ic_wheel_gold_3 = 0x7f0802a0;
  
  public static final int ic_wheel_kiss = 0x7f0802a1;
  
  public static final int ic_wheel_signed = 0x7f0802a2;
  
  /**
   * ic_zoom_out closes the ic_ run at 0x02a3. zoom_in, with no prefix, sorts to the very end of
   * the table at 0x037f.
   */
  public static final int ic_zoom_out = 0x7f0802a3;
  
  /**
   * Every icon_ name follows every ic_ name because at the third character '_' is lower than 'o'.
   * icon_daily_lucky_reward_N equals 0x7f0802a3 + N for N from 1 to 6.
   */
  public static final int icon_daily_lucky_reward_1 = 0x7f0802a4;
  
  public static final int icon_daily_lucky_reward_2 = 0x7f0802a5;
  
  public static final int icon_daily_lucky_reward_3 = 0x7f0802a6;
  
  public static final int icon_daily_lucky_reward_4 = 0x7f0802a7;
  
  public static final int icon_daily_lucky_reward_5 = 0x7f0802a8;
  
  public static final int icon_daily_lucky_reward_6 = 0x7f0802a9;
  
  public static final int icon_del = 0x7f0802aa;
  
  public static final int icon_emoji = 0x7f0802ab;
  
  public static final int icon_noti_header_yoff = 0x7f0802ac;
  
  /**
   * indicator_bg comes before the two indicator_point_ names because 'b' precedes 'p'; normal then
   * sorts before select.
   */
  public static final int indicator_bg = 0x7f0802ad;
  
  public static final int indicator_point_normal = 0x7f0802ae;
  
  public static final int indicator_point_select = 0x7f0802af;
  
  public static final int input_bar_flat = 0x7f0802b0;
  
  public static final int is_available_bg = 0x7f0802b1;
  
  public static final int is_new_bg = 0x7f0802b2;
  
  public static final int item_selector = 0x7f0802b3;
  
  /**
   * The keyboard_ names pair a purpose word with black or white at 0x02b4 to 0x02b7. send and
   * translate follow as single names, because 'g' < 's' < 't'.
   */
  public static final int keyboard_face_icon_black = 0x7f0802b4;
  
  public static final int keyboard_face_icon_white = 0x7f0802b5;
  
  public static final int keyboard_gift_icon_black = 0x7f0802b6;
  
  public static final int keyboard_gift_icon_white = 0x7f0802b7;
  
  public static final int keyboard_send_icon = 0x7f0802b8;
  
  public static final int keyboard_translate_icon = 0x7f0802b9;
  
  public static final int kiss = 0x7f0802ba;
  
  public static final int label_bg = 0x7f0802bb;
  
  public static final int label_text_color = 0x7f0802bc;
  
  public static final int lock = 0x7f0802bd;
  
  public static final int luckystar = 0x7f0802be;
  
  public static final int match_go_drawable = 0x7f0802bf;
  
  public static final int material_item_background = 0x7f0802c0;
  
  /**
   * Thirteen md_ names fill 0x02c1 to 0x02cd. Each light form is followed by its _dark form,
   * because the dark form only adds a suffix.
   */
  public static final int md_btn_selected = 0x7f0802c1;
  
  public static final int md_btn_selected_dark = 0x7f0802c2;
  
  public static final int md_btn_selector = 0x7f0802c3;
  
  public static final int md_btn_selector_dark = 0x7f0802c4;
  
  public static final int md_btn_selector_ripple = 0x7f0802c5;
  
  public static final int md_btn_selector_ripple_dark = 0x7f0802c6;
  
  public static final int md_btn_shape = 0x7f0802c7;
  
  public static final int md_item_selected = 0x7f0802c8;
  
  public static final int md_item_selected_dark = 0x7f0802c9;
  
  public static final int md_nav_back = 0x7f0802ca;
  
  public static final int md_selector = 0x7f0802cb;
  
  public static final int md_selector_dark = 0x7f0802cc;
  
  public static final int md_transparent = 0x7f0802cd;
  
  /**
   * The four mdtp_ names follow every md_ name because at the third character '_' is lower than
   * 't'. me_lock then follows at 0x02d2, since 'd' precedes 'e'.
   */
  public static final int mdtp_done_background_color = 0x7f0802ce;
  
  public static final int mdtp_done_background_color_dark = 0x7f0802cf;
  
  public static final int mdtp_material_button_background = 0x7f0802d0;
  
  public static final int mdtp_material_button_selected = 0x7f0802d1;
  
  public static final int me_lock = 0x7f0802d2;
  
  public static final int media_image_bg = 0x7f0802d3;
  
  /**
   * Nine messenger_ names fill 0x02d4 to 0x02dc: four bubble names, sorted large before small and
   * blue before white, then the five button names.
   */
  public static final int messenger_bubble_large_blue = 0x7f0802d4;
  
  public static final int messenger_bubble_large_white = 0x7f0802d5;
  
  public static final int messenger_bubble_small_blue = 0x7f0802d6;
  
  public static final int messenger_bubble_small_white = 0x7f0802d7;
  
  public static final int messenger_button_blue_bg_round = 0x7f0802d8;
  
  public static final int messenger_button_blue_bg_selector = 0x7f0802d9;
  
  public static final int messenger_button_send_round_shadow = 0x7f0802da;
  
  public static final int messenger_button_white_bg_round = 0x7f0802db;
  
  public static final int messenger_button_white_bg_selector = 0x7f0802dc;
  
  public static final int msg_gift = 0x7f0802dd;
  
  public static final int msg_ios_bg = 0x7f0802de;
  
  public static final int msg_top_bg = 0x7f0802df;
  
  public static final int mtrl_snackbar_background = 0x7f0802e0;
  
  public static final int mtrl_tabs_default_indicator = 0x7f0802e1;
  
  /**
   * my_wallet_gradient at 0x02e2 is followed by its three suffixed forms, deatail, gclid and
   * install, at 0x02e3 to 0x02e5. The spellings are kept as they stand.
   */
  public static final int my_wallet_gradient = 0x7f0802e2;
  
  public static final int my_wallet_gradient_deatail = 0x7f0802e3;
  
  public static final int my_wallet_gradient_gclid = 0x7f0802e4;
  
  public static final int my_wallet_gradient_install = 0x7f0802e5;
  
  public static final int nav_record_drawable = 0x7f0802e6;
  
  public static final int nav_service_drawable = 0x7f0802e7;
  
  public static final int navigation_empty_icon = 0x7f0802e8;
  
  public static final int no_banner = 0x7f0802e9;
  
  public static final int nofollower = 0x7f0802ea;
  
  public static final int nonetwork = 0x7f0802eb;
  
  /**
   * Eleven notification_ names fill 0x02ec to 0x02f6. notify_panel_notification_icon_bg comes
   * after them at 0x02f7 because "notifi" sorts below "notify".
   */
  public static final int notification_action_background = 0x7f0802ec;
  
  public static final int notification_bg = 0x7f0802ed;
  
  /**
   * notification_bg_low, its _normal form and its _pressed form take 0x02ee to 0x02f0.
   * notification_bg_normal and its _pressed form then follow at 0x02f1 and 0x02f2, because "low"
   * sorts below "normal".
   */
  public static final int notification_bg_low = 0x7f0802ee;
  
  public static final int notification_bg_low_normal = 0x7f0802ef;
  
  public static final int notification_bg_low_pressed = 0x7f0802f0;
  
  public static final int notification_bg_normal = 0x7f0802f1;
  
  public static final int notification_bg_normal_pressed = 0x7f0802f2;
  
  public static final int notification_icon_background = 0x7f0802f3;
  
  public static final int notification_template_icon_bg = 0x7f0802f4;
  
  public static final int notification_template_icon_low_bg = 0x7f0802f5;
  
  public static final int notification_tile_bg = 0x7f0802f6;
  
  public static final int notify_panel_notification_icon_bg = 0x7f0802f7;
  
  public static final int objectbox_notification = 0x7f0802f8;
  
  public static final int objectbox_stop = 0x7f0802f9;
  
  public static final int oceanhearts = 0x7f0802fa;
  
  public static final int official_message_background = 0x7f0802fb;
  
  /**
   * offline, ok_bg and online take 0x02fc, 0x02fd and 0x02fe because their second letters, 'f',
   * 'k' and 'n', are in alphabetical order; offline and online are therefore not adjacent.
   */
  public static final int offline = 0x7f0802fc;
  
  public static final int ok_bg = 0x7f0802fd;
  
  public static final int online = 0x7f0802fe;
  
  public static final int phone = 0x7f0802ff;
  
  /**
   * Four premium_ names fill 0x0300 to 0x0303. They share no values with the ic_premium_ names,
   * whose prefix places them much earlier.
   */
  public static final int premium_buy_drawable = 0x7f080300;
  
  public static final int premium_buy_gradient = 0x7f080301;
  
  public static final int premium_item_drawable_normal = 0x7f080302;
  
  public static final int premium_item_drawable_select = 0x7f080303;
  
  /**
   * progress_hor_bg, progress_large and progress_large_shape take 0x0304 to 0x0306; the _shape
   * form follows directly because it only adds a suffix.
   */
  public static final int progress_hor_bg = 0x7f080304;
  
  public static final int progress_large = 0x7f080305;
  
  public static final int progress_large_shape = 0x7f080306;
  
  public static final int quick = 0x7f080307;
  
  /**
   * The name is used exactly as spelled; a reference spelled any other way names no field here.
   */
  public static final int quick_mactch_banner_bg = 0x7f080308;
  
  public static final int radius_area_checked = 0x7f080309;
  
  public static final int radius_area_title_bg = 0x7f08030a;
  
  public static final int rb_inquire_select = 0x7f08030b;
  
  public static final int recording_bg = 0x7f08030c;
  
  public static final int recording_cancel = 0x7f08030d;
  
  /**
   * recording_level_1 to recording_level_7 take 0x030e to 0x0314, so level N equals 0x7f08030d +
   * N; for level 4 that is 0x7f080311. The single-digit suffixes keep text and numeric order the
   * same.
   */
  public static final int recording_level_1 = 0x7f08030e;
  
  public static final int recording_level_2 = 0x7f08030f;
  
  public static final int recording_level_3 = 0x7f080310;
  
  public static final int recording_level_4 = 0x7f080311;
  
  public static final int recording_level_5 = 0x7f080312;
  
  public static final int recording_level_6 = 0x7f080313;
  
  public static final int recording_level_7 = 0x7f080314;
  
  public static final int recording_mic = 0x7f080315;
  
  /**
   * recording_n and recording_p sit between recording_mic and recording_text_bg because 'm' < 'n'
   * < 'p' < 't'.
   */
  public static final int recording_n = 0x7f080316;
  
  public static final int recording_p = 0x7f080317;
  
  public static final int recording_text_bg = 0x7f080318;
  
  public static final int right_arrow = 0x7f080319;
  
  public static final int round = 0x7f08031a;
  
  public static final int search_empty = 0x7f08031b;
  
  /**
   * select_login_btn and select_login_phone come before the selector_ names because at the seventh
   * character '_' is lower than 'o'.
   */
  public static final int select_login_btn = 0x7f08031c;
  
  public static final int select_login_phone = 0x7f08031d;
  
  public static final int selector_daily_lucky_btn = 0x7f08031e;
  
  public static final int selector_white_grey = 0x7f08031f;
  
  /**
   * Opens a run of 49 shape_ names, 0x0320 to 0x0350 (848 − 800 + 1 = 49), sorted by the word
   * after the prefix.
   */
  public static final int shape_badge = 0x7f080320;
  
  public static final int shape_badge_purple = 0x7f080321;
  
  public static final int shape_banner_indicator_selected = 0x7f080322;
  
  public static final int shape_banner_indicator_unselected = 0x7f080323;
  
  public static final int shape_bind_phone_bottom = 0x7f080324;
  
  public static final int shape_black = 0x7f080325;
  
  /**
   * shape_bottom_corner_8 is followed by its _purple and _white forms at 0x0327 and 0x0328, with
   * purple ahead of white because 'p' precedes 'w'.
   */
  public static final int shape_bottom_corner_8 = 0x7f080326;
  
  public static final int shape_bottom_corner_8_purple = 0x7f080327;
  
  public static final int shape_bottom_corner_8_white = 0x7f080328;
  
  public static final int shape_btn_gradient_orange = 0x7f080329;
  
  public static final int shape_comments_btn = 0x7f08032a;
  
  public static final int shape_comments_btn_enable = 0x7f08032b;
  
  /**
   * shape_corner_8_black_alpha_40 and shape_corner_8_white precede shape_corner_white because the
   * digit '8' sorts below 'w'.
   */
  public static final int shape_corner_8_black_alpha_40 = 0x7f08032c;
  
  public static final int shape_corner_8_white = 0x7f08032d;
  
  public static final int shape_corner_white = 0x7f08032e;
  
  public static final int shape_daily_lucky_note = 0x7f08032f;
  
  public static final int shape_daily_lucky_note_badge = 0x7f080330;
  
  public static final int shape_download_bg = 0x7f080331;
  
  public static final int shape_error_bg = 0x7f080332;
  
  public static final int shape_free = 0x7f080333;
  
  public static final int shape_fuchsia_border_1_radius_2 = 0x7f080334;
  
  /**
   * shape_gift_num, _ar, _pack and _pack_ar take 0x0335 to 0x0338. Each _ar form follows its base
   * name, and the pack pair follows the plain pair because "ar" sorts below "pack".
   */
  public static final int shape_gift_num = 0x7f080335;
  
  public static final int shape_gift_num_ar = 0x7f080336;
  
  public static final int shape_gift_num_pack = 0x7f080337;
  
  public static final int shape_gift_num_pack_ar = 0x7f080338;
  
  public static final int shape_grey_border_1_radius_2 = 0x7f080339;
  
  public static final int shape_grey_radius = 0x7f08033a;
  
  public static final int shape_guide_phone1 = 0x7f08033b;
  
  public static final int shape_guide_phone2 = 0x7f08033c;
  
  public static final int shape_level = 0x7f08033d;
  
  public static final int shape_level_radius_6 = 0x7f08033e;
  
  public static final int shape_pink_radius = 0x7f08033f;
  
  public static final int shape_pink_radius_gold = 0x7f080340;
  
  public static final int shape_purple_to_fuchsia = 0x7f080341;
  
  public static final int shape_radius = 0x7f080342;
  
  public static final int shape_radius_2 = 0x7f080343;
  
  public static final int shape_radius_white = 0x7f080344;
  
  public static final int shape_recharge = 0x7f080345;
  
  public static final int shape_red_bg = 0x7f080346;
  
  /**
   * The sign and unsign shape names are not adjacent: the sign pair sits at 0x0347 and 0x0348, the
   * unsign pair at 0x034b and 0x034c, with shape_start_bg and shape_transparent between them.
   */
  public static final int shape_sign_radius = 0x7f080347;
  
  public static final int shape_sign_radius_gold = 0x7f080348;
  
  public static final int shape_start_bg = 0x7f080349;
  
  public static final int shape_transparent = 0x7f08034a;
  
  public static final int shape_unsign_radius = 0x7f08034b;
  
  public static final int shape_unsign_radius_gold = 0x7f08034c;
  
  public static final int shape_video = 0x7f08034d;
  
  public static final int shape_video_def = 0x7f08034e;
  
  public static final int shape_voice = 0x7f08034f;
  
  public static final int shape_white_bg = 0x7f080350;
  
  public static final int status_box_bg = 0x7f080351;
  
  public static final int tooltip_frame_dark = 0x7f080352;
  
  public static final int tooltip_frame_light = 0x7f080353;
  
  /**
   * top_10_bg, at 0x0354, follows tooltip_frame_light because "too" sorts below "top".
   */
  public static final int top_10_bg = 0x7f080354;
  
  /**
   * Four names end in transparent: bg_transparent at 0x00a7, md_transparent at 0x02cd,
   * shape_transparent at 0x034a and this one at 0x0355. Each is a separate constant with its own
   * value, so comparing one with another never gives a match.
   */
  public static final int transparent_bg = 0x7f080355;
  
  /**
   * unlock at 0x0356 is a separate constant from home_unlock at 0x0181; the names share a word but
   * not a value.
   */
  public static final int unlock = 0x7f080356;
  
  /**
   * vediocall_chatting sorts before every video name because "ve" is lower than "vi". The name is
   * used as it stands.
   */
  public static final int vediocall_chatting = 0x7f080357;
  
  /**
   * Opens a run of 30 video_ names, 0x0358 to 0x0375 (885 − 856 + 1 = 30).
   */
  public static final int video_back = 0x7f080358;
  
  public static final int video_backward_icon = 0x7f080359;
  
  public static final int video_brightness_6_white_36dp = 0x7f08035a;
  
  public static final int video_chat = 0x7f08035b;
  
  public static final int video_click_error_selector = 0x7f08035c;
  
  public static final int video_click_pause_selector = 0x7f08035d;
  
  public static final int video_click_play_selector = 0x7f08035e;
  
  public static final int video_dialog_progress = 0x7f08035f;
  
  public static final int video_dialog_progress_bg = 0x7f080360;
  
  public static final int video_enlarge = 0x7f080361;
  
  /**
   * The error, pause and play names each come as a normal and pressed pair, with normal first,
   * such as video_error_normal at 0x0362 and video_error_pressed at 0x0363.
   */
  public static final int video_error_normal = 0x7f080362;
  
  public static final int video_error_pressed = 0x7f080363;
  
  public static final int video_forward_icon = 0x7f080364;
  
  public static final int video_jump_btn_bg = 0x7f080365;
  
  public static final int video_loading = 0x7f080366;
  
  public static final int video_loading_bg = 0x7f080367;
  
  public static final int video_pause_normal = 0x7f080368;
  
  public static final int video_pause_pressed = 0x7f080369;
  
  public static final int video_play_normal = 0x7f08036a;
  
  public static final int video_play_pressed = 0x7f08036b;
  
  public static final int video_progress = 0x7f08036c;
  
  public static final int video_seek_progress = 0x7f08036d;
  
  /**
   * video_seek_thumb is followed by its _normal and _pressed forms at 0x036f and 0x0370, and
   * video_seek_progress comes before all three because 'p' precedes 't'.
   */
  public static final int video_seek_thumb = 0x7f08036e;
  
  public static final int video_seek_thumb_normal = 0x7f08036f;
  
  public static final int video_seek_thumb_pressed = 0x7f080370;
  
  public static final int video_shrink = 0x7f080371;
  
  public static final int video_small_close = 0x7f080372;
  
  public static final int video_title_bg = 0x7f080373;
  
  public static final int video_volume_icon = 0x7f080374;
  
  public static final int video_volume_progress_bg = 0x7f080375;
  
  /**
   * videocall_tel follows every video_ name because after "video" the character '_' is lower than
   * 'c'. The videochat_ names follow it, since "videoca" sorts below "videoch".
   */
  public static final int videocall_tel = 0x7f080376;
  
  public static final int videochat_calling = 0x7f080377;
  
  public static final int videochat_offline = 0x7f080378;
  
  public static final int videochat_online = 0x7f080379;
  
  /**
   * vlog_liked comes before vlog_list_like because "lik" sorts below "lis".
   */
  public static final int vlog_liked = 0x7f08037a;
  
  public static final int vlog_list_like = 0x7f08037b;
  
  /**
   * waiting_header comes before wallet_item_bg because "wai" is lower than "wal"; white_radius
   * follows both, since 'a' precedes 'h'.
   */
  public static final int waiting_header = 0x7f08037c;
  
  public static final int wallet_item_bg = 0x7f08037d;
  
  public static final int white_radius = 0x7f08037e;
  
  /**
   * The last field, at 0x037f, which is 895 in decimal. With the first at 0x0006, that confirms
   * 895 − 6 + 1 = 890 consecutive values with no gaps and no repeats.
   */
  public static final int zoom_in = 0x7f08037f;
}
