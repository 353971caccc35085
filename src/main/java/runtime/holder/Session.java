package runtime.holder;

/**
 * A session that can be copied.
 */
public interface Session extends Cloneable {
}
