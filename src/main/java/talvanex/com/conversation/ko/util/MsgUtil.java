package talvanex.com.conversation.ko.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import talvanex.com.conversation.ko.R;

public class MsgUtil {
	/**
	 * A dialog with a spinner and the message beside it; a null message shows the spinner alone.
	 */
	public Dialog initCustomDialogProgress(Context context, String message) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_progress);
		dialog.setCancelable(false);
		((TextView) dialog.findViewById(R.id.message)).setText(message);
		return dialog;
	}
}
