/*
 * Holds compile-time int constants used as layout resource IDs. NotificationAdsManager passes
 * notification_layout to RemoteViews as a layout of the app package.
 */
package com.obnoro.notificationads;

public final class LayoutIds {
    /**
     * As static final primitives, these values are inlined into the code that uses them, so
     * changing one means recompiling every caller.
     */
    public static final int action_item_horizontal = 2130903040;
    public static final int action_item_vertical = 2130903041;
    public static final int activity_cafebazaar = 2130903042;
    public static final int activity_conus = 2130903043;
    public static final int activity_help = 2130903044;
    public static final int activity_home_page = 2130903045;
    public static final int activity_levels = 2130903046;
    public static final int activity_pages = 2130903047;
    public static final int activity_puzzle = 2130903048;
    public static final int activity_read_message = 2130903049;
    public static final int activity_setting = 2130903050;
    public static final int activity_startup = 2130903051;
    public static final int adapter_level_page = 2130903052;
    public static final int adapter_level_page3 = 2130903053;
    public static final int dialog_buy_coin = 2130903054;
    public static final int dialog_help = 2130903055;
    public static final int dialog_install_bazaar = 2130903056;
    public static final int dialog_isreverse = 2130903057;
    public static final int dialog_quiz = 2130903058;
    public static final int dialog_send_comment = 2130903059;
    public static final int dialog_win = 2130903060;
    public static final int horiz_separator = 2130903061;
    public static final int include_adad = 2130903062;
    /**
     * This must match the layout that contains the four llNotificationMessage, txtTitle and txtDec
     * view sets, which showUnreadNotifications looks up by name. Otherwise RemoteViews refers to a
     * different or missing layout.
     */
    public static final int notification_layout = 2130903063;
    public static final int popup_horizontal = 2130903064;
    public static final int popup_vertical = 2130903065;
    public static final int slot = 2130903066;
    public static final int tut = 2130903067;
}
