package com.belrivia.zyhmsscan;

public final class R {

    private R() {
    }

    public static final class  color {

        public static final int notification_action_color_filter;
        public static final int notification_icon_bg_color;
        public static final int notification_material_background_media_default_color;
        public static final int primary_text_default_material_dark;
        public static final int ripple_material_light;
        public static final int scankit_mask;
        public static final int scankit_viewfinder_corner;
        public static final int scankit_viewfinder_frame;
        public static final int scankit_viewfinder_lasers;
        public static final int scankit_viewfinder_mask;
        public static final int scankit_viewfinder_result_point_color;
        public static final int scankit_viewfinder_text_color;
        public static final int scankit_viewfinder_translant;
        public static final int secondary_text_default_material_dark;
        public static final int secondary_text_default_material_light;

        private color() {
        }

        static {
            notification_action_color_filter = 2130903051;
            notification_icon_bg_color = 2130903052;
            notification_material_background_media_default_color = 2130903053;
            primary_text_default_material_dark = 2130903054;
            ripple_material_light = 2130903055;
            secondary_text_default_material_dark = 2130903064;
            secondary_text_default_material_light = 2130903065;
            scankit_viewfinder_corner = 2130903057;
            scankit_viewfinder_frame = 2130903058;
            scankit_viewfinder_lasers = 2130903059;
            scankit_viewfinder_mask = 2130903060;
            scankit_mask = 2130903056;
            scankit_viewfinder_result_point_color = 2130903061;
            scankit_viewfinder_text_color = 2130903062;
            scankit_viewfinder_translant = 2130903063;
        }
    }

    public static final class  dimen {

        public static final int compat_button_inset_horizontal_material;
        public static final int compat_button_inset_vertical_material;
        public static final int compat_button_padding_horizontal_material;
        public static final int compat_button_padding_vertical_material;
        public static final int compat_control_corner_material;
        public static final int notification_action_icon_size;
        public static final int notification_action_text_size;
        public static final int notification_big_circle_margin;
        public static final int notification_content_margin_start;
        public static final int notification_large_icon_height;
        public static final int notification_large_icon_width;
        public static final int notification_main_column_padding_top;
        public static final int notification_media_narrow_margin;
        public static final int notification_right_icon_size;
        public static final int notification_right_side_padding_top;
        public static final int notification_small_icon_background_padding;
        public static final int notification_small_icon_size_as_large;
        public static final int notification_subtext_size;
        public static final int notification_top_pad;
        public static final int notification_top_pad_large_text;

        private dimen() {
        }

        static {
            compat_button_inset_horizontal_material = 2130968576;
            compat_button_inset_vertical_material = 2130968577;
            compat_button_padding_horizontal_material = 2130968578;
            compat_button_padding_vertical_material = 2130968579;
            compat_control_corner_material = 2130968580;
            notification_action_icon_size = 2130968594;
            notification_action_text_size = 2130968595;
            notification_big_circle_margin = 2130968596;
            notification_content_margin_start = 2130968597;
            notification_large_icon_height = 2130968598;
            notification_large_icon_width = 2130968599;
            notification_main_column_padding_top = 2130968600;
            notification_media_narrow_margin = 2130968601;
            notification_right_icon_size = 2130968602;
            notification_right_side_padding_top = 2130968603;
            notification_small_icon_background_padding = 2130968604;
            notification_small_icon_size_as_large = 2130968605;
            notification_subtext_size = 2130968606;
            notification_top_pad = 2130968607;
            notification_top_pad_large_text = 2130968608;
        }
    }

    public static final class  style {

        public static final int Scankit_OnClick;
        public static final int TextAppearance_Compat_Notification;
        public static final int TextAppearance_Compat_Notification_Info;
        public static final int TextAppearance_Compat_Notification_Info_Media;
        public static final int TextAppearance_Compat_Notification_Line2;
        public static final int TextAppearance_Compat_Notification_Line2_Media;
        public static final int TextAppearance_Compat_Notification_Media;
        public static final int TextAppearance_Compat_Notification_Time;
        public static final int TextAppearance_Compat_Notification_Time_Media;
        public static final int TextAppearance_Compat_Notification_Title;
        public static final int TextAppearance_Compat_Notification_Title_Media;
        public static final int Widget_Compat_NotificationActionContainer;
        public static final int Widget_Compat_NotificationActionText;

        private style() {
        }

        static {
            Scankit_OnClick = 2131427330;
            TextAppearance_Compat_Notification = 2131427331;
            TextAppearance_Compat_Notification_Info = 2131427332;
            TextAppearance_Compat_Notification_Info_Media = 2131427333;
            TextAppearance_Compat_Notification_Line2 = 2131427334;
            TextAppearance_Compat_Notification_Line2_Media = 2131427335;
            TextAppearance_Compat_Notification_Media = 2131427336;
            TextAppearance_Compat_Notification_Time = 2131427337;
            TextAppearance_Compat_Notification_Time_Media = 2131427338;
            TextAppearance_Compat_Notification_Title = 2131427339;
            TextAppearance_Compat_Notification_Title_Media = 2131427340;
            Widget_Compat_NotificationActionContainer = 2131427344;
            Widget_Compat_NotificationActionText = 2131427345;
        }
    }

    public static final class  string {

        public static final int app_name;
        public static final int scankit_confirm;
        public static final int scankit_light;
        public static final int scankit_light_off;
        public static final int scankit_no_code_tip;
        public static final int scankit_scan_tip;
        public static final int scankit_talkback_back;
        public static final int scankit_talkback_photo;
        public static final int scankit_title;
        public static final int status_bar_notification_info_overflow;

        private string() {
        }

        static {
            app_name = 2131361793;
            scankit_confirm = 2131361802;
            scankit_light = 2131361803;
            scankit_light_off = 2131361804;
            scankit_no_code_tip = 2131361805;
            scankit_scan_tip = 2131361806;
            scankit_talkback_back = 2131361807;
            scankit_talkback_photo = 2131361808;
            scankit_title = 2131361809;
            status_bar_notification_info_overflow = 2131361810;
        }
    }

    public static final class  styleable {

        public static final int[] FontFamily;
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] FontFamilyFont;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] ViewfinderView;
        public static final int ViewfinderView_scankit_cornerColor = 0;
        public static final int ViewfinderView_scankit_frameColor = 1;
        public static final int ViewfinderView_scankit_frameHeight = 2;
        public static final int ViewfinderView_scankit_frameWidth = 3;
        public static final int ViewfinderView_scankit_gridColumn = 4;
        public static final int ViewfinderView_scankit_gridHeight = 5;
        public static final int ViewfinderView_scankit_labelText = 6;
        public static final int ViewfinderView_scankit_labelTextColor = 7;
        public static final int ViewfinderView_scankit_labelTextLocation = 8;
        public static final int ViewfinderView_scankit_labelTextPadding = 9;
        public static final int ViewfinderView_scankit_labelTextSize = 10;
        public static final int ViewfinderView_scankit_laserColor = 11;
        public static final int ViewfinderView_scankit_laserStyle = 12;
        public static final int ViewfinderView_scankit_line_anim = 13;
        public static final int ViewfinderView_scankit_maskColor = 14;
        public static final int ViewfinderView_scankit_resultPointColor = 15;
        public static final int ViewfinderView_scankit_showResultPoint = 16;
        public static final int ViewfinderView_scankit_titleColor = 17;
        public static final int ViewfinderView_scankit_titleSize = 18;

        static {
            FontFamilyFont = new int[]{2130771974, 2130771981, 2130771982};
            FontFamily = new int[]{2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980};
            ViewfinderView = new int[]{2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012};
        }

        private styleable() {
        }
    }

    public static final class  attr {

        public static final int font;
        public static final int fontProviderAuthority;
        public static final int fontProviderCerts;
        public static final int fontProviderFetchStrategy;
        public static final int fontProviderFetchTimeout;
        public static final int fontProviderPackage;
        public static final int fontProviderQuery;
        public static final int fontStyle;
        public static final int fontWeight;
        public static final int scankit_cornerColor;
        public static final int scankit_frameColor;
        public static final int scankit_frameHeight;
        public static final int scankit_frameWidth;
        public static final int scankit_gridColumn;
        public static final int scankit_gridHeight;
        public static final int scankit_labelText;
        public static final int scankit_labelTextColor;
        public static final int scankit_labelTextLocation;
        public static final int scankit_labelTextPadding;
        public static final int scankit_labelTextSize;
        public static final int scankit_laserColor;
        public static final int scankit_laserStyle;
        public static final int scankit_line_anim;
        public static final int scankit_maskColor;
        public static final int scankit_resultPointColor;
        public static final int scankit_showResultPoint;
        public static final int scankit_titleColor;
        public static final int scankit_titleSize;

        private attr() {
        }

        static {
            font = 2130771974;
            fontProviderAuthority = 2130771975;
            fontProviderCerts = 2130771976;
            fontProviderFetchStrategy = 2130771977;
            fontProviderFetchTimeout = 2130771978;
            fontProviderPackage = 2130771979;
            fontProviderQuery = 2130771980;
            fontStyle = 2130771981;
            fontWeight = 2130771982;
            scankit_cornerColor = 2130771994;
            scankit_frameColor = 2130771995;
            scankit_frameHeight = 2130771996;
            scankit_frameWidth = 2130771997;
            scankit_gridColumn = 2130771998;
            scankit_gridHeight = 2130771999;
            scankit_labelText = 2130772000;
            scankit_labelTextColor = 2130772001;
            scankit_labelTextLocation = 2130772002;
            scankit_labelTextPadding = 2130772003;
            scankit_labelTextSize = 2130772004;
            scankit_laserColor = 2130772005;
            scankit_laserStyle = 2130772006;
            scankit_line_anim = 2130772007;
            scankit_maskColor = 2130772008;
            scankit_resultPointColor = 2130772009;
            scankit_showResultPoint = 2130772010;
            scankit_titleColor = 2130772011;
            scankit_titleSize = 2130772012;
        }
    }

    public static final class  bool {

        public static final int abc_action_bar_embed_tabs;

        private bool() {
        }

        static {
            abc_action_bar_embed_tabs = 2130837504;
        }
    }

    public static final class  id {

        public static final int action0;
        public static final int action_container;
        public static final int action_divider;
        public static final int action_image;
        public static final int action_text;
        public static final int actions;
        public static final int async;
        public static final int auto_focus;
        public static final int back_img_in;
        public static final int blocking;
        public static final int bottom;
        public static final int cancel_action;
        public static final int chronometer;
        public static final int dialog_sure_btn;
        public static final int dialog_tilte;
        public static final int end_padder;
        public static final int flash_light_ll;
        public static final int flash_light_text;
        public static final int forever;
        public static final int grid;
        public static final int icon;
        public static final int icon_group;
        public static final int img_btn;
        public static final int info;
        public static final int italic;
        public static final int ivFlash;
        public static final int ivScan;
        public static final int line;
        public static final int line1;
        public static final int line3;
        public static final int ll_top;
        public static final int media_actions;
        public static final int none;
        public static final int normal;
        public static final int notification_background;
        public static final int notification_main_column;
        public static final int notification_main_column_container;
        public static final int right_icon;
        public static final int right_side;
        public static final int scan_title;
        public static final int scankit_decode;
        public static final int scankit_decode_failed;
        public static final int scankit_decode_succeeded;
        public static final int scankit_launch_product_query;
        public static final int scankit_quit;
        public static final int scankit_restart_preview;
        public static final int scankit_return_scan_result;
        public static final int status_bar_latest_event_content;
        public static final int surfaceView;
        public static final int text;
        public static final int text2;
        public static final int time;
        public static final int title;
        public static final int title_scan;
        public static final int top;
        public static final int viewfinderView;

        static {
            mo_zyhmsscan_surfaceView = 2131099722;
        }

        private id() {
        }
        public final static int mo_zyhmsscan_surfaceView;
        static {
            action0 = 2131099648;
            action_container = 2131099649;
            action_divider = 2131099650;
            action_image = 2131099651;
            action_text = 2131099652;
            actions = 2131099654;
            async = 2131099655;
            auto_focus = 2131099656;
            back_img_in = 2131099658;
            blocking = 2131099666;
            bottom = 2131099669;
            cancel_action = 2131099677;
            chronometer = 2131099679;
            dialog_sure_btn = 2131099683;
            dialog_tilte = 2131099684;
            end_padder = 2131099686;
            flash_light_ll = 2131099691;
            flash_light_text = 2131099692;
            forever = 2131099693;
            grid = 2131099695;
            icon = 2131099697;
            icon_group = 2131099698;
            img_btn = 2131099706;
            info = 2131099707;
            italic = 2131099708;
            ivFlash = 2131099711;
            ivScan = 2131099712;
            line = 2131099714;
            line1 = 2131099715;
            line3 = 2131099716;
            ll_top = 2131099719;
            media_actions = 2131099721;
            none = 2131099737;
            normal = 2131099738;
            notification_background = 2131099739;
            notification_main_column = 2131099740;
            notification_main_column_container = 2131099741;
            right_icon = 2131099780;
            right_side = 2131099781;
            scan_title = 2131099784;
            scankit_decode = 2131099785;
            scankit_decode_failed = 2131099786;
            scankit_decode_succeeded = 2131099787;
            scankit_launch_product_query = 2131099788;
            scankit_quit = 2131099789;
            scankit_restart_preview = 2131099790;
            scankit_return_scan_result = 2131099791;
            status_bar_latest_event_content = 2131099796;
            surfaceView = 2131099797;
            text = 2131099798;
            text2 = 2131099799;
            time = 2131099802;
            title = 2131099803;
            title_scan = 2131099807;
            top = 2131099808;
            viewfinderView = 2131099814;
        }
    }

    public static final class  drawable {

        public static final int notification_action_background;
        public static final int notification_bg;
        public static final int notification_bg_low;
        public static final int notification_bg_low_normal;
        public static final int notification_bg_low_pressed;
        public static final int notification_bg_normal;
        public static final int notification_bg_normal_pressed;
        public static final int notification_icon_background;
        public static final int notification_template_icon_bg;
        public static final int notification_template_icon_low_bg;
        public static final int notification_tile_bg;
        public static final int notify_panel_notification_icon_bg;
        public static final int scankit_appbar_pressed_selected;
        public static final int scankit_appbar_pressed_shape;
        public static final int scankit_back;
        public static final int scankit_dialog_bg;
        public static final int scankit_flash_selected_selector2;
        public static final int scankit_flash_selector;
        public static final int scankit_flashlight_layer_off;
        public static final int scankit_flashlight_layer_on;
        public static final int scankit_flashlight_off;
        public static final int scankit_flashlight_on;
        public static final int scankit_hivision_light;
        public static final int scankit_ic_back;
        public static final int scankit_ic_light_off;
        public static final int scankit_ic_light_on;
        public static final int scankit_ic_photo;
        public static final int scankit_photo;
        public static final int scankit_scan_light;
        public static final int scankit_scan_tail;

        private drawable() {
        }

        static {
            notification_action_background = 2131034145;
            notification_bg = 2131034146;
            notification_bg_low = 2131034147;
            notification_bg_low_normal = 2131034148;
            notification_bg_low_pressed = 2131034149;
            notification_bg_normal = 2131034150;
            notification_bg_normal_pressed = 2131034151;
            notification_icon_background = 2131034152;
            notification_template_icon_bg = 2131034153;
            notification_template_icon_low_bg = 2131034154;
            notification_tile_bg = 2131034155;
            notify_panel_notification_icon_bg = 2131034156;
            scankit_appbar_pressed_selected = 2131034157;
            scankit_appbar_pressed_shape = 2131034158;
            scankit_back = 2131034159;
            scankit_dialog_bg = 2131034160;
            scankit_flash_selected_selector2 = 2131034161;
            scankit_flash_selector = 2131034162;
            scankit_flashlight_layer_off = 2131034163;
            scankit_flashlight_layer_on = 2131034164;
            scankit_flashlight_off = 2131034165;
            scankit_flashlight_on = 2131034166;
            scankit_hivision_light = 2131034167;
            scankit_ic_back = 2131034168;
            scankit_ic_light_off = 2131034169;
            scankit_ic_light_on = 2131034170;
            scankit_ic_photo = 2131034171;
            scankit_photo = 2131034172;
            scankit_scan_light = 2131034173;
            scankit_scan_tail = 2131034174;
        }
    }

    public static final class  layout {

        public static final int notification_action;
        public static final int notification_action_tombstone;
        public static final int notification_media_action;
        public static final int notification_media_cancel_action;
        public static final int notification_template_big_media;
        public static final int notification_template_big_media_custom;
        public static final int notification_template_big_media_narrow;
        public static final int notification_template_big_media_narrow_custom;
        public static final int notification_template_custom_big;
        public static final int notification_template_icon_group;
        public static final int notification_template_lines_media;
        public static final int notification_template_media;
        public static final int notification_template_media_custom;
        public static final int notification_template_part_chronometer;
        public static final int notification_template_part_time;
        public static final int scankit_dialog_layout;
        public static final int scankit_layout;
        public static final int scankit_zxl_capture;
        public static final int scankit_zxl_capture_customed;
        public static final int scankit_zxl_capture_new;
        public static final int mo_zyhmsscan_activity_container;

        private layout() {
        }

        static {
            mo_zyhmsscan_activity_container = 2131230731;
            notification_action = 2131230735;
            notification_action_tombstone = 2131230736;
            notification_media_action = 2131230737;
            notification_media_cancel_action = 2131230738;
            notification_template_big_media = 2131230739;
            notification_template_big_media_custom = 2131230740;
            notification_template_big_media_narrow = 2131230741;
            notification_template_big_media_narrow_custom = 2131230742;
            notification_template_custom_big = 2131230743;
            notification_template_icon_group = 2131230744;
            notification_template_lines_media = 2131230745;
            notification_template_media = 2131230746;
            notification_template_media_custom = 2131230747;
            notification_template_part_chronometer = 2131230748;
            notification_template_part_time = 2131230749;
            scankit_dialog_layout = 2131230757;
            scankit_layout = 2131230758;
            scankit_zxl_capture = 2131230759;
            scankit_zxl_capture_customed = 2131230760;
            scankit_zxl_capture_new = 2131230761;
        }
    }

    public static final class  integer {

        public static final int cancel_button_image_alpha;
        public static final int status_bar_notification_info_maxnum;

        private integer() {
        }

        static {
            cancel_button_image_alpha = 2131165184;
            status_bar_notification_info_maxnum = 2131165190;
        }
    }
}
