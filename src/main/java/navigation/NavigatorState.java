/*
 * Holds one mutable NavControllerInternals reference, which is null until assigned.
 */
package navigation;

/** Stands for navigation's NavigatorState (not in navigation 2.3.0) as NavController's internals read it: its NavController. */
public final class NavigatorState {
    public NavControllerInternals controller;
}
