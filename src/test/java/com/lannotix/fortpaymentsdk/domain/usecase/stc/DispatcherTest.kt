/*
 * Runs ConsumerDispatcher and FunctionDispatcher with every index from -1 up to one past their
 * last named branch. Each case checks that the value reaches the target lambda and, for functions,
 * that the lambda's result comes back unchanged.
 */
package com.lannotix.fortpaymentsdk.domain.usecase.stc

import org.junit.Assert.assertEquals
import org.junit.Test

class DispatcherTest {

    @Test
    fun everyConsumerIndexHandsTheValueToTheTarget() {
        // 0..16 are the named handlers; -1 and 17 take the default branch.
        (-1..17).forEach { index ->
            val received = mutableListOf<Any?>()
            ConsumerDispatcher(index) { value: Any? -> received.add(value) }.accept("value $index")
            assertEquals(listOf("value $index"), received)
        }
    }

    @Test
    fun everyFunctionIndexReturnsTheTargetsValue() {
        (-1..7).forEach { index ->
            assertEquals("mapped $index", FunctionDispatcher(index) { value: Any? -> "mapped $value" }.apply(index))
        }
    }
}
