/*
 * Abstract unit of work; subclasses supply the behaviour by implementing execute.
 */
package unnamed;

public abstract class Action
{
    public abstract void execute();
}
