// kotlin.coroutines.jvm.internal.SuspendLambda under the shrunk name the callers use: create(Object, M5.d)
// is SuspendLambda's create, fed with kotlinx-coroutines' completion.
package O5;

import M5.d;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class h_2 extends SuspendLambda implements d {
    public h_2(int arity, d completion) {
        super(arity, completion);
    }

    public abstract d create(Object value, d completion);

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final Continuation create(Object value, Continuation completion) {
        return create(value, completion instanceof d ? (d) completion : new Completion(completion));
    }

    private static final class Completion implements d {
        private final Continuation<Object> completion;

        Completion(Continuation<Object> completion) {
            this.completion = completion;
        }

        @Override
        public CoroutineContext getContext() {
            return completion.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            completion.resumeWith(result);
        }
    }
}
