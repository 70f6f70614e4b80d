/*
 * Holds int identifiers for drawable resources as public static final fields of one final class,
 * so other code can name a drawable by a Java constant and pass the number on. The class has no
 * methods and no mutable state, only constants. The fields are sorted by name in plain string
 * order, and their values rise with that order. Values are consecutive inside each stretch, with
 * jumps between some stretches. Because each initializer is a constant expression, the compiler
 * copies the number into every class that reads the field, so a changed value reaches a reader
 * only after that reader is recompiled.
 */
package com.service.moor;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default one, but every member is static and an instance would hold nothing; readers need only
 * the class, never an object of it.
 */
public final class R$drawable
{
  /**
   * From this field down to abc_vector_test the values run without a gap, 2131099652 up to
   * 2131099737 across 86 fields, each exactly one more than the field above it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131099652;
  public static final int abc_action_bar_item_background_material = 2131099653;
  public static final int abc_btn_borderless_material = 2131099654;
  public static final int abc_btn_check_material = 2131099655;
  public static final int abc_btn_check_material_anim = 2131099656;
  /**
   * Suffixes such as _000 and _015 sort as strings, and name order matches numeric order here only
   * because the suffixes are zero-padded to the same width. The emoji fields further down are not
   * padded.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131099657;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131099658;
  public static final int abc_btn_colored_material = 2131099659;
  public static final int abc_btn_default_mtrl_shape = 2131099660;
  public static final int abc_btn_radio_material = 2131099661;
  public static final int abc_btn_radio_material_anim = 2131099662;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131099663;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131099664;
  /**
   * The five-digit suffixes _00001 and _00012 follow the same padded pattern, so name order and
   * numeric order agree for this pair.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131099665;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131099666;
  public static final int abc_cab_background_internal_bg = 2131099667;
  public static final int abc_cab_background_top_material = 2131099668;
  public static final int abc_cab_background_top_mtrl_alpha = 2131099669;
  public static final int abc_control_background_material = 2131099670;
  public static final int abc_dialog_material_background = 2131099671;
  public static final int abc_edit_text_material = 2131099672;
  public static final int abc_ic_ab_back_material = 2131099673;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131099674;
  public static final int abc_ic_clear_material = 2131099675;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131099676;
  public static final int abc_ic_go_search_api_material = 2131099677;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131099678;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131099679;
  public static final int abc_ic_menu_overflow_material = 2131099680;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131099681;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131099682;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131099683;
  public static final int abc_ic_search_api_material = 2131099684;
  public static final int abc_ic_star_black_16dp = 2131099685;
  public static final int abc_ic_star_black_36dp = 2131099686;
  public static final int abc_ic_star_black_48dp = 2131099687;
  public static final int abc_ic_star_half_black_16dp = 2131099688;
  public static final int abc_ic_star_half_black_36dp = 2131099689;
  public static final int abc_ic_star_half_black_48dp = 2131099690;
  public static final int abc_ic_voice_search_api_material = 2131099691;
  public static final int abc_item_background_holo_dark = 2131099692;
  public static final int abc_item_background_holo_light = 2131099693;
  public static final int abc_list_divider_material = 2131099694;
  public static final int abc_list_divider_mtrl_alpha = 2131099695;
  public static final int abc_list_focused_holo = 2131099696;
  public static final int abc_list_longpressed_holo = 2131099697;
  public static final int abc_list_pressed_holo_dark = 2131099698;
  public static final int abc_list_pressed_holo_light = 2131099699;
  /**
   * The _dark and _light pairs sort dark first, since 'd' precedes 'l', so each dark field holds
   * the value one below its light partner, for example 2131099700 and 2131099701.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2131099700;
  public static final int abc_list_selector_background_transition_holo_light = 2131099701;
  public static final int abc_list_selector_disabled_holo_dark = 2131099702;
  public static final int abc_list_selector_disabled_holo_light = 2131099703;
  public static final int abc_list_selector_holo_dark = 2131099704;
  public static final int abc_list_selector_holo_light = 2131099705;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131099706;
  public static final int abc_popup_background_mtrl_mult = 2131099707;
  public static final int abc_ratingbar_indicator_material = 2131099708;
  public static final int abc_ratingbar_material = 2131099709;
  public static final int abc_ratingbar_small_material = 2131099710;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131099711;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131099712;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131099713;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131099714;
  public static final int abc_scrubber_track_mtrl_alpha = 2131099715;
  public static final int abc_seekbar_thumb_material = 2131099716;
  public static final int abc_seekbar_tick_mark_material = 2131099717;
  public static final int abc_seekbar_track_material = 2131099718;
  public static final int abc_spinner_mtrl_am_alpha = 2131099719;
  public static final int abc_spinner_textfield_background_material = 2131099720;
  public static final int abc_switch_thumb_material = 2131099721;
  public static final int abc_switch_track_mtrl_alpha = 2131099722;
  public static final int abc_tab_indicator_material = 2131099723;
  public static final int abc_tab_indicator_mtrl_alpha = 2131099724;
  public static final int abc_text_cursor_material = 2131099725;
  public static final int abc_text_select_handle_left_mtrl_dark = 2131099726;
  public static final int abc_text_select_handle_left_mtrl_light = 2131099727;
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131099728;
  public static final int abc_text_select_handle_middle_mtrl_light = 2131099729;
  public static final int abc_text_select_handle_right_mtrl_dark = 2131099730;
  public static final int abc_text_select_handle_right_mtrl_light = 2131099731;
  public static final int abc_textfield_activated_mtrl_alpha = 2131099732;
  public static final int abc_textfield_default_mtrl_alpha = 2131099733;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131099734;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131099735;
  public static final int abc_textfield_search_material = 2131099736;
  /**
   * This is the last field of the first consecutive run. The next field jumps from 2131099737 to
   * 2131099750, and no field in this class holds the twelve numbers between.
   */
  public static final int abc_vector_test = 2131099737;
  public static final int bg_chat_tag_label = 2131099750;
  public static final int bg_circle_fe6b6b = 2131099751;
  public static final int bg_flow_item = 2131099752;
  /**
   * The value skips 2131099753: bg_flow_item holds 2131099752 and this field 2131099754. An
   * identifier therefore cannot be derived by adding an offset to another.
   */
  public static final int bg_order_bg_radis = 2131099754;
  public static final int bg_order_button = 2131099755;
  public static final int bg_order_button_fill = 2131099756;
  /**
   * This is another skip, from 2131099756 to 2131099758; the eight btn_ fields from here are then
   * consecutive up to 2131099765.
   */
  public static final int btn_checkbox_checked_mtrl = 2131099758;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131099759;
  public static final int btn_checkbox_unchecked_mtrl = 2131099760;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131099761;
  public static final int btn_radio_off_mtrl = 2131099762;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131099763;
  public static final int btn_radio_on_mtrl = 2131099764;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131099765;
  /**
   * chat_unreadcount (2131099770) and kf_chat_unreadcount (2131099906) are separate fields with
   * separate values; the shared suffix does not make them interchangeable.
   */
  public static final int chat_unreadcount = 2131099770;
  public static final int dialog_background = 2131099779;
  /**
   * The forty emoji_kf_ fields hold 2131099790 through 2131099829 in one unbroken run, but they
   * follow string order rather than the numeric order of the suffix. For example, emoji_kf_1 is
   * 2131099790, emoji_kf_10 is 2131099791 and emoji_kf_2 is 2131099801, eleven places later,
   * because the names emoji_kf_10 to emoji_kf_19 sort between them.
   */
  public static final int emoji_kf_1 = 2131099790;
  public static final int emoji_kf_10 = 2131099791;
  public static final int emoji_kf_11 = 2131099792;
  public static final int emoji_kf_12 = 2131099793;
  public static final int emoji_kf_13 = 2131099794;
  public static final int emoji_kf_14 = 2131099795;
  public static final int emoji_kf_15 = 2131099796;
  public static final int emoji_kf_16 = 2131099797;
  public static final int emoji_kf_17 = 2131099798;
  public static final int emoji_kf_18 = 2131099799;
  public static final int emoji_kf_19 = 2131099800;
  /**
   * Because suffix 2 lands after 19, base plus (suffix minus one) matches only suffix 1. For
   * suffix 2 that sum gives 2131099791, which is emoji_kf_10, and the same mismatch occurs for
   * every suffix other than 1.
   */
  public static final int emoji_kf_2 = 2131099801;
  public static final int emoji_kf_20 = 2131099802;
  public static final int emoji_kf_21 = 2131099803;
  public static final int emoji_kf_22 = 2131099804;
  public static final int emoji_kf_23 = 2131099805;
  public static final int emoji_kf_24 = 2131099806;
  public static final int emoji_kf_25 = 2131099807;
  public static final int emoji_kf_26 = 2131099808;
  public static final int emoji_kf_27 = 2131099809;
  public static final int emoji_kf_28 = 2131099810;
  public static final int emoji_kf_29 = 2131099811;
  public static final int emoji_kf_3 = 2131099812;
  public static final int emoji_kf_30 = 2131099813;
  public static final int emoji_kf_31 = 2131099814;
  public static final int emoji_kf_32 = 2131099815;
  public static final int emoji_kf_33 = 2131099816;
  public static final int emoji_kf_34 = 2131099817;
  public static final int emoji_kf_35 = 2131099818;
  public static final int emoji_kf_36 = 2131099819;
  public static final int emoji_kf_37 = 2131099820;
  public static final int emoji_kf_38 = 2131099821;
  public static final int emoji_kf_39 = 2131099822;
  /**
   * emoji_kf_4 (2131099823) sits after emoji_kf_39 and before emoji_kf_40, again in string order.
   */
  public static final int emoji_kf_4 = 2131099823;
  public static final int emoji_kf_40 = 2131099824;
  public static final int emoji_kf_5 = 2131099825;
  public static final int emoji_kf_6 = 2131099826;
  public static final int emoji_kf_7 = 2131099827;
  public static final int emoji_kf_8 = 2131099828;
  /**
   * emoji_kf_9 closes the run at 2131099829, the largest of the forty values even though 40 is the
   * largest suffix; emoji_kf_40 holds 2131099824.
   */
  public static final int emoji_kf_9 = 2131099829;
  /**
   * After the emoji run the values jump from 2131099829 to 2131099878. This field opens a run of
   * six consecutive values ending at 2131099883.
   */
  public static final int icon_back = 2131099878;
  public static final int icon_checkmore = 2131099879;
  public static final int icon_common_problem_group_close = 2131099880;
  public static final int icon_common_problem_group_open = 2131099881;
  public static final int icon_common_problem_search_close = 2131099882;
  public static final int icon_cpmmon_problem_child = 2131099883;
  /**
   * 2131099889 stands alone between gaps: the field above holds 2131099883 and the one below holds
   * 2131099891.
   */
  public static final int icon_shop_close = 2131099889;
  /**
   * image_download_fail_icon and kf_image_download_fail_icon (2131099945) are distinct fields with
   * distinct values. From here through kf_voice_to_short the values run without a gap, 2131099891
   * to 2131099978, across 88 fields.
   */
  public static final int image_download_fail_icon = 2131099891;
  public static final int kf_ask_like_icon_liked = 2131099892;
  public static final int kf_bg_my_label_selected = 2131099893;
  public static final int kf_bg_my_label_unselected = 2131099894;
  public static final int kf_btn_recorder_normal = 2131099895;
  public static final int kf_btn_recorder_press = 2131099896;
  public static final int kf_cancel = 2131099897;
  public static final int kf_chat_camera_f = 2131099898;
  public static final int kf_chat_camera_t = 2131099899;
  public static final int kf_chat_failure_msgs = 2131099900;
  public static final int kf_chat_file_download = 2131099901;
  public static final int kf_chat_file_icon = 2131099902;
  public static final int kf_chat_file_icon_from = 2131099903;
  public static final int kf_chat_send_btn_selector = 2131099904;
  public static final int kf_chat_tips_bg = 2131099905;
  public static final int kf_chat_unreadcount = 2131099906;
  public static final int kf_chatfrom_bg_normal = 2131099907;
  public static final int kf_chatfrom_voice_playing = 2131099908;
  /**
   * The _f1, _f2 and _f3 names sort after the plain kf_chatfrom_voice_playing field and take the
   * next three values. Here the suffix digit equals the offset from that base field: 2131099908
   * plus 1 is 2131099909.
   */
  public static final int kf_chatfrom_voice_playing_f1 = 2131099909;
  public static final int kf_chatfrom_voice_playing_f2 = 2131099910;
  public static final int kf_chatfrom_voice_playing_f3 = 2131099911;
  public static final int kf_chatting_setmode_keyboard_btn = 2131099912;
  public static final int kf_chatting_setmode_keyboard_btn_normal = 2131099913;
  public static final int kf_chatting_setmode_keyboard_btn_pressed = 2131099914;
  public static final int kf_chatto_bg_normal = 2131099915;
  public static final int kf_chatto_bg_normal2 = 2131099916;
  /**
   * The kf_chatto_ voice fields repeat that layout, with 2131099917 as the plain field and the
   * three suffixed fields at 2131099918 to 2131099920.
   */
  public static final int kf_chatto_voice_playing = 2131099917;
  public static final int kf_chatto_voice_playing_f1 = 2131099918;
  public static final int kf_chatto_voice_playing_f2 = 2131099919;
  public static final int kf_chatto_voice_playing_f3 = 2131099920;
  public static final int kf_coner_bg = 2131099921;
  public static final int kf_d1 = 2131099922;
  public static final int kf_d2 = 2131099923;
  public static final int kf_dialog_loading_bg = 2131099924;
  public static final int kf_face_del_ico_dafeult = 2131099925;
  public static final int kf_face_del_ico_pressed = 2131099926;
  public static final int kf_face_del_icon = 2131099927;
  public static final int kf_head_default_local = 2131099928;
  public static final int kf_head_default_robot = 2131099929;
  public static final int kf_ic_arrow_left = 2131099930;
  public static final int kf_ic_cycle = 2131099931;
  public static final int kf_ic_get_app_grey600_36dp = 2131099932;
  public static final int kf_ic_launcher = 2131099933;
  public static final int kf_icon_chat_emoji_checked = 2131099934;
  public static final int kf_icon_chat_emoji_normal = 2131099935;
  public static final int kf_icon_chat_file = 2131099936;
  public static final int kf_icon_chat_investigate = 2131099937;
  public static final int kf_icon_chat_photo = 2131099938;
  public static final int kf_icon_chat_pic = 2131099939;
  public static final int kf_icon_chat_question = 2131099940;
  public static final int kf_icon_chat_vedio = 2131099941;
  public static final int kf_icon_chat_voice = 2131099942;
  public static final int kf_icon_chattype_add = 2131099943;
  public static final int kf_icon_main_button = 2131099944;
  public static final int kf_image_download_fail_icon = 2131099945;
  public static final int kf_input_bar_bg_active = 2131099946;
  public static final int kf_input_bar_bg_normal = 2131099947;
  public static final int kf_investigate_cancel_btn = 2131099948;
  public static final int kf_investigate_edittext = 2131099949;
  public static final int kf_investigate_ok_btn = 2131099950;
  public static final int kf_investigate_select = 2131099951;
  public static final int kf_investigate_unselect = 2131099952;
  public static final int kf_item_viewpager = 2131099953;
  public static final int kf_main_background = 2131099954;
  public static final int kf_offlinedialog_et_bg = 2131099955;
  public static final int kf_pic_thumb_bg = 2131099956;
  public static final int kf_radiobutton_selector = 2131099957;
  public static final int kf_recorder = 2131099958;
  public static final int kf_robot_useful_blue = 2131099959;
  public static final int kf_robot_useful_grey = 2131099960;
  public static final int kf_robot_useless_blue = 2131099961;
  public static final int kf_robot_useless_grey = 2131099962;
  public static final int kf_selector_firstmine_text_color = 2131099963;
  public static final int kf_selector_select_my_labels = 2131099964;
  /**
   * kf_v1 to kf_v7 take 2131099965 to 2131099971, and with single-digit suffixes string order and
   * numeric order agree, unlike the emoji fields.
   */
  public static final int kf_v1 = 2131099965;
  public static final int kf_v2 = 2131099966;
  public static final int kf_v3 = 2131099967;
  public static final int kf_v4 = 2131099968;
  public static final int kf_v5 = 2131099969;
  public static final int kf_v6 = 2131099970;
  public static final int kf_v7 = 2131099971;
  /**
   * Plain and _left names interleave: kf_v_anim1 is 2131099972, kf_v_anim1_left is 2131099973 and
   * kf_v_anim2 is 2131099974. Each shorter name sorts before the same name with _left appended.
   */
  public static final int kf_v_anim1 = 2131099972;
  public static final int kf_v_anim1_left = 2131099973;
  public static final int kf_v_anim2 = 2131099974;
  public static final int kf_v_anim2_left = 2131099975;
  public static final int kf_v_anim3 = 2131099976;
  public static final int kf_v_anim3_left = 2131099977;
  public static final int kf_voice_to_short = 2131099978;
  /**
   * marker stands alone at 2131099991, with a jump of 13 from the field above (2131099978) and 15
   * to the next (2131100006).
   */
  public static final int marker = 2131099991;
  /**
   * The eleven notification_ fields and notify_panel_notification_icon_bg form one run of twelve
   * consecutive values, 2131100006 to 2131100017. notification_ sorts before notify_ because 'i'
   * precedes 'y'.
   */
  public static final int notification_action_background = 2131100006;
  public static final int notification_bg = 2131100007;
  public static final int notification_bg_low = 2131100008;
  public static final int notification_bg_low_normal = 2131100009;
  public static final int notification_bg_low_pressed = 2131100010;
  public static final int notification_bg_normal = 2131100011;
  public static final int notification_bg_normal_pressed = 2131100012;
  public static final int notification_icon_background = 2131100013;
  public static final int notification_template_icon_bg = 2131100014;
  public static final int notification_template_icon_low_bg = 2131100015;
  public static final int notification_tile_bg = 2131100016;
  public static final int notify_panel_notification_icon_bg = 2131100017;
  /**
   * pic_thumb_bg (2131100020) and kf_pic_thumb_bg (2131099956) are separate entries with different
   * values.
   */
  public static final int pic_thumb_bg = 2131100020;
  public static final int progressbar_refresh = 2131100021;
  /**
   * setting holds 2131100032, eleven above progressbar_refresh at 2131100021, and the next field
   * jumps seventeen to 2131100049.
   */
  public static final int setting = 2131100032;
  /**
   * The three dot fields take 2131100049 to 2131100051, and title_bar_back and the two
   * tooltip_frame fields continue that run to 2131100054.
   */
  public static final int timelline_dot_bottom = 2131100049;
  public static final int timelline_dot_first = 2131100050;
  public static final int timelline_dot_normal = 2131100051;
  public static final int title_bar_back = 2131100052;
  public static final int tooltip_frame_dark = 2131100053;
  public static final int tooltip_frame_light = 2131100054;
  /**
   * This is the last jump in the class, from 2131100054 to 2131100090.
   */
  public static final int white_shape_radius = 2131100090;
  /**
   * This field has both the largest value, 2131100091, and the last name in string order, so a
   * field whose name sorts after it would go below it.
   */
  public static final int white_shape_radius2 = 2131100091;
}
