package tech.zenreren.life;

/**
 * Mipmap IDs load like drawables through ContextCompat.getDrawable. Several names repeat other
 * types with different values, for example img_envelope, which is 0x7f0f0034 here and 0x7f080090
 * in R$drawable.
 */
public final class R$mipmap {
  public static final int bg_bio_normal = 0x7f0f0000;

  public static final int bg_empty = 0x7f0f0001;

  public static final int checkoff = 0x7f0f0002;

  public static final int checkon = 0x7f0f0003;

  public static final int ic_back_today = 0x7f0f0004;

  public static final int ic_half_lock = 0x7f0f0005;

  public static final int ic_launcher = 0x7f0f0006;

  public static final int ic_launcher_foreground = 0x7f0f0007;

  public static final int ic_launcher_round = 0x7f0f0008;

  public static final int ic_lock = 0x7f0f0009;

  public static final int ic_pro = 0x7f0f000a;

  public static final int ic_user_info = 0x7f0f000b;

  public static final int icon_add = 0x7f0f000f;

  public static final int icon_apple = 0x7f0f0010;

  public static final int icon_apple_dark = 0x7f0f0011;

  public static final int icon_arrow_back_white = 0x7f0f0012;

  public static final int icon_back_to_today_dark = 0x7f0f0013;

  public static final int icon_bell = 0x7f0f0014;

  public static final int icon_close = 0x7f0f0015;

  public static final int icon_cradle = 0x7f0f0016;

  public static final int icon_cradle_dark = 0x7f0f0017;

  public static final int icon_dislike = 0x7f0f0018;

  public static final int icon_expire_ever = 0x7f0f0019;

  public static final int icon_expire_life = 0x7f0f001a;

  public static final int icon_info_dark = 0x7f0f001b;

  public static final int icon_phone_ring = 0x7f0f001c;

  public static final int icon_photo_dark = 0x7f0f001d;

  public static final int icon_photo_intro = 0x7f0f001e;

  public static final int icon_pro = 0x7f0f001f;

  /**
   * icon_publish and icon_publish_dark, like the other *_dark pairs, have unrelated IDs, and
   * choosing between them is up to the caller.
   */
  public static final int icon_publish = 0x7f0f0020;

  public static final int icon_publish_dark = 0x7f0f0021;

  public static final int icon_quote = 0x7f0f0022;

  public static final int icon_tab_bio = 0x7f0f0023;

  public static final int icon_tab_bio_dark = 0x7f0f0024;

  public static final int icon_tab_journal = 0x7f0f0025;

  public static final int icon_tab_journal_dark = 0x7f0f0026;

  public static final int icon_tab_nine = 0x7f0f0027;

  public static final int icon_tab_nine_dark = 0x7f0f0028;

  public static final int icon_tab_setting = 0x7f0f0029;

  public static final int icon_tab_setting_dark = 0x7f0f002a;

  public static final int icon_trash = 0x7f0f002b;

  public static final int icon_wechat = 0x7f0f002c;

  public static final int img_avatar = 0x7f0f002d;

  public static final int img_bg_pro = 0x7f0f002e;

  public static final int img_envelope = 0x7f0f0034;

  public static final int img_journal_guide = 0x7f0f0035;

  public static final int openalipaycolor = 0x7f0f0036;

  public static final int openwepaycolor = 0x7f0f0037;

  /**
   * Each tab image has a *_selected partner. The two states are distinct IDs, not one ID with a
   * state, so a selector built in code needs both.
   */
  public static final int tab_bio = 0x7f0f0038;

  public static final int tab_bio_selected = 0x7f0f0039;

  public static final int tab_home = 0x7f0f003a;

  public static final int tab_home_selected = 0x7f0f003b;

  public static final int tab_setting = 0x7f0f003c;

  public static final int tab_setting_selected = 0x7f0f003d;

  private R$mipmap() {}
}
