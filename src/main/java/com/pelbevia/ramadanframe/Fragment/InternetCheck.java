package com.pelbevia.ramadanframe.Fragment;

import android.os.AsyncTask;

import com.pelbevia.ramadanframe.BuildConfig;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks whether the app's server answers at all. It starts itself when made (so make it on the
 * main thread) and hands the answer to the consumer on the main thread: true for any HTTP
 * response, whatever its status, false when none comes.
 */
public class InternetCheck extends AsyncTask<Void, Void, Boolean> {

    private Consumer consumer;

    public interface Consumer {
        void accept(Boolean internet);
    }

    public InternetCheck(Consumer consumer) {
        this.consumer = consumer;
        execute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(BuildConfig.baseUrl).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.getResponseCode();
            connection.disconnect();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean internet) {
        consumer.accept(internet);
    }
}
