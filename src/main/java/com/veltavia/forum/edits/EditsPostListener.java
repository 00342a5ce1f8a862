/*
 * Callbacks reporting a post upload's start, updates, success result or failure status.
 */
package com.veltavia.forum.edits;

public interface EditsPostListener {

    void onStart();

    void onUpdate();

    void onSuccess(String result);

    void onFailed(int statusCode,String error);
}
