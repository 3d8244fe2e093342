package tech.zenreren.life;

/**
 * Attribute IDs, all starting 0x7f04. R$styleable repeats these exact values in its arrays, so a
 * changed value must change there as well.
 */
public final class R$attr {
  public static final int ct_strokeWidth = 0x7f04013f;

  /**
   * duration is the last entry (index 10) of R$styleable.RollingTextView, placed after the
   * framework attributes.
   */
  public static final int duration = 0x7f040184;

  public static final int ht_view_image_bottom = 0x7f040207;

  public static final int ht_view_right_left = 0x7f040208;

  public static final int ht_view_section_space = 0x7f040209;

  public static final int ht_view_text_color = 0x7f04020a;

  public static final int ht_view_text_init_hint = 0x7f04020b;

  public static final int ht_view_text_left_right = 0x7f04020c;

  public static final int ht_view_text_line_space = 0x7f04020d;

  public static final int ht_view_text_size = 0x7f04020e;

  public static final int ht_view_top_bottom = 0x7f04020f;

  public static final int re_del_icon_location = 0x7f0403c6;

  public static final int re_hint_text_color = 0x7f0403c7;

  public static final int re_image_bottom = 0x7f0403c8;

  public static final int re_image_height = 0x7f0403c9;

  public static final int re_layout_right_left = 0x7f0403ca;

  public static final int re_layout_top_bottom = 0x7f0403cb;

  public static final int re_paragraph_space = 0x7f0403cc;

  public static final int re_text_color = 0x7f0403cd;

  public static final int re_text_cursor_color = 0x7f0403ce;

  public static final int re_text_init_hint = 0x7f0403cf;

  public static final int re_text_line_space = 0x7f0403d0;

  public static final int re_text_right_left = 0x7f0403d1;

  public static final int re_text_size = 0x7f0403d2;

  /**
   * Private constructor: the class only carries constants and is never instantiated.
   */
  private R$attr() {}
}
