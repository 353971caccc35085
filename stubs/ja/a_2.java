// Stand-in for the download library's shared settings (ja.a_2): timeouts, user agent, http
// client and database helper.
package ja;

public class a_2 {
    public static final a_2 f = new a_2();

    public int a = 20000;
    public int b = 20000;
    public String c = "PRDownloader";
    public ia.a_2 d = new ia.a_2();
    public e4.sq e = new e4.sq();
}
