// Stand-in for the knock-knock server, which can't be had here: it answers each line with that line.
import java.io.*;
import java.net.*;

public class KnockKnockServer
{
    public static void main(String[] args) throws IOException
    {
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]));
        while (true)
        {
            try (Socket client = server.accept())
            {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                PrintWriter out = new PrintWriter(client.getOutputStream(), true);
                String line;
                while ((line = in.readLine()) != null)
                    out.println(line);
            }
            catch (IOException e)
            {
                System.err.println(e.getMessage());
            }
        }
    }
}
