// Stand-in for the download library's executor holder (ga.b_2): a small fixed thread pool.
package ga;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
    public final ExecutorService a = Executors.newFixedThreadPool(2);
}
