/*
 * Holds named integer resource identifiers, grouped by kind into nested static holder classes
 * (arrays, attributes, colors, dimensions, drawables, view ids, layouts, menus, strings, styles,
 * styleables, XML). Callers can write a symbolic reference such as R_2.string.ok instead of a bare
 * number. Nothing is computed: each holder is a set of static fields read directly, and no holder
 * can be instantiated. The fields are public and not final, so each read fetches the field's
 * current value, and any assignment to one would change what every later reader sees. The only
 * array-valued member, in styleable, must agree with a value in attr.
 */
package com.RALTANOR.blelib;

/**
 * Declared final with only a private constructor, so the outer class serves purely as a namespace
 * for the nested holders and cannot be subclassed or instantiated from outside.
 */
public final class R_2 {
    /**
     * Empty and private only to replace the implicit public constructor; nothing in this class
     * ever creates an instance.
     */
    private R_2() {}

    /**
     * Array resource identifiers. The values ascend but are not consecutive: dfu_file_type is
     * 2130903042 and hrs_locations is 2130903044. Code must therefore never derive one identifier
     * from another by adding an offset.
     */
    public static final class array {
        /**
         * Same pattern as the outer class: the private constructor keeps this holder
         * uninstantiable. Every nested holder below repeats it for the same reason.
         */
        private array() {}

        /**
         * Like every int field in this class, this is public static but not final. It is therefore
         * not a compile-time constant, so Java does not inline it into callers, and they read the
         * field's value at run time.
         */
        public static int dfu_app_file_browser = 2130903040;

        public static int dfu_app_file_browser_action = 2130903041;

        public static int dfu_file_type = 2130903042;

        public static int hrs_locations = 2130903044;
    }

    /**
     * Holds the single attribute identifier. Its value also appears as the only element of
     * styleable.ForegroundRelativeLayout, so changing one without the other would break the link
     * between the two.
     */
    public static final class attr {
        private attr() {}

        /**
         * Equals the element at index 0 of styleable.ForegroundRelativeLayout (both are
         * 2130969126), which is the entry styleable.ForegroundRelativeLayout_foreground points to.
         */
        public static int foreground = 2130969126;
    }

    /**
     * Color resource identifiers. The names mix camelCase and snake_case; callers must match them
     * exactly, because lookup is by the Java field name.
     */
    public static final class color {
        private color() {}

        public static int actionBarColor = 2131099681;

        public static int actionBarColorDark = 2131099682;

        public static int actionBarMenuTextColor = 2131099683;

        public static int backgroundColor = 2131099691;

        public static int darkGray = 2131099755;

        public static int dark_orange = 2131099762;

        public static int featureTitleColor = 2131099832;

        public static int headerBackgroundColor = 2131099869;

        public static int headerBackgroundColorDark = 2131099870;

        public static int headerTextColor = 2131099871;

        public static int light_orange = 2131099878;

        public static int menu_text = 2131100482;

        public static int nordicBackground = 2131100545;

        public static int orange = 2131100552;
    }

    /**
     * Dimension resource identifiers for margins, paddings, widths and heights. Each field holds
     * only an identifier, never a measurement, so it must be resolved through resources before it
     * is used as a size.
     */
    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131165265;

        public static int activity_vertical_margin_bottom = 2131165268;

        public static int activity_vertical_margin_bottom_narrow = 2131165269;

        public static int alert_dialog_padding = 2131165270;

        public static int alert_dialog_padding_bottom = 2131165271;

        public static int alert_dialog_padding_top = 2131165272;

        public static int dfu_feature_title_long_margin = 2131165355;

        public static int feature_device_name_margin_top = 2131165400;

        public static int feature_grid_margin_top = 2131165401;

        public static int feature_horizontal_margin = 2131165402;

        public static int feature_section_padding = 2131165403;

        public static int feature_uart_buttons_pane_height = 2131165404;

        public static int feature_uart_buttons_pane_width = 2131165405;

        public static int feature_vertical_margin_top = 2131165406;

        public static int feature_vertical_margin_top_narrow = 2131165407;

        public static int horizontal_page_margin = 2131165420;

        public static int hrs_feature_title_long_margin = 2131165421;

        public static int margin_huge = 2131165824;

        public static int margin_large = 2131165825;

        public static int margin_medium = 2131165826;

        public static int margin_small = 2131165827;

        public static int margin_tiny = 2131165828;

        public static int navdrawer_padding_horiz = 2131166069;

        public static int navdrawer_padding_top = 2131166070;

        public static int navdrawer_width = 2131166071;

        public static int vertical_page_margin = 2131166151;
    }

    /**
     * Drawable resource identifiers. Some names also appear in other holders but are separate
     * fields with different values: drawable.app_file_browser is 2131230847, while
     * layout.app_file_browser is 2131558478. The holder prefix is what selects the right resource.
     */
    public static final class drawable {
        private drawable() {}

        public static int action_bar_shadow = 2131230839;

        public static int app_drive = 2131230846;

        public static int app_file_browser = 2131230847;

        public static int app_file_manager = 2131230848;

        public static int app_google_play = 2131230849;

        public static int app_total_commander = 2131230850;

        public static int background_title = 2131230853;

        public static int battery = 2131230858;

        public static int button = 2131230919;

        /**
         * button_n and button_p sit directly after button (2131230919, 2131230920, 2131230921),
         * but this adjacency carries no meaning callers may rely on.
         */
        public static int button_n = 2131230920;

        public static int button_p = 2131230921;

        public static int drawer_shadow = 2131230960;

        public static int ic_dfu_feature = 2131231082;

        public static int ic_feature_bg = 2131231088;

        public static int ic_feature_bg_n = 2131231089;

        public static int ic_feature_bg_p = 2131231090;

        public static int ic_feature_small_bg = 2131231091;

        public static int ic_feature_small_bg_n = 2131231092;

        public static int ic_feature_small_bg_p = 2131231093;

        public static int ic_help = 2131231098;

        public static int ic_launcher = 2131231103;

        public static int ic_nrf_connect_feature_fg = 2131231126;

        public static int ic_nrf_connect_feature_small = 2131231127;

        public static int ic_rssi_0_bar = 2131231153;

        public static int ic_rssi_1_bar = 2131231154;

        public static int ic_rssi_2_bars = 2131231155;

        public static int ic_rssi_3_bars = 2131231156;

        public static int ic_rssi_bar = 2131231157;

        public static int nordic_logo_horiz_dark = 2131231252;

        public static int tile = 2131231333;

        public static int zip = 2131231343;
    }

    /**
     * View and menu-item identifiers used to find elements inside layouts. Several share a name
     * with fields in other holders, such as battery (drawable 2131230858, id 2131361938, string
     * 2131951685). Passing one where another kind is expected compiles fine, because all of them
     * are plain ints.
     */
    public static final class id {
        private id() {}

        /**
         * id.action_about (2131361848) differs from string.action_about (2131951650). Use this one
         * when matching a selected item and the string one when showing its label.
         */
        public static int action_about = 2131361848;

        public static int action_cancel = 2131361856;

        public static int action_connect = 2131361857;

        public static int action_settings = 2131361867;

        public static int address = 2131361886;

        public static int battery = 2131361938;

        public static int content = 2131362046;

        public static int device_name = 2131362085;

        public static int drawer_layout = 2131362115;

        public static int graph_hrs = 2131362243;

        public static int grid = 2131362245;

        public static int icon = 2131362274;

        public static int label = 2131362346;

        public static int link_mcp = 2131362365;

        public static int name = 2131362542;

        public static int permission_rationale = 2131362627;

        public static int plugin_container = 2131362635;

        public static int rssi = 2131362718;

        public static int text_hrs_position = 2131362892;

        public static int text_hrs_position_label = 2131362893;

        public static int text_hrs_value = 2131362894;

        public static int toolbar_actionbar = 2131362918;
    }

    /**
     * Layout resource identifiers. Each names one layout file; the view ids those layouts contain
     * are held in the id holder.
     */
    public static final class layout {
        private layout() {}

        public static int actionbar_indeterminate_progress = 2131558428;

        public static int activity_feature_hrs = 2131558444;

        public static int activity_features = 2131558445;

        public static int activity_settings = 2131558463;

        public static int app_file_browser = 2131558478;

        public static int app_file_browser_item = 2131558479;

        public static int device_list_empty = 2131558526;

        public static int device_list_row = 2131558527;

        public static int device_list_title = 2131558528;

        public static int drawer = 2131558536;

        public static int drawer_plugin = 2131558537;

        public static int feature_icon = 2131558551;

        public static int fragment_device_selection = 2131558552;

        public static int fragment_zip_info = 2131558559;

        public static int spinner_item = 2131558726;

        public static int toolbar = 2131558740;
    }

    /**
     * Menu resource identifiers; only two menus are listed here.
     */
    public static final class menu {
        private menu() {}

        public static int help = 2131689472;

        public static int settings_and_about = 2131689487;
    }

    /**
     * String resource identifiers, the largest holder in the class. Each field is only an
     * identifier, so showing the text requires resolving it through resources first; passing the
     * int where a String is expected would not yield the text.
     */
    public static final class string {
        private string() {}

        public static int about_text = 2131951645;

        public static int about_title = 2131951646;

        public static int about_version = 2131951648;

        public static int action_about = 2131951650;

        public static int action_add_device = 2131951651;

        public static int action_connect = 2131951652;

        public static int action_connecting = 2131951653;

        public static int action_disconnect = 2131951654;

        public static int action_select = 2131951655;

        public static int action_settings = 2131951656;

        public static int app_name = 2131951676;

        public static int battery = 2131951685;

        public static int bonded = 2131951687;

        public static int bonding = 2131951688;

        public static int cancel = 2131951706;

        public static int dfu_aborted = 2131951750;

        public static int dfu_about_text = 2131951751;

        public static int dfu_action_select_file = 2131951752;

        public static int dfu_action_upload = 2131951753;

        public static int dfu_action_upload_cancel = 2131951754;

        public static int dfu_alert_no_filebrowser_message = 2131951755;

        public static int dfu_alert_no_filebrowser_title = 2131951756;

        public static int dfu_confirmation_dialog_title = 2131951757;

        public static int dfu_default_name = 2131951758;

        public static int dfu_example_files_created = 2131951759;

        public static int dfu_example_new_files_created = 2131951760;

        public static int dfu_feature_title = 2131951761;

        public static int dfu_feature_title_long = 2131951762;

        public static int dfu_file_info = 2131951763;

        public static int dfu_file_init_message = 2131951764;

        public static int dfu_file_init_title = 2131951765;

        public static int dfu_file_name_label = 2131951766;

        public static int dfu_file_size_label = 2131951767;

        public static int dfu_file_size_text = 2131951768;

        public static int dfu_file_status_error = 2131951769;

        public static int dfu_file_status_invalid = 2131951770;

        public static int dfu_file_status_invalid_message = 2131951771;

        public static int dfu_file_status_label = 2131951772;

        public static int dfu_file_status_no_file = 2131951773;

        public static int dfu_file_status_ok = 2131951774;

        public static int dfu_file_status_ok_with_init = 2131951775;

        public static int dfu_file_type_label = 2131951776;

        public static int dfu_file_type_title = 2131951777;

        public static int dfu_help_message = 2131951778;

        public static int dfu_help_title = 2131951779;

        public static int dfu_lib_version = 2131951780;

        public static int dfu_scripts_created = 2131951781;

        public static int dfu_section_application_header = 2131951782;

        public static int dfu_section_dfu_header = 2131951783;

        public static int dfu_service_title = 2131951784;

        public static int dfu_settings_dfu = 2131951785;

        public static int dfu_settings_dfu_about = 2131951786;

        public static int dfu_settings_dfu_about_summary = 2131951787;

        public static int dfu_settings_dfu_assume_dfu_mode = 2131951788;

        public static int dfu_settings_dfu_assume_dfu_mode_info = 2131951789;

        public static int dfu_settings_dfu_information = 2131951790;

        public static int dfu_settings_dfu_keep_bond = 2131951791;

        public static int dfu_settings_dfu_mbr_size = 2131951792;

        public static int dfu_settings_dfu_mbr_size_title = 2131951793;

        public static int dfu_settings_dfu_number_of_packets_info = 2131951794;

        public static int dfu_settings_dfu_number_of_packets_label = 2131951795;

        public static int dfu_settings_dfu_packets_receipt_notification_label = 2131951796;

        public static int dfu_settings_title = 2131951797;

        public static int dfu_success = 2131951798;

        public static int dfu_unknown_name = 2131951799;

        public static int dfu_upload_dialog_cancel_message = 2131951800;

        public static int dfu_uploading_percentage = 2131951801;

        public static int dfu_uploading_percentage_label = 2131951802;

        public static int dfu_zip_info_text = 2131951803;

        public static int drawer_close = 2131951810;

        public static int drawer_open = 2131951811;

        public static int drawer_plugin_nrf_connect = 2131951812;

        public static int drawer_plugins = 2131951813;

        /**
         * font_path and normal_font_path are string identifiers like the rest of this holder. The
         * path text they refer to is read from resources, not stored here.
         */
        public static int font_path = 2131951905;

        public static int hrs_about_text = 2131951926;

        public static int hrs_default_name = 2131951927;

        public static int hrs_feature_title = 2131951928;

        public static int hrs_feature_title_long = 2131951929;

        public static int hrs_location_other = 2131951930;

        public static int hrs_position_label = 2131951931;

        public static int hrs_value_unit = 2131951932;

        public static int no = 2131952075;

        public static int no_application = 2131952078;

        public static int no_application_play = 2131952079;

        public static int no_apps = 2131952080;

        public static int no_ble = 2131952082;

        public static int no_required_permission = 2131952086;

        public static int no_uri_application = 2131952093;

        public static int normal_font_path = 2131952094;

        public static int not_available = 2131952095;

        public static int not_available_value = 2131952096;

        public static int not_supported = 2131952097;

        public static int ok = 2131952111;

        public static int permission_sd_text = 2131952122;

        public static int permission_title = 2131952123;

        public static int scanner_action_cancel = 2131952186;

        public static int scanner_action_scan = 2131952187;

        public static int scanner_empty = 2131952188;

        public static int scanner_permission_rationale = 2131952189;

        public static int scanner_subtitle_bonded = 2131952190;

        public static int scanner_subtitle_not_bonded = 2131952191;

        public static int scanner_title = 2131952192;

        public static int yes = 2131952267;
    }

    /**
     * Style resource identifiers. Declaration order does not follow numeric order:
     * ActionBar_SpinnerTitle (2132017152) is declared after ActionBarPopupThemeOverlay
     * (2132017154), so code should rely on names, not on sorting.
     */
    public static final class style {
        private style() {}

        public static int ActionBarPopupThemeOverlay = 2132017154;

        public static int ActionBarThemeOverlay = 2132017155;

        /**
         * Underscores in these names, as in AppTheme_DialogTheme, are part of the Java identifier
         * and must be used as written.
         */
        public static int ActionBar_SpinnerTitle = 2132017152;

        public static int ActionBar_TitleText = 2132017153;

        public static int AppTheme = 2132017167;

        public static int AppThemeBase = 2132017175;

        public static int AppTheme_DialogTheme = 2132017169;

        public static int AppTheme_Fullscreen = 2132017170;

        public static int AppTheme_Translucent = 2132017173;

        public static int AppTheme_TranslucentStatusBar = 2132017174;

        public static int DrawerDivider = 2132017463;

        public static int DrawerItem = 2132017464;

        public static int HeaderBar = 2132017497;

        public static int HeaderShadow = 2132017498;

        public static int TextAppearanceTitle = 2132017753;

        public static int Theme_Base = 2132017777;

        public static int Theme_Sample = 2132017863;

        public static int Widget = 2132017986;

        public static int Widget_Button = 2132018060;

        public static int Widget_Connect = 2132018064;

        public static int Widget_List = 2132018076;

        public static int Widget_ListTitle = 2132018077;

        public static int Widget_SampleMessage = 2132018375;

        public static int Widget_SampleMessageTile = 2132018376;

        public static int Widget_ScannerSubtitle = 2132018377;
    }

    /**
     * Pairs an attribute-identifier array with index constants into that array. Each index
     * constant names the position of one attribute within its array.
     */
    public static final class styleable {
        private styleable() {}

        /**
         * The only non-int field in the class: an int[] with one element, equal to
         * attr.foreground. Because the field is not final, the reference could be reassigned; its
         * single element could also be overwritten through it.
         */
        public static int[] ForegroundRelativeLayout = {2130969126};

        /**
         * Position of attr.foreground within ForegroundRelativeLayout. The array has one element,
         * so 0 is the only valid index, and element 0 is 2130969126, matching attr.foreground.
         * Adding an attribute ahead of it in the array would require updating this index.
         */
        public static int ForegroundRelativeLayout_foreground = 0;
    }

    /**
     * XML resource identifiers; only one entry is defined.
     */
    public static final class xml {
        private xml() {}

        /**
         * Like the other fields, this holds an identifier that must be resolved through resources
         * to reach the XML content; it does not hold the content itself.
         */
        public static int settings_dfu = 2132213764;
    }
}
