import java.io.*;

// Sends each line of standard input through out and prints the answer read from in.
public class KnockKnockExample
{
    public static void main(String[] args) throws Exception
    {
        KnockKnockClient client = new KnockKnockClient();
        // args[0] is the host and args[1] the port; missing or non-numeric arguments throw before
        // any connection.
        System.out.println(client.Connect(args[0], Integer.parseInt(args[1])));
        // Connect reports failure only as a returned message, so Connected decides whether to go
        // on.
        if (!client.Connected) { return; }
        BufferedReader stdIn = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = stdIn.readLine()) != null)
        {
            client.out.println(line);
            // Reads one answer line per line sent, and blocks until the server sends it.
            System.out.println(client.in.readLine());
        }
        System.out.println(client.Disconnect());
    }
}
