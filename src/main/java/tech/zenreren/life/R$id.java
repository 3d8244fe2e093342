package tech.zenreren.life;

/**
 * View IDs for findViewById, which returns null when no view in the searched hierarchy carries the
 * ID. These static final ints are compile-time constants, inlined into every class that reads
 * them. A class compiled against older values keeps the old numbers until it is rebuilt.
 */
public final class R$id {
  public static final int account_sub_title = 0x7f0a005b;

  public static final int account_title = 0x7f0a005c;

  public static final int account_view = 0x7f0a005d;

  public static final int add_bio_btn = 0x7f0a0075;

  public static final int add_img_btn = 0x7f0a0076;

  public static final int add_time_badge_btn = 0x7f0a0077;

  public static final int app_desc_text = 0x7f0a0082;

  public static final int app_export = 0x7f0a0083;

  public static final int app_img = 0x7f0a0084;

  public static final int app_import = 0x7f0a0085;

  public static final int app_lock = 0x7f0a0086;

  /**
   * app_name here is a view ID, while R$string.app_name is text with the same name. Passing this
   * one to setText(int) compiles but resolves a resource of the wrong type.
   */
  public static final int app_name = 0x7f0a0087;

  public static final int app_name_text = 0x7f0a0088;

  public static final int app_ui_mode = 0x7f0a0089;

  public static final int app_version = 0x7f0a008a;

  public static final int appbar = 0x7f0a008b;

  public static final int avatar = 0x7f0a0094;

  public static final int badge_pro = 0x7f0a0095;

  public static final int bg_nine = 0x7f0a009c;

  public static final int bind_email = 0x7f0a009d;

  public static final int bind_email_btn = 0x7f0a009e;

  public static final int bind_wx = 0x7f0a009f;

  public static final int bio_category = 0x7f0a00a0;

  public static final int bio_content = 0x7f0a00a1;

  public static final int bio_cover = 0x7f0a00a2;

  public static final int bio_create_date = 0x7f0a00a3;

  public static final int bio_info_view = 0x7f0a00a4;

  public static final int bio_list_view = 0x7f0a00a5;

  public static final int bio_publish_date = 0x7f0a00a6;

  public static final int bio_title = 0x7f0a00a7;

  public static final int bio_will_badge = 0x7f0a00a8;

  public static final int bio_will_item = 0x7f0a00a9;

  public static final int bio_will_title = 0x7f0a00aa;

  public static final int bottomNav = 0x7f0a00af;

  public static final int bottom_left = 0x7f0a00b0;

  public static final int bottom_right = 0x7f0a00b3;

  public static final int bottom_view = 0x7f0a00b4;

  public static final int btn_pay = 0x7f0a00c7;

  public static final int button_agree = 0x7f0a00cd;

  public static final int button_cancel = 0x7f0a00ce;

  public static final int case_input_container = 0x7f0a00d3;

  public static final int check_alipay = 0x7f0a00de;

  public static final int check_weixin = 0x7f0a00df;

  /**
   * closeBtn (0x7f0a00ed) and close_btn (0x7f0a00ee) are distinct IDs, so a view tagged with one
   * is not found by a lookup with the other.
   */
  public static final int closeBtn = 0x7f0a00ed;

  public static final int close_btn = 0x7f0a00ee;

  public static final int close_cradle = 0x7f0a00ef;

  public static final int codeText = 0x7f0a00f1;

  public static final int common_view = 0x7f0a00f6;

  public static final int confirm_btn = 0x7f0a00f8;

  public static final int contact = 0x7f0a00fb;

  public static final int content = 0x7f0a00fd;

  /**
   * content and content1 through content3 are four independent IDs. They run consecutively here,
   * but the resource build assigns the values and can shift them when entries are added, so never
   * compute one from another.
   */
  public static final int content1 = 0x7f0a00fe;

  public static final int content2 = 0x7f0a00ff;

  public static final int content3 = 0x7f0a0100;

  public static final int copy_btn = 0x7f0a0105;

  public static final int countdown_hour = 0x7f0a0107;

  public static final int countdown_minute = 0x7f0a0108;

  public static final int countdown_second = 0x7f0a0109;

  public static final int countdown_view = 0x7f0a010a;

  public static final int cover = 0x7f0a010c;

  public static final int cradle_bio_privacy = 0x7f0a010d;

  public static final int cradle_contact = 0x7f0a010e;

  public static final int cradle_contact_email = 0x7f0a010f;

  public static final int cradle_contact_phone = 0x7f0a0110;

  public static final int cradle_email = 0x7f0a0111;

  public static final int cradle_journal_privacy = 0x7f0a0112;

  public static final int cradle_phone = 0x7f0a0113;

  public static final int cradle_status = 0x7f0a0114;

  public static final int cradle_will_privacy = 0x7f0a0115;

  public static final int data_type = 0x7f0a011b;

  public static final int date = 0x7f0a011c;

  public static final int date_picker = 0x7f0a011e;

  public static final int date_to_today = 0x7f0a0120;

  public static final int date_view = 0x7f0a0121;

  public static final int day = 0x7f0a0122;

  public static final int del_account = 0x7f0a0127;

  public static final int del_btn = 0x7f0a0128;

  public static final int desc_view = 0x7f0a012b;

  public static final int dev_icon = 0x7f0a0132;

  public static final int dislike_app = 0x7f0a013e;

  public static final int draft_btn = 0x7f0a0141;

  public static final int dsl_tab_view = 0x7f0a014d;

  public static final int edit_imageView = 0x7f0a0152;

  public static final int edit_img_desc = 0x7f0a0153;

  public static final int email = 0x7f0a0158;

  public static final int emailText = 0x7f0a0159;

  public static final int email_btn = 0x7f0a015a;

  public static final int empty_view = 0x7f0a015b;

  public static final int ever_pro_pay = 0x7f0a0161;

  public static final int every_day_push = 0x7f0a0162;

  public static final int export_btn = 0x7f0a0166;

  public static final int export_type = 0x7f0a0167;

  public static final int feedback_view = 0x7f0a0169;

  public static final int getCodeBtn = 0x7f0a0183;

  public static final int go_back = 0x7f0a0187;

  public static final int half_private_icon = 0x7f0a018f;

  public static final int hide_keyboard = 0x7f0a0192;

  public static final int hte_content = 0x7f0a0199;

  public static final int image_close = 0x7f0a01a0;

  public static final int image_desc = 0x7f0a01a1;

  public static final int image_text_view = 0x7f0a01a2;

  public static final int include = 0x7f0a01ac;

  public static final int journal_guide = 0x7f0a01bd;

  public static final int journal_list_view = 0x7f0a01be;

  public static final int light_down_person = 0x7f0a01c6;

  public static final int light_up_person = 0x7f0a01c7;

  public static final int log_out = 0x7f0a01d9;

  public static final int loginBtn = 0x7f0a01da;

  public static final int logo_img = 0x7f0a01db;

  public static final int mainPager = 0x7f0a01dd;

  public static final int main_scroll_view = 0x7f0a01de;

  public static final int media_banner = 0x7f0a01f7;

  public static final int media_image = 0x7f0a01f8;

  public static final int media_layout = 0x7f0a01f9;

  public static final int media_pager = 0x7f0a01fa;

  public static final int month = 0x7f0a01ff;

  public static final int more_btn = 0x7f0a0206;

  public static final int more_settings_view = 0x7f0a0207;

  public static final int nick_name = 0x7f0a022e;

  public static final int night_background_img = 0x7f0a022f;

  public static final int night_logo_img = 0x7f0a0230;

  public static final int nine_close_view = 0x7f0a0231;

  public static final int nine_grid = 0x7f0a0232;

  public static final int nine_guide = 0x7f0a0233;

  public static final int nine_open_view = 0x7f0a0234;

  public static final int nine_rank = 0x7f0a0235;

  public static final int nine_rank_view = 0x7f0a0236;

  public static final int nine_star_view = 0x7f0a0237;

  public static final int nine_status_info = 0x7f0a0238;

  public static final int not_show = 0x7f0a023e;

  public static final int ok_btn = 0x7f0a024e;

  public static final int open_cradle = 0x7f0a0253;

  public static final int open_nine_btn = 0x7f0a0254;

  public static final int past_today = 0x7f0a0260;

  public static final int past_today_list_view = 0x7f0a0261;

  public static final int patter_lock_view = 0x7f0a0264;

  public static final int pattern_lock_tip = 0x7f0a0265;

  public static final int period_btn = 0x7f0a0268;

  public static final int period_view = 0x7f0a0269;

  public static final int person_count = 0x7f0a026d;

  public static final int privacyPolicy = 0x7f0a0274;

  public static final int privacy_btn = 0x7f0a0275;

  public static final int privacy_content = 0x7f0a0276;

  public static final int privacy_title = 0x7f0a0277;

  public static final int privacy_view = 0x7f0a0278;

  public static final int private_icon = 0x7f0a0279;

  public static final int pro_expire_text = 0x7f0a027a;

  public static final int pro_icon = 0x7f0a027b;

  public static final int pro_text = 0x7f0a027c;

  public static final int publish_btn = 0x7f0a0290;

  public static final int pure_text_view = 0x7f0a0291;

  public static final int radio_forever = 0x7f0a0294;

  public static final int radio_group = 0x7f0a0295;

  public static final int radio_half_open = 0x7f0a0296;

  public static final int radio_life = 0x7f0a0297;

  public static final int radio_open = 0x7f0a0298;

  public static final int radio_person_bio = 0x7f0a0299;

  public static final int radio_private = 0x7f0a029a;

  public static final int radio_self_bio = 0x7f0a029b;

  public static final int rich_content = 0x7f0a02a1;

  public static final int rich_editor = 0x7f0a02a2;

  public static final int rich_image = 0x7f0a02a3;

  public static final int rich_text = 0x7f0a02a4;

  public static final int rich_time = 0x7f0a02a5;

  public static final int right_avatar = 0x7f0a02a8;

  public static final int right_icon = 0x7f0a02a9;

  public static final int save_btn = 0x7f0a02b4;

  public static final int share_btn = 0x7f0a02d1;

  public static final int share_nine_btn = 0x7f0a02d2;

  public static final int star_nine = 0x7f0a02f8;

  public static final int story_foreword = 0x7f0a0300;

  public static final int story_inherited = 0x7f0a0301;

  public static final int story_operation = 0x7f0a0302;

  /**
   * The _1, _2 and _3 suffixes are parts of separate names, not offsets from
   * story_operation_assign.
   */
  public static final int story_operation_assign_1 = 0x7f0a0303;

  public static final int story_operation_assign_2 = 0x7f0a0304;

  public static final int story_operation_assign_3 = 0x7f0a0305;

  public static final int story_operation_state = 0x7f0a0306;

  public static final int story_save_program = 0x7f0a0307;

  public static final int story_skill = 0x7f0a0308;

  public static final int story_skill_legibility = 0x7f0a0309;

  public static final int story_skill_persistent = 0x7f0a030a;

  public static final int story_skill_safety = 0x7f0a030b;

  public static final int story_version = 0x7f0a030c;

  public static final int subscribe_lifetime_price_text = 0x7f0a0310;

  public static final int subscribe_year_price_text = 0x7f0a0311;

  public static final int swipe_refresh = 0x7f0a0315;

  public static final int switch_view = 0x7f0a0316;

  /**
   * tab_bio, tab_home and tab_setting also exist in R$mipmap as images. These ones name views
   * only.
   */
  public static final int tab_bio = 0x7f0a0318;

  public static final int tab_home = 0x7f0a0319;

  public static final int tab_nine = 0x7f0a031a;

  public static final int tab_setting = 0x7f0a031b;

  public static final int termsAndConditions = 0x7f0a032f;

  public static final int title = 0x7f0a0349;

  public static final int title_view = 0x7f0a034e;

  public static final int to_biometric = 0x7f0a034f;

  public static final int to_cradle = 0x7f0a0350;

  public static final int toolbar = 0x7f0a0352;

  public static final int toolbar_layout = 0x7f0a0353;

  public static final int top_img = 0x7f0a0356;

  public static final int top_left = 0x7f0a0357;

  public static final int top_right = 0x7f0a0359;

  public static final int top_view = 0x7f0a035b;

  public static final int user_avatar = 0x7f0a0385;

  public static final int user_birth = 0x7f0a0386;

  public static final int user_name = 0x7f0a0387;

  public static final int wechat = 0x7f0a0398;

  public static final int wechatLoginBtn = 0x7f0a0399;

  public static final int week = 0x7f0a039a;

  public static final int weekday = 0x7f0a039b;

  public static final int year = 0x7f0a03a7;

  public static final int year_pro_pay = 0x7f0a03a8;

  public static final int years_ago = 0x7f0a03a9;

  public static final int yesterday = 0x7f0a03aa;

  private R$id() {}
}
