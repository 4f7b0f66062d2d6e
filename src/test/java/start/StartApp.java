/*
 * Builds the launcher activity, waits for it to start the next one, builds that one from the
 * recorded intent and lets it run for a fixed time before describing it. show() writes the visible
 * texts of an activity and of its showing dialogs to standard output, and renders the window into
 * a fixed 480 by 800 PNG. collect() walks the view tree depth first to gather those texts. If the
 * launcher starts nothing within the wait, the launcher is shown a second time and the run ends
 * there.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.torlanix.WelcomePageActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import support.AppTest;

/**
 * The app's start command (see README): starts the backend stand-in, launches the launcher
 * activity as a user would, lets start-up run until the app is idle, and prints each screen it
 * reaches (its visible texts), with a PNG of it in target/screens/. With -Dbackend=down the
 * backend stand-in is stopped first. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        // Stopping the backend before launch makes start-up run against a backend that does not
        // answer.
        if ("down".equals(System.getProperty("backend"))) backend.stop();
        Activity screen = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
        show(screen);
        try {
            // waitUntil throws AssertionError after ten seconds; that is caught below as the sign
            // that the launcher stayed on screen.
            waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        } catch (AssertionError timedOut) {
            show(screen);
            return;
        }
        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
        Intent next = shadowOf(screen).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(type, next).setup().get();
        // waitUntil keeps running the main looper for 1.5 seconds of wall time, letting the next
        // screen's loads arrive before it is captured.
        long settle = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > settle);
        show(main);
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " [" + activity.getTitle() + "]");
        System.out.print(texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        // Measuring and laying out with exact specs gives the root view the bitmap's size, so
        // draw() fills the whole picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + png.getPath() + ")");
        // Dialogs shown at any point are listed, so those no longer showing are skipped.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            StringBuilder dialogTexts = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("   -- dialog on top:");
            // Each collected line starts with three spaces; both replacements widen them to six,
            // the first line included, so dialog texts sit under their heading.
            System.out.print(dialogTexts.toString().replace("\n   ", "\n      ").replaceFirst("^   ", "      "));
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
