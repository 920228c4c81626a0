/*
 * Copies the app's bundled "theme" asset files into a folder on external storage, removes earlier
 * installs, and reads text streams. installTheme is the entry point: when the target exists it
 * first clears the previous install through deleteThemeDir, then recreates the folder and copies
 * every asset into it, so each call leaves a fresh copy. readStream turns a file into the string
 * that ThemeLoader parses as JSON.
 */
package com.garvora.ios12.imusic.theme;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileUtils
{
    /**
     * deleteThemeDir removes the fixed ".theme" folder under the app's external data directory
     * regardless of destPath. With the path ThemeColors passes, this also drops any sibling theme
     * folders before this one is recreated.
     */
    public static void installTheme(Context context, String destPath) {
        File dir = new File(destPath);
        if (!dir.exists()) {
            dir.mkdirs();
            copyThemeAssets(context, dir);
        } else {
            deleteThemeDir(context);
            dir.mkdirs();
            copyThemeAssets(context, dir);
        }
    }
    /**
     * Copies each top-level entry listed under the assets "theme" folder into destDir under the
     * same name. If listing fails, files stays null and nothing is copied.
     */
    private static void copyThemeAssets(Context context, File destDir) {
        AssetManager am = context.getAssets();
        String[] files = null;
        try {
            files = am.list("theme"); // source file, dir name in assets directory
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (files != null) {
            for (String name : files) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = am.open("theme/" + name);

                    // local dir on phone
                    File out_file = new File(destDir.getPath(), name);
                    if (!out_file.exists())
                        out_file.createNewFile();

                    // FileOutputStream truncates an existing file, so a rerun overwrites earlier
                    // contents rather than appending to them.
                    out = new FileOutputStream(out_file);

                    // Copies in 1 KB chunks. write uses read as the length, so the last, partial
                    // chunk is written without padding.
                    byte[] buffer = new byte[1024]; // copy buffer
                    int read;
                    try {
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block closes both streams on every path, including after the
                    // inner catch has already closed them. Each close failure is only printed.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
    /**
     * Empties and removes the app's ".theme" folder two levels deep. Each child is treated as a
     * theme folder whose files are deleted before the folder itself.
     */
    public static void deleteThemeDir(Context context) {
        String path = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/" + ".theme/";
        File dir = new File(path);
        if (dir.exists()) {
            // delete() removes only an empty directory, so each theme folder is emptied and
            // removed first.
            for (File theme : dir.listFiles()) {
                for (File file : theme.listFiles())
                    file.delete();
                theme.delete();
            }
            dir.delete();
        }
    }
    /**
     * Reads the stream line by line and ends each line with "\n", including the last one, so
     * "a\r\nb" becomes "a\nb\n" and an empty stream gives "". Closing the reader on success also
     * closes the stream passed in.
     */
    public static String readStream(InputStream is) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = in.readLine()) != null) {
            sb.append(line).append("\n");
        }
        in.close();
        return sb.toString();
    }
}
