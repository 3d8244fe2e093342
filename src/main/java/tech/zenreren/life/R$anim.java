package tech.zenreren.life;

/**
 * Animation resource IDs: load them with AnimationUtils.loadAnimation, and never use the int as a
 * duration.
 */
public final class R$anim {
  public static final int nine_zoom_out = 0x7f01002e;

  private R$anim() {}
}
