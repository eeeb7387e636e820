/*
 * Sends one SNTP client request over UDP to port 123 and works out the server clock's offset from
 * the four timestamps in the reply. It stores the resulting server time with the elapsedRealtime
 * tick at which that time held. a() then advances the stored time by the ticks elapsed since, so
 * later readings do not depend on the phone's wall clock.
 */
package com.microsoft.clarity.Wn

import android.os.SystemClock
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/** SNTP client (RFC 4330): asks a time server for the time; [a] then gives the server's time now. */
class SntpClient {
    private var ntpTime = 0L
    private var ntpTimeReference = 0L

    /** Asks [host] for the time, waiting at most [timeout] ms; true when an answer came. */
    fun d(host: String, timeout: Int): Boolean = try {
        DatagramSocket().use { socket ->
            socket.soTimeout = timeout
            val buffer = ByteArray(48)
            buffer[0] = (3 or (3 shl 3)).toByte() // mode client, version 3
            val request = DatagramPacket(buffer, buffer.size, InetAddress.getByName(host), 123)
            val requestTime = System.currentTimeMillis()
            val requestTicks = SystemClock.elapsedRealtime()
            writeTime(buffer, 40, requestTime)
            socket.send(request)
            val response = DatagramPacket(buffer, buffer.size)
            socket.receive(response)
            val responseTicks = SystemClock.elapsedRealtime()
            // Derived from ticks rather than read from the wall clock, so a clock change during
            // the exchange cannot skew it.
            val responseTime = requestTime + (responseTicks - requestTicks)
            val originateTime = readTime(buffer, 24)
            val receiveTime = readTime(buffer, 32)
            val transmitTime = readTime(buffer, 40)
            // Example: originate 1000, receive 1600, transmit 1610 and response 1020 give ((600) +
            // (590)) / 2 = 595, so ntpTime is 1615.
            val clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2
            ntpTime = responseTime + clockOffset
            ntpTimeReference = responseTicks
            true
        }
    } catch (e: Exception) {
        // Any failure, a timeout included, returns false and leaves the previously stored time and
        // tick untouched.
        false
    }

    /** The server's time now, in ms since 1970 (valid after a successful [d]). */
    fun a(): Long = ntpTime + SystemClock.elapsedRealtime() - ntpTimeReference

    private fun read32(buffer: ByteArray, offset: Int): Long =
        (0..3).fold(0L) { acc, i -> (acc shl 8) or (buffer[offset + i].toLong() and 0xff) }

    private fun readTime(buffer: ByteArray, offset: Int): Long {
        val seconds = read32(buffer, offset)
        val fraction = read32(buffer, offset + 4)
        // The fraction is in units of 1/2^32 second, so 0x80000000 becomes 500 ms; writeTime does
        // the inverse.
        return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000L / 0x100000000L
    }

    private fun writeTime(buffer: ByteArray, offset: Int, time: Long) {
        val seconds = time / 1000L + OFFSET_1900_TO_1970
        val fraction = (time % 1000L) * 0x100000000L / 1000L
        for (i in 0..3) buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
        for (i in 0..3) buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
    }

    private companion object {
        const val OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L
    }
}
