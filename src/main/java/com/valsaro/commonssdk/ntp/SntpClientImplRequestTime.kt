package com.valsaro.commonssdk.ntp

import android.os.SystemClock
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withTimeout
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import app.auth.model.NtpTimestampUtils

class SntpClientImpl {

    /**
     * Request the time from an NTP host and emit the received network time.
     */
    fun requestTime(
        host: String,
        timeout: Int
    ): Flow<Long> = flow {
        emitAll(requestTimeInfo(timeout, host).flowOn(NtpTimestampUtils.dispatcher).map {
            it.timeFromLastNTPCall
        })
    }

    /**
     * Request the time from an NTP host and wrap it in a [TimeInfo].
     */
    fun requestTimeInfo(timeout: Int, host: String): Flow<TimeInfo> = flow {
        // Caps the whole exchange at 6 seconds, independent of the socket timeout passed in.
        withTimeout(6000L) {
            var clientTime = 0L
            var elapsedTime = 0L
            var roundTripTime = 0L
            DatagramSocket().use { socket ->
                socket.soTimeout = timeout
                val address = InetAddress.getByName(host)
                // 48 bytes is the NTP header size, and the request goes to NTP port 123.
                val buffer = ByteArray(48)
                val request =
                    DatagramPacket(buffer, buffer.size, address, 123)

                // set mode = 3 (client) and version = 3
                // mode is in low 3 bits of first byte
                // version is in bits 3-5 of first byte
                buffer[0] = 27

                // get current time and write it to the request packet
                val requestTicks =
                    TimeManagerRepo.currentTime
                val requestTime =
                    SystemClock.elapsedRealtime()

                NtpTimestampUtils.writeTimeStamp(
                    buffer,
                    requestTicks
                )
                socket.send(request)
                // The reply overwrites the request bytes in the same buffer.
                val response = DatagramPacket(buffer, buffer.size)
                socket.receive(response)
                val responseTime =
                    SystemClock.elapsedRealtime()
                // Client clock at reception, derived from monotonic elapsed time rather than a
                // second clock read.
                val currentTick = requestTicks + (responseTime - requestTime)

                // extract the results
                val originateTime =
                    NtpTimestampUtils.readTimeStamp(
                        buffer,
                        24
                    )
                val receiveTime =
                    NtpTimestampUtils.readTimeStamp(
                        buffer,
                        32
                    )
                val transmitTime =
                    NtpTimestampUtils.readTimeStamp(
                        buffer,
                        40
                    )
                // Total delay minus the server's hold time. For example, 80 ms elapsed with 2 ms
                // spent at the server gives 78.
                roundTripTime =
                    responseTime - requestTime - (transmitTime - receiveTime)
                // apply the clock offset ((T2 - T1) + (T3 - T4)) / 2 to the response time
                clientTime =
                    currentTick + (transmitTime - currentTick + (receiveTime - originateTime)) / 2
                // This boot-relative reading is paired with clientTime for later extrapolation.
                elapsedTime = responseTime
                AsdkLog.i(clientTime.toString())
            }
            emit(TimeInfo(clientTime, elapsedTime, roundTripTime))
        }
    }
}
