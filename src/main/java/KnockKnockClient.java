/*
 * Opens a TCP connection to a host and port, wrapping its streams in an autoflushing writer and a
 * buffered line reader, and closes them again. The Connected flag makes Connect return at once
 * while a connection is up, so Disconnect must run before connecting elsewhere.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class KnockKnockClient
{
    public Socket ClientSocket = null;
    public PrintWriter out = null;
    public BufferedReader in = null;
    
    /**
     * Set only after the socket and both streams are created, and cleared at the start of
     * Disconnect.
     */
    public boolean Connected=false;
    
    // Returns "CONNECTED" on success, otherwise an error description.
    public String Connect (String serverName, int port) throws IOException
    {
        if (Connected) { return "CONNECTED"; }
        
        // Clearing first keeps objects from an earlier connection out of these fields.
        ClientSocket = null;
        out = null;
        in = null;
        
        try 
        {
            ClientSocket = new Socket(serverName, port);            
            // Autoflush is on, so each println is sent immediately.
            out = new PrintWriter(ClientSocket.getOutputStream(), true);
            in = new BufferedReader(new InputStreamReader(ClientSocket.getInputStream()));
        } 
        catch (UnknownHostException e) 
        {
            return "Don't know about host: "+ serverName; 
        } 
        catch (IOException e) 
        {
            // Reached only for I/O failures other than an unknown host, which the earlier catch
            // takes first.
            return "Couldn't get I/O for the connection to: " + serverName;
        }        
        catch (Exception e) 
        {
            return "Greska pri konekciji sa serverom "+ serverName + " Exception: "+ e.getMessage();
        }
        Connected=true;
        return "CONNECTED";
    }
    
    // Returns "DISCONNECTED" on success, otherwise the close error message.
    public String Disconnect()    
    {
        // Cleared before closing, so even if a close throws, the next Connect opens a new socket.
        Connected=false;
        try 
        {
            if (out!=null)
                out.close();
            
            if (in!=null) 
                in.close();
            
            if (ClientSocket!=null) 
                ClientSocket.close();
        } 
        catch (IOException e) 
        {
            // An exception from one close skips the closes after it.
            return e.getMessage();
        }
        return "DISCONNECTED";
    }
}
