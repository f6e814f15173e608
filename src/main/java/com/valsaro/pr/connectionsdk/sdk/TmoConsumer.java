package com.valsaro.pr.connectionsdk.sdk;

import java.util.Objects;

/**
 * Consumer used for TmoObservable onSuccess and onError parameter methods.
 *
 * @param <T> Type of the consumed value
 */
public interface TmoConsumer<T> {

    /**
     * Accepts the given value.
     *
     * @param data
     */
    void accept(T data);

    /**
     * Returns a consumer that calls this consumer and then the given one.
     *
     * @param after Consumer to call after this one
     * @return The composed consumer
     * @throws NullPointerException if after is null
     */
    default TmoConsumer<T> andThen(TmoConsumer<? super T> after) {
        Objects.requireNonNull(after);
        // If this consumer throws, after is never called for that value.
        return (T t) -> {
            accept(t);
            after.accept(t);
        };
    }
}
