package app.model;

/**
 * One chat message: who sent it ("user" or "bot"), its text and when.
 */
public final class ChatMessage {
    public final String sender;
    public final String message;
    public final String timestamp;

    public ChatMessage(String sender, String message, String timestamp) {
        this.sender = sender;
        this.message = message;
        this.timestamp = timestamp;
    }
}
