// Stand-in for the download library's listener class (fa.a_2): the app subclasses it and
// overrides b(Exception) to hear about a failed download.
package fa;

public abstract class a_2 {
    public void b(Exception error) {}
}
