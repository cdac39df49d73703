package com.dorlaria.NewDashboard;

/**
 * Holds the network status that SelectServerActivity reads; 1 gives its list a copy of the
 * config's servers.
 */
public class ConnectActivity {

    public static int networkStatus;
}
