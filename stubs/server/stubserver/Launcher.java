package stubserver;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lansalor.AppActivity;
import com.lansalor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way README says: the stand-in server, then AppActivity under Robolectric,
 * and prints what the main screen shows. Run with mvn test -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() throws Exception {
		AppActivity activity = Host.launch().get();
		View screen = activity.viewFlipper.getCurrentView();
		StringBuilder out = new StringBuilder("\n=== Main screen ===\n");
		out.append("Header: ").append(((TextView) screen.findViewById(R.id.desc_tv)).getText());
		out.append(" (").append(((LinearLayout) screen.findViewById(R.id.point_ll)).getChildCount()).append(" pages)\n");
		out.append("Title: ").append(((TextView) screen.findViewById(R.id.content_tv)).getText()).append("\n");
		ListView list = screen.findViewById(R.id.list_view);
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			out.append("- ").append(((TextView) row.findViewById(R.id.content_tv)).getText());
			out.append(" | ").append(((TextView) row.findViewById(R.id.title_tv)).getText());
			TextView catalogue = row.findViewById(R.id.browser_btn);
			if (catalogue.getVisibility() == View.VISIBLE) {
				out.append(" | [").append(catalogue.getText()).append("]");
			}
			out.append("\n");
		}
		System.out.println(out);
	}
}
