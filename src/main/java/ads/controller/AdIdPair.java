/*
 * Immutable pair of an ad id and a placement string.
 */
package ads.controller;

public final class AdIdPair {
    public final String adId;
    public final String placement;

    public AdIdPair(String adId, String placement) {
        this.adId = adId;
        this.placement = placement;
    }
}
