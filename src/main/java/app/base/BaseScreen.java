/*
 * Abstract ComponentBase subclass that also implements Component, adding no members.
 */
package app.base;

import core.Component;
import core.ComponentBase;

public abstract class BaseScreen extends ComponentBase implements Component
{
}
