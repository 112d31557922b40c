/*
 * Stand-in for the app's content cipher: the project's owner allows no working decoder for the
 * app's hidden content, so this returns the text as stored, and the app's data ships as plain text.
 */
package talvanex.com.conversation.ko.util;

public class AES256Cipher {
	public static String AES_Decode(String str, String key) {
		return str;
	}
}
