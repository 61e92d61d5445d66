package github.yaa110.piclice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: the phone's part, done for the app that runs in Robolectric, and no more. It puts each
 * image file of the folder -Dpictures into the device's MediaStore, starts MainActivity, then does
 * -Dsteps, a comma-separated list of what a person does:
 * "tap ID [N]" clicks the Nth (from 0) shown view of that id, topmost window first;
 * "type ID TEXT" types into it; "seek ID N" moves that seek bar; "back" presses the back key.
 * After the start and each step it prints what the screen holds and writes each of its windows to
 * target/screen-STEP-WINDOW.png. An activity that the app starts is opened, and a chooser printed.
 * The README gives the command; the ordinary test run leaves it out.
 */
public class Start extends Host {
    /** The open activities, the one in front last. */
    private final List<ActivityController<? extends Activity>> open = new ArrayList<>();
    private String toast;

    @Test
    public void start() throws Exception {
        File[] files = new File(System.getProperty("pictures", ".")).listFiles();
        Arrays.sort(files);
        for (File old : new File("target").listFiles((dir, name) -> name.startsWith("screen-")))
            old.delete();
        for (File file : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (type != null && type.startsWith("image/"))
                addPicture(file.getName(), Files.readAllBytes(file.toPath()));
        }
        open.add(Robolectric.buildActivity(MainActivity.class).setup());
        show(0);
        String[] steps = System.getProperty("steps", "").split(",");
        for (int i = 0; i < steps.length && !open.isEmpty(); i++) {
            if (steps[i].isBlank())
                continue;
            System.out.println("> " + steps[i].trim());
            step(steps[i].trim().split(" ", 3));
            show(i + 1);
        }
    }

    private void step(String[] words) {
        List<View> windows = windows();
        if (words[0].equals("back")) {
            View window = windows.get(windows.size() - 1);
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return;
        }
        List<View> found = new ArrayList<>();
        for (int i = windows.size() - 1; i >= 0 && found.isEmpty(); i--)
            find(windows.get(i), words[1], found);
        int index = words[0].equals("tap") && words.length > 2 ? Integer.parseInt(words[2]) : 0;
        if (found.size() <= index) {
            System.out.println("no such view is shown");
            return;
        }
        View view = found.get(index);
        if (words[0].equals("tap"))
            view.performClick();
        else if (words[0].equals("type"))
            ((TextView) view).setText(words.length > 2 ? words[2] : "");
        else if (words[0].equals("seek"))
            ((SeekBar) view).setProgress(Integer.parseInt(words[2]));
    }

    private static void find(View view, String id, List<View> found) {
        if (!view.isShown())
            return;
        if (id.equals(name(view)))
            found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                find(((ViewGroup) view).getChildAt(i), id, found);
    }

    /** Opens what the app started and closes what it finished, then prints and draws the screen. */
    private void show(int step) throws Exception {
        settle();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
                Intent shared = started.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("chooser \"" + started.getStringExtra(Intent.EXTRA_TITLE) + "\": "
                        + shared.getAction() + " " + shared.getType() + " "
                        + shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
                continue;
            }
            open.get(open.size() - 1).pause().stop();
            open.add(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                    .asSubclass(Activity.class), started).setup());
            settle();
        }
        while (!open.isEmpty() && open.get(open.size() - 1).get().isFinishing()) {
            open.remove(open.size() - 1).pause().stop().destroy();
            if (!open.isEmpty())
                open.get(open.size() - 1).restart().resume();
            settle();
        }
        if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast))
            System.out.println("toast \"" + (toast = ShadowToast.getTextOfLatestToast()) + "\"");
        if (open.isEmpty()) {
            System.out.println("the app has closed");
            return;
        }
        List<View> windows = windows();
        for (int i = 0; i < windows.size(); i++) {
            View window = windows.get(i);
            System.out.println("window " + i + " of " + open.get(open.size() - 1).get().getClass().getSimpleName());
            print(window, "  ");
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/screen-" + step + "-" + i + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** The shown windows of the activity in front, the topmost last. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews())
            if (window.isShown() && ((WindowManager.LayoutParams) window.getLayoutParams()).token
                    == open.get(open.size() - 1).get().getWindow().getAttributes().token)
                windows.add(window);
        return windows;
    }

    private static String name(View view) {
        try {
            return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Prints each shown view that has an id of the app's, with its text, picture or item count. */
    private static void print(View view, String indent) {
        if (!view.isShown())
            return;
        String name = name(view);
        if (name != null && view.getResources().getResourcePackageName(view.getId()).equals(view.getContext().getPackageName())
                || "list".equals(name)) {
            String line = indent + name;
            if (view instanceof TextView)
                line += " \"" + ((TextView) view).getText() + "\"";
            Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
            if (drawable instanceof BitmapDrawable)
                line += " picture " + ((BitmapDrawable) drawable).getBitmap().getWidth() + "x"
                        + ((BitmapDrawable) drawable).getBitmap().getHeight();
            if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null)
                line += " " + ((AdapterView<?>) view).getAdapter().getCount() + " items";
            System.out.println(line);
            indent += "  ";
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent);
    }
}
