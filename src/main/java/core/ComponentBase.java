package core;

/**
 * Base class of the app's parts.
 */
public abstract class ComponentBase {
}
