/*
 * Turns a JSON array of objects with optional title and audio_url keys into AudioObj items. Each
 * URL is percent-encoded, and the characters in ALLOWED_URI_CHARS stay literal.
 */
package talvanex.com.conversation.ko.util;

import android.content.Context;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import talvanex.com.conversation.ko.entities.AudioObj;

public class ParserJsonData {
	public static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";
	public  List<AudioObj> parserAudio(Context context, String audio) throws UnsupportedEncodingException {
		List<AudioObj> list;
		try {
			list = new ArrayList<>();
			JSONArray jsArray = new JSONArray(audio);
			for (int i = 0; i < jsArray.length(); i++) {

				JSONObject jsObj = jsArray.getJSONObject(i);
				// A missing key leaves an empty string. An empty link later makes
				// AudioService.playSong stop without preparing anything.
				String title = "";
				String Link = "";
				if (jsObj.has("title")) {
					title = jsObj.getString("title");
				}
				if (jsObj.has("audio_url")) {
					// For example, a space becomes %20, while slashes and colons stay as they are.
					Link = Uri.encode(jsObj.getString("audio_url"), ALLOWED_URI_CHARS);

				}

				AudioObj obj = new AudioObj(title, Link);
				list.add(obj);
			}

		} catch (JSONException e) {
			// Malformed JSON or an element that is not an object returns null instead of a partial
			// list, so callers must check for null.
			list = null;
		}
		return list;
	}
}
