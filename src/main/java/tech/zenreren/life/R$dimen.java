package tech.zenreren.life;

/**
 * Dimension IDs: resolve them to pixels with getDimensionPixelSize, and never use the ID as a
 * size.
 */
public final class R$dimen {
  public static final int bottom_dialog_login_height = 0x7f070053;

  public static final int bottom_dialog_normal_height = 0x7f070054;

  public static final int bottom_dialog_radius = 0x7f070055;

  public static final int design_bottom_navigation_height = 0x7f070069;

  private R$dimen() {}
}
