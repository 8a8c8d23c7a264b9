/*
 * A Kotlin companion flag; Java reads it as MainActivity.Companion.isAdShowing().
 */
package com.lorrator.keyboard

import base.BaseActivity

/** The app-open managers never show over this screen; its companion tells whether an in-app ad is on screen. */
class MainActivity : BaseActivity() {
    companion object {
        var isAdShowing = false
    }
}
