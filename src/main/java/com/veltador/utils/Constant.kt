/*
 * Holds a lazily created singleton that carries a mutable debug flag.
 */
package com.veltador.utils

class Constant private constructor() {
    companion object {
        @Volatile
        private var mInstance: Constant? = null

        val instance: Constant
            get() {
                // The volatile field and the second null check inside the lock ensure that only
                // one instance is created across threads.
                if (mInstance == null) {
                    synchronized(Constant::class.java) {
                        if (mInstance == null) {
                            mInstance = Constant()
                        }
                    }
                }
                return mInstance!!
            }
    }


    var DEBUG: Boolean = false
}
