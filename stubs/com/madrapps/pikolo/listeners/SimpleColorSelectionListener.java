// Stand-in for the Pikolo colour picker library (com.madrapps.pikolo, not served here): the
// listener HSLColorPicker calls with each colour picked; override onColorSelected.
package com.madrapps.pikolo.listeners;

public class SimpleColorSelectionListener {
    public void onColorSelected(int color) {
    }
}
