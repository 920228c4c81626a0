/*
 * A Robolectric test that uses Device to set up and launch the app, then records its visible view
 * tree. dump walks the tree depth-first and writes one line per visible view: the class name, then
 * #entry-name when the id has a resource name, then the quoted text for a TextView, with each
 * level of children indented two spaces more.
 */
package standin;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvora.ios12.imusic.activity.MainMPOS12Activity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app from its launcher intent (music folder: -Dmusic=path, or the shipped one) and writes its screen to target/start-screen.txt. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        String music = System.getProperty("music", "");
        // An unset or empty property falls back to a fresh shipped copy, while a given folder is
        // used directly and is not copied.
        System.out.println("music folder: " + (music.isEmpty() ? Device.start() : Device.start(new File(music).getAbsoluteFile())));
        MainMPOS12Activity activity = Device.launch();
        StringBuilder screen = new StringBuilder();
        dump(activity.getWindow().getDecorView(), "", screen);
        Files.write(Paths.get("target/start-screen.txt"), screen.toString().getBytes(StandardCharsets.UTF_8));
        System.out.print(screen);
    }

    private static void dump(View view, String indent, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with all its children, even a child that
        // is itself visible.
        if (view.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(view.getClass().getSimpleName());
        try {
            if (view.getId() != View.NO_ID) out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        } catch (Resources.NotFoundException e) {
            // an id made at run time
        }
        if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
        }
    }
}
