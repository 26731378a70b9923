/*
 * Tests drive KnockKnockClient against a loopback ServerSocket on a free port, checking the status
 * strings that Connect and Disconnect return and the public Connected, ClientSocket, out and in
 * fields. One test exchanges a line each way with the accepted peer, another checks the messages
 * for an unknown host, a closed port and an out-of-range port, and a third swaps in a socket whose
 * close throws.
 */
import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import java.util.Scanner;
import org.junit.Test;

public class KnockKnockClientTest
{
    // Talk through out and in; a second Connect keeps the socket; Connect again after Disconnect.
    @Test(timeout = 5000)
    public void connectTalkDisconnect() throws Exception
    {
        // Port 0 lets the system pick a free port, and the backlog of two lets the final reconnect
        // queue without a second accept.
        ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
        KnockKnockClient client = new KnockKnockClient();
        assertEquals("CONNECTED", client.Connect("localhost", server.getLocalPort()));
        // Accept after Connect works because the finished connection already waits in the backlog.
        Socket peer = server.accept();
        client.out.println("Knock knock");
        // The Scanner reads the raw stream, so this line arrives only if out flushed after
        // println.
        assertEquals("Knock knock", new Scanner(peer.getInputStream()).nextLine());
        peer.getOutputStream().write("Who's there?\n".getBytes());
        assertEquals("Who's there?", client.in.readLine());
        
        Socket first = client.ClientSocket;
        assertEquals("CONNECTED", client.Connect("localhost", server.getLocalPort()));
        // A Connect while connected must reuse the existing socket object.
        assertSame(first, client.ClientSocket);
        assertEquals("DISCONNECTED", client.Disconnect());
        assertFalse(client.Connected);
        assertEquals("CONNECTED", client.Connect("localhost", server.getLocalPort()));
        server.close();
    }
    
    // A failed Connect that left Connected true would make the next answer CONNECTED.
    @Test
    public void connectErrors() throws Exception
    {
        KnockKnockClient client = new KnockKnockClient();
        assertEquals("Don't know about host: no.such.host.invalid", client.Connect("no.such.host.invalid", 4444));
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        // Closing the server first leaves nothing listening on that port.
        assertEquals("Couldn't get I/O for the connection to: localhost", client.Connect("localhost", closed.getLocalPort()));
        // 70000 is above the 65535 port limit; only the prefix is checked because the rest of the
        // message varies.
        assertTrue(client.Connect("localhost", 70000).startsWith("Greska pri konekciji sa serverom localhost"));
        assertFalse(client.Connected);
    }
    
    // A close that throws still ends the connection, so the next Connect opens a new socket.
    @Test
    public void disconnectError() throws Exception
    {
        KnockKnockClient client = new KnockKnockClient();
        // This socket's close always throws, so Disconnect must return that exception's message
        // yet still clear Connected.
        client.ClientSocket = new Socket() { public void close() throws IOException { throw new IOException("close failed"); } };
        client.Connected = true;
        assertEquals("close failed", client.Disconnect());
        assertFalse(client.Connected);
    }
}
