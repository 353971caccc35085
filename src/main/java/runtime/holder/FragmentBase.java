/*
 * An empty final activity type that extends the AndroidX FragmentActivity and adds nothing to it.
 */
package runtime.holder;

public final class FragmentBase extends androidx.fragment.app.FragmentActivity {
}
