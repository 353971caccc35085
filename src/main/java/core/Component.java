package core;

/**
 * Marks a part of the app.
 */
public interface Component {
}
