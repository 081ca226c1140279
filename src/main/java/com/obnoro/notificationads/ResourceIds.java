/*
 * Maps each named text entry to a fixed int id. Callers read the static fields by name and pass
 * the int on, and nothing in the class computes or changes a value. Fields run in name order, with
 * upper-case names first, so ids that are next to each other by number are often far apart in the
 * listing. The values all fall between 2131165184 (hello) and 2131165301 (updateCoin).
 */
package com.obnoro.notificationads;

/**
 * Fixed int ids, one per named text entry, listed by name rather than by number. Every field is
 * a compile-time constant, so its number is copied into each class that reads it. A changed
 * value only takes effect once those classes are recompiled.
 */
public final class ResourceIds
{
	/**
	 * Name order and number order differ even between neighbours. About_us is 2131165188 and Back
	 * is 2131165189, but EnterName at 2131165218 sits above ExitToast at 2131165217, so a new
	 * entry cannot be numbered from its position in the list.
	 */
	public static final int About_us = 2131165188;
	public static final int Back = 2131165189;
	public static final int EnterName = 2131165218;
	public static final int ExitToast = 2131165217;
	public static final int LikeAdd = 2131165192;
	public static final int LikeDelete = 2131165193;
	/**
	 * Callers match names such as PremiumComplate exactly as spelled, so renaming one means
	 * renaming every reader. These three values, 2131165295, 2131165206 and 2131165207, do not
	 * follow the listing order.
	 */
	public static final int PremiumCheckFail = 2131165295;
	public static final int PremiumComplate = 2131165206;
	public static final int PremiumFail = 2131165207;
	public static final int SendAppToast = 2131165202;
	public static final int SendComment = 2131165216;
	/**
	 * Numbered pairs like activeLater and activeLater2 take consecutive values (2131165214,
	 * 2131165215), as do buyCoins and buyCoins2 below.
	 */
	public static final int activeLater = 2131165214;
	public static final int activeLater2 = 2131165215;
	public static final int ans = 2131165234;
	public static final int app_name = 2131165185;
	public static final int bazaarInstallBuyCoin = 2131165208;
	public static final int bazaarInstallFreeCoin = 2131165209;
	public static final int bazaardl = 2131165210;
	public static final int buyCoins = 2131165227;
	public static final int buyCoins2 = 2131165228;

	/**
	 * Lower-case names start here and continue in name order to the end of the class.
	 */
	public static final int cancel = 2131165190;
	public static final int checkSignatureError = 2131165258;
	public static final int close = 2131165271;
	public static final int complete_help = 2131165263;
	public static final int contactUs_dec = 2131165236;
	public static final int contactUs_message = 2131165238;
	public static final int contactUs_send = 2131165239;
	public static final int contactUs_subject = 2131165237;
	/**
	 * The dialogHelp block occupies 2131165250 to 2131165255, but by number the order is Dec,
	 * Dec2, Dec3, OK, Cancel, NotShow rather than the alphabetical order shown.
	 */
	public static final int dialogHelpCancel = 2131165254;
	public static final int dialogHelpDec = 2131165250;
	public static final int dialogHelpDec2 = 2131165251;
	public static final int dialogHelpDec3 = 2131165252;
	public static final int dialogHelpNotShow = 2131165255;
	public static final int dialogHelpOK = 2131165253;
	public static final int errGetingData = 2131165213;
	public static final int feedback = 2131165191;
	public static final int getingData = 2131165212;
	/**
	 * groupEnd (2131165230) is one above groupStart (2131165229), the reverse of their listing
	 * order.
	 */
	public static final int groupEnd = 2131165230;
	public static final int groupStart = 2131165229;
	/**
	 * hello holds the smallest value in the class.
	 */
	public static final int hello = 2131165184;
	public static final int helpClick = 2131165246;
	public static final int helpDec1 = 2131165256;
	public static final int helpDec2 = 2131165257;
	public static final int helpHelpIcon = 2131165247;
	public static final int helpHelpIcon2 = 2131165248;
	public static final int helpLevel = 2131165276;
	public static final int helpOk = 2131165249;
	public static final int helpPage = 2131165277;
	public static final int helpQuizClick = 2131165273;
	public static final int helpQuizClick_quiz1 = 2131165274;
	public static final int helpQuizClick_quiz2 = 2131165275;
	public static final int helpRevert = 2131165272;
	public static final int helpSetting = 2131165289;
	/**
	 * The home_ entries fill 2131165220 to 2131165226, with home_start the lowest and home_contact
	 * the highest.
	 */
	public static final int home_about = 2131165225;
	public static final int home_comment = 2131165223;
	public static final int home_contact = 2131165226;
	public static final int home_freeCoins = 2131165221;
	public static final int home_otherApp = 2131165224;
	public static final int home_sendApp = 2131165222;
	public static final int home_start = 2131165220;
	public static final int imposDialog = 2131165204;
	public static final int isReverse = 2131165265;
	public static final int isReverseDec = 2131165266;
	public static final int isReverseOK = 2131165267;
	public static final int levelComplate = 2131165205;
	public static final int networkNotConnect = 2131165211;
	public static final int newVersion = 2131165186;
	public static final int newVersionDec = 2131165279;
	public static final int newVersionTitle = 2131165278;
	public static final int nextLevel = 2131165235;
	public static final int no = 2131165194;
	public static final int noComment = 2131165244;
	public static final int notEnoughCoin = 2131165203;
	public static final int notHelp = 2131165259;
	/**
	 * The premium-related names together cover 2131165293 to 2131165299. PremiumCheckFail, at
	 * 2131165295, falls in the same range although it is listed near the top.
	 */
	public static final int notpremium = 2131165299;
	public static final int premium = 2131165298;
	public static final int premiumActive = 2131165296;
	public static final int premiumConnectBazaar = 2131165294;
	public static final int premiumSetup = 2131165293;
	public static final int premiumSetupError = 2131165297;
	public static final int prompt = 2131165219;
	public static final int rand_help = 2131165261;
	public static final int rate_submit = 2131165198;
	public static final int rating_app = 2131165197;
	public static final int rating_help = 2131165260;
	public static final int rating_text = 2131165199;
	public static final int review = 2131165270;
	public static final int saveSetting = 2131165290;
	public static final int saveSettingDone = 2131165291;
	public static final int searchNotFound = 2131165187;
	public static final int select = 2131165195;
	public static final int selectPosForHelp = 2131165264;
	public static final int selected_help = 2131165262;
	public static final int sendComment1 = 2131165240;
	public static final int sendComment2 = 2131165241;
	public static final int sendComment3 = 2131165242;
	public static final int sendToBazar = 2131165243;
	/**
	 * Most setting_ names lie between 2131165280 and 2131165288, and helpSetting and the
	 * saveSetting pair follow at 2131165289 to 2131165291. setting_screen_checkBox stands apart at
	 * 2131165196.
	 */
	public static final int setting = 2131165280;
	public static final int setting_ab = 2131165285;
	public static final int setting_box = 2131165281;
	public static final int setting_box_a_font_size = 2131165284;
	public static final int setting_box_q_font_size = 2131165283;
	public static final int setting_box_size = 2131165282;
	public static final int setting_qb = 2131165286;
	public static final int setting_screen_checkBox = 2131165196;
	public static final int setting_sound = 2131165287;
	public static final int setting_sound_dec = 2131165288;
	public static final int shareWith = 2131165292;
	public static final int subject = 2131165231;
	public static final int submitedComment = 2131165245;
	public static final int unknownError = 2131165300;
	/**
	 * updateCoin holds the largest value in the class.
	 */
	public static final int updateCoin = 2131165301;
	public static final int updating = 2131165268;
	public static final int updatingSucess = 2131165269;
	public static final int viewUrl = 2131165200;
	public static final int wellAll = 2131165233;
	public static final int wellDo = 2131165232;
	public static final int yes = 2131165201;

}
