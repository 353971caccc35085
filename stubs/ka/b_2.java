// Stand-in for the download library's request (ka.b_2): fields copied from the builder, plus the
// listener, id, sequence, status and the Future of the running download.
package ka;

import java.util.concurrent.Future;

public class b_2 {
    public String a;
    public String b;
    public String c;
    public int d;
    public Future<?> e;
    public fa.a_2 k;
    public int l;
    public int m;

    public b_2(c_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
    }
}
