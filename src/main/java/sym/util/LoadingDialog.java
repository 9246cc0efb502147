/*
 * Shows a non-cancelable alert dialog holding a message inflated from the progress_dialog layout,
 * and later dismisses it; dismiss does nothing before show.
 */
package sym.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.zaldefen.pinonglass.R;

public class LoadingDialog {

	public Activity activity;
	public AlertDialog dialog;


	public LoadingDialog(Activity activity) {
		this.activity = activity;
	}

	public void show(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View view = activity.getLayoutInflater().inflate(R.layout.progress_dialog, null);
		TextView txt = view.findViewById(R.id.loadingMessage);
		builder.setView(view);
		txt.setText(msg);
		builder.setCancelable(false);
		// Each show replaces the field, so dismiss closes only the latest dialog.
		dialog = builder.create();
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Exception ignored) {}
		}
	}

}
