// Stand-in for the download library's core singleton (ga.a_2): gives access to the executors.
package ga;

public class a_2 {
    private static a_2 instance;

    public final b_2 a = new b_2();

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }
}
