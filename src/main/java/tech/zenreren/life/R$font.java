package tech.zenreren.life;

/**
 * Font IDs: load them with ResourcesCompat.getFont, which returns a Typeface.
 */
public final class R$font {
  public static final int crimson_bold_italic = 0x7f090000;

  public static final int source_han_serif_sc = 0x7f090001;

  private R$font() {}
}
