package com.lannelor.hscertpinninglib;

import app.guard.NativeHelper;

public final class R {

    public static final class attr {

        static {
            NativeHelper.verifyClass(attr.class);
        }

        public static final int coordinatorLayoutStyle = 0;
        public static final int font = 0;
        public static final int fontProviderAuthority = 0;
        public static final int fontProviderCerts = 0;
        public static final int fontProviderFetchStrategy = 0;
        public static final int fontProviderFetchTimeout = 0;
        public static final int fontProviderPackage = 0;
        public static final int fontProviderQuery = 0;
        public static final int fontStyle = 0;
        public static final int fontWeight = 0;
        public static final int keylines = 0;
        public static final int layout_anchor = 0;
        public static final int layout_anchorGravity = 0;
        public static final int layout_behavior = 0;
        public static final int layout_dodgeInsetEdges = 0;
        public static final int layout_insetEdge = 0;
        public static final int layout_keyline = 0;
        public static final int statusBarBackground = 0;
    }

    public static final class bool {

        static {
            NativeHelper.verifyClass(bool.class);
        }

        public static final int abc_action_bar_embed_tabs = 0;
    }

    public static final class color {

        static {
            NativeHelper.verifyClass(color.class);
        }

        public static final int notification_action_color_filter = 0;
        public static final int notification_icon_bg_color = 0;
        public static final int notification_material_background_media_default_color = 0;
        public static final int primary_text_default_material_dark = 0;
        public static final int ripple_material_light = 0;
        public static final int secondary_text_default_material_dark = 0;
        public static final int secondary_text_default_material_light = 0;
    }

    public static final class dimen {

        static {
            NativeHelper.verifyClass(dimen.class);
        }

        public static final int compat_button_inset_horizontal_material = 0;
        public static final int compat_button_inset_vertical_material = 0;
        public static final int compat_button_padding_horizontal_material = 0;
        public static final int compat_button_padding_vertical_material = 0;
        public static final int compat_control_corner_material = 0;
        public static final int notification_action_icon_size = 0;
        public static final int notification_action_text_size = 0;
        public static final int notification_big_circle_margin = 0;
        public static final int notification_content_margin_start = 0;
        public static final int notification_large_icon_height = 0;
        public static final int notification_large_icon_width = 0;
        public static final int notification_main_column_padding_top = 0;
        public static final int notification_media_narrow_margin = 0;
        public static final int notification_right_icon_size = 0;
        public static final int notification_right_side_padding_top = 0;
        public static final int notification_small_icon_background_padding = 0;
        public static final int notification_small_icon_size_as_large = 0;
        public static final int notification_subtext_size = 0;
        public static final int notification_top_pad = 0;
        public static final int notification_top_pad_large_text = 0;
    }

    public static final class drawable {

        static {
            NativeHelper.verifyClass(drawable.class);
        }

        public static final int notification_action_background = 0;
        public static final int notification_bg = 0;
        public static final int notification_bg_low = 0;
        public static final int notification_bg_low_normal = 0;
        public static final int notification_bg_low_pressed = 0;
        public static final int notification_bg_normal = 0;
        public static final int notification_bg_normal_pressed = 0;
        public static final int notification_icon_background = 0;
        public static final int notification_template_icon_bg = 0;
        public static final int notification_template_icon_low_bg = 0;
        public static final int notification_tile_bg = 0;
        public static final int notify_panel_notification_icon_bg = 0;
    }

    public static final class id {

        static {
            NativeHelper.verifyClass(id.class);
        }

        public static final int action0 = 0;
        public static final int action_container = 0;
        public static final int action_divider = 0;
        public static final int action_image = 0;
        public static final int action_text = 0;
        public static final int actions = 0;
        public static final int async = 0;
        public static final int blocking = 0;
        public static final int bottom = 0;
        public static final int cancel_action = 0;
        public static final int chronometer = 0;
        public static final int end = 0;
        public static final int end_padder = 0;
        public static final int forever = 0;
        public static final int icon = 0;
        public static final int icon_group = 0;
        public static final int info = 0;
        public static final int italic = 0;
        public static final int left = 0;
        public static final int line1 = 0;
        public static final int line3 = 0;
        public static final int media_actions = 0;
        public static final int none = 0;
        public static final int normal = 0;
        public static final int notification_background = 0;
        public static final int notification_main_column = 0;
        public static final int notification_main_column_container = 0;
        public static final int right = 0;
        public static final int right_icon = 0;
        public static final int right_side = 0;
        public static final int start = 0;
        public static final int status_bar_latest_event_content = 0;
        public static final int tag_transition_group = 0;
        public static final int text = 0;
        public static final int text2 = 0;
        public static final int time = 0;
        public static final int title = 0;
        public static final int top = 0;
    }

    public static final class integer {

        static {
            NativeHelper.verifyClass(integer.class);
        }

        public static final int cancel_button_image_alpha = 0;
        public static final int status_bar_notification_info_maxnum = 0;
    }

    public static final class layout {

        static {
            NativeHelper.verifyClass(layout.class);
        }

        public static final int notification_action = 0;
        public static final int notification_action_tombstone = 0;
        public static final int notification_media_action = 0;
        public static final int notification_media_cancel_action = 0;
        public static final int notification_template_big_media = 0;
        public static final int notification_template_big_media_custom = 0;
        public static final int notification_template_big_media_narrow = 0;
        public static final int notification_template_big_media_narrow_custom = 0;
        public static final int notification_template_custom_big = 0;
        public static final int notification_template_icon_group = 0;
        public static final int notification_template_lines_media = 0;
        public static final int notification_template_media = 0;
        public static final int notification_template_media_custom = 0;
        public static final int notification_template_part_chronometer = 0;
        public static final int notification_template_part_time = 0;
    }

    public static final class string {

        static {
            NativeHelper.verifyClass(string.class);
        }

        public static final int app_name = 0;
        public static final int status_bar_notification_info_overflow = 0;
    }

    public static final class style {

        static {
            NativeHelper.verifyClass(style.class);
        }

        public static final int TextAppearance_Compat_Notification = 0;
        public static final int TextAppearance_Compat_Notification_Info = 0;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0;
        public static final int TextAppearance_Compat_Notification_Line2 = 0;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0;
        public static final int TextAppearance_Compat_Notification_Media = 0;
        public static final int TextAppearance_Compat_Notification_Time = 0;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0;
        public static final int TextAppearance_Compat_Notification_Title = 0;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0;
        public static final int Widget_Compat_NotificationActionContainer = 0;
        public static final int Widget_Compat_NotificationActionText = 0;
        public static final int Widget_Support_CoordinatorLayout = 0;
    }

    public static final class styleable {

        static {
            NativeHelper.verifyClass(styleable.class);
        }

        public static final int[] CoordinatorLayout = new int[]{2130968858, 2130969050};
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 0;
        public static final int[] CoordinatorLayout_Layout = new int[]{16842931, 2130968866, 2130968867, 2130968869,
                2130968913, 2130968923, 2130968924};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 0;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0;
        public static final int CoordinatorLayout_Layout_layout_behavior = 0;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 0;
        public static final int CoordinatorLayout_Layout_layout_keyline = 0;
        public static final int[] FontFamily = new int[]{2130968811, 2130968812, 2130968813, 2130968814, 2130968815,
                2130968816};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 0;
        public static final int FontFamily_fontProviderFetchStrategy = 0;
        public static final int FontFamily_fontProviderFetchTimeout = 0;
        public static final int FontFamily_fontProviderPackage = 0;
        public static final int FontFamily_fontProviderQuery = 0;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130968809, 2130968817,
                2130968818};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 0;
        public static final int FontFamilyFont_android_fontWeight = 0;
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 0;
    }
}
