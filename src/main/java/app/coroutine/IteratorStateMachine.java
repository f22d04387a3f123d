package app.coroutine;

import java.io.Serializable;
import java.util.Iterator;

public final class IteratorStateMachine extends D3.c_2 {
    public Serializable savedValue;
    public Iterator iterator;
    public Object result;
    public int state;

    public IteratorStateMachine(B3.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return p2.b_2.a(null, null, this);
    }
}
