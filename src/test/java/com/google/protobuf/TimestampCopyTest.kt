/*
 * Checks that messages built with z_2 decode as the library Timestamp with equal seconds and
 * nanos, and the other way round, including negative seconds. It also checks that z_2 rejects
 * cut-off input.
 */
package com.google.protobuf

import org.junit.Assert.assertEquals
import org.junit.Test

class TimestampCopyTest {

    @Test
    fun copyAndLibraryTimestampReadEachOthersBytes() {
        val copy = z_2.newBuilder().setSeconds(1_700_000_000L).setNanos(123_456).build()
        val real = Timestamp.parseFrom(copy.toByteString())
        assertEquals(1_700_000_000L, real.seconds)
        assertEquals(123_456, real.nanos)

        val back = z_2.parseFrom(Timestamp.newBuilder().setSeconds(-62L).setNanos(7).build().toByteString())
        assertEquals(-62L, back.seconds)
        assertEquals(7, back.nanos)
        assertEquals(copy, z_2.parseFrom(copy.toByteString()))
    }

    @Test(expected = InvalidProtocolBufferException::class)
    fun truncatedBytesAreRejected() {
        // Expected to throw rather than return a partial message.
        z_2.parseFrom(ByteString.copyFrom(byteArrayOf(8, 0x80.toByte())))
    }
}
