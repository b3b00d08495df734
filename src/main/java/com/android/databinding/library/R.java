package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131820731;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = {2130903287, 2130903288, 2130903289, 2130903290, 2130903291, 2130903292};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903285, 2130903293
                , 2130903294, 2130903295, 2130903647};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131492972;
        public static final int notification_action_tombstone = 2131492973;
        public static final int notification_template_custom_big = 2131492980;
        public static final int notification_template_icon_group = 2131492981;
        public static final int notification_template_part_chronometer = 2131492985;
        public static final int notification_template_part_time = 2131492986;
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131361807;
    }

    public static final class id {
        private id() {
        }

        public static final int action_container = 2131296275;
        public static final int action_divider = 2131296277;
        public static final int action_image = 2131296279;
        public static final int action_text = 2131296293;
        public static final int actions = 2131296294;
        public static final int async = 2131296304;
        public static final int blocking = 2131296314;
        public static final int chronometer = 2131296326;
        public static final int dataBinding = 2131296368;
        public static final int forever = 2131296422;
        public static final int icon = 2131296434;
        public static final int icon_group = 2131296435;
        public static final int info = 2131296440;
        public static final int italic = 2131296443;
        public static final int line1 = 2131296457;
        public static final int line3 = 2131296458;
        public static final int normal = 2131296524;
        public static final int notification_background = 2131296526;
        public static final int notification_main_column = 2131296527;
        public static final int notification_main_column_container = 2131296528;
        public static final int right_icon = 2131296557;
        public static final int right_side = 2131296558;
        public static final int text = 2131296630;
        public static final int text2 = 2131296631;
        public static final int time = 2131296642;
        public static final int title = 2131296643;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131165504;
        public static final int notification_bg = 2131165505;
        public static final int notification_bg_low = 2131165506;
        public static final int notification_bg_low_normal = 2131165507;
        public static final int notification_bg_low_pressed = 2131165508;
        public static final int notification_bg_normal = 2131165509;
        public static final int notification_bg_normal_pressed = 2131165510;
        public static final int notification_icon_background = 2131165511;
        public static final int notification_template_icon_bg = 2131165512;
        public static final int notification_template_icon_low_bg = 2131165513;
        public static final int notification_tile_bg = 2131165514;
        public static final int notify_panel_notification_icon_bg = 2131165515;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131099742;
        public static final int compat_button_inset_vertical_material = 2131099743;
        public static final int compat_button_padding_horizontal_material = 2131099744;
        public static final int compat_button_padding_vertical_material = 2131099745;
        public static final int compat_control_corner_material = 2131099746;
        public static final int notification_action_icon_size = 2131100664;
        public static final int notification_action_text_size = 2131100665;
        public static final int notification_big_circle_margin = 2131100666;
        public static final int notification_content_margin_start = 2131100667;
        public static final int notification_large_icon_height = 2131100668;
        public static final int notification_large_icon_width = 2131100669;
        public static final int notification_main_column_padding_top = 2131100670;
        public static final int notification_media_narrow_margin = 2131100671;
        public static final int notification_right_icon_size = 2131100672;
        public static final int notification_right_side_padding_top = 2131100673;
        public static final int notification_small_icon_background_padding = 2131100674;
        public static final int notification_small_icon_size_as_large = 2131100675;
        public static final int notification_subtext_size = 2131100676;
        public static final int notification_top_pad = 2131100677;
        public static final int notification_top_pad_large_text = 2131100678;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131034267;
        public static final int notification_icon_bg_color = 2131034268;
        public static final int ripple_material_light = 2131034279;
        public static final int secondary_text_default_material_light = 2131034281;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130903285;
        public static final int fontProviderAuthority = 2130903287;
        public static final int fontProviderCerts = 2130903288;
        public static final int fontProviderFetchStrategy = 2130903289;
        public static final int fontProviderFetchTimeout = 2130903290;
        public static final int fontProviderPackage = 2130903291;
        public static final int fontProviderQuery = 2130903292;
        public static final int fontStyle = 2130903293;
        public static final int fontWeight = 2130903295;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131886373;
        public static final int TextAppearance_Compat_Notification_Info = 2131886374;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886376;
        public static final int TextAppearance_Compat_Notification_Time = 2131886379;
        public static final int TextAppearance_Compat_Notification_Title = 2131886381;
        public static final int Widget_Compat_NotificationActionContainer = 2131886566;
        public static final int Widget_Compat_NotificationActionText = 2131886567;
    }
}
