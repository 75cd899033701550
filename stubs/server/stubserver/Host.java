package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.lansalor.AppActivity;
import com.lansalor.R;

import java.net.BindException;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part under Robolectric, for the launcher and the tests: starts the stand-in server
 * at the address in lansalor.server, builds AppActivity and runs the main looper while the app
 * works.
 */
public class Host {
	private static boolean serverStarted;

	public static void startServer() throws Exception {
		if (!serverStarted) {
			try {
				StubServer.start(URI.create(System.getProperty("lansalor.server")).getPort());
			} catch (BindException e) {
				// already started by another Robolectric sandbox in this JVM
			}
			serverStarted = true;
		}
	}

	/** Starts AppActivity and waits until the main screen has loaded its list. */
	public static ActivityController<AppActivity> launch() throws Exception {
		startServer();
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity activity = controller.get();
		idleUntil(() -> activity.viewFlipper != null && listShown(activity.viewFlipper.getCurrentView()));
		return controller;
	}

	public static boolean listShown(View screen) {
		ListView list = screen.findViewById(R.id.list_view);
		return list.getVisibility() == View.VISIBLE && list.getAdapter() != null;
	}

	/** Runs the main looper, 10 ms at a time, until the condition holds or 10 s have passed. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
