package ry.chester.scary.call.video.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CustomAdapter;

import ads.BannerState;
import app.ads.ClickHandler;
import ads.InterstitialState;
import ads.NativeState;
import ads.RewardedState;

import b6.j_2;

import com.google.android.play.core.review.ReviewInfo;

import config.AppSettings;
import config.Constants;

import controller.ChatAdController;

import d2.f_2;

import database.MessageDatabase;
import database.MessageDbHelper;

import e.g_2;

import e4.c71;
import e4.yz;

import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

import k9.e_2;
import k9.h_2;
import k9.m_2;

import app.callchat.ui.ButtonTouchListener;
import app.callchat.ui.ChatClickListener;
import app.callchat.ui.ChatFinishAdListener;
import app.callchat.ui.LoadChatConfigTask;
import app.callchat.ui.PermissionClickListener;
import app.callchat.ui.ReviewFlowCallback;
import app.callchat.ui.ShowDialogClickListener;

import ry.scary.clown.neighbor.video.chat.simulator.R;

/**
 * Chat screen. Replies come from the shared static bot. The message list reads the message_data
 * table newest first. Ads start only after the config thread messages the main-thread handler.
 */
public class ChatView extends g_2 {
    public static e_2 bot;
    public int position;
    public com.google.android.play.core.review.b_2 mReviewManager;
    public ReviewInfo mReviewInfo;
    public oa.e_2 progressDialog;
    public MediaPlayer musicPlayer;
    public boolean musicPaused;
    public int musicPosition;
    public String texttempo;
    public ArrayList messageList;
    public h3.k_2 mExtra;
    public EditText mTextMessage;
    public ImageView bottv;
    public int rnd;
    public CustomAdapter mChatAdapter;
    public MessageDatabase mMessageDatabase;
    public MediaPlayer sendSoundPlayer;
    public ChatAdController mChatAdController;
    public String invalidCharsRegex = "[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]";
    public Handler mHandler = new Handler(Looper.myLooper());
    public ArrayList msg_waiting = new ArrayList<>();

    /**
     * Builds one reply from the shared static bot, so bot must be assigned before the first call.
     * Each piece of the normalized message is answered, and each answer is appended after two
     * spaces. The result is trimmed at the end, so answers "A" and "B" give "A  B". Any exception
     * returns the fixed fallback line instead.
     */
    public static String respond(String message) {
        // These static flags are set before any work, so they stay changed even when the reply
        // fails.
        Constants.learningMode = false;
        k9.g_2.d_4 = true;
        e_2 chat = bot;
        String response = "";
        // Cleared before every reply so nothing carries over from the previous call.
        e_2.h = "";
        try {
            String norm = chat.a.b.a(message);
            String[] sentences = m_2.d(norm);
            // One fresh history object per call. It is shared by every piece and handed to chat.c
            // only after all pieces succeed.
            h_2 history = new h_2<>(0);

            for (int i = 0; i < sentences.length; i++) {
                response = response + "  " + chat.a(sentences[i], history);
            }
            chat.d.a(message);
            chat.e.a(response);
            chat.c.a(history);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "Something is wrong with my brain.";
        }
        // Reached only on success, because the catch returns earlier, so a failed reply never
        // saves learnf.aiml.
        k9.c_2.f(chat.a.d, "learnf.aiml");
        return response.trim();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the music stream to its maximum. Flag 0 means no volume panel or sound is shown.
        AudioManager audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        setContentView(R.layout.chat_layout);
        // This dialog stays up until the main-thread handler below builds the ad controller and
        // calls a() on it.
        oa.e_2 progress = new oa.e_2(this);
        progress.f();
        progress.e();
        progress.d("CRYPT DATA");
        progress.c();
        progress.f = 2;
        progress.b = 0.5F;
        progressDialog = progress;
        if (!progress.b()) {
            progressDialog.g();
        }
        // A writable database is kept open for the activity, because the adapter cursor below is
        // queried from it.
        SQLiteOpenHelper helper = new MessageDbHelper(this);
        MessageDatabase database = new MessageDatabase(this);
        database.mDb = helper.getWritableDatabase();
        mMessageDatabase = database;

        Context applicationContext = getApplicationContext();
        Context context = applicationContext == null ? this : applicationContext;
        // Review request. When reviewService.a is null, the task is completed at once with an
        // error instead of being queued. ReviewFlowCallback is attached in both cases.
        y5.b_2 reviewService = (mReviewManager = new com.google.android.play.core.review.b_2(new y5.b_2(context))).a;
        x0.c_2 logger = y5.b_2.c;
        logger.e("requestInAppReview (%s)", reviewService.b);
        c71 request;
        if (reviewService.a == null) {
            logger.c("Play Store app is either not installed or not the official version");
            t5.a_2 error = new t5.a_2();
            request = new c71();
            // Completion happens under the task lock. Completing the same task twice throws
            // IllegalStateException.
            synchronized (request.b) {
                if (request.a) {
                    throw new IllegalStateException("Task is already complete");
                }
                request.a = true;
                request.e = error;
            }
            ((j_2) request.c).b(request);
        } else {
            b6.k_2 completionSource = new b6.k_2();
            reviewService.a.b(new y5.a_2(reviewService, completionSource, completionSource), completionSource);
            request = completionSource.a;
        }
        request.a(new ReviewFlowCallback(ChatView.this));

        View buttonHome = findViewById(R.id.back_home);
        buttonHome.setOnClickListener(new ClickHandler(1, ChatView.this));

        View btnCallVideo = findViewById(R.id.btn_call_video);
        btnCallVideo.setOnClickListener(new PermissionClickListener(ChatView.this, 0));

        View btnCallAudio = findViewById(R.id.btn_call_audio);
        btnCallAudio.setOnClickListener(new p5.d_2(2, ChatView.this));

        View btnCallFresh = findViewById(R.id.btn_fresh_chat);
        btnCallFresh.setOnClickListener(new ShowDialogClickListener(ChatView.this));

        this.position = 0;
        // Per-character typing delay in milliseconds, from 30 to 59 inclusive. showTypingMessage
        // uses it.
        this.rnd = new Random().nextInt(30) + 30;

        mTextMessage = (EditText) findViewById(R.id.message_input_view);
        Button buttonSend = (Button) findViewById(R.id.message_send_button);
        buttonEffect(buttonSend);
        bottv = (ImageView) findViewById(R.id.bot_writing_view);
        RecyclerView mMessageRecycler = (RecyclerView) findViewById(R.id.recycler_view);
        // Orientation 1 is vertical.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(1);
        // Stack the list from the bottom
        mLayoutManager.c(null);
        // A relayout is requested only when the flag actually changes.
        if (!mLayoutManager.t) {
            mLayoutManager.t = true;
            mLayoutManager.h0();
        }
        mMessageRecycler.setLayoutManager(mLayoutManager);
        CustomAdapter chatAdapter = mChatAdapter = new CustomAdapter();
        // Newest rows first. The cursor is moved to its first row and handed to the adapter, which
        // keeps using it. A null cursor is passed through unchanged.
        Cursor cursor = mMessageDatabase.mDb.query("message_data", null, null, null, null, null, "_id DESC");
        if (cursor != null)
            cursor.moveToFirst();

        chatAdapter.mCursor = cursor;
        mMessageRecycler.setAdapter(mChatAdapter);
        AssetManager assets = getResources().getAssets();

        buttonSend.setOnClickListener(new ChatClickListener(ChatView.this, 0));

        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.g_2() {});

        // Attach the touch helper to the message list, detaching it from any previous list first
        RecyclerView attached = mItemTouchHelper.r;
        if (attached != mMessageRecycler) {
            if (attached != null) {
                attached.X(mItemTouchHelper);
                RecyclerView oldRecycler = mItemTouchHelper.r;
                RecyclerView.p_2 touchListener = mItemTouchHelper.B;
                oldRecycler.n.remove(touchListener);
                if (oldRecycler.o == touchListener) {
                    oldRecycler.o = null;
                }
                ArrayList attachListeners = mItemTouchHelper.r.y_2;
                if (attachListeners != null) {
                    attachListeners.remove(mItemTouchHelper);
                }
                for (int i = mItemTouchHelper.p.size() - 1; i >= 0; i--) {
                    ItemTouchHelper.f_2 recoverAnimation = (ItemTouchHelper.f_2) mItemTouchHelper.p.get(0);
                    RecyclerView.z_2 viewHolder = recoverAnimation.e;
                    ItemTouchHelper.d_2.a(viewHolder);
                }
                mItemTouchHelper.p.clear();
                mItemTouchHelper.x = null;
                mItemTouchHelper.y = -1;
                VelocityTracker velocityTracker = mItemTouchHelper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    mItemTouchHelper.t = null;
                }
                ItemTouchHelper.e_2 gestureListener = mItemTouchHelper.A;
                if (gestureListener != null) {
                    gestureListener.a = false;
                    mItemTouchHelper.A = null;
                }
                if (mItemTouchHelper.z != null) {
                    mItemTouchHelper.z = null;
                }
            }
            // Swipe velocities and touch slop are read from the newly attached list, so they match
            // its display density.
            mItemTouchHelper.r = mMessageRecycler;
            Resources resources = mMessageRecycler.getResources();
            mItemTouchHelper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
            mItemTouchHelper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
            mItemTouchHelper.q = ViewConfiguration.get(mItemTouchHelper.r.getContext()).getScaledTouchSlop();
            mItemTouchHelper.r.g(mItemTouchHelper);
            RecyclerView newRecycler = mItemTouchHelper.r;
            RecyclerView.p_2 touchListener = mItemTouchHelper.B;
            newRecycler.n.add(touchListener);
            RecyclerView recycler = mItemTouchHelper.r;
            if (recycler.y_2 == null) {
                recycler.y_2 = new ArrayList<>();
            }
            recycler.y_2.add(mItemTouchHelper);
            mItemTouchHelper.A = mItemTouchHelper.new e_2();
            mItemTouchHelper.z = new k0.e_2(mItemTouchHelper.r.getContext(), mItemTouchHelper.A);
        }

        // Runs on the main looper when LoadChatConfigTask sends it a message. The ad controller
        // and the progress dialog are therefore only touched on the main thread.
        Handler asyncHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                mChatAdController = new ChatAdController(ChatView.this, progressDialog);
                mChatAdController.load();
                progressDialog.a();
            }
        };

        Thread thread = new Thread(new LoadChatConfigTask(this, assets, asyncHandler));
        thread.start();

        // Created once per screen and reused for every sent message.
        sendSoundPlayer = MediaPlayer.create(this, R.raw.sending_msg_compress);
        // Plays data/music.mp3 on a loop only when the music setting is on. Any failure is shown
        // as a long toast with the exception message, and the chat screen continues without music.
        if(AppSettings.isMusicOn) {
            try {
            AssetFileDescriptor afd = getAssets().openFd("data/music.mp3");
            if (musicPlayer == null) musicPlayer = new MediaPlayer();
            if (musicPlayer != null && musicPlayer.isPlaying()) {
                musicPlayer.release();
                musicPlayer = null;
            }
                musicPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
                // The descriptor is closed once the player has taken its data source.
                afd.close();
                musicPlayer.prepare();
                musicPlayer.setLooping(true);
                musicPlayer.start();
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the animated writing indicator, then posts the reply after a delay that grows with the
     * text length. For example, with rnd = 40 a 50-character text waits 2000 ms. A 100-character
     * text would give 4000 ms and is capped at 3000.
     */
    public final void showTypingMessage(yz chatText) {
        this.bottv.setVisibility(View.VISIBLE);
        com.bumptech.glide.m_2 requestManager = com.bumptech.glide.b_2.b(this).f.c(this);
        com.bumptech.glide.l_2 gifRequest = new com.bumptech.glide.l_2<>(requestManager.a, requestManager, q2.c_2.class, requestManager.b)
                .q(com.bumptech.glide.m_2.l);
        com.bumptech.glide.l_2 writingRequest = gifRequest.u(R.drawable.chat_writing);

        // Sign the request with the app version and night mode
        Context context = gifRequest.A;
        String packageName = context.getPackageName();
        f_2 versionKey = (f_2) y2.b_2.a.get(packageName);
        PackageInfo info = null;
        if (versionKey == null) {
            try {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature",
                        androidx.activity.k_2.a("Cannot resolve info for").append(context.getPackageName()).toString(),
                        e);
            }
            // The version code keys the image cache. Without package info, a random UUID is used,
            // so cached entries never match across processes.
            String version = info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
            versionKey = new y2.d_2(version);
            // If another caller stored a key first, that key is kept, so every request for this
            // package shares one signature.
            f_2 existingKey = (f_2) y2.b_2.a.putIfAbsent(packageName, versionKey);
            if (existingKey != null) {
                versionKey = existingKey;
            }
        }
        // 0x30 is the night-mode mask of uiMode, so switching day/night produces a different cache
        // key.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        y2.a_2 signature = new y2.a_2(nightMode, versionKey);
        com.bumptech.glide.l_2 signedRequest = writingRequest.q((v2.h_2) new v2.h_2().k(signature));
        ImageView target = this.bottv;
        z2.l_2.a();
        d6.a_2.b(target);
        v2.a_2 options;
        // Scale-type transforms are applied to a clone, which leaves signedRequest itself
        // unchanged.
        if (!v2.a_2.e(signedRequest.a, 2048) && signedRequest.n && target.getScaleType() != null) {
            switch (target.getScaleType()) {
                case CENTER_CROP:
                    options = signedRequest.clone().f(m2.l_2.c, new m2.i_2());
                    break;
                case CENTER_INSIDE:
                case FIT_XY:
                    options = signedRequest.clone().f(m2.l_2.b, new m2.j_2());
                    options.y = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = signedRequest.clone().f(m2.l_2.a, new m2.q_2());
                    options.y = true;
                    break;
                default:
                    options = signedRequest;
                    break;
            }
        } else {
            options = signedRequest;
        }
        Class transcodeClass = signedRequest.C;
        w2.e_2 viewTarget;
        // Bitmap requests get a bitmap target, and any Drawable subtype gets a drawable target.
        // Every other transcode class throws.
        if (Bitmap.class.equals(transcodeClass)) {
            viewTarget = new w2.b_2(target);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            viewTarget = new w2.d_2(target);
        }
        signedRequest.t(viewTarget, options);

        int i = rnd * ((String) chatText.b).length();
        if (i > 3000) i = 3000;

        // Posted on mHandler, which is bound to the looper of the thread that created this
        // activity.
        mHandler.postDelayed(new m3.f_2(this, chatText, 1), i);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void buttonEffect(View button) {
        button.setOnTouchListener(new ButtonTouchListener(0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(AppSettings.isMusicOn) {
            if (musicPlayer != null && musicPlayer.isPlaying()) {
                musicPlayer.release();
                musicPlayer = null;
            }
        }
        // Ad state flags are reset only when a controller was created, so the next screen starts
        // with nothing marked loaded or showing.
        if (mChatAdController != null) {
            InterstitialState.loaded = false;
            InterstitialState.showing = false;
            RewardedState.loaded = false;
            RewardedState.showing = false;
            RewardedState.completed = false;
            BannerState.loaded = false;
            NativeState.loaded = false;
            mChatAdController.destroy();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) startActivity(new Intent(ChatView.this, VideoView.class));
            else Toast.makeText(ChatView.this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (mReviewManager != null) {
            mReviewManager.a(ChatView.this, mReviewInfo).a(new ChatFinishAdListener(this));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if(AppSettings.isMusicOn)
        pauseMusic();
        if (mChatAdController != null) mChatAdController.pause();
    }

    /**
     * The position is recorded only while the player is playing, so pausing again keeps the
     * earlier position.
     */
    public final void pauseMusic() {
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

    /**
     * Resumes only a paused player with a position above zero. A pause at exactly 0 ms leaves
     * musicPaused true and the music stopped.
     */
    public final void resumeMusic() {
        if (musicPlayer != null && musicPaused) {
            if (musicPosition > 0) {
                musicPlayer.seekTo(musicPosition);
                musicPlayer.start();
                musicPaused = false;
            }
        }
    }

}
