/*
 * Robolectric tests of ChatView, the chat screen with a bot. start resets the process, sets the
 * music and AdMob flags from fromMenu, writes data.json and waits for the chat ad controller. send
 * types text, clicks send, advances three virtual seconds and reads the newest row from the
 * adapter's cursor. The first test covers replies, the interplay of ads and music, empty-input
 * checks, swipe delete, clear-all, leaving and the release of resources. The second checks
 * ChatView.respond's rules and the send path's fallbacks.
 */
package ry.chester.scary.call.video.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ads.InterstitialHolder;
import app.ads.IronSourceInterstitialListener;
import app.dialog.ConfirmDialog;
import config.AppSettings;
import ry.chester.scary.call.video.chat.view.ChatView;
import ry.scary.clown.neighbor.video.chat.simulator.R;

@RunWith(RobolectricTestRunner.class)
public class ChatViewTest {
    /**
     * The bot picks one of these greetings, so tests check membership, not a fixed reply.
     */
    private static final List<String> GREETINGS = Arrays.asList("Hello... I have been waiting for you.",
            "Oh, hello there, neighbour. I can see your window from my house.",
            "Hello! My balloons and I were hoping you would call.");
    /**
     * Jokes are picked the same way; a joke reply's second line must be one of these.
     */
    private static final List<String> JOKES = Arrays.asList("What room does a ghost not need? A living room.",
            "Why did the skeleton skip the dance? He had no body to go with.",
            "What is a vampire's favourite fruit? A neck-tarine.",
            "Why do ghosts love elevators? They lift their spirits.",
            "What do you call a clown who lost his smile? A frown.");

    /**
     * Kept so the first test can drive pause, stop and destroy on the same activity it checked.
     */
    private ActivityController<ChatView> controller;

    /** Opens the chat, from the game menu (music on, AdMob initialised) or straight in. */
    private ChatView start(boolean fromMenu) throws Exception {
        TestSupport.freshProcess();
        // Both statics get the same value: true lets the music play and the AdMob interstitial
        // show; false turns both off.
        AppSettings.isMusicOn = InterstitialHolder.enabled = fromMenu;
        TestSupport.writeData(RuntimeEnvironment.getApplication(), TestSupport.dataJson());
        controller = Robolectric.buildActivity(ChatView.class).setup();
        ChatView chat = controller.get();
        // mChatAdController is assigned once the config load ends, so the test waits for it.
        TestSupport.waitFor(() -> chat.mChatAdController != null);
        return chat;
    }

    /** Sends text and lets the bot finish typing; returns the newest row's message. */
    private String send(ChatView chat, String text) {
        chat.messageInput.setText(text);
        chat.findViewById(R.id.message_send_button).performClick();
        // Three virtual seconds cover the bot's typing delay before the newest row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Cursor cursor = chat.chatAdapter.cursor;
        // Position 0 of the cursor is the newest message, as the layout check further down
        // confirms.
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndexOrThrow("message"));
    }

    @Test
    public void talksSwipesClearsAndCloses() throws Exception {
        ChatView chat = start(true);
        assertTrue(chat.musicPlayer.isPlaying());
        assertTrue(GREETINGS.contains(send(chat, "hello")));
        // Each exchange adds two rows, the user's message and the bot's reply, so the count goes
        // 2, then 4.
        assertEquals(2, chat.chatAdapter.getItemCount());
        assertNotNull(chat.sendSoundPlayer);

        // A joke reply has two lines: an intro ending in "..." or "!", then the joke itself.
        String[] joke = send(chat, "tell me a joke").split("\n");
        assertTrue(joke[0], joke[0].endsWith("..." ) || joke[0].endsWith("!"));
        assertTrue(JOKES.contains(joke[1]));
        assertEquals(4, chat.chatAdapter.getItemCount());
        // After a reply the first ready ad, the AdMob interstitial, shows over the chat and pauses
        // its music; closing it resumes the music.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing() && InterstitialHolder.shown);
        // The interstitial pauses the chat music while it shows.
        assertFalse(chat.musicPlayer.isPlaying());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.musicPlayer.isPlaying());
        // So does the close of an IronSource interstitial.
        chat.pauseMusic();
        new IronSourceInterstitialListener(chat).onInterstitialAdClosed();
        assertTrue(chat.musicPlayer.isPlaying());

        EditText input = chat.messageInput;
        // Whitespace-only input counts as empty: the field gets an error and no row is added, so
        // the count stays 4.
        input.setText("   ");
        chat.findViewById(R.id.message_send_button).performClick();
        assertEquals("Can't send empty message!", input.getError().toString());
        assertEquals(4, chat.chatAdapter.getItemCount());

        // A swipe deletes that row.
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // Manual measure and layout create the view holders and give them positions to compare.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // The newest row stands at the bottom, below the message it answers.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.getTop()
                > list.findViewHolderForAdapterPosition(1).itemView.getTop());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // The row id is taken before the swipe to prove the database row is deleted, not just the
        // adapter row.
        long id = row.getItemId();
        // ItemTouchHelper keeps its callback in a private field, so reflection reaches it and
        // calls onSwiped directly without touch events; the helper is the list's first item
        // decoration.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0))).onSwiped(row, ItemTouchHelper.LEFT);
        assertEquals(3, chat.chatAdapter.getItemCount());
        assertEquals(0, chat.chatStore.database.query("message_data", null, "_id=?",
                new String[] {String.valueOf(id)}, null, null, null).getCount());

        // Clearing first opens a ConfirmDialog; only its confirm button empties the list and
        // closes the dialog.
        chat.findViewById(R.id.btn_fresh_chat).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog);
        ((ConfirmDialog) dialog).confirmButton.performClick();
        assertEquals(0, chat.chatAdapter.getItemCount());
        assertTrue(!dialog.isShowing());

        // Without a Play Store the review request fails; home still closes the chat.
        chat.findViewById(R.id.back_home).performClick();
        assertTrue(chat.isFinishing());
        // Leaving releases both players, the paused music too, and closes the list's cursor.
        MediaPlayer sendSound = chat.sendSoundPlayer;
        Cursor rows = chat.chatAdapter.cursor;
        controller.pause().stop().destroy();
        assertNull(chat.musicPlayer);
        // END is the state a released MediaPlayer enters.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sendSound).getState());
        assertTrue(rows.isClosed());
    }

    @Test
    public void repliesFollowTheAimlAndTheChatRules() throws Exception {
        // Straight in: no music and no AdMob, so no ad interrupts the replies.
        ChatView chat = start(false);
        // "MY NAME IS *" keeps the star; "HI *" answers by srai for each part; no match is blank.
        assertEquals("Nice to meet you, SAM. I will remember your name... forever.", ChatView.respond("my name is Sam"));
        // "hi who are you" splits into a greeting followed by the answer for "who are you".
        String hi = ChatView.respond("hi who are you");
        assertTrue(hi.endsWith("Just your friendly neighbour clown. I like balloons, jokes and watching the street at night."));
        assertTrue(GREETINGS.stream().anyMatch(hi::startsWith));
        // With no matching pattern, respond returns an empty string; the send path replaces it
        // with a fallback reply.
        assertEquals("", ChatView.respond("purple submarine"));
        assertTrue(JOKES.contains(ChatView.respond("any jokes for me")));
        // Through the send button: a blank reply falls back to UDC; DELETE or CLEAR first gets the
        // clear-up reply, even with JOKE in it.
        assertTrue(Arrays.asList("Hmm... I did not understand that. Say it again, slowly.",
                "The wind is too loud over here. What did you say?",
                "That sounds strange... tell me something else, neighbour.").contains(send(chat, "purple submarine")));
        // DELETE or CLEAR is checked before JOKE. "no delete, a joke" still gets a joke, since the
        // clear rule only fires when the message starts with one of those words.
        assertTrue(send(chat, "clear this joke").startsWith("Okay! I will clear up everything for you!"));
        assertTrue(send(chat, "Delete all").startsWith("Okay! I will clear up everything for you!"));
        assertTrue(JOKES.contains(send(chat, "no delete, a joke").split("\n")[1]));
    }
}
