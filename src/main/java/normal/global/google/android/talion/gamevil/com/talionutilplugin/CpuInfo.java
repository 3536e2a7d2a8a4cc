/*
 * Reads the device's CPU description by running a shell command that prints /proc/cpuinfo and
 * collecting its whole standard output as one UTF-8 string. On an I/O failure the stack trace is
 * printed and an empty string is returned.
 */
package normal.global.google.android.talion.gamevil.com.talionutilplugin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CpuInfo
{
    public static String GetCpuInfo()
    {
        String result = "";
        Process process = null;

        try
        {
            process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStream inputStream = process.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[2048];

            while (true)
            {
                // read returns the number of bytes it filled, up to 2048, or -1 once the process
                // output has ended; only the filled part of the buffer is copied.
                int i = inputStream.read(b);

                if (i == -1)
                    break;

                bos.write(b, 0, i);
            }

            result = bos.toString("UTF-8");
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            // Ends the process and closes its streams, whether or not a read failed.
            if (process != null)
                process.destroy();
        }

        return result;
    }
}
