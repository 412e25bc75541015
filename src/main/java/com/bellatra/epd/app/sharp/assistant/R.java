package com.bellatra.epd.app.sharp.assistant;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int max = 0x7f0302c1;

    public static final int min = 0x7f0302d0;
  }

  public static final class color {
    private color() {}

    public static final int background = 0x7f05001d;

    public static final int black = 0x7f050022;

    public static final int black_33 = 0x7f050023;

    public static final int black_66 = 0x7f050024;

    public static final int black_99 = 0x7f050025;

    public static final int disable = 0x7f05006c;

    public static final int divider = 0x7f05006d;

    public static final int divider2 = 0x7f05006e;

    public static final int f8 = 0x7f050071;

    public static final int gray_d3 = 0x7f050074;

    public static final int primary = 0x7f050253;

    public static final int purple_200 = 0x7f050287;

    public static final int purple_500 = 0x7f050288;

    public static final int purple_700 = 0x7f050289;

    public static final int teal_200 = 0x7f050297;

    public static final int teal_700 = 0x7f050298;

    public static final int white = 0x7f05029e;
  }

  public static final class dimen {
    private dimen() {}

    public static final int fab_margin = 0x7f060093;
  }

  public static final class drawable {
    private drawable() {}

    public static final int blue_corner_radius = 0x7f070058;

    public static final int dialog_bottom_line = 0x7f070066;

    public static final int ic_launcher_background = 0x7f07006a;

    public static final int ic_launcher_foreground = 0x7f07006b;

    public static final int input_background = 0x7f070073;

    public static final int selector_bg_button = 0x7f0700de;

    public static final int shape_blue_background = 0x7f0700e2;

    public static final int switch_thumb = 0x7f0700e3;

    public static final int switch_track_off = 0x7f0700e4;

    public static final int switch_track_on = 0x7f0700e5;

    public static final int switch_track_selector = 0x7f0700e6;

    public static final int white_background = 0x7f0700eb;

    public static final int white_corner_radius = 0x7f0700ec;
  }

  public static final class id {
    private id() {}

    public static final int action_main_to_detail = 0x7f08003e;

    public static final int action_main_to_search = 0x7f08003f;

    public static final int action_more = 0x7f080045;

    public static final int action_picture = 0x7f080046;

    public static final int action_profile_to_agreement = 0x7f080047;

    public static final int action_profile_to_privacy = 0x7f080048;

    public static final int agreement = 0x7f08004d;

    public static final int agreement_tv = 0x7f08004e;

    public static final int angle_tv = 0x7f080055;

    public static final int autoslide = 0x7f080062;

    public static final int compress_ll = 0x7f080092;

    public static final int detail = 0x7f0800af;

    public static final int device_ll = 0x7f0800b0;

    public static final int device_lv = 0x7f0800b1;

    public static final int device_recycler_view = 0x7f0800b2;

    public static final int device_tv = 0x7f0800b3;

    public static final int edit_name_iv = 0x7f0800d4;

    public static final int input = 0x7f080106;

    public static final int interval_tip_tv = 0x7f080107;

    public static final int interval_tv = 0x7f080108;

    public static final int main = 0x7f080127;

    public static final int message_tv = 0x7f08013f;

    public static final int more_iv = 0x7f080148;

    public static final int nav_graph = 0x7f080169;

    public static final int nav_host_fragment = 0x7f08016a;

    public static final int navi_main_tv = 0x7f08016c;

    public static final int navi_profile_tv = 0x7f08016d;

    public static final int np_datetime_hour = 0x7f080183;

    public static final int np_datetime_minute = 0x7f080184;

    public static final int number_picker = 0x7f080189;

    public static final int picture_recycler_view = 0x7f08019b;

    public static final int picture_url_tv = 0x7f08019c;

    public static final int privacy = 0x7f0801a1;

    public static final int privacy_tv = 0x7f0801a2;

    public static final int profile = 0x7f0801a3;

    public static final int progressView = 0x7f0801a5;

    public static final int progress_tv = 0x7f0801a8;

    public static final int rotation_ll = 0x7f0801c5;

    public static final int search = 0x7f0801d4;

    public static final int sending = 0x7f0801e6;

    public static final int settings_tv = 0x7f0801e7;

    public static final int sleepable = 0x7f0801f2;

    public static final int stop_tv = 0x7f08020e;

    public static final int swipe_refresh = 0x7f080214;

    public static final int tv_add_device = 0x7f080251;

    public static final int tv_mac = 0x7f08025b;

    public static final int upload_image_tv = 0x7f080265;

    public static final int upload_tv = 0x7f080266;

    public static final int version_tv = 0x7f080268;

    public static final int webview = 0x7f080275;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_launcher = 0x7f0b001c;

    public static final int activity_main = 0x7f0b001d;

    public static final int content_time_picker = 0x7f0b001f;

    public static final int dialog_editor_alias = 0x7f0b0030;

    public static final int dialog_number_picker = 0x7f0b0033;

    public static final int fragment_detail = 0x7f0b0039;

    public static final int fragment_main = 0x7f0b003a;

    public static final int fragment_privacy_policy = 0x7f0b003b;

    public static final int fragment_profile = 0x7f0b003c;

    public static final int fragment_search = 0x7f0b003d;

    public static final int interval = 0x7f0b003e;

    public static final int item_device = 0x7f0b003f;

    public static final int item_panel = 0x7f0b0040;

    public static final int item_picture = 0x7f0b0041;

    public static final int progress_upload = 0x7f0b0079;

    public static final int slideshow_settings = 0x7f0b0093;
  }

  public static final class menu {
    private menu() {}

    public static final int menu_detail = 0x7f0c0000;

    public static final int menu_lookup = 0x7f0c0001;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int arrow = 0x7f0d0000;

    public static final int firmware_version_err = 0x7f0d0001;

    public static final int ic_ble_on = 0x7f0d0002;

    public static final int ic_delete = 0x7f0d0003;

    public static final int ic_down = 0x7f0d0004;

    public static final int ic_editor = 0x7f0d0005;

    public static final int ic_launcher = 0x7f0d0006;

    public static final int ic_launcher_round = 0x7f0d0007;

    public static final int ic_more = 0x7f0d0008;

    public static final int ic_more_o = 0x7f0d0009;

    public static final int ic_password = 0x7f0d000a;

    public static final int logo = 0x7f0d000b;

    public static final int lookup = 0x7f0d000c;

    public static final int picture = 0x7f0d000d;

    public static final int settings = 0x7f0d000e;

    public static final int settings_disable = 0x7f0d000f;

    public static final int tab_main_active = 0x7f0d0010;

    public static final int tab_main_idle = 0x7f0d0011;

    public static final int tab_profile_active = 0x7f0d0012;

    public static final int tab_profile_idle = 0x7f0d0013;

    public static final int tips = 0x7f0d0014;

    public static final int upload = 0x7f0d0015;
  }

  public static final class navigation {
    private navigation() {}

    public static final int nav_graph = 0x7f0e0000;
  }

  public static final class string {
    private string() {}

    public static final int about = 0x7f11001b;

    public static final int activity_title_device = 0x7f11001c;

    public static final int activity_title_discover = 0x7f11001d;

    public static final int activity_title_update = 0x7f11001e;

    public static final int agreement = 0x7f11001f;

    public static final int app_name = 0x7f110021;

    public static final int auto_slide = 0x7f110023;

    public static final int cancel = 0x7f110026;

    public static final int confirm = 0x7f11002c;

    public static final int empty_device = 0x7f11002d;

    public static final int empty_images = 0x7f11002e;

    public static final int empty_rename = 0x7f11002f;

    public static final int enter_name = 0x7f110030;

    public static final int finish = 0x7f110035;

    public static final int hour = 0x7f110037;

    public static final int interval = 0x7f110039;

    public static final int interval_range = 0x7f11003a;

    public static final int menu_blue_rename = 0x7f110069;

    public static final int menu_remove_pair = 0x7f11006a;

    public static final int minutes = 0x7f11006b;

    public static final int permission_denied = 0x7f110097;

    public static final int photo_title = 0x7f110098;

    public static final int power_save_mode = 0x7f110099;

    public static final int preview = 0x7f11009a;

    public static final int privacy_policy = 0x7f11009b;

    public static final int progress_begin = 0x7f11009c;

    public static final int progress_btn_stop = 0x7f11009d;

    public static final int progress_fail = 0x7f11009e;

    public static final int progress_stop = 0x7f11009f;

    public static final int progress_success = 0x7f1100a0;

    public static final int rotate_180 = 0x7f1100ed;

    public static final int rotate_left_90 = 0x7f1100ee;

    public static final int rotate_no = 0x7f1100ef;

    public static final int rotate_right_90 = 0x7f1100f0;

    public static final int rotation = 0x7f1100f1;

    public static final int send = 0x7f1100f3;

    public static final int settings = 0x7f1100f4;

    public static final int time_def_value = 0x7f1100f6;

    public static final int time_regex = 0x7f1100f7;

    public static final int tip_select_images = 0x7f1100f8;

    public static final int tip_unsupported_blue = 0x7f1100f9;
  }

  public static final class style {
    private style() {}

    public static final int Theme_Rfcommsdkexample = 0x7f120246;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] IntRangInputViewStyle = { 0x7f0302c1, 0x7f0302d0 };

    public static final int IntRangInputViewStyle_max = 0;

    public static final int IntRangInputViewStyle_min = 1;
  }
}
