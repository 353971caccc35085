// Stand-in for the download library's request builder (ka.c_2): url, target folder, file name.
package ka;

public class c_2 {
    public final String a;
    public final String b;
    public final String c;

    public c_2(String url, String dirPath, String fileName) {
        this.a = url;
        this.b = dirPath;
        this.c = fileName;
    }
}
