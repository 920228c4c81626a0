/*
 * Reads a theme's JSON file on an AsyncTask background thread, parses it with Gson into a
 * ThemeConfig, and hands the result to a listener on the main thread. doInBackground delegates to
 * loadConfig, and onPostExecute delegates to deliverConfig. Any exception while reading or parsing
 * leaves the result null, and a null result never reaches the listener.
 */
package com.garvora.ios12.imusic.style;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.garvora.ios12.imusic.model.ThemeConfig;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;
import com.garvora.ios12.imusic.theme.FileUtils;

import java.io.FileInputStream;

public class ThemeLoader extends AsyncTask<String, Void, ThemeConfig>
{
    private LoadListener listener;
    private Context context;
    private String directory;

    public ThemeLoader(LoadListener listener, Context context, String directory) {
        this.listener = listener;
        this.context = context;
        this.directory = directory;
    }

    @Override
    protected ThemeConfig doInBackground(String... params) {
        return loadConfig(params);
    }

    @Override
    protected void onPostExecute(ThemeConfig config) {
        deliverConfig(config);
    }

    protected ThemeConfig loadConfig(String...params) {
        ThemeConfig config = null;
        try {
            // The path is directory, then the theme folder name, then ".txt". With the directory
            // that ThemeColors.loadTheme passes, ".theme/<folder>/" becomes
            // ".theme/<folder>/<folder>.txt".
            String json = FileUtils.readStream(new FileInputStream(directory + BackgroundSettings.getInstance().getThemeFolder(context) + ".txt"));
            Gson gson = new Gson();
            config = gson.fromJson(json, ThemeConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }
    protected void deliverConfig(ThemeConfig config) {
        super.onPostExecute(config);
        if (config != null) {
            // This is reached from onPostExecute, so the listener runs on the main thread and may
            // update views directly.
            listener.onConfigLoaded(config);
        }
    }

    public interface LoadListener {
        void onConfigLoaded(ThemeConfig config);
    }
}
