package com.obmebex.sdkall.constants;

/**
 * Process-wide settings of the sdkall framework: debug mode, the log flag and the channel.
 */
public class Constants
{
    private static Constants instance;

    /** The channel from the application meta-data com_game_channel. */
    public static String channel;

    private boolean debug;
    private boolean logFlag;

    public static Constants getInstance()
    {
        if (instance == null)
        {
            instance = new Constants();
        }
        return instance;
    }

    public void setDebug(boolean debug)
    {
        this.debug = debug;
    }

    public void setLogFalg(boolean logFlag)
    {
        this.logFlag = logFlag;
    }

    public boolean isLogFalg()
    {
        return logFlag;
    }
}
