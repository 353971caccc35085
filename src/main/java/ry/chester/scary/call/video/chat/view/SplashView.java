/*
 * Runs the full-screen splash screen. Until SHOW_PRIVACY_PREF is true, it shows the quit button
 * and the conditions card, whose buttons handle the privacy policy, the terms and acceptance. Once
 * the preference is set, it hides them and downloads data.json from the data_url string resource
 * into the cache directory behind a progress dialog. A download error hides the dialog and shows
 * the connection card, whose retry button triggers a new download. openGame copies the music
 * preference into AppSettings, starts GameView and finishes this screen.
 */
package ry.chester.scary.call.video.chat.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;

import config.AppSettings;

import loading.AdLogger;

import base.AppActivity;

import downloader.DownloadCore;
import downloader.DownloadDatabase;
import downloader.DownloadListener;
import downloader.DownloadQueue;
import downloader.DownloadRequest;
import downloader.DownloadRequestBuilder;
import downloader.DownloadTask;
import downloader.DownloaderConfig;
import downloader.HttpClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.callchat.ui.AcceptPrivacyClickListener;
import app.callchat.ui.ExitClickListener;
import app.callchat.ui.ModeClickListener;
import app.callchat.ui.TermsClickListener;

import app.callchat.ui.PrivacyClickListener;

import ry.chester.scary.call.video.chat.widget.Button;
import ry.scary.clown.neighbor.video.chat.simulator.R;

public class SplashView extends AppActivity {
    public static final int DEFAULT_VALUE = 0;

    public Button quitButton;
    public CardView conditionsCard;
    public CardView connectionCard;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_layout);
        quitButton = findViewById(R.id.privacy_quit);
        Button acceptButton = findViewById(R.id.privacy_agree);
        Button privacyButton = findViewById(R.id.privacy_policy);
        Button conditionsButton = findViewById(R.id.term_and_condition);
        conditionsCard = findViewById(R.id.cardview_conditions);
        connectionCard = findViewById(R.id.cardview_check_connexion);
        // Hidden at first; only AdCallback.onError shows it.
        connectionCard.setVisibility(View.GONE);
        Button retryButton = findViewById(R.id.retry);
        retryButton.setOnClickListener(new ModeClickListener(SplashView.this, 1));

        quitButton.setOnClickListener(new ExitClickListener(this, 1));

        privacyButton.setOnClickListener(new PrivacyClickListener(2, this));

        conditionsButton.setOnClickListener(new TermsClickListener(SplashView.this, 1));

        acceptButton.setOnClickListener(new AcceptPrivacyClickListener(this));

        // Mode 0 is MODE_PRIVATE, the same PREF_APP file the other screens read.
        SharedPreferences sharedPreferences = this.getSharedPreferences("PREF_APP", 0);
        boolean showPrivacy = sharedPreferences.getBoolean("SHOW_PRIVACY_PREF", false);
        // Absent, the preference reads false, so a first launch shows the privacy cards and does
        // not download.
        if (!showPrivacy) {
            if (quitButton.getVisibility() == View.GONE) quitButton.setVisibility(View.VISIBLE);
            if (conditionsCard.getVisibility() == View.GONE) conditionsCard.setVisibility(View.VISIBLE);
        } else {
            hidePrivacyCards();
            startDownload();
        }
    }

    public final void hidePrivacyCards() {
        // Each view is changed only if it is visible, so calling this twice changes nothing.
        if (quitButton.getVisibility() == View.VISIBLE) quitButton.setVisibility(View.GONE);
        if (conditionsCard.getVisibility() == View.VISIBLE) conditionsCard.setVisibility(View.GONE);
    }

    /**
     * The downloader config is written before DownloadQueue.getInstance(), so the queue is set up
     * with these values.
     */
    public final void startDownload() {
        // Hidden again so that a retry from the connection card clears it before the new attempt.
        connectionCard.setVisibility(View.GONE);
        AdLogger progress = new AdLogger(this);
        progress.prepareStyle();
        progress.prepareWindow();
        progress.setMessage("DOWNLOADING DATA");
        progress.prepareContent();
        progress.animationSpeed = 2;
        progress.dimAmount = 0.5F;
        HttpClient httpStack = new HttpClient();
        DownloaderConfig downloaderConfig = DownloaderConfig.shared;
        downloaderConfig.a = 20000;
        downloaderConfig.b = 20000;
        downloaderConfig.c = "PRDownloader";
        downloaderConfig.d = httpStack;
        downloaderConfig.database = new DownloadDatabase();
        DownloadQueue.getInstance();
        if (!progress.isShowing()) progress.show();
        String dirPath = getCacheDir().getPath();
        DownloadRequestBuilder downloader = new DownloadRequestBuilder(getString(R.string.data_url), dirPath, "data.json");
        DownloadRequest downloadRequest = new DownloadRequest(downloader);
        AdCallback callback = new AdCallback();
        callback.captured = progress;
        callback.splashView = this;
        // The listener is set before the request is submitted below, so an early error still
        // reaches it.
        downloadRequest.listener = callback;

        // The request id is derived from the MD5 of url, directory and file name
        String url = downloadRequest.a;
        String requestDir = downloadRequest.b;
        String fileName = downloadRequest.c;
        StringBuilder builder = new StringBuilder(url);
        String separator = File.separator;
        String idSource = builder.append(separator).append(requestDir).append(separator).append(fileName).toString();
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(idSource.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        // Each byte becomes two lowercase hex digits: 0x0A masks to 10 and gives "0a", and -1
        // masks to 255 and gives "ff", so 16 bytes give 32 characters.
        for (byte b : hash) {
            int value = b & 0xff;
            if (value < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(value));
        }
        // The id is the String hash of that hex text, so the same url, directory and file name
        // always give the same id.
        downloadRequest.l = hex.toString().hashCode();

        DownloadQueue requestQueue = DownloadQueue.getInstance();
        requestQueue.a.put(downloadRequest.l, downloadRequest);
        downloadRequest.m = 1;
        // incrementAndGet returns the new counter value, so the first request gets 1.
        downloadRequest.d = requestQueue.b.incrementAndGet();
        // The returned future is kept on the request so the running task can be reached later.
        downloadRequest.future = DownloadCore.getInstance().executors.downloadTasks.submit(new DownloadTask(downloadRequest));
    }

    public final void openGame() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("PREF_APP", 0);
        // Music is on by default when the preference was never written.
        boolean isMusicOn = sharedPreferences.getBoolean("isMusicOn", true);
        // Stored in static AppSettings, which ChatView reads in onCreate, onPause, onResume and
        // onDestroy.
        AppSettings.isMusicOn = isMusicOn;
        Intent intent = new Intent(SplashView.this, GameView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Finishing removes the splash screen, so back does not return to it.
        finish();
    }

    /**
     * The download's listener. A failure hides the progress and shows the connection card, whose
     * retry button downloads again.
     */
    public static final class AdCallback extends DownloadListener {
        /**
         * Both fields are set in startDownload before the request is submitted.
         */
        public AdLogger captured;
        public SplashView splashView;

        @Override
        public void onError(Exception error) {
            // Hidden only if showing, so a second error does not touch the dialog again.
            if (captured.isShowing()) captured.hide();
            splashView.connectionCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
