package links;

/**
 * A mutable pair of links for the promo ad: first is the image URL, second the page it opens.
 * Both are empty until the config sets them.
 */
public final class AdLinks {
    public Object first = "";
    public Object second = "";
}
