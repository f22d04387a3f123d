/*
 * Adapts a Kotlin lambda to an Observer by forwarding each onChanged value to the lambda's invoke.
 * kind fixes the cast used: 0, 1 and 2 for three known lambda classes, and anything else treats
 * the target as Function1. equals and hashCode defer to the wrapped lambda, so two wrappers around
 * the same lambda are equal and hash alike.
 */
package app.ui;

import app.coroutine.FragmentLambda;

import app.menu.ListFragmentLambda;

import app.observers.ObserverLambda;

import kotlin.jvm.functions.Function1;

import kotlin.Function;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.Observer;

// kind selects which lambda type the wrapped target is treated as.
public final class ListenerWrapper implements Observer {
    public final int kind;
    public final Lambda target;

    /**
     * Wraps a plain Function1 function. Kind 3 falls to the default branch in every switch.
     */
    public ListenerWrapper(Function1 function) {
        this.kind = 3;
        // The cast requires function to be a Lambda subclass; any other Function1 implementation
        // throws ClassCastException here.
        this.target = (Lambda) function;
    }

    /**
     * For kinds 0 to 2, lambda must be of the matching class, or onChanged, getSource, equals and
     * hashCode throw ClassCastException.
     */
    public ListenerWrapper(Lambda lambda, int kind) {
        this.kind = kind;
        this.target = lambda;
    }

    @Override // Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((FragmentLambda) this.target).invoke(obj);
                return;
            case 1:
                ((ObserverLambda) this.target).invoke(obj);
                return;
            case 2:
                ((ListFragmentLambda) this.target).invoke(obj);
                return;
            default:
                ((Function1) this.target).invoke(obj);
                return;
        }
    }

    /**
     * Returns the wrapped lambda itself; the casts only check its type, so every branch returns
     * the same object.
     */
    public final Function getSource() {
        switch (this.kind) {
            case 0:
                return (FragmentLambda) this.target;
            case 1:
                return (ObserverLambda) this.target;
            case 2:
                return (ListFragmentLambda) this.target;
            default:
                return this.target;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                // Only this wrapper's target is compared with the other wrapper's source; the
                // other wrapper's kind is not compared. Any object that is not a ListenerWrapper
                // gives false.
                if ((obj instanceof Observer) && (obj instanceof ListenerWrapper)) {
                    return ((FragmentLambda) this.target).equals(((ListenerWrapper) obj).getSource());
                }
                return false;
            case 1:
                if ((obj instanceof Observer) && (obj instanceof ListenerWrapper)) {
                    return ((ObserverLambda) this.target).equals(((ListenerWrapper) obj).getSource());
                }
                return false;
            case 2:
                if ((obj instanceof Observer) && (obj instanceof ListenerWrapper)) {
                    return ((ListFragmentLambda) this.target).equals(((ListenerWrapper) obj).getSource());
                }
                return false;
            default:
                if ((obj instanceof Observer) && (obj instanceof ListenerWrapper)) {
                    return this.target.equals(((ListenerWrapper) obj).getSource());
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // Hashing the target keeps hashCode consistent with equals: wrappers that are
                // equal through the same target share a hash.
                return ((FragmentLambda) this.target).hashCode();
            case 1:
                return ((ObserverLambda) this.target).hashCode();
            case 2:
                return ((ListFragmentLambda) this.target).hashCode();
            default:
                return this.target.hashCode();
        }
    }
}
