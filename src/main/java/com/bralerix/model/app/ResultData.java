/*
 * Plain holder; data is untyped, so readers cast it to what the request asked for.
 */
package com.bralerix.model.app;

/** A server answer: code 0 with its data, or another code with its message. */
public final class ResultData {
    public int code;
    public String message;
    public Object data;
}
