package tech.zenreren.life;

/**
 * String IDs, not text. getString or setText(int) resolve them, but concatenating the int into a
 * String yields its decimal digits: app_name, 0x7f120034, gives "2131886132".
 */
public final class R$string {
  public static final int aliPay = 0x7f12001f;

  public static final int aliPayPrice = 0x7f120020;

  public static final int aliPaySafe = 0x7f120021;

  public static final int ams_accountId = 0x7f120024;

  public static final int ams_appKey = 0x7f120025;

  public static final int ams_appSecret = 0x7f120026;

  public static final int ams_hotfix_idSecret = 0x7f120027;

  public static final int ams_hotfix_rsaSecret = 0x7f120028;

  public static final int ams_httpdns_secretKey = 0x7f120029;

  public static final int ams_packageName = 0x7f12002a;

  public static final int appPatternLockCancel = 0x7f12002c;

  public static final int appPatternLockError = 0x7f12002d;

  public static final int appPatternLockErrorStop = 0x7f12002e;

  public static final int appPatternLockSet = 0x7f12002f;

  public static final int appPatternLockSetAgain = 0x7f120030;

  public static final int appPatternLockSetTitle = 0x7f120031;

  public static final int appPatternLockSetWrong = 0x7f120032;

  public static final int app_desc = 0x7f120033;

  public static final int app_name = 0x7f120034;

  /**
   * article_example and article_example1 through article_example4 are five separate entries. Look
   * them up by name, never by adding to an ID.
   */
  public static final int article_example = 0x7f120036;

  public static final int article_example1 = 0x7f120037;

  public static final int article_example2 = 0x7f120038;

  public static final int article_example3 = 0x7f120039;

  public static final int article_example4 = 0x7f12003a;

  public static final int article_story_foreword = 0x7f12003b;

  public static final int article_story_inherited = 0x7f12003c;

  public static final int article_story_operation = 0x7f12003d;

  /**
   * These share their names with the R$id.story_* views but share no values, so a view is paired
   * with its text by name only.
   */
  public static final int article_story_operation_assign_1 = 0x7f12003e;

  public static final int article_story_operation_assign_2 = 0x7f12003f;

  public static final int article_story_operation_assign_3 = 0x7f120040;

  public static final int article_story_operation_state = 0x7f120041;

  public static final int article_story_skill = 0x7f120042;

  public static final int article_story_skill_legibility = 0x7f120043;

  public static final int article_story_skill_persistent = 0x7f120044;

  public static final int article_story_skill_safety = 0x7f120045;

  public static final int dot = 0x7f12005f;

  public static final int expire_forever = 0x7f120061;

  public static final int expire_pro = 0x7f120062;

  public static final int get_contact_list = 0x7f120075;

  public static final int join_pro = 0x7f120082;

  public static final int nine_guide = 0x7f1200d0;

  public static final int pay_failed = 0x7f1200d6;

  public static final int pay_success = 0x7f1200d7;

  public static final int person_bio = 0x7f1200df;

  /**
   * privacy_content also exists as R$id.privacy_content (0x7f0a0276); only this one resolves to
   * text.
   */
  public static final int privacy_content = 0x7f1200e0;

  public static final int privacy_daily_setting = 0x7f1200e1;

  public static final int privacy_half_open = 0x7f1200e2;

  public static final int privacy_open = 0x7f1200e3;

  public static final int privacy_private = 0x7f1200e4;

  public static final int pro_expire = 0x7f1200e5;

  public static final int pro_subscribe_info = 0x7f1200e6;

  public static final int prompt_info_description = 0x7f1200e7;

  public static final int prompt_info_subtitle = 0x7f1200e8;

  public static final int prompt_info_title = 0x7f1200e9;

  public static final int prompt_info_use_app_password = 0x7f1200ea;

  public static final int ps_preview = 0x7f120116;

  public static final int ps_preview_num = 0x7f120118;

  public static final int ps_select = 0x7f120124;

  public static final int ps_send = 0x7f12012c;

  public static final int ps_send_num = 0x7f12012d;

  public static final int self_bio = 0x7f12013b;

  public static final int setAppPatternLockError = 0x7f12013c;

  public static final int subscribe_lifetime_price = 0x7f120147;

  public static final int subscribe_year_price = 0x7f120148;

  public static final int ui_mode_auto = 0x7f12014a;

  public static final int ui_mode_dark = 0x7f12014b;

  public static final int ui_mode_light = 0x7f12014c;

  public static final int weixinPay = 0x7f120154;

  public static final int weixinPayPrice = 0x7f120155;

  public static final int weixinPaySafe = 0x7f120156;

  /**
   * years_ago also exists as R$id.years_ago (0x7f0a03a9); only this one resolves to text.
   */
  public static final int years_ago = 0x7f120157;

  private R$string() {}
}
