package tech.zenreren.life;

/**
 * Style IDs for setTheme or setTextAppearance. A theme set after views are inflated does not
 * restyle those views.
 */
public final class R$style {
  public static final int FullScreen = 0x7f13011a;

  public static final int MyEditText = 0x7f13012e;

  public static final int NineShadowText = 0x7f13012f;

  public static final int TabCommonItemStyle = 0x7f13018a;

  public static final int TabItemStyle = 0x7f13018b;

  public static final int Theme_EverJournal = 0x7f13022b;

  public static final int Toolbar_TitleText = 0x7f1302d9;

  public static final int bottom_tab_title_active = 0x7f130436;

  public static final int bottom_tab_title_inactive = 0x7f130437;

  public static final int circleImageStyle = 0x7f130438;

  public static final int radius5ImageStyle = 0x7f130439;

  public static final int topRadiusImageStyle = 0x7f13043a;

  private R$style() {}
}
