/*
 * Callback for a tapped list row, given its name and position.
 */
package com.velvetix.barcodereader.interfaces;

public interface ClickItemListener {
    void click(String name, int position);
}
