package tech.zenreren.life;

/**
 * Each int[] lists attribute IDs in ascending order. Each Name_attr constant is that attribute's
 * position in its array and is used to index the TypedArray that obtainStyledAttributes returns.
 * An array and its indexes must change together.
 */
public final class R$styleable {
  public static final int[] CustomTextView = {
    0x7f04013f
  };

  /**
   * The only entry of CustomTextView, 0x7f04013f, which is R$attr.ct_strokeWidth.
   */
  public static final int CustomTextView_ct_strokeWidth = 0;

  public static final int[] HyperTextView = {
    0x7f040207, 0x7f040208, 0x7f040209, 0x7f04020a, 0x7f04020b, 0x7f04020c, 0x7f04020d, 0x7f04020e,
    0x7f04020f
  };

  /**
   * HyperTextView holds R$attr.ht_view_image_bottom through ht_view_top_bottom, so the last index,
   * 8, equals 0x7f04020f - 0x7f040207.
   */
  public static final int HyperTextView_ht_view_image_bottom = 0;

  public static final int HyperTextView_ht_view_right_left = 1;

  public static final int HyperTextView_ht_view_section_space = 2;

  public static final int HyperTextView_ht_view_text_color = 3;

  public static final int HyperTextView_ht_view_text_init_hint = 4;

  public static final int HyperTextView_ht_view_text_left_right = 5;

  public static final int HyperTextView_ht_view_text_line_space = 6;

  public static final int HyperTextView_ht_view_text_size = 7;

  public static final int HyperTextView_ht_view_top_bottom = 8;

  public static final int[] RichEditor = {
    0x7f0403c6, 0x7f0403c7, 0x7f0403c8, 0x7f0403c9, 0x7f0403ca, 0x7f0403cb, 0x7f0403cc, 0x7f0403cd,
    0x7f0403ce, 0x7f0403cf, 0x7f0403d0, 0x7f0403d1, 0x7f0403d2
  };

  /**
   * RichEditor holds 0x7f0403c6 through 0x7f0403d2 in order, so RichEditor_re_text_size = 12 =
   * 0xd2 - 0xc6.
   */
  public static final int RichEditor_re_del_icon_location = 0;

  public static final int RichEditor_re_hint_text_color = 1;

  public static final int RichEditor_re_image_bottom = 2;

  public static final int RichEditor_re_image_height = 3;

  public static final int RichEditor_re_layout_right_left = 4;

  public static final int RichEditor_re_layout_top_bottom = 5;

  public static final int RichEditor_re_paragraph_space = 6;

  public static final int RichEditor_re_text_color = 7;

  public static final int RichEditor_re_text_cursor_color = 8;

  public static final int RichEditor_re_text_init_hint = 9;

  public static final int RichEditor_re_text_line_space = 10;

  public static final int RichEditor_re_text_right_left = 11;

  public static final int RichEditor_re_text_size = 12;

  /**
   * Framework attributes, with the 0x01 prefix, sort before the app's duration, with the 0x7f
   * prefix. That puts duration at index 10, and the android_* indexes below follow ID order, not
   * the order in which the constants are listed.
   */
  public static final int[] RollingTextView = {
    0x01010034, 0x01010095, 0x01010097, 0x01010098, 0x010100af, 0x0101014f, 0x01010161, 0x01010162,
    0x01010163, 0x01010164, 0x7f040184
  };

  /**
   * Example: android_gravity is 4 because 0x010100af is the fifth entry, so index 4 of the
   * TypedArray holds gravity.
   */
  public static final int RollingTextView_android_gravity = 4;

  public static final int RollingTextView_android_shadowColor = 6;

  public static final int RollingTextView_android_shadowDx = 7;

  public static final int RollingTextView_android_shadowDy = 8;

  public static final int RollingTextView_android_shadowRadius = 9;

  public static final int RollingTextView_android_text = 5;

  public static final int RollingTextView_android_textAppearance = 0;

  public static final int RollingTextView_android_textColor = 3;

  public static final int RollingTextView_android_textSize = 1;

  public static final int RollingTextView_android_textStyle = 2;

  public static final int RollingTextView_duration = 10;

  private R$styleable() {}
}
