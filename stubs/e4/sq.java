// Stand-in for the download library's database helper (e4.sq): this one stores nothing.
package e4;

public class sq {
}
