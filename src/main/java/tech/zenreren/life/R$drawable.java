package tech.zenreren.life;

/**
 * Drawable IDs for ContextCompat.getDrawable or setImageResource. Names are scoped per type, so
 * app_lock and bg_nine also exist in R$id with other values.
 */
public final class R$drawable {
  public static final int app_lock = 0x7f080055;

  public static final int bg_bottom_line = 0x7f080058;

  public static final int bg_editor_radius5_gray = 0x7f080059;

  public static final int bg_nine = 0x7f08005a;

  public static final int bg_past_today_text_item_gradient = 0x7f08005b;

  public static final int bg_setting = 0x7f08005c;

  public static final int bg_splash = 0x7f08005d;

  public static final int bio_title_editor_cursor = 0x7f08005e;

  public static final int ic_close = 0x7f080074;

  public static final int ic_draft = 0x7f080075;

  public static final int ic_publish = 0x7f08007e;

  public static final int ic_share = 0x7f08007f;

  public static final int ic_tab_bio = 0x7f080080;

  public static final int ic_tab_home = 0x7f080081;

  public static final int ic_tab_setting = 0x7f080082;

  public static final int icon_arrow_right = 0x7f080083;

  public static final int icon_back_to_today = 0x7f080084;

  public static final int icon_calendar = 0x7f080085;

  public static final int icon_camera = 0x7f080086;

  public static final int icon_del = 0x7f080087;

  public static final int icon_keyboard_dismiss = 0x7f080088;

  public static final int icon_more = 0x7f080089;

  public static final int icon_photo = 0x7f08008a;

  public static final int icon_privacy_private = 0x7f08008b;

  public static final int icon_privacy_public = 0x7f08008c;

  public static final int icon_privacy_stranger = 0x7f08008d;

  public static final int icon_push_image = 0x7f08008e;

  public static final int icon_timestamp = 0x7f08008f;

  /**
   * img_envelope is 0x7f080090 here and 0x7f0f0034 in R$mipmap. Both are plain ints, so the
   * compiler accepts either where the other is meant.
   */
  public static final int img_envelope = 0x7f080090;

  public static final int img_load_fail = 0x7f080091;

  public static final int img_nine_star = 0x7f080092;

  public static final int img_setting1 = 0x7f080093;

  public static final int indicator_round_background = 0x7f080094;

  public static final int logo = 0x7f080095;

  public static final int main_bottom_shadow = 0x7f08009e;

  public static final int main_bottom_shape = 0x7f08009f;

  public static final int media_bottom_shadow = 0x7f0800aa;

  public static final int nine_read_foreground = 0x7f0800b6;

  public static final int pay_check = 0x7f0800c3;

  public static final int ps_album_bg = 0x7f0800c9;

  public static final int ps_default_num_selector = 0x7f0800d7;

  public static final int ps_ic_grey_arrow = 0x7f0800e7;

  public static final int ps_ic_normal_back = 0x7f0800ea;

  public static final int ps_image_placeholder = 0x7f0800f5;

  public static final int ps_preview_checkbox_selector = 0x7f0800fd;

  public static final int ps_preview_gallery_bg = 0x7f0800fe;

  public static final int ps_select_complete_bg = 0x7f080102;

  public static final int ps_select_complete_normal_bg = 0x7f080103;

  public static final int shape_bg_glide_load = 0x7f080118;

  public static final int shape_normal_editor = 0x7f08011c;

  private R$drawable() {}
}
