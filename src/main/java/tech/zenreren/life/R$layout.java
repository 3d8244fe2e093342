package tech.zenreren.life;

/**
 * Layout IDs for setContentView or LayoutInflater.inflate. The int is only a key; the view tree is
 * built from the layout at inflate time.
 */
public final class R$layout {
  public static final int activity_account = 0x7f0d001c;

  public static final int activity_bio_public = 0x7f0d001d;

  public static final int activity_bio_self = 0x7f0d001e;

  public static final int activity_cradle = 0x7f0d001f;

  public static final int activity_join_pro = 0x7f0d0021;

  public static final int activity_journal_detail = 0x7f0d0022;

  public static final int activity_journal_guide = 0x7f0d0023;

  public static final int activity_main = 0x7f0d0024;

  public static final int activity_media_detail = 0x7f0d0025;

  public static final int activity_media_public = 0x7f0d0026;

  public static final int activity_more_settings = 0x7f0d0027;

  public static final int activity_nine_journal = 0x7f0d0028;

  public static final int activity_pattern_lock = 0x7f0d0029;

  public static final int activity_person_profile = 0x7f0d002a;

  public static final int activity_set_pattern_lock = 0x7f0d002b;

  public static final int activity_splash = 0x7f0d002c;

  public static final int activity_story_save = 0x7f0d002d;

  public static final int activity_user_info = 0x7f0d002e;

  public static final int custom_date_picker = 0x7f0d0030;

  public static final int dialog_app_privacy = 0x7f0d0041;

  public static final int dialog_custom_date_picker = 0x7f0d0042;

  public static final int dialog_email_bind = 0x7f0d0043;

  public static final int dialog_export = 0x7f0d0044;

  public static final int dialog_feedback = 0x7f0d0045;

  public static final int dialog_get_contact_list = 0x7f0d0046;

  /**
   * The *_dark layouts are separate entries from their light counterparts. Nothing in the ID
   * switches between them, so the caller picks one explicitly.
   */
  public static final int dialog_get_contacts_dark = 0x7f0d0047;

  public static final int dialog_login = 0x7f0d0048;

  public static final int dialog_nine_guide = 0x7f0d0049;

  public static final int dialog_pay_pro = 0x7f0d004a;

  public static final int dialog_privacy = 0x7f0d004b;

  public static final int dialog_privacy_dark = 0x7f0d004c;

  public static final int edit_imageview = 0x7f0d0052;

  public static final int fragment_bio = 0x7f0d0054;

  public static final int fragment_journal = 0x7f0d0055;

  public static final int fragment_nine = 0x7f0d0056;

  public static final int fragment_setting = 0x7f0d0057;

  public static final int hte_edit_imageview = 0x7f0d0058;

  public static final int layout_daily_guide = 0x7f0d005c;

  public static final int layout_item_journal_today_in_past = 0x7f0d006c;

  public static final int layout_settings_item = 0x7f0d006d;

  public static final int layout_share = 0x7f0d006e;

  public static final int layout_toolbar_normal = 0x7f0d006f;

  /**
   * has_media and no_media are distinct layouts. A RecyclerView adapter inflating both needs a
   * view type per layout, so that a recycled view is not bound to the other shape.
   */
  public static final int list_item_bio_has_media = 0x7f0d0070;

  public static final int list_item_bio_no_media = 0x7f0d0071;

  public static final int list_item_journal_basic = 0x7f0d0072;

  public static final int list_item_journal_media = 0x7f0d0073;

  public static final int list_item_journal_text = 0x7f0d0074;

  public static final int list_item_journal_today = 0x7f0d0075;

  public static final int list_item_media_pager = 0x7f0d0076;

  public static final int list_item_nine_journal = 0x7f0d0077;

  public static final int list_item_past_media = 0x7f0d0078;

  public static final int list_item_past_text = 0x7f0d0079;

  public static final int list_item_past_today = 0x7f0d007a;

  public static final int list_item_past_today_media = 0x7f0d007b;

  public static final int list_item_past_today_text = 0x7f0d007c;

  public static final int list_item_user_bio = 0x7f0d007d;

  public static final int nine_person_widget = 0x7f0d00ae;

  public static final int popup_bio_more = 0x7f0d00b7;

  public static final int popup_bio_privacy = 0x7f0d00b8;

  public static final int popup_bio_type = 0x7f0d00b9;

  public static final int popup_journal_more = 0x7f0d00ba;

  public static final int popup_media_expire = 0x7f0d00bb;

  public static final int rich_image_span = 0x7f0d00d2;

  public static final int rich_item_text = 0x7f0d00d3;

  public static final int rich_item_time = 0x7f0d00d4;

  public static final int rich_item_time_badge = 0x7f0d00d5;

  private R$layout() {}
}
