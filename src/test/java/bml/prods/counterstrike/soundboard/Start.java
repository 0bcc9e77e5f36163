package bml.prods.counterstrike.soundboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the launcher does and prints what its first screen shows:
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** Starts the activity that the manifest gives the launcher. */
	public static ActivityController<Activity> launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Starts the activity that an intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static ActivityController<Activity> start(Intent intent) throws Exception {
		ActivityController<Activity> controller = Robolectric.buildActivity(
				(Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** Taps a row of the screen's list and starts the activity that the tap asked for. */
	public static ActivityController<Activity> open(Activity activity, int position) throws Exception {
		tap(activity, position);
		return start(shadowOf(activity).getNextStartedActivity());
	}

	public static void tap(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.mylist);
		list.performItemClick(list.getChildAt(position), position, 0);
	}

	/** The name of the drawable resource that an image view shows. */
	private static String drawableName(ImageView image) {
		int id = shadowOf(image.getDrawable()).getCreatedFromResId();
		return image.getResources().getResourceEntryName(id);
	}

	/** The title, the help line, then each row's label and image. */
	public static String screen(Activity activity) {
		StringBuilder out = new StringBuilder()
				.append(((TextView) activity.findViewById(R.id.title)).getText()).append('\n')
				.append(((TextView) activity.findViewById(R.id.textView1)).getText()).append('\n');
		ListView list = (ListView) activity.findViewById(R.id.mylist);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			out.append(((TextView) row.findViewById(R.id.grid_item_label)).getText()).append(" [")
					.append(drawableName((ImageView) row.findViewById(R.id.grid_item_image))).append("]\n");
		}
		return out.toString();
	}

	@Test
	public void start() throws Exception {
		System.out.print(screen(launch().get()));
	}
}
