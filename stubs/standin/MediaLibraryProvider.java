// Stands in for the device's media library (MediaStore, authority "media"): indexes a folder of audio files by their tags.
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagOptionSingleton;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaLibraryProvider extends ContentProvider {
    private static final List<String> TABLES = Arrays.asList("audio_media", "audio_albums", "audio_artists", "images_media");
    private SQLiteDatabase db;
    private final Map<String, Integer> albumIds = new HashMap<>(), artistIds = new HashMap<>();

    public static MediaLibraryProvider create(Context context, File folder) {
        MediaLibraryProvider provider = new MediaLibraryProvider();
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        provider.attachInfo(context, info);
        TagOptionSingleton.getInstance().setAndroid(true);
        provider.index(folder);
        return provider;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio_media (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, artist TEXT, mime_type TEXT, album TEXT, album_id INTEGER, artist_id INTEGER, duration INTEGER, is_music INTEGER, date_added INTEGER, title_key TEXT)");
        // album_art is always NULL here, and album_key is plain lowercase rather than the
        // collation key that MediaStore stores.
        db.execSQL("CREATE VIEW audio_albums AS SELECT album_id AS _id, album, artist, NULL AS album_art, COUNT(*) AS numsongs, lower(album) AS album_key FROM audio_media GROUP BY album_id");
        db.execSQL("CREATE VIEW audio_artists AS SELECT artist_id AS _id, artist, COUNT(DISTINCT album_id) AS number_of_albums, COUNT(*) AS number_of_tracks, lower(artist) AS artist_key FROM audio_media GROUP BY artist_id");
        db.execSQL("CREATE TABLE images_media (_id INTEGER PRIMARY KEY, _data TEXT)");
        return true;
    }

    private void index(File folder) {
        File[] files = folder.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            String name = f.getName(), ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (f.isDirectory()) {
                index(f);
            } else if (ext.matches("jpe?g|png|gif|webp|bmp")) {
                db.execSQL("INSERT INTO images_media (_data) VALUES (?)", new Object[]{f.getPath()});
            } else try {
                AudioFile audio = AudioFileIO.read(f);
                Tag tag = audio.getTag();
                String title = field(tag, FieldKey.TITLE, name.substring(0, name.length() - ext.length() - 1));
                String artist = field(tag, FieldKey.ARTIST, "<unknown>"), album = field(tag, FieldKey.ALBUM, folder.getName());
                Integer albumId = albumIds.computeIfAbsent(album, k -> albumIds.size() + 1), artistId = artistIds.computeIfAbsent(artist, k -> artistIds.size() + 1);
                // title_key is plain lowercase, whereas MediaStore stores a collation key made by
                // its keyFor method.
                db.execSQL("INSERT INTO audio_media (_data, title, artist, mime_type, album, album_id, artist_id, duration, is_music, date_added, title_key) VALUES (?,?,?,?,?,?,?,?,1,?,?)",
                        new Object[]{f.getPath(), title, artist, ext.equals("mp3") ? "audio/mpeg" : "audio/" + ext, album, albumId, artistId,
                                Math.round(audio.getAudioHeader().getPreciseTrackLength() * 1000), f.lastModified() / 1000, title.toLowerCase(Locale.ROOT)});
            } catch (Exception e) {
                // not an audio file that can be read
            }
        }
    }

    private static String field(Tag tag, FieldKey key, String fallback) {
        String value = tag == null ? "" : tag.getFirst(key);
        return value.isEmpty() ? fallback : value;
    }

    private static String table(Uri uri) {
        List<String> s = uri.getPathSegments();
        // Only the second and third path segments pick the table, so external and internal volumes
        // read the same rows, whereas MediaStore keeps volumes apart.
        String table = s.size() > 2 ? s.get(1) + "_" + s.get(2) : "";
        if (!TABLES.contains(table)) throw new IllegalArgumentException("Unknown URI " + uri);
        return table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        if (uri.getPathSegments().size() > 3) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
        }
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (uri.getPathSegments().size() > 3) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
        }
        return db.delete(table, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // This is null for every URI, whereas MediaStore answers with a MIME type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // This always throws, whereas MediaStore adds a row.
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // This always throws, whereas MediaStore changes the matching rows.
        throw new UnsupportedOperationException();
    }
}
