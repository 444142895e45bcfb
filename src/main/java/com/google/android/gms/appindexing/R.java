package com.google.android.gms.appindexing;

public final class R {
  public static final class string {
    public static final int accept = 0x7f070047;
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f07004d;
    public static final int auth_google_play_services_client_google_display_name = 0x7f07004e;
    public static final int common_android_wear_notification_needs_update_text = 0x7f070024;
    public static final int common_android_wear_update_text = 0x7f070025;
    public static final int common_android_wear_update_title = 0x7f070026;
    public static final int common_google_play_services_api_unavailable_text = 0x7f070027;
    public static final int common_google_play_services_enable_button = 0x7f070028;
    public static final int common_google_play_services_enable_text = 0x7f070029;
    public static final int common_google_play_services_enable_title = 0x7f07002a;
    public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f07002b;
    public static final int common_google_play_services_install_button = 0x7f07002c;
    public static final int common_google_play_services_install_text_phone = 0x7f07002d;
    public static final int common_google_play_services_install_text_tablet = 0x7f07002e;
    public static final int common_google_play_services_install_title = 0x7f07002f;
    public static final int common_google_play_services_invalid_account_text = 0x7f070030;
    public static final int common_google_play_services_invalid_account_title = 0x7f070031;
    public static final int common_google_play_services_needs_enabling_title = 0x7f070032;
    public static final int common_google_play_services_network_error_text = 0x7f070033;
    public static final int common_google_play_services_network_error_title = 0x7f070034;
    public static final int common_google_play_services_notification_needs_update_title = 0x7f070035;
    public static final int common_google_play_services_notification_ticker = 0x7f070036;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f070037;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f070038;
    public static final int common_google_play_services_unknown_issue = 0x7f070039;
    public static final int common_google_play_services_unsupported_text = 0x7f07003a;
    public static final int common_google_play_services_unsupported_title = 0x7f07003b;
    public static final int common_google_play_services_update_button = 0x7f07003c;
    public static final int common_google_play_services_update_text = 0x7f07003d;
    public static final int common_google_play_services_update_title = 0x7f07003e;
    public static final int common_google_play_services_updating_text = 0x7f07003f;
    public static final int common_google_play_services_updating_title = 0x7f070040;
    public static final int common_open_on_phone = 0x7f070041;
    public static final int common_signin_button_text = 0x7f070042;
    public static final int common_signin_button_text_long = 0x7f070043;
    public static final int create_calendar_message = 0x7f07005b;
    public static final int create_calendar_title = 0x7f07005c;
    public static final int decline = 0x7f07005d;
    public static final int store_picture_message = 0x7f0700a1;
    public static final int store_picture_title = 0x7f0700a2;
  }

  public static final class attr {
    public static final int adSize = 0x7f010023;
    public static final int adSizes = 0x7f010024;
    public static final int adUnitId = 0x7f010025;
    public static final int cameraBearing = 0x7f01005a;
    public static final int cameraTargetLat = 0x7f01005b;
    public static final int cameraTargetLng = 0x7f01005c;
    public static final int cameraTilt = 0x7f01005d;
    public static final int cameraZoom = 0x7f01005e;
    public static final int circleCrop = 0x7f010058;
    public static final int imageAspectRatio = 0x7f010057;
    public static final int imageAspectRatioAdjust = 0x7f010056;
    public static final int liteMode = 0x7f01005f;
    public static final int mapType = 0x7f010059;
    public static final int uiCompass = 0x7f010060;
    public static final int uiMapToolbar = 0x7f010068;
    public static final int uiRotateGestures = 0x7f010061;
    public static final int uiScrollGestures = 0x7f010062;
    public static final int uiTiltGestures = 0x7f010063;
    public static final int uiZoomControls = 0x7f010064;
    public static final int uiZoomGestures = 0x7f010065;
    public static final int useViewLifecycle = 0x7f010066;
    public static final int zOrderOnTop = 0x7f010067;
  }

  public static final class raw {
    public static final int gtm_analytics = 0x7f060000;
  }

  public static final class id {
    public static final int adjust_height = 0x7f0e001c;
    public static final int adjust_width = 0x7f0e001d;
    public static final int hybrid = 0x7f0e001e;
    public static final int none = 0x7f0e000f;
    public static final int normal = 0x7f0e000b;
    public static final int satellite = 0x7f0e001f;
    public static final int terrain = 0x7f0e0020;
    public static final int wrap_content = 0x7f0e0026;
  }

  public static final class style {
    public static final int Theme_IAPTheme = 0x7f0a00fd;
  }

  public static final class styleable {
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int MapAttrs_cameraBearing = 1;
    public static final int MapAttrs_cameraTargetLat = 2;
    public static final int MapAttrs_cameraTargetLng = 3;
    public static final int MapAttrs_cameraTilt = 4;
    public static final int MapAttrs_cameraZoom = 5;
    public static final int MapAttrs_liteMode = 6;
    public static final int MapAttrs_mapType = 0;
    public static final int MapAttrs_uiCompass = 7;
    public static final int MapAttrs_uiMapToolbar = 15;
    public static final int MapAttrs_uiRotateGestures = 8;
    public static final int MapAttrs_uiScrollGestures = 9;
    public static final int MapAttrs_uiTiltGestures = 10;
    public static final int MapAttrs_uiZoomControls = 11;
    public static final int MapAttrs_uiZoomGestures = 12;
    public static final int MapAttrs_useViewLifecycle = 13;
    public static final int MapAttrs_zOrderOnTop = 14;
    public static final int[] AdsAttrs = { 0x7f010023, 0x7f010024, 0x7f010025 };
    public static final int[] LoadingImageView = { 0x7f010056, 0x7f010057, 0x7f010058 };
    public static final int[] MapAttrs = { 0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d, 0x7f01005e, 0x7f01005f, 0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067, 0x7f010068 };
  }

  public static final class drawable {
    public static final int common_full_open_on_phone = 0x7f020069;
    public static final int common_ic_googleplayservices = 0x7f02006a;
    public static final int common_signin_btn_icon_dark = 0x7f02006b;
    public static final int common_signin_btn_icon_disabled_dark = 0x7f02006c;
    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02006d;
    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02006e;
    public static final int common_signin_btn_icon_disabled_light = 0x7f02006f;
    public static final int common_signin_btn_icon_focus_dark = 0x7f020070;
    public static final int common_signin_btn_icon_focus_light = 0x7f020071;
    public static final int common_signin_btn_icon_light = 0x7f020072;
    public static final int common_signin_btn_icon_normal_dark = 0x7f020073;
    public static final int common_signin_btn_icon_normal_light = 0x7f020074;
    public static final int common_signin_btn_icon_pressed_dark = 0x7f020075;
    public static final int common_signin_btn_icon_pressed_light = 0x7f020076;
    public static final int common_signin_btn_text_dark = 0x7f020077;
    public static final int common_signin_btn_text_disabled_dark = 0x7f020078;
    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020079;
    public static final int common_signin_btn_text_disabled_focus_light = 0x7f02007a;
    public static final int common_signin_btn_text_disabled_light = 0x7f02007b;
    public static final int common_signin_btn_text_focus_dark = 0x7f02007c;
    public static final int common_signin_btn_text_focus_light = 0x7f02007d;
    public static final int common_signin_btn_text_light = 0x7f02007e;
    public static final int common_signin_btn_text_normal_dark = 0x7f02007f;
    public static final int common_signin_btn_text_normal_light = 0x7f020080;
    public static final int common_signin_btn_text_pressed_dark = 0x7f020081;
    public static final int common_signin_btn_text_pressed_light = 0x7f020082;
  }

  public static final class color {
    public static final int common_action_bar_splitter = 0x7f0d002c;
    public static final int common_signin_btn_dark_text_default = 0x7f0d002d;
    public static final int common_signin_btn_dark_text_disabled = 0x7f0d002e;
    public static final int common_signin_btn_dark_text_focused = 0x7f0d002f;
    public static final int common_signin_btn_dark_text_pressed = 0x7f0d0030;
    public static final int common_signin_btn_default_background = 0x7f0d0031;
    public static final int common_signin_btn_light_text_default = 0x7f0d0032;
    public static final int common_signin_btn_light_text_disabled = 0x7f0d0033;
    public static final int common_signin_btn_light_text_focused = 0x7f0d0034;
    public static final int common_signin_btn_light_text_pressed = 0x7f0d0035;
    public static final int common_signin_btn_text_dark = 0x7f0d0084;
    public static final int common_signin_btn_text_light = 0x7f0d0085;
  }

  public static final class integer {
    public static final int google_play_services_version = 0x7f0b0009;
  }
}
