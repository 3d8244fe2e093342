package tech.zenreren.life;

/**
 * XML resource IDs: Resources.getXml returns a parser over the compiled file, not its raw text.
 */
public final class R$xml {
  public static final int network_security_config = 0x7f150000;

  public static final int provider_paths = 0x7f150001;

  private R$xml() {}
}
