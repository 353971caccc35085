/*
 * Runs the chat screen. It raises the music stream to full volume and shows a progress dialog
 * while LoadChatConfigTask loads from the assets on a worker thread. A main-looper handler then
 * creates the ad controller and dismisses the dialog. Saved messages come from the SQLite table
 * message_data through a cursor held by the adapter; a swipe deletes one. showTypingMessage shows
 * a typing animation and posts BotReplyTask after a delay that grows with the text length, and
 * respond passes text, sentence by sentence, to the static bot. When AppSettings.isMusicOn is set,
 * a looping asset track plays and is paused and resumed with the activity lifecycle.
 */
package ry.chester.scary.call.video.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CustomAdapter;

import ads.controller.AdController;
import app.ads.ClickHandler;
import app.ads.GameListDialog;
import app.ads.InterstitialHolder;
import app.ads.IronSourceInterstitialListener;
import app.ads.TchirtDialog;
import app.model.ChatMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import config.AppSettings;
import config.Constants;

import database.MessageDatabase;
import database.MessageDbHelper;

import base.AppActivity;

import java.util.ArrayList;
import java.util.Random;

import aiml.AimlWriter;
import aiml.Chat;
import aiml.Flags;
import aiml.History;
import aiml.Sentences;

import app.callchat.ui.BotReplyTask;
import app.callchat.ui.ButtonTouchListener;
import app.callchat.ui.ChatCallClickListener;
import app.callchat.ui.ChatClickListener;
import app.callchat.ui.ChatFinishAdListener;
import app.callchat.ui.LoadChatConfigTask;
import app.callchat.ui.MessageDeleteTask;
import app.callchat.ui.PermissionClickListener;
import app.callchat.ui.ReviewFlowCallback;
import app.callchat.ui.ShowDialogClickListener;

import links.AdLinks;
import loading.AdLogger;

import ry.scary.clown.neighbor.video.chat.simulator.R;

public class ChatView extends AppActivity {
    /**
     * Shared by every instance and read by respond; while it is null, the first call inside
     * respond's try block throws, and respond returns its fallback sentence.
     */
    public static Chat bot;
    public int position;
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;
    public AdLogger progressDialog;
    public MediaPlayer musicPlayer;
    public boolean musicPaused;
    public int musicPosition;
    public String lastInput;
    public ArrayList history;
    public AdLinks aimlLoader;
    public EditText messageInput;
    public ImageView bottv;
    /**
     * Milliseconds of typing delay per character of the message, fixed once in onCreate.
     */
    public int rnd;
    public CustomAdapter chatAdapter;
    public MessageDatabase chatStore;
    public MediaPlayer sendSoundPlayer;
    public AdController mChatAdController;
    /**
     * Matches one character that is not a letter, mark, number, punctuation, separator, format
     * character, surrogate code unit or whitespace.
     */
    public String sanitizePattern = "[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]";
    /**
     * Bound to the looper of the thread that builds the activity, so BotReplyTask runs on that
     * thread after its delay.
     */
    public Handler mHandler = new Handler(Looper.myLooper());
    public ArrayList messages = new ArrayList<>();

    /**
     * Each sentence's reply is appended with two leading spaces, and the whole is trimmed at the
     * end; for example replies "Hi" and "Bye" give "  Hi  Bye", returned as "Hi  Bye", with the
     * inner double space kept.
     */
    public static String respond(String message) {
        Constants.learningMode = false;
        Flags.traceMode = true;
        Chat chat = bot;
        String response = "";
        // Cleared so that only the matches made during this call build up in the trace.
        Chat.matchTrace = "";
        try {
            String norm = chat.a.b.a(message);
            String[] sentences = Sentences.split(norm);
            History<String> history = new History<>(0);

            for (int i = 0; i < sentences.length; i++) {
                response = response + "  " + chat.a(sentences[i], history);
            }
            // These three updates run only after every sentence has matched; a throw in any
            // sentence skips them all.
            chat.d.a(message);
            chat.e.a(response);
            chat.c.a(history);
        } catch (Exception ex) {
            // On any exception the fallback text is returned at once, so the learned categories
            // are not written for that call.
            ex.printStackTrace();
            return "Something is wrong with my brain.";
        }
        // Runs after each successful reply, not once per session.
        AimlWriter.write(chat.a.learnedCategories, "learnf.aiml");
        return response.trim();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioManager audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 set the volume without showing the system volume panel.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        setContentView(R.layout.chat_layout);
        // The dialog stays up until asyncHandler dispatches a message from the loading task.
        AdLogger progress = new AdLogger(this);
        progress.prepareStyle();
        progress.prepareWindow();
        progress.setMessage("CRYPT DATA");
        progress.prepareContent();
        progress.animationSpeed = 2;
        progress.dimAmount = 0.5F;
        progressDialog = progress;
        if (!progress.isShowing()) {
            progressDialog.show();
        }
        SQLiteOpenHelper helper = new MessageDbHelper(this);
        MessageDatabase database = new MessageDatabase(this);
        // Opened on the calling thread; the adapter's cursor below queries this same database
        // object.
        database.database = helper.getWritableDatabase();
        chatStore = database;

        // Review request. Without a Play Store it completes unsuccessfully and reviewInfo stays
        // null.
        reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowCallback(ChatView.this));

        View buttonHome = findViewById(R.id.back_home);
        buttonHome.setOnClickListener(new ClickHandler(1, ChatView.this));

        View btnCallVideo = findViewById(R.id.btn_call_video);
        btnCallVideo.setOnClickListener(new PermissionClickListener(ChatView.this, 0));

        View btnCallAudio = findViewById(R.id.btn_call_audio);
        btnCallAudio.setOnClickListener(new ChatCallClickListener(2, ChatView.this));

        View btnCallFresh = findViewById(R.id.btn_fresh_chat);
        btnCallFresh.setOnClickListener(new ShowDialogClickListener(ChatView.this));

        this.position = 0;
        // nextInt(30) yields 0 to 29, so rnd lies between 30 and 59.
        this.rnd = new Random().nextInt(30) + 30;

        messageInput = (EditText) findViewById(R.id.message_input_view);
        Button buttonSend = (Button) findViewById(R.id.message_send_button);
        buttonEffect(buttonSend);
        bottv = (ImageView) findViewById(R.id.bot_writing_view);
        RecyclerView mMessageRecycler = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Reverse layout: position 0, the newest row, is drawn at the bottom
        mLayoutManager.setReverseLayout(true);
        mMessageRecycler.setLayoutManager(mLayoutManager);
        CustomAdapter chatAdapter = this.chatAdapter = new CustomAdapter();
        // Sorted by _id descending, row 0 is the newest message, which the reversed layout draws
        // at the bottom.
        Cursor cursor = chatStore.database.query("message_data", null, null, null, null, null, "_id DESC");
        if (cursor != null)
            cursor.moveToFirst();

        // The adapter owns this cursor from here on; onDestroy closes it.
        chatAdapter.cursor = cursor;
        mMessageRecycler.setAdapter(chatAdapter);
        AssetManager assets = getResources().getAssets();

        buttonSend.setOnClickListener(new ChatClickListener(ChatView.this, 0));

        // A row swiped away to either side is deleted by its id.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Returning false refuses any move; the drag directions passed above are 0 anyway.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The holder's item id is passed to MessageDeleteTask, which runs on the UI
                // thread.
                runOnUiThread(new MessageDeleteTask(ChatView.this, viewHolder.getItemId()));
            }
        });
        mItemTouchHelper.attachToRecyclerView(mMessageRecycler);

        Handler asyncHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                mChatAdController = new AdController(ChatView.this, progressDialog);
                mChatAdController.scheduleCheck();
                progressDialog.dismiss();
            }
        };

        // The asset manager and the handler are handed over so the loading runs off the UI thread
        // and still reports back on it.
        Thread thread = new Thread(new LoadChatConfigTask(this, assets, asyncHandler));
        thread.start();

        sendSoundPlayer = MediaPlayer.create(this, R.raw.sending_msg_compress);
        if(AppSettings.isMusicOn) {
            try {
            // The asset descriptor points to a slice of the package file, so its offset and length
            // are passed on with the file descriptor.
            AssetFileDescriptor afd = getAssets().openFd("data/music.mp3");
            if (musicPlayer == null) musicPlayer = new MediaPlayer();
            if (musicPlayer != null && musicPlayer.isPlaying()) {
                musicPlayer.release();
                musicPlayer = null;
            }
                musicPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
                afd.close();
                // prepare blocks the UI thread until the player is ready.
                musicPlayer.prepare();
                musicPlayer.setLooping(true);
                musicPlayer.start();
            } catch (Exception e) {
                // Any failure in opening, preparing or starting is shown as a long toast with the
                // exception's message.
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void showTypingMessage(ChatMessage chatText) {
        this.bottv.setVisibility(View.VISIBLE);
        // Signed with the app version, so a new version does not reuse the cached animation.
        Glide.with(this).asGif().load(R.drawable.chat_writing).signature(ApplicationVersionSignature.obtain(this)).into(bottv);

        // Example: with rnd 40, a 50-character message waits 2000 ms, and a 100-character one
        // would wait 4000 but is capped at 3000; an empty message posts with no delay.
        int i = rnd * chatText.message.length();
        if (i > 3000) i = 3000;

        mHandler.postDelayed(new BotReplyTask(this, chatText, 1), i);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void buttonEffect(View button) {
        // setOnTouchListener replaces any touch listener the view already had.
        button.setOnTouchListener(new ButtonTouchListener(0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(AppSettings.isMusicOn) {
            // onPause has already paused it, so it is released whether or not it plays.
            if (musicPlayer != null) {
                musicPlayer.release();
                musicPlayer = null;
            }
        }
        if (sendSoundPlayer != null) sendSoundPlayer.release();
        // chatAdapter is assigned in onCreate before any return, so it is set here.
        if (chatAdapter.cursor != null) chatAdapter.cursor.close();
        if (mChatAdController != null) {
            // These flags are static and outlive this activity, so they are cleared before the
            // controller is destroyed.
            InterstitialHolder.loaded = false;
            InterstitialHolder.shown = false;
            IronSourceInterstitialListener.ready = false;
            IronSourceInterstitialListener.showSucceeded = false;
            IronSourceInterstitialListener.loadFailed = false;
            GameListDialog.shown = false;
            TchirtDialog.shown = false;
            mChatAdController.destroy();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled; a grant of the first permission opens VideoView, and
        // anything else shows a toast.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) startActivity(new Intent(ChatView.this, VideoView.class));
            else Toast.makeText(ChatView.this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // reviewInfo is set only if ReviewFlowCallback received one; otherwise back just finishes
        // the screen.
        if (reviewManager != null && reviewInfo != null) {
            reviewManager.launchReviewFlow(ChatView.this, reviewInfo).addOnCompleteListener(new ChatFinishAdListener(this));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if(AppSettings.isMusicOn)
        pauseMusic();
        if (mChatAdController != null) mChatAdController.pause();
    }

    public final void pauseMusic() {
        // Only a playing track is marked paused, so a player that never started is not resumed
        // later.
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
            musicPaused = true;
            musicPosition = musicPlayer.getCurrentPosition();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(AppSettings.isMusicOn)
        resumeMusic();
        if (mChatAdController != null) mChatAdController.resume();
    }

    public final void resumeMusic() {
        // A track paused at position 0 is not restarted, and musicPaused stays true.
        if (musicPlayer != null && musicPaused) {
            if (musicPosition > 0) {
                musicPlayer.seekTo(musicPosition);
                musicPlayer.start();
                musicPaused = false;
            }
        }
    }

}
