package tech.zenreren.life;

/**
 * Color resource IDs, not ARGB values. Resolve them with ContextCompat.getColor before passing
 * them to a setter that takes a color int, or the ID itself is drawn as the color.
 */
public final class R$color {
  public static final int black = 0x7f060022;

  public static final int black10 = 0x7f060023;

  public static final int black20 = 0x7f060024;

  /**
   * The numeric suffix belongs to the name only. black20 is 0x7f060024 and black30 is 0x7f060026,
   * so never step from one shade to the next by adding to an ID.
   */
  public static final int black30 = 0x7f060026;

  public static final int black40 = 0x7f060027;

  public static final int black50 = 0x7f060029;

  public static final int black60 = 0x7f06002a;

  public static final int black70 = 0x7f06002b;

  public static final int black80 = 0x7f06002d;

  public static final int black90 = 0x7f06002e;

  public static final int colorAlert = 0x7f06003f;

  public static final int colorAssistant = 0x7f060040;

  public static final int colorBackground = 0x7f060041;

  public static final int colorBackgroundAlert = 0x7f060042;

  public static final int colorBackgroundCard = 0x7f060043;

  public static final int colorBackgroundCardDark = 0x7f060044;

  public static final int colorBackgroundCardOverlay = 0x7f060045;

  public static final int colorBackgroundCategory = 0x7f060046;

  public static final int colorBackgroundComponent = 0x7f060047;

  public static final int colorBackgroundComponentOverlay = 0x7f060048;

  public static final int colorBorder = 0x7f060049;

  public static final int colorDisabled = 0x7f06004a;

  public static final int colorFore = 0x7f06004c;

  public static final int colorHighlight = 0x7f06004d;

  public static final int colorNotice = 0x7f06004e;

  public static final int colorReverse = 0x7f060051;

  public static final int colorSeparator = 0x7f060052;

  public static final int colorSeparatorComponent = 0x7f060053;

  public static final int colorTheme = 0x7f06005b;

  public static final int custom_red = 0x7f06005c;

  public static final int desc_text = 0x7f06005e;

  public static final int dividerColor = 0x7f06008e;

  public static final int gray = 0x7f060097;

  /**
   * gray and grey are two separate entries with different IDs.
   */
  public static final int grey = 0x7f060098;

  public static final int ic_launcher_background = 0x7f06009b;

  public static final int mid_text = 0x7f060242;

  public static final int ps_color_53575e = 0x7f06028d;

  public static final int ps_color_9b = 0x7f060293;

  public static final int ps_color_half_grey = 0x7f0602a9;

  public static final int purple_200 = 0x7f0602b0;

  public static final int purple_500 = 0x7f0602b1;

  public static final int purple_700 = 0x7f0602b2;

  public static final int radio_text_color = 0x7f0602b3;

  public static final int splashBackground = 0x7f0602bb;

  public static final int tab_select_color = 0x7f0602c2;

  public static final int tab_select_color_dark = 0x7f0602c3;

  public static final int tea = 0x7f0602c4;

  public static final int teal_200 = 0x7f0602c5;

  public static final int teal_700 = 0x7f0602c6;

  public static final int title_text = 0x7f0602ca;

  public static final int transparent = 0x7f0602cd;

  public static final int white = 0x7f0602ce;

  public static final int white10 = 0x7f0602cf;

  public static final int white20 = 0x7f0602d0;

  public static final int white30 = 0x7f0602d2;

  public static final int white40 = 0x7f0602d3;

  public static final int white50 = 0x7f0602d5;

  public static final int white60 = 0x7f0602d6;

  public static final int white70 = 0x7f0602d7;

  public static final int white80 = 0x7f0602d9;

  public static final int white90 = 0x7f0602da;

  private R$color() {}
}
