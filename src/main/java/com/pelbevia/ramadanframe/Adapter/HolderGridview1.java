/*
 * Bare holder that carries one ImageView field and has an empty constructor.
 */
package com.pelbevia.ramadanframe.Adapter;

import android.widget.ImageView;

class HolderGridview1 {
    ImageView imageView;

    HolderGridview1() {
    }
}
