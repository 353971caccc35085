package task;

/**
 * A clean-up step over two objects, run by execute().
 */
public abstract class CleanupTaskBase {
    public final Object first;
    public final Object second;

    protected CleanupTaskBase(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public abstract void execute();
}
