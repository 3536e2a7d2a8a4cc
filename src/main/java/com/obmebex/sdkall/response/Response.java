/*
 * Holds the result code and message of a server reply; LoginResponse extends it to also carry the
 * args the server checked.
 */
package com.obmebex.sdkall.response;

/** A server reply: its code and message. */
public class Response
{
    private final int code;
    private final String message;

    public Response(int code, String message)
    {
        this.code = code;
        this.message = message;
    }

    public int getCode()
    {
        return code;
    }

    public String getMessage()
    {
        return message;
    }
}
