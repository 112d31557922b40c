/*
 * Shared constants: string keys, cache and ad-count limits, ad unit ids, and the key that every
 * decodeContent passes to AES256Cipher.AES_Decode.
 */
package talvanex.com.conversation.ko.util;

public class Config {
	/**
	 * These fields are not final, so any code can reassign them while the app runs.
	 */
	public static String URL_APP = "http://api.example/api.php";
	public static int MAX_CACHE = 1024 * 10;
	public static int MAX_SHOW_ADS=3;
	public static String LESSON_ID="lesson_id";
	public static String CATEGORY_ID="category_id";
	public static String LESSON_NAME="lesson_name";
	public static String CATEGORY_NAME="category_name";
	public static String CAT="cat";
	public static String CAT_PHRASE="cat_phrase";
	public static String CAT_WORD="cat_word";
	public static String TITLE="title";
	/**
	 * All five model classes decode with this value, so changing it changes what every stored
	 * field decodes to.
	 */
	public static final String KEY_DECODE = "abcdefghijklmnopqrstuvwxyz111111";
	public static final String ADMOB_FULLSCREEN="YOUR_ADMOB_FULLSCREEN_ID";
	public static final String ADMOB_BANNER="YOUR_ADMOB_BANNER_ID";
}
