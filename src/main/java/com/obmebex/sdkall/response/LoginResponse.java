package com.obmebex.sdkall.response;

/** A token check reply that carries data: the args the server checked. */
public class LoginResponse extends Response
{
    private final Data data;

    public LoginResponse(int code, String message, Data data)
    {
        super(code, message);
        this.data = data;
    }

    public Data getData()
    {
        return data;
    }

    public static class Data
    {
        private final String args;

        public Data(String args)
        {
            this.args = args;
        }

        public String getArgs()
        {
            return args;
        }
    }
}
