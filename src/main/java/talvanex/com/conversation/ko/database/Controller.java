/*
 * Loads rows for lessons, conversations, categories, phrases and words through ActiveAndroid
 * queries and runs each row's decodeContent before returning it, so callers get fields already
 * passed through AES256Cipher.AES_Decode. Each method builds a Select, may filter by a foreign-key
 * column, executes it and decodes every result in place.
 */
package talvanex.com.conversation.ko.database;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import talvanex.com.conversation.ko.entities.Category;
import talvanex.com.conversation.ko.entities.Conversation;
import talvanex.com.conversation.ko.entities.Lesson;
import talvanex.com.conversation.ko.entities.Phrase;
import talvanex.com.conversation.ko.entities.Word;

public class Controller {
	public ArrayList<Lesson> getAllLesson() {
		List<Lesson> rs = new Select().from(Lesson.class).execute();
		for (Lesson lesson : rs) {
			lesson.decodeContent();
		}
		// The cast requires the query to return an ArrayList, since any other List type throws
		// ClassCastException. An empty table gives an empty list.
		return (ArrayList<Lesson>) rs;
	}

	public ArrayList<Conversation> getConversation(long idLesson) {
		// The id is bound to the placeholder, not joined into the where text.
		List<Conversation> rs = new Select().from(Conversation.class).where("lesson_id = ?", idLesson).execute();
		for (Conversation conversation : rs) {
			conversation.decodeContent();
		}
		return (ArrayList<Conversation>) rs;
	}

	public ArrayList<Category> getAllCategory() {
		List<Category> rs = new Select().from(Category.class).execute();
		for (Category cat : rs) {
			cat.decodeContent();
		}
		return (ArrayList<Category>) rs;
	}

	public ArrayList<Phrase> getPhraseByCategory(long idCategory) {
		List<Phrase> rs = new Select().from(Phrase.class).where("category_id = ?", idCategory).execute();
		for (Phrase phrase : rs) {
			phrase.decodeContent();
		}
		return (ArrayList<Phrase>) rs;
	}

	public ArrayList<Word> getWordByCategory(long idCategory) {
		List<Word> rs = new Select().from(Word.class).where("category_id = ?", idCategory).execute();
		for (Word w : rs) {
			w.decodeContent();
		}
		return (ArrayList<Word>) rs;
	}
}
