/*
 * Callback pair for an asynchronous result: onSuccess receives a T, and onFailure receives a
 * reason of type U.
 */
package com.valtelin.birdcampus.network;

public interface OnResultListener<T,U> {

    void onSuccess(T result);
    void onFailure(U reason);
}
