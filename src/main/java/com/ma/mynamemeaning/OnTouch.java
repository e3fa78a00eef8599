/*
 * Callback contract with one method, removeBorder, for implementers to supply.
 */
package com.ma.mynamemeaning;

public interface OnTouch {
    void removeBorder();
}
