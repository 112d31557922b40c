/*
 * Maps a phrases row that belongs to a category through the category_id column.
 */
package talvanex.com.conversation.ko.entities;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import talvanex.com.conversation.ko.util.AES256Cipher;
import talvanex.com.conversation.ko.util.Config;

@Table(name = "phrases")
public class Phrase extends Model {
	@Column(name = "category_id")
	public int categoryId;
	@Column(name = "content")
	public String content;
	@Column(name = "slow_audio")
	public String slowAudio;
	@Column(name = "normal_audio")
	public String normalAudio;

	/**
	 * Decodes content and both audio fields in place and leaves categoryId unchanged. A repeat
	 * call decodes the already-decoded values again.
	 */
	public void decodeContent() {
		content = AES256Cipher.AES_Decode(content, Config.KEY_DECODE);
		slowAudio = AES256Cipher.AES_Decode(slowAudio, Config.KEY_DECODE);
		normalAudio = AES256Cipher.AES_Decode(normalAudio, Config.KEY_DECODE);
	}
}
