/*
 * Takes an Android Context in its constructor, whose body is empty.
 */
package com.melrenia.zhbraceletsdk.service;

import android.content.Context;

public class ContextHolder {

    public ContextHolder(Context context) {
    }

}
