/*
 * Hands out TLS sockets from the platform's default SSLSocketFactory and puts a fixed connect
 * timeout on every socket it connects itself. Each connecting overload creates an unconnected
 * socket, binds it to the local address if one is given, then connects with the timeout. The
 * no-argument overload leaves connecting to the caller.
 */
package app.auth.model

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import javax.net.SocketFactory
import javax.net.ssl.SSLSocketFactory

class TlsSocketFactory : SocketFactory() {

    /**
     * Milliseconds passed to Socket.connect, so each connect waits at most 9 seconds.
     */
    val timeout = 9000
    val sslSocketFactory: SSLSocketFactory = SSLSocketFactory.getDefault() as SSLSocketFactory

    override fun createSocket(): Socket {
        // Left unconnected; the caller connects it
        val socket = sslSocketFactory.createSocket()
        return socket
    }

    override fun createSocket(host: String, port: Int): Socket {
        // A hostname is resolved when this address is built. If it cannot be resolved, connect
        // throws UnknownHostException.
        val address = InetSocketAddress(host, port)
        val socket = sslSocketFactory.createSocket()
        // If no connection is made within the timeout, connect throws SocketTimeoutException.
        socket.connect(address, timeout)
        return socket
    }

    override fun createSocket(
        host: String,
        port: Int,
        localHost: InetAddress,
        localPort: Int
    ): Socket {
        val address = InetSocketAddress(host, port)
        val myAddress = InetSocketAddress(localHost, localPort)
        val socket = sslSocketFactory.createSocket()
        // Binding must come before connect. A local port of 0 lets the system pick a free port.
        socket.bind(myAddress)
        socket.connect(address, timeout)
        return socket
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        val address = InetSocketAddress(host, port)
        val socket = sslSocketFactory.createSocket()
        socket.connect(address, timeout)
        return socket
    }

    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ): Socket {
        val remoteAddress = InetSocketAddress(address, port)
        val socketAddress = InetSocketAddress(localAddress, localPort)
        val socket = sslSocketFactory.createSocket()
        socket.bind(socketAddress)
        socket.connect(remoteAddress, timeout)
        return socket
    }
}
