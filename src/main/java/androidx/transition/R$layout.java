/*
 * Holds the same six notification layout constants, with values equal to those in the
 * slidingpanelayout package's class.
 */
package androidx.transition;

public final class R$layout {
  public static final int notification_action=0x7f0c0057;
  public static final int notification_action_tombstone=0x7f0c0058;
  public static final int notification_template_custom_big=0x7f0c0059;
  public static final int notification_template_icon_group=0x7f0c005a;
  public static final int notification_template_part_chronometer=0x7f0c005b;
  public static final int notification_template_part_time=0x7f0c005c;

  /**
   * The private constructor blocks instantiation of this constants-only class.
   */
  private R$layout() {}
}
