// Stand-in for the game's login-verification server (it can't be had here): a small JDK HTTP server
// on loopback. POST /check with the login args as JSON; it answers
// {"code":..,"message":..,"data":{"args":..}}: code 15 when uid and token are given, else 16 with
// what is missing.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LoginVerifyServer
{
    public static final int OK = 15;
    public static final int MISSING = 16;

    private final HttpServer server;

    private LoginVerifyServer(HttpServer server)
    {
        this.server = server;
    }

    /** Starts on this loopback port; 0 picks a free one. */
    public static LoginVerifyServer start(int port) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/check", LoginVerifyServer::check);
        server.start();
        return new LoginVerifyServer(server);
    }

    private static void check(HttpExchange exchange) throws IOException
    {
        int status = 200;
        String body;
        try
        {
            JSONObject args = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            List<String> missing = new ArrayList<>();
            for (String key : new String[]{"uid", "token"})
            {
                if (args.optString(key).isEmpty())
                {
                    missing.add(key);
                }
            }
            JSONObject reply = new JSONObject();
            reply.put("code", missing.isEmpty() ? OK : MISSING);
            reply.put("message", missing.isEmpty() ? "ok" : "missing " + String.join(", ", missing));
            reply.put("data", new JSONObject().put("args", args));
            body = reply.toString();
        }
        catch (JSONException e)
        {
            status = 400;
            body = "bad args: " + e.getMessage();
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** The address to set as the application meta-data domain_host. */
    public String getUrl()
    {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/check";
    }

    public void stop()
    {
        server.stop(0);
    }
}
