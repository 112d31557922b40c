/*
 * Maps a lessons row with a name, slow and normal audio fields, and a conversation count.
 */
package talvanex.com.conversation.ko.entities;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import talvanex.com.conversation.ko.util.AES256Cipher;
import talvanex.com.conversation.ko.util.Config;

@Table(name = "lessons")
public class Lesson extends Model {
	@Column(name = "name")
	public String name;
	@Column(name = "slow_audio")
	public String slowAudio;
	@Column(name = "normal_audio")
	public String normalAudio;
	@Column(name = "n_conversation")
	public int nConversation;

	/**
	 * Decodes name and both audio fields in place and leaves nConversation as stored. Each call
	 * decodes whatever the fields hold now, so a second call decodes them again.
	 */
	public void decodeContent() {
		name = AES256Cipher.AES_Decode(name, Config.KEY_DECODE);
		slowAudio = AES256Cipher.AES_Decode(slowAudio, Config.KEY_DECODE);
		normalAudio = AES256Cipher.AES_Decode(normalAudio, Config.KEY_DECODE);
	}
}
