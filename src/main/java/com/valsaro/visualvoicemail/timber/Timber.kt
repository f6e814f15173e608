package com.valsaro.visualvoicemail.timber

/**
 * Entry point of the app's logging: messages go to every planted [Tree].
 */
class Timber private constructor() {

    companion object Forest : Tree() {
        @Volatile
        private var trees = emptyArray<Tree>()

        /** Tags the next message on this thread, in every planted tree. */
        fun tag(tag: String): Tree {
            trees.forEach { it.explicitTag.set(tag) }
            return this
        }

        fun plant(vararg newTrees: Tree) {
            synchronized(this) {
                trees += newTrees
            }
        }

        override fun prepareLog(priority: Int, t: Throwable?, message: String?, vararg args: Jargs<*>?) {
            trees.forEach { it.prepareLog(priority, t, message, *args) }
        }

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            trees.forEach { it.log(priority, tag, message, t) }
        }
    }
}
