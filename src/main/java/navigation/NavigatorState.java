package navigation;

/** Stands for navigation's NavigatorState as NavController's internals read it: its NavController. */
public final class NavigatorState {
    public NavControllerInternals controller;
}
