// Stands in for the device under the app (test side): media library, MediaPlayer, permissions and the service host.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import com.garvora.ios12.imusic.activity.MainMPOS12Activity;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;

/** The device under the app: permissions granted, the media library on a music folder, a MediaPlayer that knows its files. */
public final class Device {
    /**
     * SHIPPED is relative, so it resolves against the directory the tests run from; it is only
     * read, and copies go to target/music.
     */
    public static final File SHIPPED = new File("src/test/resources/music");
    /** The app's singletons and the service's static state, cleared between runs as a new process would have them. */
    private static final String[] STATIC_STATE = {"theme.ThemeColors", "theme.background.BackgroundSettings", "theme.ThemePrefs",
            "manager.AppSettings", "manager.MusicPlayer", "manager.RecentSongsStore", "manager.RecentSongsManager", "manager.SongLoader", "service.ServiceMediaMP12"};
    /** The playback service, created and bound as the system would. */
    public static ServiceMediaMP12 service;

    /** A fresh copy of the shipped folder in target/music (the app may delete files), then {@link #start(File)}. */
    public static File start() {
        return start(copyShipped());
    }

    /** Like {@link #start()}, with one more song: a copy of a shipped file as name.mp3, tagged with the given title, artist and album. */
    public static File startWith(String name, String title, String artist, String album) {
        // The extra file is written into the fresh copy before start(dir), so the library indexes
        // it together with the shipped songs.
        File dir = copyShipped(), song = new File(dir, name + ".mp3");
        try {
            // A shipped mp3 gives jaudiotagger real audio to tag; Files.copy without options
            // throws if name.mp3 already exists, as when name is a shipped file's name.
            Files.copy(new File(SHIPPED, "autumn_leaves.mp3").toPath(), song.toPath());
            AudioFile audio = AudioFileIO.read(song);
            Tag tag = audio.getTagOrCreateAndSetDefault();
            tag.setField(FieldKey.TITLE, title);
            tag.setField(FieldKey.ARTIST, artist);
            tag.setField(FieldKey.ALBUM, album);
            audio.commit();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return start(dir);
    }

    private static File copyShipped() {
        // Made absolute because the library stores each file's path as listed from this folder,
        // and MediaPlayer media info is registered under those same path strings.
        File dir = new File("target/music").getAbsoluteFile();
        try {
            // Emptying the folder first removes files an earlier run added, such as a startWith
            // song, so each run begins from the shipped set.
            dir.mkdirs();
            for (File f : dir.listFiles()) f.delete();
            for (File f : SHIPPED.listFiles()) Files.copy(f.toPath(), new File(dir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return dir;
    }

    public static File start(File folder) {
        Application app = RuntimeEnvironment.getApplication();
        // Static fields are reset before the library and service are built, so state left by an
        // earlier test in the same JVM does not carry over.
        for (String name : STATIC_STATE) clearStatics("com.garvora.ios12.imusic." + name);
        // granted at install (normal), then the storage ones the user grants
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.VIBRATE,
                Manifest.permission.WAKE_LOCK, Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered under MediaStore's authority, so the app's MediaStore queries are answered
        // from the indexed folder.
        ShadowContentResolver.registerProviderInternal("media", MediaLibraryProvider.create(app, folder));
        // Gives Robolectric's MediaPlayer each indexed file's duration under its path, with a
        // preparation delay of 0; a data source the shadow has no info for is rejected.
        try (Cursor c = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "duration"}, null, null, null)) {
            while (c.moveToNext()) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c.getString(0)), new ShadowMediaPlayer.MediaInfo(c.getInt(1), 0));
        }
        // AsyncTask work runs at execute() and its result is posted to the main looper, so idling the looper delivers it
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The service is created once here; binds get this instance's onBind result and
        // deliverServiceStarts calls this same instance, so tests see one service.
        service = Robolectric.buildService(ServiceMediaMP12.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceMediaMP12.class), service.onBind(null));
        return folder;
    }

    /** Starts the app from its launcher intent on a device made by {@link #start()} or {@link #start(File)}, and lets it settle. */
    public static MainMPOS12Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity through create, start and resume and makes it visible; idle
        // then runs what those steps posted.
        MainMPOS12Activity activity = Robolectric.buildActivity(MainMPOS12Activity.class, launch).setup().get();
        idle();
        return activity;
    }

    /** Runs what the app has posted or started (service starts, loaders, delayed UI work) for a second of device time. */
    public static void idle() {
        // Starts already queued go first so the work they post runs in this idle; the second pass
        // delivers starts made by the idled work.
        deliverServiceStarts();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        deliverServiceStarts();
    }

    /** Hands the intents the app started services with to the service, as the system does. */
    public static void deliverServiceStarts() {
        Application app = RuntimeEnvironment.getApplication();
        // Each getNextStartedService call removes one intent, so the loop drains the queue; flags
        // and startId are passed as 0.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) service.onStartCommand(intent, 0, 0);
    }

    private static void clearStatics(String className) {
        try {
            for (Field f : Class.forName(className).getDeclaredFields()) {
                // Instance and final fields are skipped; int fields become 0, other primitives are
                // set back to their current value, and object fields become null.
                if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
                f.setAccessible(true);
                f.set(null, f.getType() == int.class ? (Object) 0 : f.getType().isPrimitive() ? f.get(null) : null);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
