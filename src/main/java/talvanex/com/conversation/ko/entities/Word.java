/*
 * Maps a words row that belongs to a category, with text content and one audio field.
 */
package talvanex.com.conversation.ko.entities;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import talvanex.com.conversation.ko.util.AES256Cipher;
import talvanex.com.conversation.ko.util.Config;

@Table(name = "words")
public class Word extends Model {
	@Column(name = "category_id")
	public int categoryId;
	@Column(name = "content")
	public String content;
	@Column(name = "audio")
	public String audio;

	/**
	 * Decodes content and audio in place and leaves categoryId as stored.
	 */
	public void decodeContent() {
		content = AES256Cipher.AES_Decode(content, Config.KEY_DECODE);
		audio = AES256Cipher.AES_Decode(audio, Config.KEY_DECODE);
	}
}
