/*
 * Maps a row of the Categories table through ActiveAndroid, and decodeContent replaces only the
 * stored name.
 */
package talvanex.com.conversation.ko.entities;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import talvanex.com.conversation.ko.util.AES256Cipher;
import talvanex.com.conversation.ko.util.Config;

@Table(name = "Categories")
public class Category extends Model {
	@Column(name = "name")
	public String name;
	@Column(name = "value")
	public int value;
	@Column(name = "count_phrases")
	public int countPhrases;
	@Column(name = "count_words")
	public int countWords;

	/**
	 * Overwrites name in place, so a second call passes already-decoded text to AES_Decode again.
	 * The two counts are not touched.
	 */
	public void decodeContent() {
		name = AES256Cipher.AES_Decode(name, Config.KEY_DECODE);
	}
}
