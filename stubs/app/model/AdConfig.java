// Stand-in for the app's config model (app.model.AdConfig): no members are used.
package app.model;

public class AdConfig {
}
