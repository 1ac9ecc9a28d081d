package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int item_bottom_to_top_animation = 0x7f02001f;

    public static int item_right_to_left_animation = 0x7f020020;

    public static int layout_bottom_to_top_animation = 0x7f020021;

    public static int layout_right_to_left_animation = 0x7f020022;
  }

  public static final class array {
    private array() {}

    public static int android_wear_capabilities = 0x7f030000;

    public static int complication_icon = 0x7f030001;

    public static int complication_name = 0x7f030002;

    public static int complication_value = 0x7f030003;
  }

  public static final class color {
    private color() {}

    public static int black = 0x7f060023;

    public static int btn_text_color = 0x7f060034;

    public static int color_accent = 0x7f060045;

    public static int color_accent_press = 0x7f060046;

    public static int color_primary = 0x7f060047;

    public static int color_primary_dark = 0x7f060048;

    public static int dialog_bg = 0x7f06008a;

    public static int ic_launcher_background = 0x7f0600aa;

    public static int item_card_color_press_unpress = 0x7f0600ab;

    public static int mtrl_textinput_default_box_stroke_color = 0x7f06033a;

    public static int screen_bg = 0x7f060362;

    public static int selected_tab_color = 0x7f060368;

    public static int shortcut_txt_color = 0x7f06036a;

    public static int teal_200 = 0x7f060372;

    public static int teal_700 = 0x7f060373;

    public static int text_color = 0x7f060374;

    public static int text_color_black = 0x7f060375;

    public static int text_color_rate_msg = 0x7f060376;

    public static int text_color_short_cut_heading = 0x7f060377;

    public static int text_color_white = 0x7f060378;

    public static int toolbar_bottom_line_color = 0x7f060379;

    public static int toolbar_btn_bg_press_color = 0x7f06037a;

    public static int transparent = 0x7f06037d;

    public static int type_color_dot_press_unpress = 0x7f060380;

    public static int type_color_press_unpress = 0x7f060381;

    public static int unselected_tab_color = 0x7f060382;

    public static int white = 0x7f060383;
  }

  public static final class drawable {
    private drawable() {}

    public static int ambient_bg = 0x7f0801a3;

    public static int ambient_hour = 0x7f0801a4;

    public static int ambient_minute = 0x7f0801a5;

    public static int apply_press = 0x7f08008e;

    public static int apply_unpress = 0x7f08008f;

    public static int arrow = 0x7f080090;

    public static int battery = 0x7f080094;

    public static int bg = 0x7f080095;

    public static int bg_press_unpress = 0x7f080097;

    public static int btn_apply = 0x7f080098;

    public static int buttonshape = 0x7f0800a1;

    public static int com_battery = 0x7f0800a6;

    public static int com_calorie = 0x7f0800a7;

    public static int com_next_event = 0x7f0800a8;

    public static int com_notification = 0x7f0800a9;

    public static int com_steps = 0x7f0800aa;

    public static int com_weather = 0x7f0800ab;

    public static int com_world_clock = 0x7f0800ac;

    public static int comman_bg = 0x7f0800ad;

    public static int comman_bg_shortcut_item = 0x7f0800ae;

    public static int comp1 = 0x7f0800c2;

    public static int custom_complication_styles = 0x7f0801a6;

    public static int custom_thumb = 0x7f0800c3;

    public static int custom_track = 0x7f0800c4;

    public static int date = 0x7f0800c6;

    public static int day_and_date = 0x7f0800c7;

    public static int day_of_week = 0x7f0800c8;

    public static int digital_comp = 0x7f0800ce;

    public static int disable_overlay_view = 0x7f0800cf;

    public static int disable_view = 0x7f0800d0;

    public static int dot = 0x7f0800d1;

    public static int empty_star = 0x7f0800d3;

    public static int fill_star = 0x7f0800d4;

    public static int gold_bg = 0x7f0801a7;

    public static int gold_complication = 0x7f0800dd;

    public static int gold_hour = 0x7f0801a8;

    public static int gold_minute = 0x7f0801a9;

    public static int gold_second = 0x7f0801aa;

    public static int helper_bg = 0x7f0800e0;

    public static int ic_action_pp = 0x7f0800e1;

    public static int ic_action_rate = 0x7f0800e2;

    public static int ic_action_share = 0x7f0800e3;

    public static int ic_bottom_left = 0x7f0800e7;

    public static int ic_bottom_right = 0x7f0800e8;

    public static int ic_center = 0x7f0800f5;

    public static int ic_close = 0x7f0800f8;

    public static int ic_launcher_background = 0x7f0800ff;

    public static int ic_launcher_foreground = 0x7f080100;

    public static int ic_more = 0x7f080104;

    public static int ic_spinner_arrow = 0x7f08010c;

    public static int ic_tool_back = 0x7f08010d;

    public static int ic_top_left = 0x7f08010e;

    public static int ic_top_right = 0x7f08010f;

    public static int info1 = 0x7f080111;

    public static int info2 = 0x7f080112;

    public static int internet_lost = 0x7f080113;

    public static int item_bg = 0x7f080114;

    public static int item_card_press_unpress = 0x7f080115;

    public static int item_pro_bg = 0x7f080116;

    public static int lifetime_access = 0x7f080117;

    public static int loader_white_svg = 0x7f080119;

    public static int negative_text_button_bg_press_unpress = 0x7f080155;

    public static int new_tag = 0x7f080156;

    public static int next = 0x7f080157;

    public static int next_act_arrow = 0x7f080158;

    public static int next_event = 0x7f080159;

    public static int notification = 0x7f08015a;

    public static int overlay_round = 0x7f08016c;

    public static int placeholder = 0x7f08016e;

    public static int positive_text_button_bg_press_unpress = 0x7f080170;

    public static int premium_bg = 0x7f080173;

    public static int pro = 0x7f080174;

    public static int pro_icon = 0x7f080175;

    public static int pro_name_ = 0x7f080176;

    public static int pro_tag = 0x7f080177;

    public static int pro_top_bg = 0x7f080178;

    public static int resource_new = 0x7f08017b;

    public static int ring = 0x7f08017c;

    public static int round_dot = 0x7f08017f;

    public static int round_dot_show = 0x7f080180;

    public static int round_dot_sub = 0x7f080181;

    public static int see_all = 0x7f080182;

    public static int selected_tab = 0x7f080183;

    public static int selection = 0x7f080184;

    public static int selector_img = 0x7f080185;

    public static int shortcut_btn = 0x7f080186;

    public static int shortcut_overlay = 0x7f0801ab;

    public static int shortcut_press = 0x7f080187;

    public static int shortcut_unpress = 0x7f080188;

    public static int shortcut_with_bg = 0x7f080189;

    public static int shortvut_overlay = 0x7f08018a;

    public static int spalsh_icon = 0x7f08018b;

    public static int spinner_bg = 0x7f08018c;

    public static int splash = 0x7f08018d;

    public static int splash_bg = 0x7f08018e;

    public static int step = 0x7f080191;

    public static int step1 = 0x7f080192;

    public static int step23 = 0x7f080193;

    public static int surise_sunset = 0x7f080194;

    public static int tab_selection = 0x7f080195;

    public static int text_start = 0x7f080197;

    public static int theme_apply_press_unpress = 0x7f080198;

    public static int time_and_date = 0x7f080199;

    public static int top = 0x7f08019c;

    public static int transperent = 0x7f08019d;

    public static int watch = 0x7f08019e;

    public static int watch_active = 0x7f08019f;

    public static int watch_battery = 0x7f0801a0;

    public static int watch_dail = 0x7f0801a1;

    public static int wrold_clock = 0x7f0801a2;
  }

  public static final class font {
    private font() {}

    public static int catamaran_medium = 0x7f090001;

    public static int catamaran_regular = 0x7f090002;

    public static int gold_myttf = 0x7f09000b;

    public static int shortcut = 0x7f09000c;

    public static int trirong_bold = 0x7f090009;

    public static int trirong_regular = 0x7f09000a;
  }

  public static final class id {
    private id() {}

    public static int action_info = 0x7f0b003e;

    public static int action_pp = 0x7f0b0044;

    public static int action_rate = 0x7f0b0045;

    public static int appBarLayout = 0x7f0b005b;

    public static int appbar = 0x7f0b005c;

    public static int auto_complete_bl = 0x7f0b0064;

    public static int auto_complete_br = 0x7f0b0065;

    public static int auto_complete_com_center = 0x7f0b0066;

    public static int auto_complete_lc = 0x7f0b0067;

    public static int auto_complete_rc = 0x7f0b0068;

    public static int auto_complete_tl = 0x7f0b0069;

    public static int auto_complete_tr = 0x7f0b006a;

    public static int banner_view = 0x7f0b006d;

    public static int bg_img_view = 0x7f0b0073;

    public static int btnOk = 0x7f0b0081;

    public static int btn_apply = 0x7f0b0082;

    public static int btn_cancel = 0x7f0b0083;

    public static int button_view = 0x7f0b008a;

    public static int c_item = 0x7f0b008b;

    public static int cancel = 0x7f0b008e;

    public static int card_main = 0x7f0b0090;

    public static int card_round = 0x7f0b0091;

    public static int cc_item = 0x7f0b0093;

    public static int clMain = 0x7f0b00a0;

    public static int constraintLayout = 0x7f0b00ac;

    public static int constraintLayout1 = 0x7f0b00ad;

    public static int constraintLayout2 = 0x7f0b00ae;

    public static int constraintLayout3 = 0x7f0b00af;

    public static int constraintLayout3c = 0x7f0b00b0;

    public static int constraintLayout4 = 0x7f0b00b1;

    public static int desc = 0x7f0b00c9;

    public static int enterPromotion = 0x7f0b00f2;

    public static int fl_ads = 0x7f0b0104;

    public static int frameLayout = 0x7f0b0109;

    public static int guideline1 = 0x7f0b011a;

    public static int guideline2 = 0x7f0b011b;

    public static int guideline6 = 0x7f0b011c;

    public static int imgPreviewTag = 0x7f0b012f;

    public static int img_b_l = 0x7f0b0130;

    public static int img_b_r = 0x7f0b0131;

    public static int img_com_center = 0x7f0b0132;

    public static int img_more = 0x7f0b0133;

    public static int img_pro = 0x7f0b0134;

    public static int img_selector = 0x7f0b0135;

    public static int img_selector1 = 0x7f0b0136;

    public static int img_selector2 = 0x7f0b0137;

    public static int img_selector3 = 0x7f0b0138;

    public static int img_share = 0x7f0b0139;

    public static int img_t_l = 0x7f0b013a;

    public static int img_t_lc = 0x7f0b013b;

    public static int img_t_r = 0x7f0b013c;

    public static int img_t_rc = 0x7f0b013d;

    public static int img_watch_face = 0x7f0b013e;

    public static int img_watch_face1 = 0x7f0b013f;

    public static int img_watch_face2 = 0x7f0b0140;

    public static int img_watch_face3 = 0x7f0b0141;

    public static int include = 0x7f0b0143;

    public static int ivBottom = 0x7f0b014b;

    public static int ivCompBtnPre = 0x7f0b014d;

    public static int ivPWatch = 0x7f0b014e;

    public static int ivPreview = 0x7f0b014f;

    public static int ivSeeAll = 0x7f0b0150;

    public static int ivSelect = 0x7f0b0151;

    public static int ivShoBtnPre = 0x7f0b0152;

    public static int ivTop = 0x7f0b0154;

    public static int lin_analog = 0x7f0b015e;

    public static int lin_digital = 0x7f0b015f;

    public static int lin_open = 0x7f0b02eb;

    public static int lin_pro = 0x7f0b0160;

    public static int lin_pro_main = 0x7f0b0161;

    public static int linearLayout = 0x7f0b0165;

    public static int linearLayout2 = 0x7f0b0166;

    public static int llBtnContainer = 0x7f0b0169;

    public static int llComplication = 0x7f0b016a;

    public static int llMAin = 0x7f0b016b;

    public static int loadProducts = 0x7f0b016d;

    public static int logo_maker = 0x7f0b016e;

    public static int lottieAnimationView2 = 0x7f0b016f;

    public static int main = 0x7f0b0172;

    public static int msg = 0x7f0b0199;

    public static int mytext = 0x7f0b02ec;

    public static int one = 0x7f0b01d2;

    public static int preview = 0x7f0b01f3;

    public static int product_name = 0x7f0b01f4;

    public static int product_price = 0x7f0b01f5;

    public static int rel_bottom_left = 0x7f0b0202;

    public static int rel_bottom_right = 0x7f0b0203;

    public static int rel_com_center = 0x7f0b0204;

    public static int rel_complication = 0x7f0b0205;

    public static int rel_shortcut = 0x7f0b0206;

    public static int rel_top_left = 0x7f0b0207;

    public static int rel_top_leftc = 0x7f0b0208;

    public static int rel_top_right = 0x7f0b0209;

    public static int rel_top_rightc = 0x7f0b020a;

    public static int restore = 0x7f0b020d;

    public static int rvBg = 0x7f0b0219;

    public static int rv_watch_faces = 0x7f0b021a;

    public static int scrollView = 0x7f0b0223;

    public static int section1 = 0x7f0b0230;

    public static int sendComplication = 0x7f0b0236;

    public static int sendShortcut = 0x7f0b0237;

    public static int text = 0x7f0b0271;

    public static int textView2 = 0x7f0b0278;

    public static int textView2c = 0x7f0b0279;

    public static int textView3 = 0x7f0b027a;

    public static int textView3c = 0x7f0b027b;

    public static int textView4 = 0x7f0b027c;

    public static int textView5 = 0x7f0b027d;

    public static int textView6 = 0x7f0b027e;

    public static int textView7 = 0x7f0b027f;

    public static int text_input_bl = 0x7f0b0280;

    public static int text_input_br = 0x7f0b0281;

    public static int text_input_com_center = 0x7f0b0282;

    public static int text_input_tl = 0x7f0b0286;

    public static int text_input_tlc = 0x7f0b0287;

    public static int text_input_tr = 0x7f0b0288;

    public static int text_input_trc = 0x7f0b0289;

    public static int three = 0x7f0b0290;

    public static int title = 0x7f0b0292;

    public static int toggle_shortcut = 0x7f0b0296;

    public static int toggle_shortcutc = 0x7f0b0297;

    public static int toolbar = 0x7f0b0298;

    public static int toolbarc = 0x7f0b0299;

    public static int toolbars = 0x7f0b029a;

    public static int tv_navads = 0x7f0b02aa;

    public static int two = 0x7f0b02ab;

    public static int txtTag = 0x7f0b02ac;

    public static int txt_apply = 0x7f0b02ae;

    public static int txt_close = 0x7f0b02af;

    public static int txt_continue = 0x7f0b02b0;

    public static int txt_message = 0x7f0b02b2;

    public static int txt_neg = 0x7f0b02b4;

    public static int txt_open = 0x7f0b02ed;

    public static int txt_pos = 0x7f0b02b5;

    public static int txt_title = 0x7f0b02b6;

    public static int view = 0x7f0b02bd;

    public static int view_disable = 0x7f0b02be;

    public static int view_disablec = 0x7f0b02bf;

    public static int view_top3 = 0x7f0b02c1;

    public static int viewc = 0x7f0b02c7;

    public static int watchView = 0x7f0b02ca;

    public static int wv_privacy = 0x7f0b02ea;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 0x7f0e00b6;

    public static int activity_privacy_policy = 0x7f0e0020;

    public static int activity_see_all = 0x7f0e0021;

    public static int activity_select_bg = 0x7f0e0022;

    public static int activity_subscription = 0x7f0e0023;

    public static int activity_tutorial = 0x7f0e0024;

    public static int apply_both_dialog = 0x7f0e0029;

    public static int bg_list_adapter = 0x7f0e002a;

    public static int custom_dialog_new = 0x7f0e002f;

    public static int custom_dialog_new_1 = 0x7f0e0030;

    public static int dropdown_menu_popup_item = 0x7f0e0043;

    public static int info_dialog = 0x7f0e004d;

    public static int item_watch_faces_grid_list = 0x7f0e0050;

    public static int loading_dialog = 0x7f0e0055;

    public static int watch_preview = 0x7f0e00b5;
  }

  public static final class menu {
    private menu() {}

    public static int menu_more = 0x7f100000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f110000;

    public static int ic_launcher_foreground = 0x7f110001;

    public static int ic_launcher_round = 0x7f110002;
  }

  public static final class raw {
    private raw() {}

    public static int android_wear_micro_apk = 0x7f130000;

    public static int watch_loading = 0x7f130004;
  }

  public static final class string {
    private string() {}

    public static int Golden_Watchface = 0x7f140000;

    public static int aaply_only_complication = 0x7f140004;

    public static int aaply_only_shortcut = 0x7f140005;

    public static int aaply_theme_complication = 0x7f140006;

    public static int aaply_theme_shortcut = 0x7f140007;

    public static int app_name = 0x7f140025;

    public static int back_confirm = 0x7f140027;

    public static int diff_theme = 0x7f14006d;

    public static int enter_promotion_code = 0x7f14006f;

    public static int info1 = 0x7f14007d;

    public static int lifetime_product_id = 0x7f1400fd;

    public static int privacy_policy_url = 0x7f1400fe;

    public static int restore_purchase = 0x7f1400fc;
  }

  public static final class style {
    private style() {}

    public static int AlertDialogTheme = 0x7f150002;

    public static int AppTheme = 0x7f15000c;

    public static int AppTheme_NoActionBar = 0x7f15000d;

    public static int BodyTextStyle = 0x7f150122;

    public static int CommonDialogStyle = 0x7f15012a;

    public static int MainAppTheme_NoActionBar = 0x7f150133;

    public static int NegativeButtonStyle1 = 0x7f150149;

    public static int PopupMenu = 0x7f150159;

    public static int PositiveButtonStyle1 = 0x7f15015a;

    public static int Theme_AppCompat_Translucent = 0x7f150266;

    public static int Theme_WearGifAnimationDemoV1 = 0x7f1502bd;

    public static int TitleTextStyle = 0x7f150332;

    public static int roundedImageViewRounded = 0x7f1504bd;

    public static int splashScreenTheme = 0x7f1504be;

    public static int subscriptionTheme = 0x7f1504bf;
  }

  public static final class xml {
    private xml() {}

    public static int android_wear_micro_apk = 0x7f170000;

    public static int backup_rules = 0x7f170001;

    public static int data_extraction_rules = 0x7f170003;
  }
}
