/*
 * Maps each layout resource of the app to the fixed int ID that the Android resource system uses
 * to find it, so code can name a layout by field instead of by a raw number. Callers read a field
 * and pass the int to an inflating call. The class holds no state beyond these constants and has
 * no methods, so no call order applies. Every field is static final with a constant initializer,
 * so javac copies the value into each class that reads it, and a changed value only reaches those
 * classes once they are recompiled.
 */
package com.lanlalor.birdrv;

/**
 * Holds one int ID per layout resource of package com.lanlalor.birdrv, and has only static members.
 * Each value has the Android resource ID form 0xPPTTEEEE: a package byte of 0x7f, a type byte that
 * is 0x03 for every entry here, and a 16-bit entry index. Pass a field to calls such as
 * setContentView or LayoutInflater.inflate. Each field name is the layout file name without its
 * extension, so it must match that file exactly, spelling included.
 */
public final class R$layout {
    /**
     * Entry index 0x0000 starts the run, and each following field's index is one higher than the
     * one before it, down to 0x00ab at the end of the class. So the 172 fields use every index
     * from 0 to 171 exactly once, with no gaps or repeats.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_material = 0x7f030009;
    public static final int abc_dialog_title_material = 0x7f03000a;
    public static final int abc_expanded_menu_layout = 0x7f03000b;
    public static final int abc_list_menu_item_checkbox = 0x7f03000c;
    public static final int abc_list_menu_item_icon = 0x7f03000d;
    public static final int abc_list_menu_item_layout = 0x7f03000e;
    public static final int abc_list_menu_item_radio = 0x7f03000f;
    public static final int abc_popup_menu_item_layout = 0x7f030010;
    public static final int abc_screen_content_include = 0x7f030011;
    public static final int abc_screen_simple = 0x7f030012;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030013;
    public static final int abc_screen_toolbar = 0x7f030014;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
    public static final int abc_search_view = 0x7f030016;
    public static final int abc_select_dialog_material = 0x7f030017;
    public static final int abc_simple_dropdown_hint = 0x7f030018;
    public static final int about_layout = 0x7f030019;
    public static final int activis_item = 0x7f03001a;
    public static final int activis_web_layout = 0x7f03001b;
    public static final int activitis_header_layout = 0x7f03001c;
    /**
     * Worked example: 0x7f03001d splits into package 0x7f, type 0x03 and entry 0x001d, which is
     * 29. Masking the value with 0xFFFF gives that 29, and shifting it right by 16 gives 0x7f03,
     * which is the prefix every field in this class shares.
     */
    public static final int activity_main = 0x7f03001d;
    public static final int add_footprint_item = 0x7f03001e;
    public static final int add_footprint_layout = 0x7f03001f;
    public static final int add_layout = 0x7f030020;
    public static final int add_travel_note_layout = 0x7f030021;
    public static final int all_comment_foot_item = 0x7f030022;
    public static final int all_comment_item = 0x7f030023;
    public static final int all_comment_layout = 0x7f030024;
    public static final int calendar_layout = 0x7f030025;
    public static final int camp_choose_item = 0x7f030026;
    public static final int camp_chose_layout = 0x7f030027;
    public static final int camp_collect_layout = 0x7f030028;
    public static final int camp_web_layout = 0x7f030029;
    public static final int cancel_reserve_layout = 0x7f03002a;
    public static final int choose_city_layout = 0x7f03002b;
    public static final int choose_city_letter_item = 0x7f03002c;
    public static final int choose_city_list_item = 0x7f03002d;
    public static final int choose_city_list_item_head = 0x7f03002e;
    public static final int circle_layout = 0x7f03002f;
    public static final int clear_history = 0x7f030030;
    public static final int collect_share_layout = 0x7f030031;
    public static final int commect_successful = 0x7f030032;
    /**
     * The double underscore is part of the name, and Java allows it in an identifier. Code that
     * writes the name with a single underscore would not compile against this class, because that
     * would be a different field.
     */
    public static final int crop__activity_crop = 0x7f030033;
    public static final int crop__layout_done_cancel = 0x7f030034;
    /**
     * Because these values are compile-time constants, they can serve as case labels in a switch
     * over a layout ID within this package. A value read at run time could not be used that way.
     */
    public static final int cube_ptr_classic_default_header = 0x7f030035;
    public static final int cube_ptr_simple_loading = 0x7f030036;
    public static final int date_layout = 0x7f030037;
    public static final int edit_info_layout = 0x7f030038;
    public static final int empty_prompt_dialog = 0x7f030039;
    public static final int enrollment_details_layout = 0x7f03003a;
    public static final int enrollment_layout = 0x7f03003b;
    public static final int event_collect_layout = 0x7f03003c;
    public static final int feedback_layout = 0x7f03003d;
    public static final int filtrate_item_layout = 0x7f03003e;
    public static final int filtrate_layout = 0x7f03003f;
    public static final int forget_password_layout = 0x7f030040;
    public static final int game_layout = 0x7f030041;
    public static final int head_travel_notes_detail_item = 0x7f030042;
    public static final int head_travel_notes_item = 0x7f030043;
    public static final int his_travel_layout = 0x7f030044;
    public static final int histravel_head_layout = 0x7f030045;
    public static final int homepage_banner_item = 0x7f030046;
    public static final int homepage_header_layout = 0x7f030047;
    public static final int homepage_layout = 0x7f030048;
    public static final int homepage_list_item_1 = 0x7f030049;
    public static final int homepage_list_item_2 = 0x7f03004a;
    public static final int introduce_car_publiclayout = 0x7f03004b;
    public static final int item_camp_name = 0x7f03004c;
    public static final int item_fans = 0x7f03004d;
    public static final int item_image = 0x7f03004e;
    public static final int item_orderform_layout = 0x7f03004f;
    /**
     * The compiler sees only an int, so nothing stops a layout ID from being passed where a string
     * or drawable ID is expected. The type byte 0x03 is the only mark that tells which kind of
     * resource this is.
     */
    public static final int layout_dialog = 0x7f030050;
    public static final int load_view = 0x7f030051;
    public static final int loading_layout = 0x7f030052;
    public static final int login_layout = 0x7f030053;
    public static final int message_item_me = 0x7f030054;
    public static final int message_item_other = 0x7f030055;
    public static final int modify_mobile_layout = 0x7f030056;
    public static final int modify_password_layout = 0x7f030057;
    public static final int my_activities_layout = 0x7f030058;
    public static final int my_collection_layout = 0x7f030059;
    public static final int my_comment_item = 0x7f03005a;
    public static final int my_comment_layout = 0x7f03005b;
    public static final int my_fans_layout = 0x7f03005c;
    public static final int my_info_content_layout = 0x7f03005d;
    public static final int my_info_head_layout = 0x7f03005e;
    public static final int my_info_layout = 0x7f03005f;
    public static final int my_info_zoom_layout = 0x7f030060;
    public static final int my_message_layout = 0x7f030061;
    public static final int my_msg_item = 0x7f030062;
    public static final int my_praise_item = 0x7f030063;
    public static final int my_praise_layout = 0x7f030064;
    public static final int my_reservation_layout = 0x7f030065;
    public static final int my_travel_layout = 0x7f030066;
    public static final int my_vehicle_layout = 0x7f030067;
    public static final int myinfo_layout = 0x7f030068;
    public static final int nav_layout = 0x7f030069;
    public static final int navigation_layout = 0x7f03006a;
    /**
     * The values are fixed by the compiled resource table and are not chosen in this file, because
     * the entry index selects a slot in that table. Editing a value here by hand would make the
     * field load whatever layout sits at the new index, or find no layout at all.
     */
    public static final int notification_media_action = 0x7f03006b;
    public static final int notification_media_cancel_action = 0x7f03006c;
    public static final int notification_template_big_media = 0x7f03006d;
    public static final int notification_template_big_media_narrow = 0x7f03006e;
    public static final int notification_template_lines = 0x7f03006f;
    public static final int notification_template_media = 0x7f030070;
    public static final int notification_template_part_chronometer = 0x7f030071;
    public static final int notification_template_part_time = 0x7f030072;
    public static final int offline_dialog = 0x7f030073;
    public static final int personal_letter_layout = 0x7f030074;
    public static final int phone_popup_layout = 0x7f030075;
    public static final int photo_album_item = 0x7f030076;
    public static final int photo_album_layout = 0x7f030077;
    public static final int photo_item = 0x7f030078;
    public static final int photo_layout = 0x7f030079;
    public static final int promote_layout = 0x7f03007a;
    public static final int register_layout = 0x7f03007b;
    public static final int reservation_details_layout = 0x7f03007c;
    public static final int reserve_details_layout = 0x7f03007d;
    public static final int reserve_rv_layout = 0x7f03007e;
    public static final int rv_details_item = 0x7f03007f;
    public static final int rv_details_layout = 0x7f030080;
    public static final int rv_recommend_item = 0x7f030081;
    public static final int rv_recommend_layout = 0x7f030082;
    public static final int search_camp_results_layout = 0x7f030083;
    public static final int search_item = 0x7f030084;
    public static final int search_layout = 0x7f030085;
    public static final int search_results_layout = 0x7f030086;
    public static final int seepicture_layout = 0x7f030087;
    public static final int select_calendar_layout = 0x7f030088;
    public static final int select_dialog_item_material = 0x7f030089;
    public static final int select_dialog_multichoice_material = 0x7f03008a;
    public static final int select_dialog_singlechoice_material = 0x7f03008b;
    public static final int server_layout = 0x7f03008c;
    public static final int setting_layout = 0x7f03008d;
    public static final int share_popup_layout = 0x7f03008e;
    public static final int show_big_image_layout = 0x7f03008f;
    /**
     * Resource names are case-sensitive and are matched letter for letter. Renaming a field here
     * without renaming the layout file as well breaks the link between them.
     */
    public static final int skyblue_editpage = 0x7f030090;
    public static final int skyblue_editpage_at_layout = 0x7f030091;
    public static final int skyblue_editpage_inc_image_layout = 0x7f030092;
    public static final int skyblue_share_actionbar = 0x7f030093;
    public static final int skyblue_share_platform_list = 0x7f030094;
    public static final int skyblue_share_platform_list_item = 0x7f030095;
    public static final int stay_tuned_layout = 0x7f030096;
    public static final int story_details_layout = 0x7f030097;
    /**
     * Worked example: 0x7f030098 gives entry 0x98, which is 152. The 0x7f package byte sets this
     * ID apart from framework layouts in android.R.layout, whose IDs carry package byte 0x01. That
     * means an app layout and a framework layout with the same name never share an ID.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f030098;
    public static final int system_message_layout = 0x7f030099;
    public static final int take_photo_layout = 0x7f03009a;
    public static final int trailer_reservation_header_layout = 0x7f03009b;
    public static final int trailer_reservationlist_layout = 0x7f03009c;
    public static final int travel_booking_item = 0x7f03009d;
    public static final int travel_booking_layout = 0x7f03009e;
    public static final int travel_note_layout = 0x7f03009f;
    public static final int travel_note_list_item = 0x7f0300a0;
    public static final int travel_notes_detail_item = 0x7f0300a1;
    public static final int travel_notes_details_layout = 0x7f0300a2;
    public static final int travel_notes_layout = 0x7f0300a3;
    public static final int triler_reservation_list_item = 0x7f0300a4;
    public static final int user_protocol_layout = 0x7f0300a5;
    public static final int version_new_dialog = 0x7f0300a6;
    public static final int visit_camp_header_layout = 0x7f0300a7;
    public static final int visit_camp_item = 0x7f0300a8;
    public static final int visit_camp_layout = 0x7f0300a9;
    public static final int web_layout = 0x7f0300aa;
    /**
     * Last entry, index 0x00ab (171). The layout IDs in this class therefore span 0x7f030000
     * through 0x7f0300ab. Any int outside that span that still carries prefix 0x7f03 is not one of
     * these fields.
     */
    public static final int weclome_layout = 0x7f0300ab;
}
