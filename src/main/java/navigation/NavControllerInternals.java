/*
 * Holds context and viewModel as plain mutable Object fields, while getHostLifecycleState throws
 * UnsupportedOperationException on every call.
 */
package navigation;

/** Stands for NavController's private members that make a back-stack entry: context, view model and host lifecycle state. */
public class NavControllerInternals {
    public Object context;
    public Object viewModel;

    public Object getHostLifecycleState() {
        throw new UnsupportedOperationException("navigation internals");
    }
}
