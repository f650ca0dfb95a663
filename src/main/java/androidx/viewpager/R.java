package androidx.viewpager;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int alpha = 2130968623;

    public static int font = 2130969073;

    public static int fontProviderAuthority = 2130969075;

    public static int fontProviderCerts = 2130969076;

    public static int fontProviderFetchStrategy = 2130969078;

    public static int fontProviderFetchTimeout = 2130969079;

    public static int fontProviderPackage = 2130969080;

    public static int fontProviderQuery = 2130969081;

    public static int fontStyle = 2130969083;

    public static int fontVariationSettings = 2130969084;

    public static int fontWeight = 2130969085;

    public static int ttcIndex = 2130969754;
  }

  public static final class color {
    private color() {}

    public static int notification_action_color_filter = 2131100410;

    public static int notification_icon_bg_color = 2131100411;

    public static int ripple_material_light = 2131100422;

    public static int secondary_text_default_material_light = 2131100424;
  }

  public static final class dimen {
    private dimen() {}

    public static int compat_button_inset_horizontal_material = 2131165271;

    public static int compat_button_inset_vertical_material = 2131165272;

    public static int compat_button_padding_horizontal_material = 2131165273;

    public static int compat_button_padding_vertical_material = 2131165274;

    public static int compat_control_corner_material = 2131165275;

    public static int compat_notification_large_icon_max_height = 2131165276;

    public static int compat_notification_large_icon_max_width = 2131165277;

    public static int notification_action_icon_size = 2131165965;

    public static int notification_action_text_size = 2131165966;

    public static int notification_big_circle_margin = 2131165967;

    public static int notification_content_margin_start = 2131165968;

    public static int notification_large_icon_height = 2131165969;

    public static int notification_large_icon_width = 2131165970;

    public static int notification_main_column_padding_top = 2131165971;

    public static int notification_media_narrow_margin = 2131165972;

    public static int notification_right_icon_size = 2131165973;

    public static int notification_right_side_padding_top = 2131165974;

    public static int notification_small_icon_background_padding = 2131165975;

    public static int notification_small_icon_size_as_large = 2131165976;

    public static int notification_subtext_size = 2131165977;

    public static int notification_top_pad = 2131165978;

    public static int notification_top_pad_large_text = 2131165979;
  }

  public static final class drawable {
    private drawable() {}

    public static int notification_action_background = 2131230963;

    public static int notification_bg = 2131230964;

    public static int notification_bg_low = 2131230965;

    public static int notification_bg_low_normal = 2131230966;

    public static int notification_bg_low_pressed = 2131230967;

    public static int notification_bg_normal = 2131230968;

    public static int notification_bg_normal_pressed = 2131230969;

    public static int notification_icon_background = 2131230970;

    public static int notification_template_icon_bg = 2131230972;

    public static int notification_template_icon_low_bg = 2131230973;

    public static int notification_tile_bg = 2131230974;

    public static int notify_panel_notification_icon_bg = 2131230975;
  }

  public static final class id {
    private id() {}

    public static int action_container = 2131296324;

    public static int action_divider = 2131296326;

    public static int action_image = 2131296327;

    public static int action_text = 2131296333;

    public static int actions = 2131296334;

    public static int async = 2131296348;

    public static int blocking = 2131296361;

    public static int chronometer = 2131296379;

    public static int forever = 2131296459;

    public static int icon = 2131296476;

    public static int icon_group = 2131296477;

    public static int info = 2131296484;

    public static int italic = 2131296489;

    public static int line1 = 2131296500;

    public static int line3 = 2131296501;

    public static int normal = 2131296577;

    public static int notification_background = 2131296578;

    public static int notification_main_column = 2131296579;

    public static int notification_main_column_container = 2131296580;

    public static int right_icon = 2131296627;

    public static int right_side = 2131296628;

    public static int tag_transition_group = 2131296709;

    public static int tag_unhandled_key_event_manager = 2131296710;

    public static int tag_unhandled_key_listeners = 2131296711;

    public static int text = 2131296713;

    public static int text2 = 2131296714;

    public static int time = 2131296729;

    public static int title = 2131296730;
  }

  public static final class integer {
    private integer() {}

    public static int status_bar_notification_info_maxnum = 2131361861;
  }

  public static final class layout {
    private layout() {}

    public static int notification_action = 2131492965;

    public static int notification_action_tombstone = 2131492966;

    public static int notification_template_custom_big = 2131492973;

    public static int notification_template_icon_group = 2131492974;

    public static int notification_template_part_chronometer = 2131492978;

    public static int notification_template_part_time = 2131492979;
  }

  public static final class string {
    private string() {}

    public static int status_bar_notification_info_overflow = 2131820789;
  }

  public static final class style {
    private style() {}

    public static int TextAppearance_Compat_Notification = 2131886541;

    public static int TextAppearance_Compat_Notification_Info = 2131886542;

    public static int TextAppearance_Compat_Notification_Line2 = 2131886544;

    public static int TextAppearance_Compat_Notification_Time = 2131886547;

    public static int TextAppearance_Compat_Notification_Title = 2131886549;

    public static int Widget_Compat_NotificationActionContainer = 2131886927;

    public static int Widget_Compat_NotificationActionText = 2131886928;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968623, 2130969175};

    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color = 0;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    public static int[] FontFamily = {2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080,
        2130969081, 2130969082};

    public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969073, 2130969083,
        2130969084, 2130969085, 2130969754};

    public static int FontFamilyFont_android_font = 0;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int FontFamily_fontProviderFetchStrategy = 3;

    public static int FontFamily_fontProviderFetchTimeout = 4;

    public static int FontFamily_fontProviderPackage = 5;

    public static int FontFamily_fontProviderQuery = 6;

    public static int FontFamily_fontProviderSystemFontFamily = 7;

    public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
        16843275, 16844048, 16844049, 16844050, 16844051};

    public static int GradientColorItem_android_color = 0;

    public static int GradientColorItem_android_offset = 1;

    public static int[] GradientColorItem = {16843173, 16844052};

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor = 0;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;
  }
}
