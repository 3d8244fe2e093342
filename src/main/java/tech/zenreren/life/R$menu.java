package tech.zenreren.life;

/**
 * Menu IDs for MenuInflater.inflate. The int names the menu file, not any item in it.
 */
public final class R$menu {
  public static final int main_menu = 0x7f0e0000;

  private R$menu() {}
}
