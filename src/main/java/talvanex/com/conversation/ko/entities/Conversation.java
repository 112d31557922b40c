/*
 * Maps a conversations row, linked to a lesson through the lesson_id column.
 */
package talvanex.com.conversation.ko.entities;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import talvanex.com.conversation.ko.util.AES256Cipher;
import talvanex.com.conversation.ko.util.Config;

@Table(name = "conversations")
public class Conversation extends Model {
	@Column(name = "lesson_id")
	public long lessonId;
	@Column(name = "name")
	public String name;
	@Column(name = "content")
	public String content;
	@Column(name = "slow_audio")
	public String slowAudio;
	@Column(name = "normal_audio")
	public String normalAudio;

	/**
	 * Replaces name, content and both audio fields with their AES_Decode results. lessonId is
	 * numeric and stays as stored, so the Controller filter on lesson_id still works. Call it only
	 * once per loaded object.
	 */
	public void decodeContent() {
		name = AES256Cipher.AES_Decode(name, Config.KEY_DECODE);
		content = AES256Cipher.AES_Decode(content, Config.KEY_DECODE);
		slowAudio = AES256Cipher.AES_Decode(slowAudio, Config.KEY_DECODE);
		normalAudio = AES256Cipher.AES_Decode(normalAudio, Config.KEY_DECODE);
	}
}
