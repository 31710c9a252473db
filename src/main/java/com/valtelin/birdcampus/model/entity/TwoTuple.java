/*
 * A mutable pair of two public fields of independent types, with no behavior.
 */
package com.valtelin.birdcampus.model.entity;

public class TwoTuple<A,B> {
        public A valueA;
        public B valueB;
}
