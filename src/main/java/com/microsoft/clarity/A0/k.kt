package com.microsoft.clarity.A0

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode

/**
 * A [Modifier.Node] holding a mutable boolean flag; its traversal key is the companion object.
 */
class k(private var o: Boolean) : Modifier.Node(), TraversableNode {
    /**
     * Every instance returns the same companion object from I(), so all k nodes share one key.
     */
    private val n: Any = Companion

    override val traverseKey: Any get() = n

    fun U1(): Boolean = o

    fun V1(o: Boolean) {
        this.o = o
    }

    companion object
}
