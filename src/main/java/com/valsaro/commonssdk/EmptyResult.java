/*
 * Result with no payload; INSTANCE gives one shared object, though the constructor stays public.
 */
package com.valsaro.commonssdk;

public final class EmptyResult extends Result {
    public static final EmptyResult INSTANCE = new EmptyResult();

    public EmptyResult() {
        super();
    }
}
