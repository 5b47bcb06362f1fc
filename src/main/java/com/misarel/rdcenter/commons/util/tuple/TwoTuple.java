/*
 * Pair of two values in public final fields, set once in the constructor.
 */
package com.misarel.rdcenter.commons.util.tuple;

/**
 * 二元组
 */
public class TwoTuple<A, B> {
    public final A first;
    public final B second;

    public TwoTuple(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
