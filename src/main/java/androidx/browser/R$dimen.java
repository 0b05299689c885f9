/*
 * Holds integer resource identifiers for dimension values, one static final int per named size,
 * covering compat button insets and paddings, notification sizes and margins, and browser-actions
 * context menu limits. Code passes these constants to Android resource lookups such as
 * Resources.getDimension or getDimensionPixelSize to get the real size for the current
 * configuration. There is no behaviour and no state beyond the constants. Being constant
 * expressions, their values are copied into the code that refers to them.
 */
package androidx.browser;

public final class R$dimen
{
    public static final int compat_button_inset_horizontal_material = 0x7f050052;
    public static final int compat_button_inset_vertical_material = 0x7f050053;
    public static final int compat_button_padding_horizontal_material = 0x7f050054;
    public static final int compat_button_padding_vertical_material = 0x7f050055;
    public static final int compat_control_corner_material = 0x7f050056;
    public static final int compat_notification_large_icon_max_height = 0x7f050057;
    public static final int compat_notification_large_icon_max_width = 0x7f050058;
    public static final int notification_action_icon_size = 0x7f050062;
    public static final int notification_action_text_size = 0x7f050063;
    public static final int notification_big_circle_margin = 0x7f050064;
    public static final int notification_content_margin_start = 0x7f050065;
    public static final int notification_large_icon_height = 0x7f050066;
    public static final int notification_large_icon_width = 0x7f050067;
    public static final int notification_main_column_padding_top = 0x7f050068;
    public static final int notification_media_narrow_margin = 0x7f050069;
    public static final int notification_right_icon_size = 0x7f05006a;
    public static final int notification_right_side_padding_top = 0x7f05006b;
    public static final int notification_small_icon_background_padding = 0x7f05006c;
    public static final int notification_small_icon_size_as_large = 0x7f05006d;
    public static final int notification_subtext_size = 0x7f05006e;
    public static final int notification_top_pad = 0x7f05006f;
    public static final int notification_top_pad_large_text = 0x7f050070;
    /**
     * Declaration order has no effect: these two carry lower identifiers than the entries above
     * them, and lookups go by value, not by position.
     */
    public static final int browser_actions_context_menu_max_width = 0x7f050050;
    public static final int browser_actions_context_menu_min_padding = 0x7f050051;
}
