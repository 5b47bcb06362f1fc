/*
 * Static helper that builds a TwoTuple, inferring both type parameters.
 */
package com.misarel.rdcenter.commons.util.tuple;

/**
 * 元组工具类
 */
public class Tuple {
    public static <A, B> TwoTuple<A, B> tuple(A first, B second) {
        return new TwoTuple<A, B>(first, second);
    }
}
