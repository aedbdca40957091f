/*
 * Adapts a Kotlin Function1 held in target to RxJava's Consumer: accept invokes the function with
 * the value and discards its return value. Both kinds run the same code.
 */
package app.progress;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Rx consumer that hands each value to a Kotlin function: kind 3 forwards a split-track save
 * result to its SplitTrackCallback, kind 4 an error to its ErrorHandlerFunction.
 */
public final class ResultConsumer implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public ResultConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        ((Function1) target).invoke(value);
    }
}
