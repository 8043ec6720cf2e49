package com.umeng.socialize.common;

/**
 * Stand-in for the Umeng social SDK's background task, which is not served: b() does the work and
 * a(Object) takes its result.
 */
public abstract class r {

    protected void a(Object result) {
    }

    protected abstract Object b();
}
